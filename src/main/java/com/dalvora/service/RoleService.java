package com.dalvora.service;

import com.dalvora.entity.Role;

import java.util.List;

/**
 * Declares CRUD on Role entities by Integer id, plus a role-name existence check.
 */
public interface RoleService {

	List<Role> findAll();

	void save(Role role);

	Role findById(Integer id);

	void deleteById(Integer id);

	boolean isRoleByExist(String roleName);

}
