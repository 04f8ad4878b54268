/*
 * Holds optional invoice-list criteria: a deleted flag, an invoice status, a numeric vendor number
 * and a shipment status, each nullable.
 */
package com.dalvora.vo;

public class InvoiceListFileter {

	/**
	 * Boxed Boolean, so besides true and false it can be left null.
	 */
	private Boolean deleted;
	private String invStatus;
	private Integer vendorNo;
	private String shipmentStatus;

	public Boolean getDeleted() {
		return deleted;
	}

	public void setDeleted(Boolean deleted) {
		this.deleted = deleted;
	}

	public String getInvStatus() {
		return invStatus;
	}

	public void setInvStatus(String invStatus) {
		this.invStatus = invStatus;
	}

	public Integer getVendorNo() {
		return vendorNo;
	}

	public void setVendorNo(Integer vendorNo) {
		this.vendorNo = vendorNo;
	}

	public String getShipmentStatus() {
		return shipmentStatus;
	}

	public void setShipmentStatus(String shipmentStatus) {
		this.shipmentStatus = shipmentStatus;
	}

}
