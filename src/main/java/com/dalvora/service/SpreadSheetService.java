package com.dalvora.service;

import com.dalvora.entity.HeadingMasterEntity;
import com.dalvora.entity.InvoiceDetails;
import com.dalvora.entity.InvoiceStoreEntity;
import com.dalvora.entity.VendorPO;
import com.dalvora.entity.ZapData;
import com.dalvora.entity.ZapTemp;
import com.dalvora.vo.InvoiceFilterVo;
import com.dalvora.vo.Paging;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Declares operations over ZapTemp rows, which hold invoice data before verification, and over
 * ZapData, InvoiceDetails and heading records. Lookups go by id, document id, invoice number or PO
 * number. Counts of unverified, errored, duplicate and verified invoices return Long.
 */
public interface SpreadSheetService {

	List<ZapTemp> findAll();

	ZapTemp findOne(String id);

	void update(ZapTemp zapTemp);

	List<InvoiceDetails> findAllData();

	ZapData findDataByDocumentId(String documentId);

	List<HeadingMasterEntity> findAllHeading();

	List<String> findPonumber();

	List<String> findInvoiceNumber();

	List<ZapTemp> getLIstByInvoiceNumber(String invoiceNo);

	List<ZapTemp> getLIstByPoNumber(String poNo);

	/**
	 * Declares ParseException, the only checked exception in this interface, so callers must catch
	 * or rethrow it.
	 */
	String save(ZapData zapData) throws ParseException;

	void updateTempData(String invoiceNumber);

	VendorPO checkPoNumber(String poNumber);

	List<String> findHeaderList(String invoiceNumber, String column);

	/**
	 * Overloaded with the InvoiceStoreEntity form: this form returns the saved InvoiceDetails,
	 * while the other returns nothing.
	 */
	InvoiceDetails saveInvoiceDetails(InvoiceDetails invoiceDetails);

	/**
	 * Takes a Long id, while findOne takes a String id; both return a ZapTemp.
	 */
	ZapTemp findbyId(Long zapTempId);

	ZapTemp updateZapTemp(ZapTemp zapTemp);

	void saveInvoiceDetails(InvoiceStoreEntity invoiceStore);

	List<ZapTemp> findFiltered(InvoiceFilterVo invoiceFilterVo);

	List<String> getDuplicateDataInvoice(Paging paging);

	void deleteByInvoiceNo(String invoiceNo);

	/**
	 * Takes the ids packed in one String rather than a collection; the signature does not fix the
	 * separator.
	 */
	boolean updateTempDataByIdCollection(String idCollection);

	List<ZapTemp> findPaginatedUnverifiedInvoice(Paging paging);

	List<ZapTemp> findUnverifiedInvoiceDetailsByInvoiceNumber(String invoiceNumber);

	boolean saveZapTempInvoiceDetails(ZapTemp zapTemp);

	/**
	 * Requires a concrete ArrayList of invoice numbers, not any List.
	 */
	boolean setInvoicesVerifiedByUser(ArrayList<String> invoiceNumbers);

	Boolean deleteByZapTempId(Long zapTempId);

	Long findTotalNoOfUnverifiedInvoice();

	Long findTotalErroredUnverifiedInvoices();

	Long findDuplicateInvoices();

	Long findVendorIDNotExistsInvoices();

	Long findSiteNotExistsInvoices();

	Long findTotalNoOfVerifiedInvoices();

	/**
	 * Takes a status string and returns a single count for it.
	 */
	Long findInvoicesCount(String status);

}
