/*
 * Carries invoice header fields as one String array per field, so a batch of invoices can be held
 * as columns of text. Dates, amounts, percentages and ids alike stay unparsed strings, and the
 * class converts nothing. It has no JPA annotations and no logic beyond its accessors, each of
 * which stores or returns the array reference as given, with no copy and no null or length check.
 */
package com.dalvora.entity;

/**
 * No rule links the arrays: their lengths may differ, and reading index i as one invoice across
 * fields is consistent only if callers fill them that way.
 */
public class InvoiceTemp {
	
	/**
	 * Every field starts null, so a getter used before its setter returns null rather than an
	 * empty array.
	 */
	private String[] ponumber;
	private String[] store;
	private String[] invoicenumber;
	/**
	 * id, documentid, invoiceUnqId and remoteId are separate arrays; none is derived from another.
	 */
	private String[] id;
	private String[] vendor;
	private String[] qb;
	private String[] invStatus;
	private String[] invoiceDate;
	private String[] dueDate;
	/**
	 * invSubtotal and subTotal are separate arrays; setting one leaves the other untouched.
	 */
	private String[] invSubtotal;
	private String[] invShipping;
	private String[] invTotal;
	private String[] shippingMethod;
	private String[] discountOptions;
	/**
	 * The three discount arrays are stored independently; no percentage is applied to any subtotal
	 * or unit price here, so any discount arithmetic happens in callers.
	 */
	private String[] discountOnEntireSubtotal;
	private String[] discountPercentOnSubtotal;
	private String[] originalUnitPrice; 
	private String[] extendedUnitPrice;
	private String[] discountPercentOnEachProduct;
	private String[] invoiceLink;
	private String[] vendorUnqId;
	private String[] storeUnqId;
	private String[] productReceived;
	private String[] receiveLink;
	/**
	 * tax and freight are kept apart from invShipping and invTotal, and the class computes no
	 * total from them.
	 */
	private String[] tax;
	private String[] subTotal;
	/**
	 * Date fields are plain strings in whatever format the caller wrote, so comparing them as
	 * strings orders them correctly only if that format sorts that way, such as year first.
	 */
	private String[] importedDate;
	private String[] firstParseDate;
	private String[] lastParseDate;
	private String[] layoutModel;
	private String[] freight;
	private String[] paymentTerm;
	private String[] remoteId;
	private String[] fileName;
	private String[] documentid;
	private String[] invoiceUnqId;
	/**
	 * venderId and vender_id are distinct fields with distinct accessors; writing through one pair
	 * never updates the other.
	 */
	private String[] venderId;
	private String[] purchargeOrderAutoId;
	/**
	 * Likewise, document_id is independent of documentid.
	 */
	private String[] document_id;
	private String[] vender_id;
	/**
	 * payment_Term is independent of paymentTerm; a caller that sets only one gets null from the
	 * other's getter.
	 */
	private String[] payment_Term;
	/**
	 * Returns the stored array itself; element changes made by any holder of it show through this
	 * object.
	 */
	public String[] getPonumber() {
		return ponumber;
	}
	public void setPonumber(String[] ponumber) {
		this.ponumber = ponumber;
	}
	public String[] getStore() {
		return store;
	}
	public void setStore(String[] store) {
		this.store = store;
	}
	public String[] getInvoicenumber() {
		return invoicenumber;
	}
	public void setInvoicenumber(String[] invoicenumber) {
		this.invoicenumber = invoicenumber;
	}
	public String[] getVendor() {
		return vendor;
	}
	public void setVendor(String[] vendor) {
		this.vendor = vendor;
	}
	public String[] getQb() {
		return qb;
	}
	public void setQb(String[] qb) {
		this.qb = qb;
	}
	public String[] getInvStatus() {
		return invStatus;
	}
	public void setInvStatus(String[] invStatus) {
		this.invStatus = invStatus;
	}
	public String[] getInvoiceDate() {
		return invoiceDate;
	}
	public void setInvoiceDate(String[] invoiceDate) {
		this.invoiceDate = invoiceDate;
	}
	public String[] getDueDate() {
		return dueDate;
	}
	public void setDueDate(String[] dueDate) {
		this.dueDate = dueDate;
	}
	public String[] getInvSubtotal() {
		return invSubtotal;
	}
	public void setInvSubtotal(String[] invSubtotal) {
		this.invSubtotal = invSubtotal;
	}
	public String[] getInvShipping() {
		return invShipping;
	}
	public void setInvShipping(String[] invShipping) {
		this.invShipping = invShipping;
	}
	public String[] getInvTotal() {
		return invTotal;
	}
	public void setInvTotal(String[] invTotal) {
		this.invTotal = invTotal;
	}
	public String[] getShippingMethod() {
		return shippingMethod;
	}
	public void setShippingMethod(String[] shippingMethod) {
		this.shippingMethod = shippingMethod;
	}
	public String[] getDiscountOptions() {
		return discountOptions;
	}
	public void setDiscountOptions(String[] discountOptions) {
		this.discountOptions = discountOptions;
	}
	public String[] getDiscountOnEntireSubtotal() {
		return discountOnEntireSubtotal;
	}
	public void setDiscountOnEntireSubtotal(String[] discountOnEntireSubtotal) {
		this.discountOnEntireSubtotal = discountOnEntireSubtotal;
	}
	public String[] getDiscountPercentOnSubtotal() {
		return discountPercentOnSubtotal;
	}
	public void setDiscountPercentOnSubtotal(String[] discountPercentOnSubtotal) {
		this.discountPercentOnSubtotal = discountPercentOnSubtotal;
	}
	public String[] getOriginalUnitPrice() {
		return originalUnitPrice;
	}
	public void setOriginalUnitPrice(String[] originalUnitPrice) {
		this.originalUnitPrice = originalUnitPrice;
	}
	public String[] getExtendedUnitPrice() {
		return extendedUnitPrice;
	}
	public void setExtendedUnitPrice(String[] extendedUnitPrice) {
		this.extendedUnitPrice = extendedUnitPrice;
	}
	public String[] getDiscountPercentOnEachProduct() {
		return discountPercentOnEachProduct;
	}
	public void setDiscountPercentOnEachProduct(String[] discountPercentOnEachProduct) {
		this.discountPercentOnEachProduct = discountPercentOnEachProduct;
	}
	public String[] getInvoiceLink() {
		return invoiceLink;
	}
	public void setInvoiceLink(String[] invoiceLink) {
		this.invoiceLink = invoiceLink;
	}
	public String[] getVendorUnqId() {
		return vendorUnqId;
	}
	public void setVendorUnqId(String[] vendorUnqId) {
		this.vendorUnqId = vendorUnqId;
	}
	public String[] getStoreUnqId() {
		return storeUnqId;
	}
	public void setStoreUnqId(String[] storeUnqId) {
		this.storeUnqId = storeUnqId;
	}
	public String[] getProductReceived() {
		return productReceived;
	}
	public void setProductReceived(String[] productReceived) {
		this.productReceived = productReceived;
	}
	public String[] getReceiveLink() {
		return receiveLink;
	}
	public void setReceiveLink(String[] receiveLink) {
		this.receiveLink = receiveLink;
	}
	/**
	 * getSubTotal never reflects a value set through setInvSubtotal, and getInvSubtotal never
	 * reflects one set here.
	 */
	public String[] getSubTotal() {
		return subTotal;
	}
	public void setSubTotal(String[] subTotal) {
		this.subTotal = subTotal;
	}
	public String[] getImportedDate() {
		return importedDate;
	}
	public void setImportedDate(String[] importedDate) {
		this.importedDate = importedDate;
	}
	public String[] getFirstParseDate() {
		return firstParseDate;
	}
	public void setFirstParseDate(String[] firstParseDate) {
		this.firstParseDate = firstParseDate;
	}
	public String[] getLastParseDate() {
		return lastParseDate;
	}
	public void setLastParseDate(String[] lastParseDate) {
		this.lastParseDate = lastParseDate;
	}
	public String[] getLayoutModel() {
		return layoutModel;
	}
	public void setLayoutModel(String[] layoutModel) {
		this.layoutModel = layoutModel;
	}
	public String[] getFreight() {
		return freight;
	}
	public void setFreight(String[] freight) {
		this.freight = freight;
	}
	public String[] getTax() {
		return tax;
	}
	public void setTax(String[] tax) {
		this.tax = tax;
	}
	public String[] getPaymentTerm() {
		return paymentTerm;
	}
	public void setPaymentTerm(String[] paymentTerm) {
		this.paymentTerm = paymentTerm;
	}
	public String[] getRemoteId() {
		return remoteId;
	}
	public void setRemoteId(String[] remoteId) {
		this.remoteId = remoteId;
	}
	public String[] getFileName() {
		return fileName;
	}
	public void setFileName(String[] fileName) {
		this.fileName = fileName;
	}
	public String[] getDocumentid() {
		return documentid;
	}
	public void setDocumentid(String[] documentid) {
		this.documentid = documentid;
	}
	public String[] getInvoiceUnqId() {
		return invoiceUnqId;
	}
	public void setInvoiceUnqId(String[] invoiceUnqId) {
		this.invoiceUnqId = invoiceUnqId;
	}
	public String[] getVenderId() {
		return venderId;
	}
	public void setVenderId(String[] venderId) {
		this.venderId = venderId;
	}
	/**
	 * Kept as text like every other id in this class.
	 */
	public String[] getPurchargeOrderAutoId() {
		return purchargeOrderAutoId;
	}
	public void setPurchargeOrderAutoId(String[] purchargeOrderAutoId) {
		this.purchargeOrderAutoId = purchargeOrderAutoId;
	}
	public String[] getDocument_id() {
		return document_id;
	}
	public void setDocument_id(String[] document_id) {
		this.document_id = document_id;
	}
	public String[] getVender_id() {
		return vender_id;
	}
	public void setVender_id(String[] vender_id) {
		this.vender_id = vender_id;
	}
	public String[] getPayment_Term() {
		return payment_Term;
	}
	public void setPayment_Term(String[] payment_Term) {
		this.payment_Term = payment_Term;
	}
	/**
	 * Like the rest, these accessors pass the array reference through unchanged.
	 */
	public String[] getId() {
		return id;
	}
	public void setId(String[] id) {
		this.id = id;
	}
}
