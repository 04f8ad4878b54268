/*
 * Thin transactional wrapper over POStoresDao for the store links of a purchase order. Each method
 * joins or opens a Spring transaction and passes its arguments straight to the DAO method of the
 * same name. POServiceImpl saves POStores rows through save here while building an order.
 */
package com.dalvora.serviceImpl;

import com.dalvora.dao.POStoresDao;
import com.dalvora.entity.POStores;
import com.dalvora.service.POStoresService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class POStoresServiceImpl implements POStoresService {

	@Autowired
	POStoresDao poStoresDao;

	@Override
	@Transactional
	public List<POStores> findAllByvendorPOId(Integer vendorPOId) {
		return poStoresDao.findAllByvendorPOId(vendorPOId);
	}

	@Override
	@Transactional
	public void deleteByVendorPOId(Integer vendorPOId) {
		poStoresDao.deleteByVendorPOId(vendorPOId);
	}

	@Override
	@Transactional
	public void save(POStores poStore) {
		poStoresDao.save(poStore);
	}

	@Override
	@Transactional
	public List<POStores> findAllByVendorPoIdAndPoStoreId(Integer vendorPOId, Integer poStoreId) {
		return poStoresDao.findAllByVendorPoIdAndPoStoreId(vendorPOId, poStoreId);
	}

}
