/*
 * Maps the invoices table to an invoice record that holds header data (numbers, store, vendor,
 * dates, amounts, discount settings, links and flags) together with its line items. The items are
 * the inverse side of InvoiceItem.invoice: they load eagerly with a separate select whenever an
 * invoice loads, but the foreign key is stored only from the item side. Two transient strings sit
 * beside the persisted dates so callers can carry formatted dates without touching the columns.
 * The remaining fields are plain getter and setter properties with no logic of their own.
 */
package com.dalvora.entity;

import java.sql.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "invoices")
public class InvoiceDetails {

	/**
	 * IDENTITY keys leave invoiceDetailsId null on a new invoice until it is inserted, and no
	 * cascade is declared on invoiceItems, so items are persisted on their own after the invoice
	 * exists.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "invoices_id")
	private Integer invoiceDetailsId;

	private String invoicenumber;
	private String ponumber;
	private String store;
	/**
	 * vendor and venderId are two separate Integer columns, and setting one leaves the other
	 * unchanged.
	 */
	private Integer vendor;
	private Integer venderId;
	private String invStatus;
	/**
	 * java.sql.Date maps to a SQL DATE value, so these four fields hold a day with no time of day.
	 */
	private Date invoiceDate;
	private Date dueDate;
	private Date importedDate;
	private Date firstParseDate;
	/**
	 * These amounts are boxed, so null means that no value was stored, which is not the same as
	 * 0.0. They also carry binary floating-point rounding; for example, 0.1 + 0.2 gives
	 * 0.30000000000000004.
	 */
	private Double invSubtotal;
	private Double invShipping;
	private Double invTotal;
	private Double tax;
	/**
	 * subTotal and freight are held as text, apart from the numeric invSubtotal and invShipping,
	 * and this class does not keep the two forms in step.
	 */
	private String subTotal;
	private String freight;
	private String paymentTerm;
	private String shippingMethod;
	/**
	 * discountOptions is a string, and the three discount numbers beside it are independent
	 * columns; nothing here checks which one applies.
	 */
	private String discountOptions;
	private Double discountOnEntireSubtotal;
	private Double discountPercentOnSubtotal;
	private Double discountPercentOnEachProduct;
	private Double originalUnitPrice;
	private Double extendedUnitPrice;
	private String invoiceLink;
	private String documentId;
	private String fileName;
	private String remoteID;
	private String qb;
	private String productReceived;
	private String receiveLink;
	private String layoutModel;
	private String orderNumber;
	private String invoiceUnqId;
	private Double dueAmount;
	private Integer approvalStatus;
	/**
	 * isZapData and isActive are Boolean and may be null, while status is a primitive boolean that
	 * defaults to false, so a null in its column cannot be loaded into it.
	 */
	private Boolean isZapData;
	private Boolean isActive;
	private boolean status;

	/**
	 * mappedBy makes InvoiceItem.invoice the owner of invoices_id, so adding an item to this list
	 * without calling setInvoice on that item stores no link. EAGER with FetchMode.SELECT loads
	 * the list with one extra query per loaded invoice; reading 50 invoices runs 50 item queries.
	 */
	@OneToMany(mappedBy = "invoice", fetch = FetchType.EAGER)
	@Fetch(FetchMode.SELECT)
	private List<InvoiceItem> invoiceItems;

	@Transient
	private String invoiceDateConvert;

	@Transient
	private String dueDateConvert;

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

	public String getStore() {
		return store;
	}

	public void setStore(String store) {
		this.store = store;
	}

	public Integer getVendor() {
		return vendor;
	}

	public void setVendor(Integer vendor) {
		this.vendor = vendor;
	}

	public Integer getVenderId() {
		return venderId;
	}

	public void setVenderId(Integer venderId) {
		this.venderId = venderId;
	}

	public String getInvStatus() {
		return invStatus;
	}

	public void setInvStatus(String invStatus) {
		this.invStatus = invStatus;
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

	public Date getImportedDate() {
		return importedDate;
	}

	public void setImportedDate(Date importedDate) {
		this.importedDate = importedDate;
	}

	public Date getFirstParseDate() {
		return firstParseDate;
	}

	public void setFirstParseDate(Date firstParseDate) {
		this.firstParseDate = firstParseDate;
	}

	public Double getInvSubtotal() {
		return invSubtotal;
	}

	public void setInvSubtotal(Double invSubtotal) {
		this.invSubtotal = invSubtotal;
	}

	public Double getInvShipping() {
		return invShipping;
	}

	public void setInvShipping(Double invShipping) {
		this.invShipping = invShipping;
	}

	public Double getInvTotal() {
		return invTotal;
	}

	public void setInvTotal(Double invTotal) {
		this.invTotal = invTotal;
	}

	public Double getTax() {
		return tax;
	}

	public void setTax(Double tax) {
		this.tax = tax;
	}

	public String getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(String subTotal) {
		this.subTotal = subTotal;
	}

	public String getFreight() {
		return freight;
	}

	public void setFreight(String freight) {
		this.freight = freight;
	}

	public String getPaymentTerm() {
		return paymentTerm;
	}

	public void setPaymentTerm(String paymentTerm) {
		this.paymentTerm = paymentTerm;
	}

	public String getShippingMethod() {
		return shippingMethod;
	}

	public void setShippingMethod(String shippingMethod) {
		this.shippingMethod = shippingMethod;
	}

	public String getDiscountOptions() {
		return discountOptions;
	}

	public void setDiscountOptions(String discountOptions) {
		this.discountOptions = discountOptions;
	}

	public Double getDiscountOnEntireSubtotal() {
		return discountOnEntireSubtotal;
	}

	public void setDiscountOnEntireSubtotal(Double discountOnEntireSubtotal) {
		this.discountOnEntireSubtotal = discountOnEntireSubtotal;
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

	public Double getOriginalUnitPrice() {
		return originalUnitPrice;
	}

	public void setOriginalUnitPrice(Double originalUnitPrice) {
		this.originalUnitPrice = originalUnitPrice;
	}

	public Double getExtendedUnitPrice() {
		return extendedUnitPrice;
	}

	public void setExtendedUnitPrice(Double extendedUnitPrice) {
		this.extendedUnitPrice = extendedUnitPrice;
	}

	public String getInvoiceLink() {
		return invoiceLink;
	}

	public void setInvoiceLink(String invoiceLink) {
		this.invoiceLink = invoiceLink;
	}

	public String getDocumentId() {
		return documentId;
	}

	public void setDocumentId(String documentId) {
		this.documentId = documentId;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getRemoteID() {
		return remoteID;
	}

	public void setRemoteID(String remoteID) {
		this.remoteID = remoteID;
	}

	public String getQb() {
		return qb;
	}

	public void setQb(String qb) {
		this.qb = qb;
	}

	public String getProductReceived() {
		return productReceived;
	}

	public void setProductReceived(String productReceived) {
		this.productReceived = productReceived;
	}

	public String getReceiveLink() {
		return receiveLink;
	}

	public void setReceiveLink(String receiveLink) {
		this.receiveLink = receiveLink;
	}

	public String getLayoutModel() {
		return layoutModel;
	}

	public void setLayoutModel(String layoutModel) {
		this.layoutModel = layoutModel;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getInvoiceUnqId() {
		return invoiceUnqId;
	}

	public void setInvoiceUnqId(String invoiceUnqId) {
		this.invoiceUnqId = invoiceUnqId;
	}

	public Double getDueAmount() {
		return dueAmount;
	}

	public void setDueAmount(Double dueAmount) {
		this.dueAmount = dueAmount;
	}

	public Integer getApprovalStatus() {
		return approvalStatus;
	}

	public void setApprovalStatus(Integer approvalStatus) {
		this.approvalStatus = approvalStatus;
	}

	public Boolean getIsZapData() {
		return isZapData;
	}

	public void setIsZapData(Boolean isZapData) {
		this.isZapData = isZapData;
	}

	public Boolean getIsActive() {
		return isActive;
	}

	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}

	/**
	 * The primitive status property follows the boolean bean pattern, so bean-based tools read it
	 * through isStatus rather than getStatus.
	 */
	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	/**
	 * Returns the field itself, not a copy, so changes to the returned list act on this instance
	 * directly.
	 */
	public List<InvoiceItem> getInvoiceItems() {
		return invoiceItems;
	}

	/**
	 * Replacing the list leaves each item's invoice unchanged, and that field is the side JPA
	 * writes.
	 */
	public void setInvoiceItems(List<InvoiceItem> invoiceItems) {
		this.invoiceItems = invoiceItems;
	}

	public String getInvoiceDateConvert() {
		return invoiceDateConvert;
	}

	public void setInvoiceDateConvert(String invoiceDateConvert) {
		this.invoiceDateConvert = invoiceDateConvert;
	}

	public String getDueDateConvert() {
		return dueDateConvert;
	}

	public void setDueDateConvert(String dueDateConvert) {
		this.dueDateConvert = dueDateConvert;
	}
}
