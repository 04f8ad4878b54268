/*
 * Tracks invoice files that still await processing. findAll returns only rows where isCompleted is
 * false, and updateStatus sets that flag for every row with the given fileUrl, so a processed file
 * drops out of later findAll results.
 */
package com.dalvora.daoImpl;

import com.dalvora.dao.InvoiceFileDao;
import com.dalvora.entity.InvoiceFile;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.query.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class InvoiceFileDaoImpl implements InvoiceFileDao {
	private SessionFactory sessionFactory;
	
	@Autowired
	public InvoiceFileDaoImpl(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	@Override
	public List<InvoiceFile> findAll() {

		Session session = sessionFactory.getCurrentSession();

		Query<InvoiceFile> query = session.createQuery("from InvoiceFile where isCompleted=:status", InvoiceFile.class);
		query.setParameter("status", false);
		return query.getResultList();
	}

	@Override
	public void updateStatus(String fileUrl) {

		Session session = sessionFactory.getCurrentSession();
		// This is a bulk update, and matching no rows is not an error.
		Query<InvoiceFile> query = session.createQuery("update InvoiceFile set isCompleted=:status where fileUrl=:url");
		query.setParameter("status", true);
		query.setParameter("url", fileUrl);
		query.executeUpdate(); 
	}

}
