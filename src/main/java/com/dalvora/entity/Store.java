/*
 * Maps stores rows to a store record with a generated key, a separate store number, names and a
 * description, activity and synchronization flags, timestamps, contact fields and a size. Each
 * field is a plain property with accessors, and the class holds no logic that links one field to
 * another.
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
@Table(name = "stores")
public class Store {

	/**
	 * id is the database key, assigned on insert and distinct from the store field below; POStores
	 * joins on store_id, which is this key.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "store_id")
	private Integer id;

	/**
	 * store is an ordinary Integer column, not the key, so nothing in this mapping stops two rows
	 * from holding the same number.
	 */
	private Integer store;
	private String storeName;
	private String description;
	private String storeUnqId;
	/**
	 * isActive is a Boolean and may be null, while isSynchronized is a primitive that defaults to
	 * false and cannot take a null from its column.
	 */
	private Boolean isActive;
	private boolean isSynchronized;
	/**
	 * These java.util.Date values can carry a time of day as well as the date.
	 */
	private Date createdDateTime;
	private Date updatedDateTime;
	/**
	 * The field keeps its spelling in the accessors, getLastSynchronizTime and
	 * setLastSynchronizTime.
	 */
	private Date lastSynchronizTime;
	private String site;
	private String shortName;
	private String managerFirstName;
	private String managerLastName;
	private String storeEmail;
	private String hmkAcct;
	private String dm;
	private String state;
	private Integer size;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getStore() {
		return store;
	}

	public void setStore(Integer store) {
		this.store = store;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getStoreUnqId() {
		return storeUnqId;
	}

	public void setStoreUnqId(String storeUnqId) {
		this.storeUnqId = storeUnqId;
	}

	public Boolean getIsActive() {
		return isActive;
	}

	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}

	/**
	 * For a primitive boolean field named isSynchronized, the accessors drop the is prefix from
	 * the bean name, so bean-based tools such as Jackson see a property called synchronized, read
	 * by isSynchronized and written by setSynchronized.
	 */
	public boolean isSynchronized() {
		return isSynchronized;
	}

	public void setSynchronized(boolean isSynchronized) {
		this.isSynchronized = isSynchronized;
	}

	public Date getCreatedDateTime() {
		return createdDateTime;
	}

	public void setCreatedDateTime(Date createdDateTime) {
		this.createdDateTime = createdDateTime;
	}

	public Date getUpdatedDateTime() {
		return updatedDateTime;
	}

	public void setUpdatedDateTime(Date updatedDateTime) {
		this.updatedDateTime = updatedDateTime;
	}

	public Date getLastSynchronizTime() {
		return lastSynchronizTime;
	}

	public void setLastSynchronizTime(Date lastSynchronizTime) {
		this.lastSynchronizTime = lastSynchronizTime;
	}

	public String getSite() {
		return site;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getManagerFirstName() {
		return managerFirstName;
	}

	public void setManagerFirstName(String managerFirstName) {
		this.managerFirstName = managerFirstName;
	}

	public String getManagerLastName() {
		return managerLastName;
	}

	public void setManagerLastName(String managerLastName) {
		this.managerLastName = managerLastName;
	}

	public String getStoreEmail() {
		return storeEmail;
	}

	public void setStoreEmail(String storeEmail) {
		this.storeEmail = storeEmail;
	}

	public String getHmkAcct() {
		return hmkAcct;
	}

	public void setHmkAcct(String hmkAcct) {
		this.hmkAcct = hmkAcct;
	}

	public String getDm() {
		return dm;
	}

	public void setDm(String dm) {
		this.dm = dm;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public Integer getSize() {
		return size;
	}

	public void setSize(Integer size) {
		this.size = size;
	}

}
