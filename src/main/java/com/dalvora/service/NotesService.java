package com.dalvora.service;

import com.dalvora.entity.Notes;

import java.util.List;

/**
 * Declares saving a note, which returns the Notes object, and listing the notes for an invoice id.
 */
public interface NotesService {
	
	Notes save(Notes notes);
	
	List<Notes> findAllByInvoiceId(Integer id);

}
