/*
 * Handles Payby records through the current Hibernate session: listing them, saving, fetching and
 * deleting by id, and checking whether a name is already in use.
 */
package com.dalvora.daoImpl;

import com.dalvora.dao.PaybyDao;
import com.dalvora.entity.Payby;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.query.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class PaybyDaoImpl implements PaybyDao{
	
	@Autowired
	private SessionFactory sessionFactory;

	@Override
	public List<Payby> findAll() {
		
		Session session = this.sessionFactory.getCurrentSession();
		
		Query<Payby> query = session.createQuery("from Payby",Payby.class);
		
		return query.getResultList();
	}

	@Override
	public void save(Payby payby) {
		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(payby);
	}

	@Override
	public Payby findById(Integer paybyId) {
		Session session = sessionFactory.getCurrentSession();
		// session.get returns null when no Payby has this id.
		Payby payby = session.get(Payby.class, paybyId);
		return payby;
	}

	@Override
	public void deleteById(Integer paybyId) {
		Session session = sessionFactory.getCurrentSession();
		// Loads the entity first because session.delete takes an object, not an id.
		Payby payby = findById(paybyId);
		session.delete(payby);
	}

	@Override
	public boolean isPayByExist(String paybyName) {
		List<Payby> paybys = null;
		try {
			Session session = this.sessionFactory.getCurrentSession();
			Query<Payby> query = session.createQuery("from Payby where paybyName= :paybyName ", Payby.class);
			query.setParameter("paybyName", paybyName);
			paybys = query.getResultList();
		} catch (Exception e) {
			System.out.println("Exception In isPayByExist : " + e.getMessage());
			// The exception is logged and rethrown, so after this block paybys is never null.
			throw e;
		}
		
		// Uses an exact name match and returns true when one or more rows have the name, so
		// duplicate names still give true.
		if (paybys.size() >= 1) {
			return true;
		}

		return false;
	}

}
