/*
 * Spring service for invoice file records that lists them all or updates the status of the one
 * matching a file URL, each inside a Spring transaction. The DAO is injected once through the
 * constructor, and both methods forward to it unchanged.
 */
package com.dalvora.serviceImpl;

import com.dalvora.dao.InvoiceFileDao;
import com.dalvora.entity.InvoiceFile;
import com.dalvora.service.InvoiceFileService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class InvoiceFileServiceImpl implements InvoiceFileService {
	
	
	private InvoiceFileDao  invoiceFileDao  ;
	
	@Autowired
	public InvoiceFileServiceImpl(InvoiceFileDao  invoiceFileDao) {
		super();
		this.invoiceFileDao = invoiceFileDao;
	}


	@Override
	@Transactional
	public List<InvoiceFile> findAll() {		
		return invoiceFileDao.findAll();
	}


	@Override
	@Transactional
	public void updateStatus(String fileUrl) {		
		invoiceFileDao.updateStatus(fileUrl);
	}

}
