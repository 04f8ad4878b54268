/*
 * Declares storage for ForgotPassword records, with CRUD by Integer id and a lookup by a String
 * randomId.
 */
package com.dalvora.dao;

import com.dalvora.entity.ForgotPassword;

import java.util.List;

public interface ForgotPasswordDao {

	public List<ForgotPassword> findAll();

	public void save(ForgotPassword forgotPassword);

	public ForgotPassword findById(Integer id);

	public void deleteById(Integer id);
	
	public ForgotPassword getByRandomId(String randomId);

}
