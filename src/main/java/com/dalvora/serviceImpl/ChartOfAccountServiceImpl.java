/*
 * Spring service for chart-of-account records: it lists, saves, loads, deletes and toggles
 * accounts, lists account types, and checks for duplicates. Each method opens a Spring transaction
 * and hands its arguments unchanged to ChartOfAccountDao, so rules such as what counts as an
 * existing account live in the DAO.
 */
package com.dalvora.serviceImpl;

import com.dalvora.dao.ChartOfAccountDao;
import com.dalvora.entity.AccountsType;
import com.dalvora.entity.ChartOfAccount;
import com.dalvora.model.ChartOfAccountModel;
import com.dalvora.service.ChartOfAccountService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ChartOfAccountServiceImpl implements ChartOfAccountService {

	@Autowired
	private ChartOfAccountDao chartOfAccountDao;

	@Override
	@Transactional
	public List<ChartOfAccount> findAll() {

		return chartOfAccountDao.findAll();
	}

	@Override
	@Transactional
	public List<AccountsType> findAccountsTypeAll() {
		return chartOfAccountDao.findAccountsTypeAll();
	}

	@Override
	@Transactional
	public void save(ChartOfAccount chartOfAccount) {
		chartOfAccountDao.save(chartOfAccount);
	}

	@Override
	@Transactional
	public ChartOfAccount findById(Integer chartOfAccountId) {
		return chartOfAccountDao.findById(chartOfAccountId);
	}

	@Override
	@Transactional
	public void deleteById(Integer chartOfAccountId) {
		chartOfAccountDao.deleteById(chartOfAccountId);
	}

	@Override
	@Transactional
	public List<ChartOfAccountModel> findChartAccount() {
		return chartOfAccountDao.findChartAccount();
	}

	/**
	 * Both the account number and the name go to the DAO, and the DAO decides how the two are
	 * combined in the match.
	 */
	@Override
	@Transactional
	public boolean isChartOfAccountExist(String accountNumber, String name) {

		return chartOfAccountDao.isChartOfAccountExist(accountNumber, name);
	}

	@Override
	@Transactional
	public void updateChartOfAccountSyncStatus(ChartOfAccount chartOfAccount) {
		chartOfAccountDao.updateChartOfAccountSyncStatus(chartOfAccount);		
	}

	@Override
	@Transactional
	public void updateIsActive(ChartOfAccount chartOfAccount) {		
		chartOfAccountDao.updateIsActive(chartOfAccount);
	}

	/**
	 * isActive is a Boolean object, so a null can be passed through to the DAO, which decides what
	 * that means.
	 */
	@Override
	@Transactional
	public List<ChartOfAccountModel> findAllByIsActive(Boolean isActive) {
		return chartOfAccountDao.findAllByIsActive(isActive);
	}

}
