/*
 * Holds two String arrays of ids, vendor_id and invoices_id. The accessors store and return the
 * array references themselves, not copies.
 */
package com.dalvora.model;

public class InvoiceVendorVO {

	private String[] vendor_id;

	private String[] invoices_id;

	public String[] getVendor_id() {
		return vendor_id;
	}

	public void setVendor_id(String[] vendor_id) {
		this.vendor_id = vendor_id;
	}

	public String[] getInvoices_id() {
		return invoices_id;
	}

	public void setInvoices_id(String[] invoices_id) {
		this.invoices_id = invoices_id;
	}

}
