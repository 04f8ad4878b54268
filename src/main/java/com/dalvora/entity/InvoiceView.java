/*
 * Maps the read-only invoice_view rows, a flattened invoice listing with vendor, store, status,
 * shipment, dates and amounts, keyed by invoiceDetailsId. @Immutable makes Hibernate skip updates
 * to loaded rows. Five named Hibernate filters are declared and attached here; each adds its
 * condition to queries on this entity only after a session enables it by name and binds its
 * parameter, and each further enabled filter narrows the result.
 */
package com.dalvora.entity;

import java.sql.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.Filter;
import org.hibernate.annotations.FilterDef;
import org.hibernate.annotations.FilterDefs;
import org.hibernate.annotations.Filters;
import org.hibernate.annotations.Immutable;
import org.hibernate.annotations.ParamDef;

/**
 * filterVendorNo and activeInvoiceFilter are exact equality tests, and actionInvStatusFilterLike
 * is a LIKE on invStatus alone. filterShipmentStatus wraps shipmentCheckin in IFNULL, so rows with
 * null there are compared against a fallback, whereas a plain equality with null never matches.
 */
@Entity
@Immutable
@Table(name = "invoice_view")
@FilterDefs({
		// Callers must bind each parameter with the type declared here: searchVal, shipmentCheckin
		// and invStatus are strings, isActive is boolean and filterVendorNo is int.
		@FilterDef(name = "invoiceViewSearchFilter", parameters = { @ParamDef(name = "searchVal", type = "string") }),
		@FilterDef(name = "activeInvoiceFilter", parameters = { @ParamDef(name = "isActive", type = "boolean") }),
		@FilterDef(name = "filterVendorNo", parameters = { @ParamDef(name = "filterVendorNo", type = "int") }),
		@FilterDef(name = "filterShipmentStatus", parameters = { @ParamDef(name = "shipmentCheckin", type = "string") }),
		@FilterDef(name = "actionInvStatusFilterLike", parameters = { @ParamDef(name = "invStatus", type = "string") }) })
@Filters({
		// One searchVal pattern is tested against fifteen columns joined by OR, so a row matches
		// if any column does. Wildcards come from the caller, and date and number columns are also
		// compared with LIKE, so "%15%" could match an invoice number or a total whose text
		// contains 15.
		@Filter(name = "invoiceViewSearchFilter", condition = "(invoicenumber LIKE :searchVal OR ponumber LIKE :searchVal OR vendorNo LIKE :searchVal OR vendorName LIKE :searchVal OR store LIKE :searchVal OR invStatus LIKE :searchVal OR shipmentCheckin LIKE :searchVal OR invoiceDate LIKE :searchVal OR dueDate LIKE :searchVal OR invSubtotal LIKE :searchVal OR freight LIKE :searchVal OR tax LIKE :searchVal OR invTotal LIKE :searchVal OR shippingMethod LIKE :searchVal OR shippingMethodPo LIKE :searchVal)"),
		@Filter(name = "activeInvoiceFilter", condition = "isActive = :isActive"),
		@Filter(name = "filterVendorNo", condition = "vendorNo = :filterVendorNo"),
		@Filter(name = "filterShipmentStatus", condition = "IFNULL(shipmentCheckin, '') = :shipmentCheckin"),
		@Filter(name = "actionInvStatusFilterLike", condition = "invStatus LIKE :invStatus") })
public class InvoiceView {

	// invoiceDetailsId is the view's key and is not generated; Hibernate uses it to tell rows
	// apart, so rows that share a value load as the same object within a session.
	@Id
	private Integer invoiceDetailsId;

	private String invoicenumber;
	private String ponumber;
	// Some types differ from InvoiceDetails: store is Integer here but String there, and
	// approvalStatus is String here but Integer there, so values copied between the two need
	// converting.
	private Integer vendorNo;
	private String vendorName;
	private Integer store;
	private String invStatus;
	private String shipmentCheckin;
	// java.sql.Date maps to SQL DATE, so these fields hold a day without a time.
	private Date invoiceDate;
	private Date dueDate;
	private Double invSubtotal;
	private String freight;
	private Double tax;
	private Double invTotal;
	private String shippingMethod;
	private String shippingMethodPo;
	// Amounts are boxed Double, so null means no value, and sums of them carry floating-point
	// rounding.
	private Double dueAmount;
	private String approvalStatus;
	private Boolean isActive;

	public Integer getInvoiceDetailsId() {
		return invoiceDetailsId;
	}

	public void setInvoiceDetailsId(Integer invoiceDetailsId) {
		this.invoiceDetailsId = invoiceDetailsId;
	}

	public String getInvoicenumber() {
		return invoicenumber;
	}

	public void setInvoicenumber(String invoicenumber) {
		this.invoicenumber = invoicenumber;
	}

	public String getPonumber() {
		return ponumber;
	}

	public void setPonumber(String ponumber) {
		this.ponumber = ponumber;
	}

	public Integer getVendorNo() {
		return vendorNo;
	}

	public void setVendorNo(Integer vendorNo) {
		this.vendorNo = vendorNo;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	public Integer getStore() {
		return store;
	}

	public void setStore(Integer store) {
		this.store = store;
	}

	public String getInvStatus() {
		return invStatus;
	}

	public void setInvStatus(String invStatus) {
		this.invStatus = invStatus;
	}

	public String getShipmentCheckin() {
		return shipmentCheckin;
	}

	public void setShipmentCheckin(String shipmentCheckin) {
		this.shipmentCheckin = shipmentCheckin;
	}

	public Date getInvoiceDate() {
		return invoiceDate;
	}

	public void setInvoiceDate(Date invoiceDate) {
		this.invoiceDate = invoiceDate;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public Double getInvSubtotal() {
		return invSubtotal;
	}

	public void setInvSubtotal(Double invSubtotal) {
		this.invSubtotal = invSubtotal;
	}

	public String getFreight() {
		return freight;
	}

	public void setFreight(String freight) {
		this.freight = freight;
	}

	public Double getTax() {
		return tax;
	}

	public void setTax(Double tax) {
		this.tax = tax;
	}

	public Double getInvTotal() {
		return invTotal;
	}

	public void setInvTotal(Double invTotal) {
		this.invTotal = invTotal;
	}

	public String getShippingMethod() {
		return shippingMethod;
	}

	public void setShippingMethod(String shippingMethod) {
		this.shippingMethod = shippingMethod;
	}

	public String getShippingMethodPo() {
		return shippingMethodPo;
	}

	public void setShippingMethodPo(String shippingMethodPo) {
		this.shippingMethodPo = shippingMethodPo;
	}

	public Double getDueAmount() {
		return dueAmount;
	}

	public void setDueAmount(Double dueAmount) {
		this.dueAmount = dueAmount;
	}

	public String getApprovalStatus() {
		return approvalStatus;
	}

	public void setApprovalStatus(String approvalStatus) {
		this.approvalStatus = approvalStatus;
	}

	public Boolean getIsActive() {
		return isActive;
	}

	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}
}
