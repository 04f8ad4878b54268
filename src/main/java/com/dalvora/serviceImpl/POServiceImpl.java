/*
 * Persists and queries vendor purchase orders, mostly by passing each call straight to PODao
 * inside a Spring transaction. Saving a full order goes through saveAndUpdateRecords. It turns the
 * submitted FormData into a VendorPO, then one POStores link per table row, then PODetails rows
 * under each link, saving each through the injected services. Any failure there marks the
 * surrounding transaction rollback-only and reports false instead of throwing, so callers must
 * check the returned flag.
 */
package com.dalvora.serviceImpl;

import com.dalvora.dao.PODao;
import com.dalvora.entity.PODetails;
import com.dalvora.entity.POStores;
import com.dalvora.entity.PoAllDetailsView;
import com.dalvora.entity.Store;
import com.dalvora.entity.Vendor;
import com.dalvora.entity.VendorPO;
import com.dalvora.entity.VendorPOView;
import com.dalvora.service.PODetailsService;
import com.dalvora.service.POService;
import com.dalvora.service.POStoresService;
import com.dalvora.service.StoreService;
import com.dalvora.service.VendorService;
import com.dalvora.vo.FormData;
import com.dalvora.vo.PODetailsVO;
import com.dalvora.vo.Paging;
import com.dalvora.vo.PoFilterVo;
import com.dalvora.vo.Rows;
import com.dalvora.vo.Tables;
import com.dalvora.vo.VendorPOVO;

import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

@Service
public class POServiceImpl implements POService {

	@Autowired
	private PODao poDao;

	@Autowired
	private VendorService vendorService;

	@Autowired
	private POService poService;

	@Autowired
	private PODetailsService poDetailService;

	@Autowired
	private StoreService storeService;

	@Autowired
	private POStoresService poStoreService;

	@Override
	@Transactional
	public void save(VendorPO vendorPO) {
		poDao.save(vendorPO);
	}

	@Override
	@Transactional
	public List<VendorPO> findAll() {
		return poDao.findAll();
	}

	@Override
	@Transactional
	public VendorPO findById(Integer vendorPO_Id) {

		return poDao.findById(vendorPO_Id);
	}

	@Override
	@Transactional
	public void deleteById(Integer vendorPO_Id) {

		poDao.deleteById(vendorPO_Id);

	}

	@Override
	@Transactional
	public VendorPO findByPoNumber(String poNumber) {

		return poDao.findByPoNumber(poNumber);
	}

	@Override
	@Transactional
	public VendorPO findByVendorId(String vendorId) {

		return poDao.findByVendorId(vendorId);
	}

	@Override
	@Transactional
	public boolean updatePurchaseOrder(FormData formData, PODetailsService purchaseOrderDetailService,
			POService poService, POStoresService poStoreService) {

		boolean isSuccessfullySaved = true;
		try {

			// saveAndUpdateRecords catches its own exceptions and returns false, so a failed save
			// normally reaches here as a false result, not as an exception.
			isSuccessfullySaved = saveAndUpdateRecords(formData);
		} catch (Exception e) {
			isSuccessfullySaved = false;
		}

		return isSuccessfullySaved;
	}

	@Override
	@Transactional
	public boolean savePurchaseOrder(FormData formData) {

		// The helper runs in this method's transaction and marks it rollback-only on failure.
		return saveAndUpdateRecords(formData);
	}

	private boolean saveAndUpdateRecords(FormData formData) {

		boolean isSuccessfullySaved = true;
		try {
			VendorPO vpoEntity = new VendorPO();
			VendorPOVO vpoForm = formData.getVendorPO();
			BeanUtils.copyProperties(vpoForm, vpoEntity);
			Vendor vendorEntity = new Vendor();
			// An order with a non-null id carries a plain numeric vendor id. A new one may carry a
			// comma-separated value whose first element is used, e.g. "12,34" gives vendor 12. A
			// non-numeric value throws and ends in the rollback path.
			if (formData.getVendorPO().getId() != null) {
				vpoEntity.setId(vpoForm.getId());
				vendorEntity.setId(Integer.parseInt(vpoForm.getVendorId()));
			} else {
				vendorEntity.setId(Integer.valueOf(vpoForm.getVendorId().split(",")[0]));
			}
			// Only the id is set on this new Vendor, so the order refers to the vendor by key
			// alone.
			vpoEntity.setVendor(vendorEntity);

			// The order is saved before its store links because each POStores row references
			// vpoEntity.
			poService.save(vpoEntity);
			for (Tables table : formData.getTabledatas()) {
				for (Rows row : table.getTableData()) {
					String storeId = row.getPoStore();
					/* PO STORE BEGIN */
					POStores posEntity = new POStores();
					// The row's store id must parse as an integer; the link holds the Store
					// returned by StoreService.
					Store storeEntity = storeService.findById(Integer.parseInt(storeId));
					posEntity.setVendorPO(vpoEntity);
					posEntity.setStore(storeEntity);
					poStoreService.save(posEntity);

					/* PO_DETAILS BEGIN */
					for (PODetailsVO podVo : row.getPoDetail()) {
						// Clearing the id before the copy keeps any form-supplied id off the new
						// PODetails.
						podVo.setId(null);
						PODetails podEntity = new PODetails();
						BeanUtils.copyProperties(podVo, podEntity);
						// Records which form table the detail came from; tableSeqNo must parse as
						// an integer or the whole save fails.
						podEntity.setRenderTableSeqNo(Integer.valueOf(table.getTableSeqNo()));
						podEntity.setPoStores(posEntity);
						poDetailService.save(podEntity);

					}

				}
			}
		} catch (Exception e) {
			// Any failure is swallowed here. The stack trace is printed, the current transaction
			// is flagged so the work done so far is rolled back when it ends, and false is
			// returned.
			isSuccessfullySaved = false;
			e.printStackTrace();
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
		}
		return isSuccessfullySaved;
	}

	@Override
	@Transactional
	public boolean isPurchaseOrderExist(String poNumber) {
		return poDao.isPurchaseOrderExist(poNumber);
	}

	@Override
	@Transactional
	public List<VendorPO> findAllByZapStaus(Boolean isZapData,Boolean deleted) {
		return poDao.findAllByZapStaus(isZapData,deleted);
	}

	@Override
	@Transactional
	public void updateIsActive(VendorPO vendorPO) {

		poDao.updateIsActive(vendorPO);

	}

	@Override
	@Transactional
	public List<VendorPO> findAllByIsActive(Boolean isActive) {
		return poDao.findAllByIsActive(isActive);
	}


	@Override
	@Transactional
	public List<VendorPO> findAllByPoFilter(PoFilterVo filterVo) {
		return poDao.findAllByPoFilter(filterVo);
	}

	@Override
	@Transactional
	public List<VendorPOView> findAllPaginatedView(Paging paging) {
		return poDao.findAllPaginatedView(paging);
	}

	@Override
	@Transactional
	public List<PoAllDetailsView> findPOAllDetailsPaginatedView(Paging paging) {
		return poDao.findPOAllDetailsPaginatedView(paging);
	}

	@Override
	@Transactional
	public void deletePoPermanently(Integer vendorPO_Id) {
		poDao.deletePoPermanently(vendorPO_Id);
	}


}
