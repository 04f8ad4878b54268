/*
 * Defines data access for Store entities: lookups by id, store number, active flag and site,
 * existence checks, saving, deleting, and updates of single columns by id. StoreDaoImpl implements
 * it with Hibernate.
 */
package com.dalvora.dao;

import com.dalvora.entity.Store;

import java.util.List;

public interface StoreDao {

	public List<Store> findAll();

	/**
	 * The store number arrives as a String. The implementation parses it and returns null when the
	 * text is not numeric or when no active store matches.
	 */
	public Store findByStoreNumber(String storeNumber);

	public void save(Store store);

	public Store findById(Integer id);

	public void deleteById(Integer id);

	public List<Store> findByIdAll(Integer id);

	public boolean isStoreExist(Integer storeNumber, String storeName);

	public void updateStoreSyncStatus(Store store);

	public void updateIsActive(Store store);

	public List<Store> findAllByIsActive(Boolean isActive);

	public List<Store> findStoreWithStoreNumber();

	public boolean isSiteExist(Store store);

}
