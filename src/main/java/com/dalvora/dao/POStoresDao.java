/*
 * Declares access to POStores rows linked to a vendor PO id, including deletion of all rows for
 * one vendor PO and a lookup by a store and vendor PO pair.
 */
package com.dalvora.dao;

import com.dalvora.entity.POStores;

import java.util.List;

public interface POStoresDao {

	public List<POStores> findAllByvendorPOId(Integer vendorPOId);

	public void deleteByVendorPOId(Integer vendorPOId);

	public void save(POStores poStores);

	public List<POStores> findAllByVendorPoIdAndPoStoreId(Integer vendorPoId, Integer poStoreId);

	/**
	 * Parameter order is storeId then vendorPOId, which is the reverse of
	 * findAllByVendorPoIdAndPoStoreId.
	 */
	POStores findPOStoresByStoreVendor(Integer storeId, Integer vendorPOId);

}
