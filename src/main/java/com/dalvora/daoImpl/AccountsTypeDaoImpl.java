/*
 * Finds one AccountsType whose stored name matches a given name once both sides are trimmed, using
 * the Hibernate session bound to the current context.
 */
package com.dalvora.daoImpl;

import com.dalvora.dao.AccountsTypeDao;
import com.dalvora.entity.AccountsType;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.query.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class AccountsTypeDaoImpl implements AccountsTypeDao {

	@Autowired
	private SessionFactory sessionFactory;
	
	@Override
	public AccountsType findByAccountsType(String name) {
		Session session = sessionFactory.getCurrentSession();		
		Query<AccountsType> query = session.createQuery("from AccountsType where trim(account_name)=:name", AccountsType.class);
		query.setParameter("name", name.trim());
		// getSingleResult throws when no row matches or several do, and a null name already fails
		// at trim() before the query runs.
		return query.getSingleResult();
	}

}
