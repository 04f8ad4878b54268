/*
 * Lists and saves PaymentTerm records through the current session of the injected Hibernate
 * SessionFactory.
 */
package com.dalvora.daoImpl;

import com.dalvora.dao.PaymentTermDao;
import com.dalvora.entity.PaymentTerm;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.query.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class PaymentTermDaoImpl implements PaymentTermDao {
	
	@Autowired
	private SessionFactory sessionFactory;

	@Override
	public List<PaymentTerm> findAll() {
		
		Session session = this.sessionFactory.getCurrentSession();
		
		// Loads every PaymentTerm row, with no ordering or filtering.
		Query<PaymentTerm> query = session.createQuery("from PaymentTerm",PaymentTerm.class);
		
		return query.getResultList();
	}

	@Override
	public void save(PaymentTerm paymentTerm) {		
		Session session = sessionFactory.getCurrentSession();
		// saveOrUpdate inserts a new term or updates an existing one, depending on whether it
		// already has an identifier.
		session.saveOrUpdate(paymentTerm);
		
	}

	@Override
	public PaymentTerm findById(Integer id) {
		return null;
	}

	@Override
	public void deleteById(Integer id) {

	}

	@Override
	public boolean isNameByExist(String name) {
		return false;
	}

}
