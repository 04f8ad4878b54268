/*
 * Service for PaymentTerm records. findAll and save delegate to PaymentTermDao inside a Spring
 * transaction. The id lookup, deletion and name check answer without consulting the DAO and carry
 * no @Transactional annotation.
 */
package com.dalvora.serviceImpl;

import com.dalvora.dao.PaymentTermDao;
import com.dalvora.entity.PaymentTerm;
import com.dalvora.service.PaymentTermService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PaymentTermServiceImpl implements PaymentTermService {
	
	@Autowired		
	private PaymentTermDao paymentTermDao;

	@Override
	@Transactional
	public List<PaymentTerm> findAll() {
		return paymentTermDao.findAll();
	}

	@Override
	@Transactional
	public void save(PaymentTerm paymentTerm) {
		paymentTermDao.save(paymentTerm);
	}

	@Override
	public PaymentTerm findById(Integer id) {
		return null;
	}

	@Override
	public void deleteById(Integer id) {}

	@Override
	public boolean isNameByExist(String name) {
		return false;
	}
	

}
