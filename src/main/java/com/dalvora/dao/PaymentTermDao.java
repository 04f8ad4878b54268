/*
 * Declares CRUD for PaymentTerm entities by Integer id, plus isNameByExist, a boolean check on a
 * name.
 */
package com.dalvora.dao;

import com.dalvora.entity.PaymentTerm;

import java.util.List;

public interface PaymentTermDao {

	public List<PaymentTerm> findAll();

	public void save(PaymentTerm paymentTerm);

	public PaymentTerm findById(Integer id);

	public void deleteById(Integer id);
	
	public boolean isNameByExist(String name);

}
