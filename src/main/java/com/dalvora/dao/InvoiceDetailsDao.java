/*
 * Declares persistence for InvoiceDetails entities keyed by Integer id. It also covers paging over
 * InvoiceView rows, existence checks by invoice number, and a bulk copy from ZapTemp data into
 * invoices. Both deleteById and deletePermanently are declared, as is filtering on the active
 * flag.
 */
package com.dalvora.dao;

import com.dalvora.entity.InvoiceDetails;
import com.dalvora.entity.InvoiceView;
import com.dalvora.entity.Vendor;
import com.dalvora.vo.Paging;

import java.util.ArrayList;
import java.util.List;

public interface InvoiceDetailsDao {

	public List<InvoiceDetails> findAll();

	public List<InvoiceDetails> findAllByZapStaus(Boolean zapStaus, Boolean isActive);

	public void deleteById(Integer id);

	public void deletePermanently(Integer id);

	public void delete(Integer[] ids);

	public void approveInvoice(Integer id, String status);

	public InvoiceDetails findById(Integer id);

	/**
	 * Unlike most save methods in these DAOs, this one returns an Integer to the caller.
	 */
	public Integer save(InvoiceDetails invoiceDetails);

	public void update(InvoiceDetails invoiceDetails);

	public boolean isInvoiceDetailsExist(String invoicenumber);

	public void updateIsActive(InvoiceDetails invDetail);

	public List<InvoiceDetails> findAllByIsActive(Boolean isActive);

	public void deleteAllIsActive();

	/**
	 * Takes a concrete ArrayList rather than a List, so a caller holding another List type must
	 * copy it into an ArrayList first.
	 */
	public boolean isInvoicesDetailsExists(ArrayList<String> invoiceNumbers);
	
	/**
	 * Takes no arguments and reports its outcome only as a boolean.
	 */
	public boolean copyDataFromZapTempToInvoice();
	
	public List<InvoiceView> findPaginatedInvoiceView(Paging paging);
	
	public List<InvoiceDetails> findExistingInvoiceDetails(ArrayList<String> invoiceNumbers);

	public List<Vendor> findAllVendorsInInvoice();
	
	public boolean updateInvoiceFromList(InvoiceView data);

}
