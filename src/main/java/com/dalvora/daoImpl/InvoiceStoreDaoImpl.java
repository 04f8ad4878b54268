/*
 * Reads and writes InvoiceStoreEntity rows through the Hibernate session bound to the current
 * context, so each method needs an open session context, typically a Spring-managed transaction,
 * when it is called. Lookups by invoicesId come in two forms. The list form is what delete uses to
 * remove every matching row. The single-row form uses Criteria, where more than one match makes
 * uniqueResult throw. Changes are made on the session and reach the database when it flushes.
 */
package com.dalvora.daoImpl;

import com.dalvora.dao.InvoiceStoreDao;
import com.dalvora.entity.InvoiceStoreEntity;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.hibernate.query.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class InvoiceStoreDaoImpl implements InvoiceStoreDao {

	@Autowired
	private SessionFactory sessionFactory;
	
	@Override
	public void save(InvoiceStoreEntity invoiceStore) {
		Session session = sessionFactory.getCurrentSession();
		session.save(invoiceStore);

	}

	@Override
	public void delete(Integer invoiceDetailsId) {
		Session session = sessionFactory.getCurrentSession();
		// Rows are loaded first and deleted one by one, so the session's delete handling applies
		// to each entity; an id with no rows deletes nothing.
		List<InvoiceStoreEntity> entities = findAllByInvoiceDetailsId(invoiceDetailsId);
		for(InvoiceStoreEntity entity : entities) { 
			session.delete(entity);
		}
	}

	@Override
	public List<InvoiceStoreEntity> findAllByInvoiceDetailsId(Integer invoiceDetailsId) {
		Session session = sessionFactory.getCurrentSession();
		// The parameter is named for invoice details but is compared with the invoicesId property.
		Query<InvoiceStoreEntity> query = session.createQuery("from InvoiceStoreEntity e where e.invoicesId=:invoiceDetailsId");
		query.setParameter("invoiceDetailsId", invoiceDetailsId);
		return query.getResultList();
	}

	@Override
	public InvoiceStoreEntity findById(Integer invoiceStoreId) {
		Session session = sessionFactory.getCurrentSession();
		InvoiceStoreEntity invoiceStore = session.get(InvoiceStoreEntity.class,invoiceStoreId);
		return invoiceStore;
	}

	@Override
	public InvoiceStoreEntity findByInvoicesId(Integer invoicesId) {
		Session session = sessionFactory.getCurrentSession();
		Criteria crit = session.createCriteria(InvoiceStoreEntity.class);
		crit.add(Restrictions.eq("invoicesId", invoicesId));
		// Returns null when nothing matches and throws if several rows share the same invoicesId.
		return (InvoiceStoreEntity) crit.uniqueResult();
	}

	@Override
	public List<InvoiceStoreEntity> findAllByIsActive(Boolean isActive) {
		Session session = sessionFactory.getCurrentSession();
		Query<InvoiceStoreEntity> query = session.createQuery("from InvoiceStoreEntity where isActive=:isActive", InvoiceStoreEntity.class);
		query.setParameter("isActive", isActive);
		return query.getResultList();
	}

	@Override
	public InvoiceStoreEntity findByinvoiceId(Integer invoiceId) {
		Session session = sessionFactory.getCurrentSession();
		Criteria crit = session.createCriteria(InvoiceStoreEntity.class);
		// Same Criteria lookup on invoicesId as findByInvoicesId, with the same null and
		// multiple-match behaviour.
		crit.add(Restrictions.eq("invoicesId", invoiceId));
		InvoiceStoreEntity invoiceStoreEntity =  (InvoiceStoreEntity) crit.uniqueResult();
		return invoiceStoreEntity;
	}

}
