/*
 * Declares saving a Notes entity, which hands back a Notes, and listing notes by invoice id.
 */
package com.dalvora.dao;

import com.dalvora.entity.Notes;

import java.util.List;

public interface NotesDao {
	public Notes save(Notes notes);
	
	public List<Notes> findAllByInvoiceId(Integer id);
}
