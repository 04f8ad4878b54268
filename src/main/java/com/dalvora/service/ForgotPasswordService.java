package com.dalvora.service;

import com.dalvora.entity.ForgotPassword;

import java.util.List;

/**
 * Declares CRUD on ForgotPassword records, plus a lookup by their random string id.
 */
public interface ForgotPasswordService {

	List<ForgotPassword> findAll();

	void save(ForgotPassword forgotPassword);

	ForgotPassword findById(Integer id);

	void deleteById(Integer id);

	ForgotPassword getByRandomId(String randomId);
}
