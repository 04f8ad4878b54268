package com.dalvora.service;

import com.dalvora.entity.PoAllDetailsView;
import com.dalvora.entity.VendorPO;
import com.dalvora.entity.VendorPOView;
import com.dalvora.vo.FormData;
import com.dalvora.vo.Paging;
import com.dalvora.vo.PoFilterVo;

import java.util.List;

/**
 * Declares VendorPO operations: CRUD, permanent deletion, and lookups by PO number or vendor id.
 * It also covers filtering, active-flag updates and paginated views. savePurchaseOrder and
 * updatePurchaseOrder take submitted FormData and report success as a boolean.
 */
public interface POService {

	void save(VendorPO vendorPO);

	List<VendorPO> findAll();

	VendorPO findById(Integer id);

	void deleteById(Integer id);

	void deletePoPermanently(Integer poId);

	VendorPO findByPoNumber(String poNumber);
	
	VendorPO findByVendorId(String vendorId);

	/**
	 * Receives the PO detail, PO and PO store services as arguments, so the caller decides which
	 * instances the update works with.
	 */
	boolean updatePurchaseOrder(FormData formData, PODetailsService poDetailsService, POService poService,
			POStoresService poStoresService);

	boolean savePurchaseOrder(FormData formData);

	boolean isPurchaseOrderExist(String poNumber);

	List<VendorPO> findAllByZapStaus(Boolean isZapData, Boolean deleted);

	List<VendorPO> findAllByPoFilter(PoFilterVo poFilterVo);

	void updateIsActive(VendorPO vendorPO);

	List<VendorPO> findAllByIsActive(Boolean isActive);

	List<VendorPOView> findAllPaginatedView(Paging paging );
	
	List<PoAllDetailsView> findPOAllDetailsPaginatedView(Paging paging );
	
}
