/*
 * Spring service giving read access to reference data: the lists of countries, states and
 * currencies, and a single country looked up by code. Each method runs inside a Spring transaction
 * and returns whatever CommonDao returns, with no caching or filtering in between.
 */
package com.dalvora.serviceImpl;

import com.dalvora.dao.CommonDao;
import com.dalvora.entity.Country;
import com.dalvora.entity.Currency;
import com.dalvora.entity.State;
import com.dalvora.service.CommonService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CommonServiceImpl implements CommonService{

	@Autowired
	CommonDao commonDao;
	@Override
	@Transactional
	public List<Country> getCountryList() {
		return commonDao.getCountryList();
	}

	@Override
	@Transactional
	public List<State> getStateList() {
		return commonDao.getStateList();
	}

	@Override
	@Transactional
	public List<Currency> getCurrencyList() {
		return commonDao.getCurrencyList();
	}

	@Override
	@Transactional
	public Country getCountryByCode(String countryCode) {
		return commonDao.getCountryByCode(countryCode);
	}

}
