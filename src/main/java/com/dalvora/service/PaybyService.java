package com.dalvora.service;

import com.dalvora.entity.Payby;

import java.util.List;

/**
 * Declares CRUD on Payby entities by Integer id, plus a check whether a given pay-by name exists.
 */
public interface PaybyService {

	List<Payby> findAll();

	void save(Payby payby);

	Payby findById(Integer id);

	void deleteById(Integer id);

	boolean isPayByExist(String paybyName);

}
