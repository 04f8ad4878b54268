/*
 * Declares storage for InvoiceStoreEntity rows: save, delete, lookups by Integer id, listing per
 * invoice details id, and filtering on the active flag.
 */
package com.dalvora.dao;

import com.dalvora.entity.InvoiceStoreEntity;

import java.util.List;

public interface InvoiceStoreDao {

	public void save(InvoiceStoreEntity storeEntity);

	/**
	 * findByinvoiceId, findById and findByInvoicesId each take one Integer and return one entity,
	 * and only their names separate them.
	 */
	public InvoiceStoreEntity findByinvoiceId(Integer id);

	public void delete(Integer id);

	public List<InvoiceStoreEntity> findAllByInvoiceDetailsId(Integer invoiceDetailsId);

	public InvoiceStoreEntity findById(Integer id);

	public InvoiceStoreEntity findByInvoicesId(Integer id);

	public List<InvoiceStoreEntity> findAllByIsActive(Boolean isActive);

}
