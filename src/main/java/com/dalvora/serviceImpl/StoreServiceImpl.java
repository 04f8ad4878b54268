/*
 * Exposes store lookups, saves, deletes, existence checks and status updates as a Spring service.
 * Each call is passed unchanged to the injected StoreDao inside a transaction. With default
 * propagation, a call joins a transaction already running in the caller or starts its own. An
 * unchecked exception from the DAO marks that transaction for rollback. The transactions apply
 * only when methods are reached through the Spring bean, not when called from inside this class.
 */
package com.dalvora.serviceImpl;

import com.dalvora.dao.StoreDao;
import com.dalvora.entity.Store;
import com.dalvora.service.StoreService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class StoreServiceImpl implements StoreService {

	private StoreDao storeDao;

	/**
	 * Constructor injection sets storeDao once, before any method can run.
	 */
	@Autowired
	public StoreServiceImpl(StoreDao storeDao) {
		this.storeDao = storeDao;
	}

	@Override
	@Transactional
	public List<Store> findAll() {
		return storeDao.findAll();
	}

	@Override
	@Transactional
	public Store findByStoreNumber(String storeNumber) {
		return storeDao.findByStoreNumber(storeNumber);
	}

	@Override
	@Transactional
	public void save(Store store) {
		storeDao.save(store);
	}

	@Override
	@Transactional
	public Store findById(Integer id) {
		return storeDao.findById(id);
	}

	@Override
	@Transactional
	public void deleteById(Integer id) {
		storeDao.deleteById(id);
	}

	@Override
	@Transactional
	public List<Store> findByIdAll(Integer id) {
		return storeDao.findByIdAll(id);
	}

	/**
	 * Takes the store number as an Integer, while findByStoreNumber takes a String, so callers
	 * must convert accordingly.
	 */
	@Override
	@Transactional
	public boolean isStoreExist(Integer storeNumber, String storeName) {
		return storeDao.isStoreExist(storeNumber, storeName);
	}

	@Override
	@Transactional
	public void updateStoreSyncStatus(Store store) {
		storeDao.updateStoreSyncStatus(store);
	}

	@Override
	@Transactional
	public void updateIsActive(Store store) {
		storeDao.updateIsActive(store);
	}

	@Override
	@Transactional
	public List<Store> findAllByIsActive(Boolean isActive) {
		return storeDao.findAllByIsActive(isActive);
	}

	@Override
	@Transactional
	public List<Store> findStoreWithStoreNumber() {
		return storeDao.findStoreWithStoreNumber();
	}

	@Override
	@Transactional
	public boolean isSiteExist(Store store) {
		return storeDao.isSiteExist(store);
	}

}
