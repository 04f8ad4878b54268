/*
 * Declares storage that links roles to permissions: permission strings by role name, listing,
 * saving one permission or a group for a role id, deletion, and an existence check.
 */
package com.dalvora.dao;

import com.dalvora.entity.UserRoleAccessPermission;

import java.util.List;

import org.springframework.transaction.annotation.Transactional;

public interface UserRoleAccessPermissionDao {

	@Transactional
	public List<String> findAccessPermissionByRole(String role);

	public List<UserRoleAccessPermission> findAll();

	public void save(Integer roleId, Integer accessId);

	public UserRoleAccessPermission findById(Integer id);

	/**
	 * The parameter is named roleId, although the matching findById takes a plain id.
	 */
	public void deleteById(Integer roleId);

	public boolean AccessPermissionExist(String permission);

	/**
	 * Permission ids arrive as one String, not as a collection.
	 */
	public void saveGroup(String permissionIds, Integer roleId);
}
