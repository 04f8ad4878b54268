package com.dalvora.service;

import com.dalvora.entity.POStores;

import java.util.List;

/**
 * Declares lookups of POStores records by vendor PO id, optionally narrowed by PO store id, plus
 * save and deletion by vendor PO id.
 */
public interface POStoresService {

	List<POStores> findAllByvendorPOId(Integer vendorPOId);

	List<POStores> findAllByVendorPoIdAndPoStoreId(Integer vendorPOId, Integer poStoreId);

	void deleteByVendorPOId(Integer vendorPOId);

	void save(POStores poStores);

}
