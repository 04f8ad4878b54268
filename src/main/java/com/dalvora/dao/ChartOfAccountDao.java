/*
 * Declares persistence for ChartOfAccount entities, covering listing, saving, lookup and deletion
 * by Integer id, a ChartOfAccountModel projection, AccountsType listing, an existence check, and
 * updates to sync status and the active flag.
 */
package com.dalvora.dao;

import com.dalvora.entity.AccountsType;
import com.dalvora.entity.ChartOfAccount;
import com.dalvora.model.ChartOfAccountModel;

import java.util.List;

public interface ChartOfAccountDao  {

	public List<ChartOfAccount> findAll();

	public void save(ChartOfAccount chartOfAccount);

	public ChartOfAccount findById(Integer id);

	public void deleteById(Integer id);

	public List<ChartOfAccountModel> findChartAccount();

	public List<AccountsType> findAccountsTypeAll();
	
	/**
	 * Needs both an account number and a name, and its only result is the boolean.
	 */
	public boolean isChartOfAccountExist(String accountNumber,String name);
	
	public void updateChartOfAccountSyncStatus(ChartOfAccount chartOfAccount);
	public void updateIsActive(ChartOfAccount chartOfAccount);
	/**
	 * Filters on a Boolean wrapper and returns the ChartOfAccountModel projection rather than
	 * entities.
	 */
	public List<ChartOfAccountModel> findAllByIsActive(Boolean isActive);
}
