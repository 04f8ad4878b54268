/*
 * Maps the account_type table: an Integer key in column account_id, and a name in column
 * account_name.
 */
package com.dalvora.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "account_type")
public class AccountsType {

	@Id
	@Column(name = "account_id")
	private Integer id;

	@Column(name = "account_name")
	private String accountName;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

}
