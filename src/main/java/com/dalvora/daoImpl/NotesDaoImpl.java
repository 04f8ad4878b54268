/*
 * Stores and lists Notes through a constructor-injected SessionFactory, working in the session
 * bound to the current context. Notes for an invoice are found through their invoice association
 * and come back newest first.
 */
package com.dalvora.daoImpl;

import com.dalvora.dao.NotesDao;
import com.dalvora.entity.Notes;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.query.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class NotesDaoImpl implements NotesDao {

	private SessionFactory sessionFactory;

	@Autowired
	public NotesDaoImpl(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	@Override
	public Notes save(Notes note) {
		Session session = sessionFactory.getCurrentSession();
		session.save(note);
		// Returns the same instance that was passed in, which the session now tracks.
		return note;
	}

	@Override
	public List<Notes> findAllByInvoiceId(Integer invoiceDetailsId) {
		Session session = sessionFactory.getCurrentSession();
		// Filters through the invoice association's invoiceDetailsId and sorts on dateTimeEntered
		// descending, so index 0 is the latest note.
		Query<Notes> query = session
				.createQuery("FROM Notes WHERE invoice.invoiceDetailsId=:invoiceDetailsId ORDER BY dateTimeEntered DESC",
						Notes.class);
		query.setParameter("invoiceDetailsId", invoiceDetailsId);
		return query.getResultList();
	}

}
