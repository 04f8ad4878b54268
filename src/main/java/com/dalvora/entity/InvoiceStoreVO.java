/*
 * Holds the three invoice_store values as String arrays, so several rows travel as text, and
 * callers must convert the ids to integers themselves.
 */
package com.dalvora.entity;

public class InvoiceStoreVO {
	
   private String[] invoiceStoreId;
	 
   private String[] invoices_id;
	 
   private String[] store_id;

public String[] getInvoiceStoreId() {
	return invoiceStoreId;
}

public void setInvoiceStoreId(String[] invoiceStoreId) {
	this.invoiceStoreId = invoiceStoreId;
}

public String[] getInvoices_id() {
	return invoices_id;
}

public void setInvoices_id(String[] invoices_id) {
	this.invoices_id = invoices_id;
}

public String[] getStore_id() {
	return store_id;
}

public void setStore_id(String[] store_id) {
	this.store_id = store_id;
}
   
   
	 
}
