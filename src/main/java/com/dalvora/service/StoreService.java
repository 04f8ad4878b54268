package com.dalvora.service;

import com.dalvora.entity.Store;

import java.util.List;

/**
 * Declares Store operations: CRUD, lookup by store number, existence checks, sync-status and
 * active-flag updates, and filtered lists.
 */
public interface StoreService {

	List<Store> findAll();

	Store findByStoreNumber(String storeNumber);

	void save(Store store);

	Store findById(Integer id);

	void deleteById(Integer id);

	List<Store> findByIdAll(Integer id);

	/**
	 * Takes the store number as an Integer, while findByStoreNumber takes it as a String, so
	 * callers must convert between the two.
	 */
	boolean isStoreExist(Integer storeNumber, String storeName);

	void updateStoreSyncStatus(Store store);

	void updateIsActive(Store store);

	List<Store> findAllByIsActive(Boolean isActive);

	List<Store> findStoreWithStoreNumber();
	
	boolean isSiteExist(Store store);

}
