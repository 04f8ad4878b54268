package com.dalvora.service;

import com.dalvora.entity.ChartOfAccount;
import com.dalvora.entity.InvoiceItem;
import com.dalvora.vo.Paging;

import java.util.List;

/**
 * Declares InvoiceItem operations: CRUD by Integer id, listing by parent invoice details id,
 * pagination, and a vendor-to-ChartOfAccount lookup. It also covers single-item update and delete.
 */
public interface InvoiceItemService {
	
	List<InvoiceItem> findAll(); 
	
	void save(InvoiceItem invoiceItem);
	
	InvoiceItem findById(Integer id);
	
	void deleteById(Integer id);
	
	void delete(Integer id);
	
	List<InvoiceItem> findAllByInvoiceDetailsId(Integer invoiceDetailsId);
	
	InvoiceItem findByinvoiceId(Integer id);
	
	ChartOfAccount getChartofAccountByVendorId(Integer vendorId);

	List<InvoiceItem> findPaginatedInvoiceItem(Paging paging);

	/**
	 * Returns a boxed Boolean, unlike the void save, so callers can tell whether the update took
	 * effect.
	 */
	Boolean updateInvoiceItem( InvoiceItem invoiceItem);

	InvoiceItem findByInvoiceItemId(Integer id);

	void deleteSingleItem(Integer id);

}
