/*
 * Transactional pass-through to PaybyDao for Payby records: listing, saving, lookup and deletion
 * by id, and a name-existence check. Each method joins the caller's transaction or starts one. It
 * returns whatever the DAO returns, unchanged.
 */
package com.dalvora.serviceImpl;

import com.dalvora.dao.PaybyDao;
import com.dalvora.entity.Payby;
import com.dalvora.service.PaybyService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PaybyServiceImpl implements PaybyService {
	
	@Autowired		
	private PaybyDao paybyDao;

	@Override
	@Transactional
	public List<Payby> findAll() {
		return paybyDao.findAll();
	}

	@Override
	@Transactional
	public void save(Payby payby) {
		paybyDao.save(payby);
	}

	@Override
	@Transactional
	public Payby findById(Integer paybyId) {
		
		return paybyDao.findById(paybyId);
	}



	@Override
	@Transactional
	public void deleteById(Integer paybyId) {
		
		paybyDao.deleteById(paybyId);
	}

	@Override
	@Transactional
	public boolean isPayByExist(String paybyName) {
		
		return paybyDao.isPayByExist(paybyName);
	}

}
