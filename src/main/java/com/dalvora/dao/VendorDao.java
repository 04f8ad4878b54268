/*
 * Declares Vendor persistence: listing, lookups by name, id and vendor number, save and deletion,
 * and updates to sync status and the active flag. It also provides POStores and ThemeEntity
 * listings, along with queries for vendors and PO numbers found in ZapTemp data.
 */
package com.dalvora.dao;

import com.dalvora.entity.POStores;
import com.dalvora.entity.ThemeEntity;
import com.dalvora.entity.Vendor;

import java.util.List;

public interface VendorDao {

	public List<Vendor> findAll();

	public Vendor findByVendorName(String vendorname);

	public void save(Vendor vendor);

	public Vendor findById(Integer id);

	public void deleteById(Integer id);

	/**
	 * Although it takes one id, it returns a list of POStores rather than a Vendor.
	 */
	public List<POStores> findAllById(Integer id);

	public List<ThemeEntity> findAllTheme();

	public boolean isVendorExist(String vendorName);

	public Vendor findByVendorNo(String vendorNo);
	
	public void updateVendorSyncStatus(Vendor vendor);
	
	public void updateIsActive(Vendor vendor);
	
	public List<Vendor> findAllByIsActive(Boolean isActive);

	public List<Vendor> findVendorsAvailableInZapTemp();
	
	public List<String> findPoNumberAvailableInZapTemp();
	
	public List<Vendor> findVendorWithVendorNumber();

}
