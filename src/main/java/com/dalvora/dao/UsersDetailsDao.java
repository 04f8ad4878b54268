/*
 * Repeats the username, listing and id methods of UsersDao, uses save in place of saveNewUser, and
 * adds a listing of every Role.
 */
package com.dalvora.dao;

import com.dalvora.entity.Role;
import com.dalvora.entity.Users;

import java.util.List;

public interface UsersDetailsDao {

	public Users getUserByUsername(String username);

	public List<Users> findAll();
	
	public void save(Users user);
	
	public void deleteById(Integer id);
	
	public Users findById(Integer id);
	
	public List<Role> findAllRole();
}
