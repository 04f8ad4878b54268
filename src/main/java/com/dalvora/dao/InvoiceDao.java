package com.dalvora.dao;

import com.dalvora.compositekey.InvoiceIdentity;
import com.dalvora.entity.InvoiceDetails;

public interface InvoiceDao {

	public InvoiceDetails findById(InvoiceIdentity compositeKey);

	public void approveInvoice(InvoiceIdentity compositeKey, String approvedBy);
	
	public void save(InvoiceDetails invoiceLineItem);
	
	public Boolean deleteById(Long id);

	
	
}
