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
	public void deleteById(Integer id) {
		userRoleAccessPermissionDao.deleteById(id);
	}

	@Override
	@Transactional
	public boolean AccessPermissionExist(String groupName) {
		return userRoleAccessPermissionDao.AccessPermissionExist(groupName);
	}

	@Override
	@Transactional
	public void saveGroup(String groupName, Integer roleId) {
		userRoleAccessPermissionDao.saveGroup(groupName, roleId);
	}

}
