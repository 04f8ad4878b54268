/*
 * Stores and finds invoice details by a three-part key and sets an invoice's status. Also deletes
 * ZapTemp rows by invoice number after finding one of them by id.
 */
package com.dalvora.daoImpl;

import com.dalvora.compositekey.InvoiceIdentity;
import com.dalvora.dao.InvoiceDao;
import com.dalvora.entity.InvoiceDetails;
import com.dalvora.entity.ZapTemp;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.query.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class InvoiceDaoImpl implements InvoiceDao {

	private SessionFactory sessionFactory;

	@Autowired
	public InvoiceDaoImpl(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	@Override
	public void save(InvoiceDetails invoice) {
		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(invoice);
	}

	@Override
	public InvoiceDetails findById(InvoiceIdentity invoiceIdentity) {
		Session session = sessionFactory.getCurrentSession();
		// Each key part is converted with String.valueOf, so the comparison is against string
		// values, and the first match or null is returned.
		Query<InvoiceDetails> query = session.createQuery(
				"from InvoiceDetails where ponumber=:ponumber and store=:store and " + "invoicenumber=:invoicenumber");
		query.setParameter("ponumber", String.valueOf(invoiceIdentity.getPonumber()));
		query.setParameter("store", String.valueOf(invoiceIdentity.getStore()));
		query.setParameter("invoicenumber", String.valueOf(invoiceIdentity.getInvoicenumber()));
		return query.getResultList().stream().findFirst().orElse(null);
	}

	@Override
	public void approveInvoice(InvoiceIdentity invoiceIdentity, String status) {
		// Loads, changes and saves back; a key with no invoice makes findById return null, and
		// setInvStatus then throws NullPointerException.
		InvoiceDetails existingInvoice = findById(invoiceIdentity);
		existingInvoice.setInvStatus(status);
		save(existingInvoice);
	}

	@Override
	public Boolean deleteById(Long invoiceId) {
		try {
			Session session = sessionFactory.getCurrentSession();
			Query<ZapTemp> query = session.createQuery("FROM ZapTemp WHERE id=:invoiceId", ZapTemp.class);
			query.setParameter("invoiceId", invoiceId);
			// get(0) throws when no ZapTemp has this id, and the catch turns that, like any other
			// failure, into a false return.
			ZapTemp zapTemp = query.getResultList().get(0);
			// Removes every row with status 1 that shares this record's invoice number
			Query deleteQuery = session
					.createQuery("DELETE FROM ZapTemp z1 WHERE z1.invoice_number=:invoiceNumber AND z1.status=1");
			// The row looked up by id is itself removed only if its own status is 1.
			deleteQuery.setParameter("invoiceNumber", zapTemp.getInvoice_number());
			deleteQuery.executeUpdate();
		} catch (Exception e) {
			System.out.println("Exception In deleteById : " + e.getMessage());
			return false;
		}
		return true;
	}

}
