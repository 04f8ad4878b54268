/*
 * Declares read-only reference lookups: full lists of countries, states and currencies, and a
 * single country by its code.
 */
package com.dalvora.service;

import com.dalvora.entity.Country;
import com.dalvora.entity.Currency;
import com.dalvora.entity.State;

import java.util.List;

public interface CommonService {

	List<Country> getCountryList();

	List<State> getStateList();

	List<Currency> getCurrencyList();
	
	Country getCountryByCode(String countryCode);
	
}
