package com.dalvora.service;

import com.dalvora.entity.Receive;
import com.dalvora.entity.Store;
import com.dalvora.entity.Vendor;
import com.dalvora.vo.Paging;

import java.util.List;

/**
 * Declares queries over Receive records: all records, by PO number and store, and paginated. It
 * also declares lists of existing vendors and stores.
 */
public interface ReceiveService {
	
	List<Receive> findAll();

	List<Receive> findByPoNumber(String poNumber, Integer store);

	List<Receive> findAllPaginated(Paging paging);

	List<Vendor> findExistingVendorId();
		
	List<Store> findExistingStore();
}
