/*
 * Declares management of role-to-permission records: listing, saving one role and permission pair,
 * lookup, deletion, and saving a group of permissions for a role.
 */
package com.dalvora.service;

import com.dalvora.entity.UserRoleAccessPermission;

import java.util.List;

public interface UserRoleAccessPermissionService {

	List<UserRoleAccessPermission> findAll();

	void save(Integer roleId, Integer permissionId);

	UserRoleAccessPermission findById(Integer id);

	void deleteById(Integer roleId);

	boolean AccessPermissionExist(String permission);

	/**
	 * Takes the permission ids packed in one String, unlike save, which takes a single Integer.
	 */
	void saveGroup(String permissionIds, Integer roleId);

}
