/*
 * Declares operations on InvoiceDetails, including listing by zap and active flags, several delete
 * variants, and approval by a status string. It also covers a save that returns an Integer,
 * existence checks, paginated InvoiceView queries and vendor listing. copyDataFromZapTempToInvoice
 * is the call VerifyInvoiceThread runs in the background, and its boolean result is printed as
 * success or failure.
 */
package com.dalvora.service;

import com.dalvora.entity.InvoiceDetails;
import com.dalvora.entity.InvoiceView;
import com.dalvora.entity.Vendor;
import com.dalvora.vo.Paging;

import java.util.ArrayList;
import java.util.List;

public interface InvoiceDetailsService {

	List<InvoiceDetails> findAll();

	List<InvoiceDetails> findAllByZapStaus(Boolean zapStaus, Boolean isActive);

	void deleteById(Integer id);

	void deletePermanently(Integer invoiceId);

	void delete(Integer[] ids);

	void approveInvoice(Integer id, String status);

	InvoiceDetails findById(Integer id);

	Integer save(InvoiceDetails invoiceDetails);

	void update(InvoiceDetails invoiceDetails);
	
	boolean isInvoiceDetailsExist(String invoicenumber);

	void updateIsActive(InvoiceDetails invoiceDetails);

	List<InvoiceDetails> findAllByIsActive(Boolean isActive);

	void deleteAllIsActive();

	/**
	 * Takes an ArrayList rather than a List, so callers must pass that concrete type;
	 * findExistingInvoiceDetails has the same requirement.
	 */
	boolean isInvoicesDetailsExists(ArrayList<String> invoiceNumbers);

	boolean copyDataFromZapTempToInvoice();

	List<InvoiceView> findPaginatedInvoiceView(Paging paging);

	List<InvoiceDetails> findExistingInvoiceDetails(ArrayList<String> invoiceNumbers);

	List<Vendor> findAllVendorsInInvoice();

	boolean updateInvoiceFromList(InvoiceView invoiceFormData);
	
}
