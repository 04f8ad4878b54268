/*
 * Spring service that saves, loads, approves and deletes invoices, forwarding each call to
 * InvoiceDao. Loading and approving identify an invoice by the composite InvoiceIdentity key,
 * while deletion takes a single Long id. The class-level @Transactional puts every public method
 * in a Spring transaction, deleteById included.
 */
package com.dalvora.serviceImpl;

import com.dalvora.compositekey.InvoiceIdentity;
import com.dalvora.dao.InvoiceDao;
import com.dalvora.entity.InvoiceDetails;
import com.dalvora.service.InvoiceService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class InvoiceServiceImpl implements InvoiceService{
	
	private InvoiceDao invoiceDao; 
	
	@Autowired
	public InvoiceServiceImpl(InvoiceDao invoiceDao) {
		super();
		this.invoiceDao = invoiceDao;
	}

	@Override
	@Transactional
	public void save(InvoiceDetails invoice) {
		invoiceDao.save(invoice);		
	}

	@Override
	@Transactional
	public InvoiceDetails findById(InvoiceIdentity invoiceIdentity) {			
		return invoiceDao.findById(invoiceIdentity);
	}

	@Override
	@Transactional
	public void approveInvoice(InvoiceIdentity invoiceIdentity, String status) {
		invoiceDao.approveInvoice(invoiceIdentity, status);		
	}

	@Override
	public Boolean deleteById(Long id) {
		return invoiceDao.deleteById(id);
	}

}
