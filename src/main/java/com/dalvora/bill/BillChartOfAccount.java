/*
 * Holds an account record: a String id, an active flag, a name, a number, a type, a description,
 * ca1099Type and two Date timestamps. ReadChartBillResponse carries one of these as its
 * response_data.
 */
package com.dalvora.bill;

import java.util.Date;

public class BillChartOfAccount {

	private String id;
	/**
	 * This is a String, while ChartOfAccount.isActive is a Boolean, so copying values between the
	 * two classes needs an explicit conversion.
	 */
	private String isActive;
	private String name;
	private String accountNumber;
	private String accountType;
	private String description;
	private String ca1099Type;
	/**
	 * The Date objects are stored and returned as the same instances. A caller that mutates a
	 * returned Date also changes the value held in this object.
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

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCa1099Type() {
		return ca1099Type;
	}

	public void setCa1099Type(String ca1099Type) {
		this.ca1099Type = ca1099Type;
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
