package com.dalvora.service;

import com.dalvora.entity.PaymentTerm;

import java.util.List;

/**
 * Declares CRUD on PaymentTerm entities by Integer id, plus a check whether a given name exists.
 */
public interface PaymentTermService {

	List<PaymentTerm> findAll();

	void save(PaymentTerm paymentTerm);

	PaymentTerm findById(Integer id);

	void deleteById(Integer id);
	
	boolean isNameByExist(String name);

}
