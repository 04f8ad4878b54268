/*
 * Declares listing of InvoiceFile entities and a status update keyed by a file URL string.
 */
package com.dalvora.dao;

import com.dalvora.entity.InvoiceFile;

import java.util.List;

public interface InvoiceFileDao {

	public List<InvoiceFile> findAll();

	public void updateStatus(String fileUrl);
	
}
