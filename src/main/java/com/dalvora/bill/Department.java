/*
 * Holds a department record: a String id, an active flag, a name, a short name and a description,
 * plus two java.util.Date timestamps. ReadSiteBillResponse carries one of these as its
 * response_data.
 */
package com.dalvora.bill;

import java.util.Date;

public class Department {

	private String id;
	/**
	 * isActive is a String, so any text set here is kept unchanged.
	 */
	private String isActive;
	private String name;
	private String shortName;
	private String description;
	/**
	 * createdTime and updatedTime are stored and returned as the same Date instances. Mutating a
	 * returned Date changes this object's value, and nothing here sets either timestamp
	 * automatically.
	 */
	private Date createdTime;
	private Date updatedTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
	}

	public Date getUpdatedTime() {
		return updatedTime;
	}

	public void setUpdatedTime(Date updatedTime) {
		this.updatedTime = updatedTime;
	}

}
