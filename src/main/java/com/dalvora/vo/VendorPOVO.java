package com.dalvora.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.sql.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VendorPOVO {

	private Integer id;
	private String poNumber;
	private String vendorId;
	private String vendorName;
	private Date orderDate;
	private Date shipDate;
	private Date cancelDate;
	private Date expecteDate;
	private Double orderTotal;
	private Double finalTotal;
	private Boolean isActive;
	private boolean isZapData;
	private String repEmail;
	private String repPhoneNumber;
	private String terms;
	private String discountMethod;
	private Double discountPercentOnSubtotal;
	private Double discountPercentOnEachProduct;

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

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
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

	public boolean getIsZapData() {
		return isZapData;
	}

	public void setIsZapData(boolean isZapData) {
		this.isZapData = isZapData;
	}

	public String getRepEmail() {
		return repEmail;
	}

	public void setRepEmail(String repEmail) {
		this.repEmail = repEmail;
	}

	public String getRepPhoneNumber() {
		return repPhoneNumber;
	}

	public void setRepPhoneNumber(String repPhoneNumber) {
		this.repPhoneNumber = repPhoneNumber;
	}

	public String getTerms() {
		return terms;
	}

	public void setTerms(String terms) {
		this.terms = terms;
	}

	public String getDiscountMethod() {
		return discountMethod;
	}

	public void setDiscountMethod(String discountMethod) {
		this.discountMethod = discountMethod;
	}

	public Double getDiscountPercentOnSubtotal() {
		return discountPercentOnSubtotal;
	}

	public void setDiscountPercentOnSubtotal(Double discountPercentOnSubtotal) {
		this.discountPercentOnSubtotal = discountPercentOnSubtotal;
	}

	public Double getDiscountPercentOnEachProduct() {
		return discountPercentOnEachProduct;
	}

	public void setDiscountPercentOnEachProduct(Double discountPercentOnEachProduct) {
		this.discountPercentOnEachProduct = discountPercentOnEachProduct;
	}

}
