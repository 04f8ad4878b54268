/*
 * Maps the chart_of_account table. It has a generated Integer key in column chart_of_account_id, a
 * name, an account number, an Integer type, a description, a separate String identifier, an active
 * flag, a sync flag and three timestamps. Fields without @Column map to columns named after the
 * field.
 */
package com.dalvora.entity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "chart_of_account")
public class ChartOfAccount {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "chart_of_account_id")
	private Integer id;

	private String name;
	private String accountNumber;
	/**
	 * type is a plain Integer. No relation mapping ties it to AccountsType, so the database link
	 * between them is not enforced here.
	 */
	private Integer type;
	private String description;
	/**
	 * chartOfAccUnqId is a String kept apart from the Integer primary key. Nothing here fills it
	 * or checks it.
	 */
	private String chartOfAccUnqId;
	/**
	 * isActive is a Boolean and can be null. isSynchronized is a primitive that starts false on a
	 * new object, and a row whose isSynchronized column is null cannot be loaded into it.
	 */
	private Boolean isActive;
	private boolean isSynchronized;
	/**
	 * No code here sets created, updated or lastSynchronizTime, so callers must assign them before
	 * saving.
	 */
	private Date created;
	private Date updated;
	private Date lastSynchronizTime;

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

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getChartOfAccUnqId() {
		return chartOfAccUnqId;
	}

	public void setChartOfAccUnqId(String chartOfAccUnqId) {
		this.chartOfAccUnqId = chartOfAccUnqId;
	}

	public Boolean getIsActive() {
		return isActive;
	}

	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}

	public boolean isSynchronized() {
		return isSynchronized;
	}

	public void setSynchronized(boolean isSynchronized) {
		this.isSynchronized = isSynchronized;
	}

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}

	public Date getUpdated() {
		return updated;
	}

	public void setUpdated(Date updated) {
		this.updated = updated;
	}

	public Date getLastSynchronizTime() {
		return lastSynchronizTime;
	}

	public void setLastSynchronizTime(Date lastSynchronizTime) {
		this.lastSynchronizTime = lastSynchronizTime;
	}

}
