/*
 * Spring service that looks up an AccountsType record by its type string, handing the call
 * straight to AccountsTypeDao inside a transaction that Spring opens around the method.
 */
package com.dalvora.serviceImpl;

import com.dalvora.dao.AccountsTypeDao;
import com.dalvora.entity.AccountsType;
import com.dalvora.service.AccountsTypeService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AccountsTypeServiceImpl implements AccountsTypeService {
	@Autowired
	private AccountsTypeDao accountsTypeDao;
	
	@Override
	@Transactional
	public AccountsType findByAccountsType(String accountsType) {
		return accountsTypeDao.findByAccountsType(accountsType);
	}

}
