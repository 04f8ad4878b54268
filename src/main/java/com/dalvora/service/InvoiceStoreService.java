package com.dalvora.service;

import com.dalvora.entity.InvoiceStoreEntity;

import java.util.List;

/**
 * Declares storage of InvoiceStoreEntity records: save, and delete by id. It also declares listing
 * by invoice details id or active flag, and single lookups by store id, invoice id or invoices id.
 */
public interface InvoiceStoreService {
	
	void save(InvoiceStoreEntity invoiceStoreEntity);
	
	void delete(Integer id);
	
	List<InvoiceStoreEntity> findAllByInvoiceDetailsId(Integer invoiceDetailsId);
	
	InvoiceStoreEntity findById(Integer invoiceStoreId);
	
	InvoiceStoreEntity findByinvoiceId(Integer id);
	
	InvoiceStoreEntity findByInvoicesId(Integer invoicesId);
	
	List<InvoiceStoreEntity> findAllByIsActive(Boolean isActive);

}
