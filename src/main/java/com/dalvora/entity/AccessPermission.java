/*
 * Maps the access_permission table: a database-generated Integer key in column
 * access_permission_id, and one url string stored under its field name.
 */
package com.dalvora.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "access_permission")
public class AccessPermission {

	/**
	 * With IDENTITY, the id stays null until the row is inserted, and then the database assigns
	 * it.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "access_permission_id")
	private Integer id;

	private String url;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
