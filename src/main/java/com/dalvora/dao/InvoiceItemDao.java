/*
 * Declares persistence for InvoiceItem rows: CRUD by Integer id, listing by parent invoice details
 * id, paging, and a ChartOfAccount lookup by vendor id.
 */
package com.dalvora.dao;

import com.dalvora.entity.ChartOfAccount;
import com.dalvora.entity.InvoiceItem;
import com.dalvora.vo.Paging;

import java.util.List;

public interface InvoiceItemDao {

	public List<InvoiceItem> findAll();

	public void save(InvoiceItem invoiceItem);

	public InvoiceItem findById(Integer id);

	/**
	 * deleteById, delete and deleteSingleItem share the same Integer-only signature, so only their
	 * names tell them apart.
	 */
	public void deleteById(Integer id);

	public void delete(Integer id);

	public List<InvoiceItem> findAllByInvoiceDetailsId(Integer invoiceDetailsId);

	public InvoiceItem findByinvoiceId(Integer id);
	
	public ChartOfAccount getChartofAccountByVendorId(Integer vendorId);
	
	public List<InvoiceItem> findPaginatedInvoiceItem(Paging paging);
	
	/**
	 * Returns a Boolean, unlike save, which returns nothing.
	 */
	public Boolean updateInvoiceItem(InvoiceItem invoiceItem);
	
	public InvoiceItem findByInvoiceItemId(Integer id);
	
	public void deleteSingleItem(Integer id);
}
