/*
 * Declares access to PODetails rows, covering listing by store, lookup, save, delete, paging of
 * PODetailsView rows, and a Long total count.
 */
package com.dalvora.dao;

import com.dalvora.entity.PODetails;
import com.dalvora.entity.PODetailsView;
import com.dalvora.vo.Paging;

import java.util.List;

public interface PODetailsDao {

	public List<PODetails> findAllByPoStoreId(Integer poStoreId);

	/**
	 * Takes two Integers in the order vendor PO id, then store id.
	 */
	public List<PODetails> findAllByPoStoreModelId(Integer vendorPOId, Integer storeId);

	public PODetails findById(Integer id);

	public void save(PODetails poDetails);

	public void delete(Integer id);

	public List<String> findAllPodetailByPoId(Integer id);
	
	public List<PODetailsView> findPaginatedPoDetailsByStoreId(Paging paging);

	/**
	 * Unlike save, this variant returns a boolean result.
	 */
	public boolean savePoDetailsData(PODetails poDetails);
	
	public Long findAllPOCount();

}
