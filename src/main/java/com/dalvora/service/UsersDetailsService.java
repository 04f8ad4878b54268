/*
 * Declares user lookup by username, CRUD on Users by Integer id, and a list of all Role entities.
 */
package com.dalvora.service;

import com.dalvora.entity.Role;
import com.dalvora.entity.Users;

import java.util.List;

public interface UsersDetailsService {
	
	Users getUserByUsername(String username);

	List<Users> findAll();

	void save(Users users);

	void deleteById(Integer id);

	Users findById(Integer id);

	List<Role> findAllRole();

}
