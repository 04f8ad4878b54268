/*
 * Declares read-only access to Receive records: all of them, those matching a PO number and store,
 * and a paged list. It also provides separate Vendor and Store lists.
 */
package com.dalvora.dao;

import com.dalvora.entity.Receive;
import com.dalvora.entity.Store;
import com.dalvora.entity.Vendor;
import com.dalvora.vo.Paging;

import java.util.List;

public interface ReceiveDao {

	public List<Receive> findAll();

	/**
	 * The PO number is a String, while the store is passed as an Integer.
	 */
	public List<Receive> findByPoNumber(String poNumber, Integer store);

	List<Receive> findAllPaginated(Paging paging);

	public List<Vendor> findExistingVendorId();

	public List<Store> findExistingStore();

}
