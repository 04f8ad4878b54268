/*
 * Loads, inserts and deletes po_stores rows, which link a vendor PO to a store, using the current
 * Hibernate session of the injected SessionFactory. Lookups filter on vendor_po_id and store_id
 * through HQL with bound parameters, and the delete uses native SQL.
 */
package com.dalvora.daoImpl;

import com.dalvora.dao.POStoresDao;
import com.dalvora.entity.POStores;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.query.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class POStoresDaoImpl implements POStoresDao {

	@Autowired
	private SessionFactory sessionFactory;
	
	@Override
	public List<POStores> findAllByvendorPOId(Integer vendorPOId) {
		Session session = this.sessionFactory.getCurrentSession();		
		Query<POStores> query = session.createQuery(
				"from POStores where vendor_po_id=:vendorPOId ORDER BY id", POStores.class);
		query.setParameter("vendorPOId", vendorPOId);
		return query.getResultList();
	}

	@Override
	public void deleteByVendorPOId(Integer vendorPOId) {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session.createSQLQuery("delete from po_stores where vendor_po_id =" + vendorPOId);
		query.executeUpdate();			
	}

	@Override
	public void save(POStores poStore) {
		Session session = this.sessionFactory.getCurrentSession();
		// save treats poStore as new and inserts it, unlike the saveOrUpdate used in
		// PODetailsDaoImpl.
		session.save(poStore);		

	}

	@Override
	public List<POStores> findAllByVendorPoIdAndPoStoreId(Integer vendorPOId, Integer poStoreId) {
		Session session = this.sessionFactory.getCurrentSession();		
		Query<POStores> query = session.createQuery(
				"from POStores where vendor_po_id=:vendorPOId and store_id=:poStoreId ", POStores.class);
		query.setParameter("vendorPOId", vendorPOId);
		query.setParameter("poStoreId", poStoreId);
		return query.getResultList();
	}

	@Override
	public POStores findPOStoresByStoreVendor(Integer storeId, Integer vendorPOId) {
		POStores poStore = null;
		try {
			Session session = this.sessionFactory.getCurrentSession();
			Query<POStores> query = session.createQuery(
					"from POStores where store_id= :store_id AND vendor_po_id=:vendor_po_id", POStores.class);
			query.setParameter("store_id", storeId);
			query.setParameter("vendor_po_id", vendorPOId);
			// getSingleResult throws when no row or several rows match; the catch turns that, or
			// any other failure, into a null return.
			poStore = query.getSingleResult();
			return poStore;
		} catch (Exception e) {
			// no single match: fall through and return null
		}

		return poStore;

	}
	

}
