/*
 * Groups the header fields of a bill with a list of BillLineItems. All header values are plain
 * Strings, and the accessors pass them through unchanged.
 */
package com.dalvora.bill;

import java.util.List;

public class Bill {

	/**
	 * isActive is a String, not a boolean, so whatever text a caller sets is carried as it is.
	 */
	private String isActive;
	private String vendorId;
	private String invoiceNumber;
	/**
	 * invoiceDate and dueDate are plain Strings. No date format is parsed or enforced, and nothing
	 * checks that dueDate falls after invoiceDate.
	 */
	private String invoiceDate;
	private String dueDate;
	private String description;
	private String poNumber;
	/**
	 * The list is stored and returned as the same reference without copying, so items added
	 * through getBillLineItems also change this Bill. It stays null until it is set.
	 */
	private List<BillLineItems> billLineItems;

	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public String getInvoiceDate() {
		return invoiceDate;
	}

	public void setInvoiceDate(String invoiceDate) {
		this.invoiceDate = invoiceDate;
	}

	public String getDueDate() {
		return dueDate;
	}

	public void setDueDate(String dueDate) {
		this.dueDate = dueDate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	public List<BillLineItems> getBillLineItems() {
		return billLineItems;
	}

	public void setBillLineItems(List<BillLineItems> billLineItems) {
		this.billLineItems = billLineItems;
	}

}
