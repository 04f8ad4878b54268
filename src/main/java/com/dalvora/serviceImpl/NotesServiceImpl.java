/*
 * Spring service that saves notes and lists the notes of an invoice by its details id, with the
 * class-level @Transactional giving both calls a Spring transaction. save returns the Notes object
 * the DAO gives back.
 */
package com.dalvora.serviceImpl;

import com.dalvora.dao.NotesDao;
import com.dalvora.entity.Notes;
import com.dalvora.service.NotesService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class NotesServiceImpl implements NotesService{
	
	@Autowired
	NotesDao notesDao;

	@Override
	public Notes save(Notes note) {
		return notesDao.save(note);
	}

	@Override
	public List<Notes> findAllByInvoiceId(Integer invoiceDetailsId) {
		return notesDao.findAllByInvoiceId(invoiceDetailsId);
	}

}
