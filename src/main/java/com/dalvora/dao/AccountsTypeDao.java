/*
 * Declares one lookup that maps a String value to an AccountsType entity.
 */
package com.dalvora.dao;

import com.dalvora.entity.AccountsType;

public interface AccountsTypeDao {
	public AccountsType findByAccountsType(String value);
}
