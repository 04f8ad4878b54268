/*
 * Loads reference lists of countries, states and currencies, and finds one country by code, using
 * the session bound to the caller's current context.
 */
package com.dalvora.daoImpl;

import com.dalvora.dao.CommonDao;
import com.dalvora.entity.Country;
import com.dalvora.entity.Currency;
import com.dalvora.entity.State;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.query.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class CommonDaoImpl implements CommonDao {

	private SessionFactory sessionFactory;

	@Autowired
	public CommonDaoImpl(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	/**
	 * Each list method returns every row of its entity table, unfiltered.
	 */
	@Override
	public List<Country> getCountryList() {
		Session session = sessionFactory.getCurrentSession();
		Query<Country> query = session.createQuery("FROM Country", Country.class);
		return query.getResultList();
	}

	@Override
	public List<State> getStateList() {
		Session session = sessionFactory.getCurrentSession();
		Query<State> query = session.createQuery("FROM State", State.class);
		return query.getResultList();
	}

	@Override
	public List<Currency> getCurrencyList() {
		Session session = sessionFactory.getCurrentSession();
		Query<Currency> query = session.createQuery("FROM Currency", Currency.class);
		return query.getResultList();
	}

	@Override
	public Country getCountryByCode(String countryCode) {
		Session session = sessionFactory.getCurrentSession();
		try {
			Query<Country> query = session.createQuery("FROM Country Where countryCode=:countryCode", Country.class);
			query.setParameter("countryCode", countryCode);
			// getSingleResult throws when no country has this code or several do; that and any
			// other exception is printed and turned into a null return.
			return query.getSingleResult();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
