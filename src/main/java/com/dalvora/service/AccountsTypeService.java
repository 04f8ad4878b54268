/*
 * Declares a single lookup returning the AccountsType entity that matches a given account-type
 * string.
 */
package com.dalvora.service;

import com.dalvora.entity.AccountsType;

public interface AccountsTypeService {

	AccountsType findByAccountsType(String accountsType);

}
