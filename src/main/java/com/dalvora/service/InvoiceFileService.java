package com.dalvora.service;

import com.dalvora.entity.InvoiceFile;

import java.util.List;

/**
 * Declares listing of InvoiceFile records and a status update keyed by the file URL.
 */
public interface InvoiceFileService {
	
	List<InvoiceFile> findAll();

	public void updateStatus(String fileUrl);

}
