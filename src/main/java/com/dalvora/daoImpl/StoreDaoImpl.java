/*
 * Implements StoreDao with Hibernate. Each method takes the session bound to the current
 * transaction from the injected SessionFactory and runs HQL against the Store entity, so every
 * call must run inside a Spring-managed transaction. Reads return lists or single entities. Writes
 * go through saveOrUpdate, through delete, or through bulk HQL UPDATE statements that change one
 * column of the row with a given id. The class keeps no state other than the factory.
 */
package com.dalvora.daoImpl;

import com.dalvora.dao.StoreDao;
import com.dalvora.entity.Store;

import java.util.List;

import javax.persistence.NoResultException;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.query.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class StoreDaoImpl implements StoreDao {

	private SessionFactory sessionFactory;

	@Autowired
	public StoreDaoImpl(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	@Override
	public List<Store> findAll() {
		Session session = sessionFactory.getCurrentSession();
		Query<Store> query = session.createQuery("from Store", Store.class);
		return query.getResultList();
	}

	/**
	 * Only active stores match. A null or non-numeric input such as "12a" throws
	 * NumberFormatException, and a missing row throws NoResultException; both are caught and
	 * turned into null. If two active rows share a number, getSingleResult throws
	 * NonUniqueResultException, which is not caught.
	 */
	@Override
	public Store findByStoreNumber(String storeNumber) {
		try {
			Session session = sessionFactory.getCurrentSession();
			Query<Store> query = session.createQuery("from Store where store=:store AND isActive=1", Store.class);
			query.setParameter("store", Integer.parseInt(storeNumber));
			return query.getSingleResult();
		} catch (NoResultException | NumberFormatException e) {
			return null;
		}
	}

	@Override
	public void save(Store store) {
		Session session = sessionFactory.getCurrentSession();
		// saveOrUpdate inserts a Store that has no id yet and updates one that already has an id.
		session.saveOrUpdate(store);
	}

	@Override
	public Store findById(Integer id) {
		Session session = sessionFactory.getCurrentSession();
		// get returns null when no row has this id.
		return session.get(Store.class, id);
	}

	@Override
	public void deleteById(Integer id) {
		Session session = sessionFactory.getCurrentSession();
		// If no Store has this id, findById returns null, and Hibernate rejects a delete of null
		// with an exception instead of doing nothing.
		session.delete(findById(id));
	}

	@Override
	public List<Store> findByIdAll(Integer id) {
		Session session = sessionFactory.getCurrentSession();
		// This matches the same rows as findById but returns a list, so a missing id gives an
		// empty list instead of null.
		Query<Store> query = session.createQuery("from Store where id=:id", Store.class);
		query.setParameter("id", id);
		return query.getResultList();
	}

	@Override
	public boolean isStoreExist(Integer storeNumber, String storeName) {
		Session session = sessionFactory.getCurrentSession();
		// This is an OR match that includes inactive stores. For example, number 12 with a new
		// name still returns true if store 12 already exists. A null storeNumber binds as
		// store=null, which matches no row in SQL, so the name alone decides.
		Query<Store> query = session.createQuery("from Store where store=:store OR storeName=:storeName", Store.class);
		query.setParameter("store", storeNumber);
		query.setParameter("storeName", storeName);
		return !query.getResultList().isEmpty();
	}

	@Override
	public void updateStoreSyncStatus(Store store) {
		try {
			Session session = sessionFactory.getCurrentSession();
			// A bulk HQL update goes straight to the database and skips the session cache. A Store
			// already loaded in this session keeps its old isSynchronized value until it is
			// refreshed.
			Query query = session.createQuery("UPDATE Store set isSynchronized=:isSynchronized where id=:id");
			query.setParameter("isSynchronized", store.isSynchronized());
			query.setParameter("id", store.getId());
			query.executeUpdate();
		} catch (Exception e) {
			// The exception is logged and then rethrown unchanged, so the surrounding transaction
			// still sees the failure.
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public void updateIsActive(Store store) {
		try {
			Session session = sessionFactory.getCurrentSession();
			// Like updateStoreSyncStatus, this changes only the isActive column by id. An entity
			// already loaded in the session is not updated.
			Query query = session.createQuery("UPDATE Store set isActive=:isActive where id=:id");
			query.setParameter("isActive", store.getIsActive());
			query.setParameter("id", store.getId());
			query.executeUpdate();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public List<Store> findAllByIsActive(Boolean isActive) {
		Session session = sessionFactory.getCurrentSession();
		Query<Store> query = session.createQuery("from Store where isActive=:isActive", Store.class);
		// Passing null binds isActive=null, which matches no rows in SQL, not rows whose flag is
		// null.
		query.setParameter("isActive", isActive);
		return query.getResultList();
	}

	@Override
	public List<Store> findStoreWithStoreNumber() {
		Session session = sessionFactory.getCurrentSession();
		// This keeps only rows whose store number is set, whether they are active or not.
		Query<Store> query = session.createQuery("from Store where store is not null", Store.class);
		return query.getResultList();
	}

	/**
	 * This checks whether some other Store already uses the same site. For a new store with a null
	 * id, any row with that site counts. For an existing store, say id 5, the id<>:id clause
	 * leaves out row 5 itself, so saving a store again with its own site is not reported as a
	 * clash.
	 */
	@Override
	public boolean isSiteExist(Store store) {
		Session session = sessionFactory.getCurrentSession();
		Query<Store> query = session.createQuery(
				"from Store where site=:site" + (store.getId() != null ? " AND id<>:id" : ""), Store.class);
		query.setParameter("site", store.getSite());
		// The id parameter is bound under the same null check that added the clause, because
		// binding a parameter the query does not contain would throw.
		if (store.getId() != null) {
			query.setParameter("id", store.getId());
		}
		return !query.getResultList().isEmpty();
	}

}
