/*
 * Declares Vendor operations: CRUD, lookups by name or vendor number, an existence check,
 * sync-status and active-flag updates. It also declares lists of vendors found in ZapTemp or with
 * a vendor number.
 */
package com.dalvora.service;

import com.dalvora.bean.PODetailsBean;
import com.dalvora.entity.ThemeEntity;
import com.dalvora.entity.Vendor;

import java.util.List;

public interface VendorService {

	List<Vendor> findAll();

	Vendor findByVendorName(String vendorName);

	void save(Vendor vendor);

	Vendor findById(Integer id);

	void deleteById(Integer id);

	/**
	 * Returns PODetailsBean rows for the given id, not Vendor entities.
	 */
	List<PODetailsBean> findAllById(Integer id);

	List<ThemeEntity> findAllTheme();
	
	boolean isVendorExist(String vendorName);

	Vendor findByVendorNo(String vendorNo);

	void updateVendorSyncStatus(Vendor vendor);

	void updateIsActive(Vendor vendor);

	List<Vendor> findAllByIsActive(Boolean isActive);

	List<Vendor> findVendorsAvailableInZapTemp();

	List<String> findPoNumberAvailableInZapTemp();
	
	List<Vendor> findVendorWithVendorNumber();

}
