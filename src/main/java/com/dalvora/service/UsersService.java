/*
 * Declares user lookup by username, saving a new user, listing, and fetch or delete by Integer id.
 */
package com.dalvora.service;

import com.dalvora.entity.Users;

import java.util.List;

public interface UsersService {
	
	Users getUserByUsername(String username);

	void saveNewUser(Users users);

	List<Users> findAll();

	void deleteById(Integer id);

	Users findById(Integer id);

}
