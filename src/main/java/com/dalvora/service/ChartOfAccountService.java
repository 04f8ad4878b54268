/*
 * Declares persistence and queries for ChartOfAccount entities. This covers CRUD by Integer id, an
 * existence check on number and name, sync-status and active-flag updates, and ChartOfAccountModel
 * views.
 */
package com.dalvora.service;

import com.dalvora.entity.AccountsType;
import com.dalvora.entity.ChartOfAccount;
import com.dalvora.model.ChartOfAccountModel;

import java.util.List;

public interface ChartOfAccountService {

	List<ChartOfAccount> findAll();
	
	List<AccountsType> findAccountsTypeAll();

	void save(ChartOfAccount chartOfAccount);

	ChartOfAccount findById(Integer id);

	void deleteById(Integer id);

	List<ChartOfAccountModel> findChartAccount();

	/**
	 * Takes both account number and name; the signature does not say whether one or both must
	 * match.
	 */
	boolean isChartOfAccountExist(String accountNumber, String name);

	void updateChartOfAccountSyncStatus(ChartOfAccount chartOfAccount);

	void updateIsActive(ChartOfAccount chartOfAccount);

	List<ChartOfAccountModel> findAllByIsActive(Boolean isActive);

	
}
