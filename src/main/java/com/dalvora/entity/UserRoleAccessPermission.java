/*
 * Maps the user_role_access_permission table, where each row pairs one role id with one
 * access-permission id under its own generated key. Both ids are plain Integer fields, not JPA
 * relationships, so the mapping neither loads nor checks the rows they refer to.
 */
package com.dalvora.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "user_role_access_permission")
public class UserRoleAccessPermission {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "user_role_access_permission_id")
	private Integer id;

	private Integer roleId;
	private Integer accessPermissionId;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getRoleId() {
		return roleId;
	}

	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}

	public Integer getAccessPermissionId() {
		return accessPermissionId;
	}

	public void setAccessPermissionId(Integer accessPermissionId) {
		this.accessPermissionId = accessPermissionId;
	}

}
