package com.dalvora.util;

import com.dalvora.dao.UserRoleAccessPermissionDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/** Sign-in stand-in: the signed-in user's role is the setting "signedInRole"; its permissions come from the database. */
@Component
public class AccessPermissionUtil {

	@Autowired
	private UserRoleAccessPermissionDao userRoleAccessPermissionDao;

	/**
	 * Startup fails when signedInRole is not configured, since the placeholder has no default.
	 */
	@Value("${signedInRole}")
	private String signedInRole;

	/**
	 * Queries the database on each call; nothing is cached.
	 */
	public boolean isAccessPermission(String permissionKey) {
		return userRoleAccessPermissionDao.findAccessPermissionByRole(signedInRole).contains(permissionKey);
	}
}
