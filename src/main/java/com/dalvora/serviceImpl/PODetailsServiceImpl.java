/*
 * Spring service for purchase-order detail rows: it lists them by store or order, pages a view by
 * store, counts, saves and deletes them. Each method opens a Spring transaction and forwards to
 * PODetailsDao. Only findById changes the DAO's behaviour, turning a missing row into null.
 */
package com.dalvora.serviceImpl;

import com.dalvora.dao.PODetailsDao;
import com.dalvora.entity.PODetails;
import com.dalvora.entity.PODetailsView;
import com.dalvora.service.PODetailsService;
import com.dalvora.vo.Paging;

import java.util.List;

import javax.persistence.NoResultException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PODetailsServiceImpl implements PODetailsService {

	@Autowired
	PODetailsDao poDetailsDao;

	@Override
	@Transactional
	public List<PODetails> findAllByPoStoreModelId(Integer vendorPOId, Integer storeId) {
		return poDetailsDao.findAllByPoStoreModelId(vendorPOId, storeId);
	}

	@Override
	@Transactional
	public List<PODetails> findAllByPoStoreId(Integer poStoreId) {
		return poDetailsDao.findAllByPoStoreId(poStoreId);
	}

	/**
	 * If the DAO throws NoResultException, the caller gets null instead and must null-check.
	 * Because the exception is caught here, the transaction interceptor sees a normal return and
	 * does not roll back. Other exceptions still propagate.
	 */
	@Override
	@Transactional
	public PODetails findById(Integer poDetailsId) {
		try {
			return poDetailsDao.findById(poDetailsId);
		}catch(NoResultException e) {
			return null;
		}
	}

	@Override
	@Transactional
	public void save(PODetails poDetails) {
		poDetailsDao.save(poDetails);

	}

	@Override
	@Transactional
	public void delete(Integer vendorPOId) {
		poDetailsDao.delete(vendorPOId);

	}

	@Override
	@Transactional
	public List<String> findAllPodetailByPoId(Integer poId) {
		return poDetailsDao.findAllPodetailByPoId(poId);
	}

	@Override
	@Transactional
	public List<PODetailsView> findPaginatedPoDetailsByStoreId(Paging paging) {
		return poDetailsDao.findPaginatedPoDetailsByStoreId(paging);
	}

	@Override
	@Transactional
	public boolean savePoDetailsData(PODetails poDetails) {
		return poDetailsDao.savePoDetailsData(poDetails);
	}

	@Override
	@Transactional
	public Long findAllPOCount() {
		return poDetailsDao.findAllPOCount();
	}
}
