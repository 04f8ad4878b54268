package com.dalvora.dao;

import com.dalvora.entity.POStores;

import java.util.List;

public interface POStoresDao {

	public List<POStores> findAllByvendorPOId(Integer vendorId);

	public void deleteByStoreAutoId(Integer storeAuto);

	public void save(POStores vendorPOStores);

	public List<POStores> findAllByVendorPoIdAndPoStoreId(Integer vendorPoId, Integer poStoreId);

	POStores findPOStoresByStoreVendor(Integer storeId, Integer vendorId);

}
