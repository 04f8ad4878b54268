/*
 * Declares CRUD for Payby entities by Integer id, plus a boolean check on a name.
 */
package com.dalvora.dao;

import com.dalvora.entity.Payby;

import java.util.List;

public interface PaybyDao {

	public List<Payby> findAll();

	public void save(Payby payby);

	public Payby findById(Integer id);

	public void deleteById(Integer id);
	
	public boolean isPayByExist(String name);

}
