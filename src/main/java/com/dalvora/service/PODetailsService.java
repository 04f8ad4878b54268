package com.dalvora.service;

import com.dalvora.entity.PODetails;
import com.dalvora.entity.PODetailsView;
import com.dalvora.vo.Paging;

import java.util.List;

/**
 * Declares operations on PODetails records: listing by PO store id or by vendor PO and store, CRUD
 * by id, paginated PODetailsView queries and a total count. savePoDetailsData reports a boolean,
 * unlike the void save.
 */
public interface PODetailsService {

	List<PODetails> findAllByPoStoreId(Integer poStoreId);

	List<PODetails> findAllByPoStoreModelId(Integer vendorPOId, Integer storeId);

	PODetails findById(Integer id);

	void save(PODetails poDetails);

	void delete(Integer id);
	
	/**
	 * Returns strings rather than PODetails entities.
	 */
	List<String> findAllPodetailByPoId(Integer poId);
	
	List<PODetailsView> findPaginatedPoDetailsByStoreId(Paging paging);

	boolean savePoDetailsData(PODetails poDetails);
	
	Long findAllPOCount();
}
