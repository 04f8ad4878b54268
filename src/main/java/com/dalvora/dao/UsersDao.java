/*
 * Declares Users access: lookup by username, saving a new user, listing, and lookup or deletion by
 * Integer id.
 */
package com.dalvora.dao;

import com.dalvora.entity.Users;

import java.util.List;

public interface UsersDao {

	public Users getUserByUsername(String username);

	public void saveNewUser(Users user);

	public List<Users> findAll();

	public void deleteById(Integer id);

	public Users findById(Integer id);
}
