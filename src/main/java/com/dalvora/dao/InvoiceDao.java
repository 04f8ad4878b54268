/*
 * Declares InvoiceDetails access keyed by the InvoiceIdentity composite key, along with save and a
 * delete by Long id that returns a Boolean.
 */
package com.dalvora.dao;

import com.dalvora.compositekey.InvoiceIdentity;
import com.dalvora.entity.InvoiceDetails;

public interface InvoiceDao {

	public InvoiceDetails findById(InvoiceIdentity compositeKey);

	public void approveInvoice(InvoiceIdentity compositeKey, String status);
	
	public void save(InvoiceDetails invoice);
	
	public Boolean deleteById(Long id);

	
	
}
