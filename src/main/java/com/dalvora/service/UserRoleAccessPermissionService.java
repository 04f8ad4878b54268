package com.dalvora.service;

import com.dalvora.entity.UserRoleAccessPermission;

import java.util.List;

public interface UserRoleAccessPermissionService {

	List<UserRoleAccessPermission> findAll();

	void save(Integer roleId, Integer permissionId);

	UserRoleAccessPermission findById(Integer id);

	void deleteById(Integer id);

	boolean AccessPermissionExist(String groupName);

	void saveGroup(String groupName, Integer roleId);

}
