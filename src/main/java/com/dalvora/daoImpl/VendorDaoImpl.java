/*
 * Gives Hibernate access to Vendor records, plus lookups of a vendor PO's store rows, the theme
 * list, and the vendors and PO numbers found on status-1 rows of the ZapTemp entity. Every method
 * uses the transaction-bound current session, so callers must supply the transaction. The
 * single-record lookups return null instead of throwing when nothing matches, and isVendorExist
 * builds its yes/no answer on findByVendorName.
 */
package com.dalvora.daoImpl;

import com.dalvora.dao.VendorDao;
import com.dalvora.entity.POStores;
import com.dalvora.entity.ThemeEntity;
import com.dalvora.entity.Vendor;
import com.dalvora.entity.VendorPO;

import java.util.List;

import javax.persistence.NoResultException;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.hibernate.query.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class VendorDaoImpl implements VendorDao {

	private SessionFactory sessionFactory;

	@Autowired
	public VendorDaoImpl(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	@Override
	public List<Vendor> findAll() {
		Session session = sessionFactory.getCurrentSession();
		Query<Vendor> query = session.createQuery("from Vendor",Vendor.class);
		return query.getResultList();
	}
	
	@Override
	public List<Vendor> findVendorWithVendorNumber() {
		Session session = sessionFactory.getCurrentSession();
		// isnull(vendorNo)=0 is passed to the database and keeps only vendors that have a vendor
		// number, sorted by name.
		Query<Vendor> query = session.createQuery("from Vendor WHERE isnull(vendorNo)=0 ORDER BY vendorName",Vendor.class);
		return query.getResultList();
	}

	@Override
	public List<Vendor> findAllByIsActive(Boolean isActive) {
		Session session = sessionFactory.getCurrentSession();
		Query<Vendor> query = session.createQuery("from Vendor where isActive=:isActive",Vendor.class);
		query.setParameter("isActive", isActive);
		return query.getResultList();
	}

	@Override
	public Vendor findByVendorName(String vendorName) {
		Session session = sessionFactory.getCurrentSession();
		try {
			Query<Vendor> query = session.createQuery("from Vendor where vendorName=:vendorName",Vendor.class);
			query.setParameter("vendorName", vendorName);
			// getSingleResult throws when nothing matches, which becomes null here; several
			// vendors with the same name still throw.
			return query.getSingleResult();
		} catch (NoResultException e) {
			return null;
		}
	}

	@Override
	public void save(Vendor vendor) {
		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(vendor);

	}

	@Override
	public Vendor findById(Integer vendorId) {
		Session session = sessionFactory.getCurrentSession();
		try {
			// Any exception from the load is printed and the method returns null, the same as for
			// an id with no row.
			Vendor vendor = session.get(Vendor.class, vendorId);
			return vendor;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void deleteById(Integer vendorId) {
		Session session = sessionFactory.getCurrentSession();
		// The entity is loaded first because session.delete takes an instance, not an id.
		Vendor vendor = findById(vendorId);
		session.delete(vendor);
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<POStores> findAllById(Integer id) {
		// A transient VendorPO that carries only the id is enough here, because the criteria
		// compares the association by its identifier.
		VendorPO vendorPO = new VendorPO();
		vendorPO.setId(id);
		Session session = sessionFactory.getCurrentSession();
		Criteria crit = session.createCriteria(POStores.class);
		crit.add(Restrictions.eq("vendorPO", vendorPO));
		List<POStores> results = crit.list();
		return results;
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<ThemeEntity> findAllTheme() {
		Session session = sessionFactory.getCurrentSession();
		List<ThemeEntity> list = session.createCriteria(ThemeEntity.class).list();
		return list;
	}
	
	@Override
	public boolean isVendorExist(String vendorName) {
		Vendor vendor = null;
		try {
			// Any failure in the lookup, such as several vendors sharing the name, is printed and
			// counts as not existing.
			vendor =findByVendorName(vendorName);
		} catch (Exception e) {
			System.out.println("Exception In isPayByExist : "+e.getMessage());
		}
		if(vendor != null) {
			return true;
		}else {
			return false;
		}
	}

	@Override
	public Vendor findByVendorNo(String vendorNo) {
		Vendor vendor =null;
		try {
			Session session = sessionFactory.getCurrentSession();
			Query<Vendor> query = session.createQuery("from Vendor where vendorNo= :vendorNo AND isActive=1",Vendor.class);
			// The string is parsed to an int, so "00123" matches vendor number 123; a non-numeric
			// value or no active match returns null.
			query.setParameter("vendorNo", Integer.parseInt(vendorNo));
			vendor = query.getSingleResult();
			return vendor;
			
		} catch (NoResultException | NumberFormatException e) {
			return vendor;
		}
	}

	@Override
	public void updateVendorSyncStatus(Vendor vendor) {
		try {
			Session session = sessionFactory.getCurrentSession();
			// A bulk HQL update writes straight to the table, so Vendor objects already loaded in
			// this session keep their old isSynchronized value.
			Query query = session.createQuery("UPDATE Vendor set isSynchronized=:isSynchronized where id=:id");
			query.setParameter("isSynchronized", vendor.isSynchronized());
			query.setParameter("id", vendor.getId());
			query.executeUpdate();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	@Override
	public void updateIsActive(Vendor vendor) {
		try {
			Session session = sessionFactory.getCurrentSession();
			// Like the sync-status update, this bulk update leaves Vendor objects already loaded
			// in this session unchanged.
			Query query = session.createQuery("UPDATE Vendor set isActive=:isActive where id=:id");
			query.setParameter("isActive", vendor.getIsActive());
			query.setParameter("id", vendor.getId());
			query.executeUpdate();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		
	}
	
	@Override
    public List<Vendor> findVendorsAvailableInZapTemp() {
		System.out.println("Selecting Vendor");
        Session session = sessionFactory.getCurrentSession();
        // Only vendors whose number appears on a status-1 ZapTemp row are returned, ordered by
        // name.
        Query<Vendor> query = session.createQuery("from Vendor Where vendorNo IN(Select vendorNo FROM ZapTemp WHERE status=1) ORDER BY vendorName",Vendor.class);
        return query.getResultList();
    }

	@Override
	public List<String> findPoNumberAvailableInZapTemp() {
		Session session = sessionFactory.getCurrentSession();
        Query<String> query = session.createQuery("SELECT DISTINCT po_number FROM ZapTemp z WHERE z.status=1",String.class);
        return query.getResultList();
	}

}
