/*
 * Holds optional criteria for listing receives: vendor and store numbers, a date range, a shipment
 * check-in string and an integer for invalid invoices, each nullable and set independently.
 */
package com.dalvora.vo;

import java.util.Date;

public class ReceivesListFilter {

	private Integer vendorNo;
	private Integer store;
	/**
	 * java.util.Date bounds; the bean does not check that fromDate comes before toDate, nor does
	 * it say whether either bound is inclusive.
	 */
	private Date fromDate;
	private Date toDate;
	private String shipmentCheckin;
	/**
	 * An Integer rather than a Boolean, so what each value means is decided wherever it is read.
	 */
	private Integer receiveInvalidInvoice;

	public Integer getVendorNo() {
		return vendorNo;
	}

	public void setVendorNo(Integer vendorNo) {
		this.vendorNo = vendorNo;
	}

	public Integer getStore() {
		return store;
	}

	public void setStore(Integer store) {
		this.store = store;
	}

	public Date getFromDate() {
		return fromDate;
	}

	public void setFromDate(Date fromDate) {
		this.fromDate = fromDate;
	}

	public Date getToDate() {
		return toDate;
	}

	public void setToDate(Date toDate) {
		this.toDate = toDate;
	}

	public String getShipmentCheckin() {
		return shipmentCheckin;
	}

	public void setShipmentCheckin(String shipmentCheckin) {
		this.shipmentCheckin = shipmentCheckin;
	}

	public Integer getReceiveInvalidInvoice() {
		return receiveInvalidInvoice;
	}

	public void setReceiveInvalidInvoice(Integer receiveInvalidInvoice) {
		this.receiveInvalidInvoice = receiveInvalidInvoice;
	}

}
