/*
 * Declares CRUD for Role entities by Integer id, plus a boolean check on whether a role name
 * exists.
 */
package com.dalvora.dao;

import com.dalvora.entity.Role;

import java.util.List;

public interface RoleDao {

	public List<Role> findAll();

	public void save(Role role);

	public Role findById(Integer id);

	public void deleteById(Integer id);

	public boolean isRoleByExist(String name);

}
