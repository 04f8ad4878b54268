/*
 * Carries a vendor number and a PO number, both as nullable strings, for filtering invoices.
 */
package com.dalvora.vo;

public class InvoiceFilterVo {

	private String vendorNo;
	private String poNumber;

	public String getVendorNo() {
		return vendorNo;
	}

	public void setVendorNo(String vendorNo) {
		this.vendorNo = vendorNo;
	}

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

}
