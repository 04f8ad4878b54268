/*
 * Carries one chart-of-accounts row between layers as a plain object with no persistence mapping
 * and no logic. Every method only reads or writes one field.
 */
package com.dalvora.model;

import java.util.Date;

public class ChartOfAccountModel {

	private Integer id;
	private String name;
	/**
	 * isActive is a String here while isSynchronized is a Boolean. Callers checking active state
	 * must compare text rather than test a flag.
	 */
	private String isActive;
	private String accountNumber;
	private String type;
	private String description;
	private String parentName;
	private String parentAccountNumber;
	private String category1099;
	/**
	 * May be null as well as true or false; unboxing a null throws NullPointerException.
	 */
	private Boolean isSynchronized;
	/**
	 * Uses java.util.Date from the import, so it can carry a time of day.
	 */
	private Date created;
	/**
	 * createdConvert is an independent String. Setting created does not fill it, so a caller that
	 * needs both the date and its text form must set both.
	 */
	private String createdConvert;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public String getParentAccountNumber() {
		return parentAccountNumber;
	}

	public void setParentAccountNumber(String parentAccountNumber) {
		this.parentAccountNumber = parentAccountNumber;
	}

	public String getCategory1099() {
		return category1099;
	}

	public void setCategory1099(String category1099) {
		this.category1099 = category1099;
	}

	/**
	 * The get prefix followed by IsSynchronized gives the bean property isSynchronized.
	 */
	public Boolean getIsSynchronized() {
		return isSynchronized;
	}

	public void setIsSynchronized(Boolean isSynchronized) {
		this.isSynchronized = isSynchronized;
	}

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}

	public String getCreatedConvert() {
		return createdConvert;
	}

	public void setCreatedConvert(String createdConvert) {
		this.createdConvert = createdConvert;
	}

}
