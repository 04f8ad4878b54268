/*
 * Carries a vendor purchase-order header: id, PO number, vendor id as a string, four dates, order
 * and final totals, and two flags. FormData pairs it with that order's tables of per-store line
 * details.
 */
package com.dalvora.vo;

import java.sql.Date;

public class VendorPOVO {

	private Integer id;
	private String poNumber;
	private String vendorId;
	/**
	 * java.sql.Date, unlike the java.util.Date used in ReceivesListFilter, so converting between
	 * the two beans needs an explicit change of type.
	 */
	private Date orderDate;
	private Date shipDate;
	private Date cancelDate;
	private Date expecteDate;
	private Double orderTotal;
	private Double finalTotal;
	/**
	 * Boxed Boolean, so it can be null as well as true or false.
	 */
	private Boolean isActive;
	/**
	 * Primitive boolean, so it starts as false and can never hold null, unlike isActive above.
	 */
	private boolean isZapData;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public Date getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(Date orderDate) {
		this.orderDate = orderDate;
	}

	public Date getShipDate() {
		return shipDate;
	}

	public void setShipDate(Date shipDate) {
		this.shipDate = shipDate;
	}

	public Date getCancelDate() {
		return cancelDate;
	}

	public void setCancelDate(Date cancelDate) {
		this.cancelDate = cancelDate;
	}

	public Date getExpecteDate() {
		return expecteDate;
	}

	public void setExpecteDate(Date expecteDate) {
		this.expecteDate = expecteDate;
	}

	public Double getOrderTotal() {
		return orderTotal;
	}

	public void setOrderTotal(Double orderTotal) {
		this.orderTotal = orderTotal;
	}

	public Double getFinalTotal() {
		return finalTotal;
	}

	public void setFinalTotal(Double finalTotal) {
		this.finalTotal = finalTotal;
	}

	public Boolean getIsActive() {
		return isActive;
	}

	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}

	/**
	 * Uses a get prefix on a primitive boolean, so bean tools find the property isZapData through
	 * this getter rather than an is-prefixed one.
	 */
	public boolean getIsZapData() {
		return isZapData;
	}

	public void setIsZapData(boolean isZapData) {
		this.isZapData = isZapData;
	}

}
