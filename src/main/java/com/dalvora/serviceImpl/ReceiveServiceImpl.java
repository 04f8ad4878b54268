/*
 * Queries Receive records through ReceiveDao. It returns all receipts, receipts for a PO number
 * and store, a paginated page, and the Vendor and Store lists from the DAO's existing-vendor and
 * existing-store queries. Results are returned unchanged.
 */
package com.dalvora.serviceImpl;

import com.dalvora.dao.ReceiveDao;
import com.dalvora.entity.Receive;
import com.dalvora.entity.Store;
import com.dalvora.entity.Vendor;
import com.dalvora.service.ReceiveService;
import com.dalvora.vo.Paging;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ReceiveServiceImpl implements ReceiveService {

	private ReceiveDao receiveDao;

	/**
	 * The DAO is supplied through the constructor, so it is set once when Spring builds the bean.
	 */
	@Autowired
	public ReceiveServiceImpl(ReceiveDao receiveDao) {
		this.receiveDao = receiveDao;
	}

	@Override
	@Transactional
	public List<Receive> findAll() {

		return receiveDao.findAll();
	}


	@Override
	@Transactional
	public List<Receive> findByPoNumber(String poNumber,Integer store) {
		return receiveDao.findByPoNumber(poNumber,store);
	}

	@Override
	public List<Receive> findAllPaginated(Paging paging) {
		return receiveDao.findAllPaginated(paging);
	}

	@Override
	public List<Vendor> findExistingVendorId() {
		return receiveDao.findExistingVendorId();
	}

	@Override
	public List<Store> findExistingStore() {
		return receiveDao.findExistingStore();
	}
	
	
	
}
