/*
 * Vendor service that passes lookups, saves, deletes and status updates to VendorDao inside Spring
 * transactions. findAllById is the one method with logic of its own. It flattens the POStores rows
 * of one purchase order into PODetailsBean records, copying each detail's fields and tagging each
 * bean with its store id and store-link id. The DAO is supplied once through the constructor.
 */
package com.dalvora.serviceImpl;

import com.dalvora.bean.PODetailsBean;
import com.dalvora.dao.VendorDao;
import com.dalvora.entity.POStores;
import com.dalvora.entity.ThemeEntity;
import com.dalvora.entity.Vendor;
import com.dalvora.service.VendorService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class VendorServiceImpl implements VendorService {

	private VendorDao vendorDao;

	@Autowired
	public VendorServiceImpl(VendorDao vendorDao) {
		this.vendorDao = vendorDao;
	}

	@Override
	@Transactional
	public List<Vendor> findAll() {
		return vendorDao.findAll();
	}

	@Override
	@Transactional
	public List<Vendor> findVendorWithVendorNumber() {
		
		return vendorDao.findVendorWithVendorNumber();
	}
	@Override
	@Transactional
	public Vendor findByVendorName(String vendorName) {

		return vendorDao.findByVendorName(vendorName);
	}

	@Override
	@Transactional
	public void save(Vendor vendor) {
		vendorDao.save(vendor);
	}

	@Override
	@Transactional
	public Vendor findById(Integer vendorId) {
		return vendorDao.findById(vendorId);
	}

	@Override
	@Transactional
	public void deleteById(Integer vendorId) {
		vendorDao.deleteById(vendorId);
	}

	@Override
	@Transactional
	public List<PODetailsBean> findAllById(Integer vendorPoId) {
		List<PODetailsBean> list = new ArrayList<PODetailsBean>();
		List<PODetailsBean> beanlist = new ArrayList<PODetailsBean>();
		List<POStores> poStoreList = vendorDao.findAllById(vendorPoId);

		poStoreList.forEach(poStore -> {
			System.out.println(poStore.getPoDetails());
			poStore.getPoDetails().forEach(result -> {
				
				PODetailsBean beanResult = new PODetailsBean();
				beanResult.setBatteriesIncluded(result.getBatteriesIncluded());
				beanResult.setCbm(result.getCbm());
				beanResult.setDescription(result.getDescription());
				beanResult.setDetailedDescription(result.getDetailedDescription());
				beanResult.setGmPercent(result.getGmPercent());
				// The detail id is set both as id and as poDetailsId, so callers reading either
				// field get the same value.
				beanResult.setId(result.getId());
				beanResult.setItemGroup(result.getItemGroup());
				beanResult.setItemGroupRepl(result.getItemGroupRepl());
				beanResult.setItemGroupSpec(result.getItemGroupSpec());
				beanResult.setItemNumber(result.getItemNumber());
				beanResult.setPack(result.getPack());
				beanResult.setRetail(result.getRetail());
				beanResult.setThemes(result.getThemes());
				beanResult.setUnitCost(result.getUnitCost());
				beanResult.setUpc(result.getUpc());
				beanResult.setPoDetailsId(result.getId());
				// Store and POStores ids come from the enclosing link. When one order covers
				// several stores, each bean still shows which link it came from.
				beanResult.setStore(poStore.getStore().getId());
				beanResult.setPoStoreId(poStore.getId());
				beanlist.add(beanResult);
			});	
		});
		// beanlist is filled inside the lambdas; its contents are copied into list, which is what
		// callers receive.
		list.addAll(beanlist);
		return list;
	}
	
	@Override
	@Transactional
	public List<ThemeEntity> findAllTheme() {
		return vendorDao.findAllTheme();
	}

	@Override
	@Transactional
	public boolean isVendorExist(String vendorName) {
		
		return vendorDao.isVendorExist(vendorName);
	}

	@Override
	@Transactional
	public Vendor findByVendorNo(String vendorNo) {
		return vendorDao.findByVendorNo(vendorNo);
	}

	@Override
	@Transactional
	public void updateVendorSyncStatus(Vendor vendor) {
		vendorDao.updateVendorSyncStatus(vendor);
		
	}

	@Override
	@Transactional
	public void updateIsActive(Vendor vendor) {
		vendorDao.updateIsActive(vendor);
		
	}

	@Override
	@Transactional
	public List<Vendor> findAllByIsActive(Boolean isActive) {
		return vendorDao.findAllByIsActive(isActive);
	}
	
	@Override
	@Transactional
	public List<Vendor> findVendorsAvailableInZapTemp(){
		return vendorDao.findVendorsAvailableInZapTemp();
	}


	@Override
	@Transactional
	public List<String> findPoNumberAvailableInZapTemp() {
		return vendorDao.findPoNumberAvailableInZapTemp();
	}
	
	
}
