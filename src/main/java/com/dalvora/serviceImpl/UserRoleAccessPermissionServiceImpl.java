/*
 * Wraps UserRoleAccessPermissionDao as a Spring service. Each method forwards its arguments
 * unchanged inside a transaction that joins the caller's or starts a new one. Several calls made
 * within one outer transaction therefore commit or roll back together.
 */
package com.dalvora.serviceImpl;

import com.dalvora.dao.UserRoleAccessPermissionDao;
import com.dalvora.entity.UserRoleAccessPermission;
import com.dalvora.service.UserRoleAccessPermissionService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class UserRoleAccessPermissionServiceImpl implements UserRoleAccessPermissionService {

	private UserRoleAccessPermissionDao userRoleAccessPermissionDao;

	@Autowired
	public UserRoleAccessPermissionServiceImpl(UserRoleAccessPermissionDao userRoleAccessPermissionDao) {
		this.userRoleAccessPermissionDao = userRoleAccessPermissionDao;
	}

	@Override
	@Transactional
	public List<UserRoleAccessPermission> findAll() {
		return userRoleAccessPermissionDao.findAll();
	}

	@Override
	@Transactional
	public void save(Integer roleId, Integer permissionId) {
		userRoleAccessPermissionDao.save(roleId, permissionId);
	}

	@Override
	@Transactional
	public UserRoleAccessPermission findById(Integer id) {
		return userRoleAccessPermissionDao.findById(id);
	}

	@Override
	@Transactional
	public void deleteById(Integer roleId) {
		userRoleAccessPermissionDao.deleteById(roleId);
	}

	@Override
	@Transactional
	public boolean AccessPermissionExist(String permission) {
		return userRoleAccessPermissionDao.AccessPermissionExist(permission);
	}

	@Override
	@Transactional
	public void saveGroup(String permissionIds, Integer roleId) {
		userRoleAccessPermissionDao.saveGroup(permissionIds, roleId);
	}

}
