package com.dalvora.service;

import com.dalvora.compositekey.InvoiceIdentity;
import com.dalvora.entity.InvoiceDetails;

/**
 * Declares save, lookup and approval of InvoiceDetails keyed by the InvoiceIdentity composite key,
 * plus deletion by a Long invoice id that reports a Boolean result.
 */
public interface InvoiceService {
	
	void save(InvoiceDetails invoiceDetails);
	
	InvoiceDetails findById(InvoiceIdentity invoiceIdentity);

	void approveInvoice(InvoiceIdentity invoiceIdentity, String status);
	
	

	Boolean deleteById(Long invoiceId);
	

}
