/*
 * Declares read-only lookups for reference data: country, state and currency lists, and one
 * Country found by its code.
 */
package com.dalvora.dao;

import com.dalvora.entity.Country;
import com.dalvora.entity.Currency;
import com.dalvora.entity.State;

import java.util.List;

public interface CommonDao {
	
	public List<Country> getCountryList();
	public List<State> getStateList();
	public List<Currency> getCurrencyList();
	
	public Country getCountryByCode(String countryCode);

}
