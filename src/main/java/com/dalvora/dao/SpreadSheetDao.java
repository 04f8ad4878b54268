/*
 * Declares access to staging data, including ZapData documents, ZapTemp rows, heading metadata,
 * and the writes that produce InvoiceDetails, InvoiceStoreEntity and InvoiceItem rows. Staged rows
 * can be listed, filtered, paged, updated, marked verified or approved, and deleted by invoice
 * number or id. Several methods return Long counts for the unverified, errored, duplicate and
 * verified categories and for cases where the vendor id or site does not exist.
 */
package com.dalvora.dao;

import com.dalvora.entity.HeadingMasterEntity;
import com.dalvora.entity.InvoiceDetails;
import com.dalvora.entity.InvoiceItem;
import com.dalvora.entity.InvoiceStoreEntity;
import com.dalvora.entity.ZapData;
import com.dalvora.entity.ZapTemp;
import com.dalvora.vo.InvoiceFilterVo;
import com.dalvora.vo.Paging;

import java.util.ArrayList;
import java.util.List;

public interface SpreadSheetDao {

	public List<ZapTemp> findAll();

	/**
	 * findOne takes a String id and findbyId takes a Long, so they are separate ZapTemp lookups.
	 */
	public ZapTemp findOne(String id);

	/**
	 * save is overloaded: this version takes ZapData, and the other takes ZapTemp.
	 */
	public void save(ZapData zapData);

	public List<InvoiceDetails> findAllData();

	public ZapData findDataByDocumentId(String id);

	public void save(ZapTemp zapTemp);

	public List<HeadingMasterEntity> findAllHeading();

	public List<String> findPoNumber();

	public List<String> findInvoiceNumber();

	public List<ZapTemp> getLIstByInvoiceNumber(String invoiceNumber);

	public List<ZapTemp> getLIstByPoNumber(String poNumber);

	/**
	 * Takes both an invoice number and a column name, and returns a list of Strings.
	 */
	public List<String> findHeaderList(String invoiceNumber, String column);

	/**
	 * saveInvoiceDetails is overloaded on three entity types, and each overload returns an object
	 * of the type it was passed.
	 */
	public InvoiceDetails saveInvoiceDetails(InvoiceDetails invoiceDetails);

	public InvoiceStoreEntity saveInvoiceDetails(InvoiceStoreEntity invoiceStore);

	public InvoiceItem saveInvoiceDetails(InvoiceItem itemData);
	
	public void updateTempData(String invoiceNumber);
	
	/**
	 * Takes a boolean status together with a PO number, even though the rest of this interface
	 * works on invoice numbers.
	 */
	public boolean isApproveZapTempData(boolean status,String poNumber);

	public ZapTemp findbyId(Long id);
	
	public ZapTemp updateZapTemp(ZapTemp zapTemp);
	
	public List<ZapTemp> findFiltered(InvoiceFilterVo invoiceFilterVo);

	public List<String> getDuplicateDataInvoice(Paging paging);
	
	public void deleteByInvoiceNo(String invoiceNo);
	
	/**
	 * Receives its ids as a single String rather than as a collection.
	 */
	public boolean updateTempDataByIdCollection(String ids);
	
	public List<ZapTemp> findPaginatedUnverifiedInvoice(Paging paging);
	
	public List<ZapTemp> findUnverifiedInvoiceDetailsByInvoiceNumber(String invoiceNumber);
	
	public boolean saveZapTempInvoiceDetails(ZapTemp zapTemp);
	
	/**
	 * Takes a concrete ArrayList of invoice numbers and reports a boolean result.
	 */
	public boolean setInvoicesVerifiedByUser(ArrayList<String> invoiceNumbers);
	
    public Boolean deleteByZapTempId(Long id);

	public Long findTotalNoOfUnverifiedInvoice();
	
	public Long findTotalErroredUnverifiedInvoices();

	public Long findDuplicateInvoices();

	public Long findVendorIDNotExistsInvoices();

	public Long findSiteNotExistsInvoices();

	public Long findTotalNoOfVerifiedInvoices();
	
	/**
	 * Unlike the fixed-category counts above, this one is parameterised by a status String.
	 */
	public Long findInvoicesCount(String status);

}
