/*
 * Maps rows of the zap_temp table to a JPA entity that holds a document's header values (invoice,
 * PO, vendor, totals, dates) together with one line item's columns (product, upc, quantities,
 * prices, amount) in the same row. Hibernate filters declared on the class add WHERE conditions
 * for a free-text search, an exact PO number, an exact vendor number and an invoice-number
 * pattern, but only once a caller enables a filter on the session and binds its parameter. Jackson
 * annotations drop null fields on output and skip unknown properties on input. Most values are
 * strings, leaving parsing to callers.
 */
package com.dalvora.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.Filter;
import org.hibernate.annotations.FilterDef;
import org.hibernate.annotations.FilterDefs;
import org.hibernate.annotations.Filters;
import org.hibernate.annotations.ParamDef;

/**
 * The filter conditions are SQL fragments that name columns directly, so they must match the
 * column names the mapping produces. LIKE adds no wildcards itself: with searchVal %12% the search
 * matches a totals_total of 112.50 because totals are stored as text. poNumberFilter and
 * vendorNoFilter test exact equality. Each filter binds one string parameter, and searchFilter
 * reuses searchVal across all nine OR'd tests.
 */
@Entity
@Table(name = "zap_temp")
@FilterDefs(value = { @FilterDef(name = "searchFilter", parameters = { @ParamDef(name = "searchVal", type = "string") }), @FilterDef(name = "poNumberFilter", parameters = { @ParamDef(name = "poNumber", type = "string") }), @FilterDef(name = "vendorNoFilter", parameters = { @ParamDef(name = "vendorNo", type = "string") }), @FilterDef(name = "invoiceNoFilter", parameters = { @ParamDef(name = "invoiceNo", type = "string") }) })
@Filters(value = { @Filter(name = "searchFilter", condition = "(invoice_number LIKE :searchVal OR po_number LIKE :searchVal OR store LIKE :searchVal OR vendorNo LIKE :searchVal OR subTotal LIKE :searchVal OR shipping LIKE :searchVal OR totals_tax LIKE :searchVal OR totals_total LIKE :searchVal OR shipping_method LIKE :searchVal)"), @Filter(name = "poNumberFilter", condition = "po_number=:poNumber"), @Filter(name = "vendorNoFilter", condition = "vendorNo=:vendorNo"), @Filter(name = "invoiceNoFilter", condition = "invoice_number LIKE :invoiceNo") })
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ZapTemp {

	// The database assigns the key through an identity column on insert, so id is null on a new
	// instance until it is persisted.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	// From here to ticket_no the fields share names with ZapBean's, apart from vendorNo, which
	// only this class has; they carry no @Column, so their column names come from the naming
	// strategy.
	private String document_id;
	private String vendorNo;
	private String remote_id;
	private String filename;
	private String received_at;
	private String processed_at;
	private String invoice_number;
	private String invoice_date;
	private String iso;
	private String totals_net;
	private String totals_tax;
	private String totals_total;
	private String totals_carriage;
	private String totals_confidence;
	private String store;
	private String po_number;
	private String shipping_method;
	private String payment_term;
	private String shipping_date;
	private String ticket_no;
	// status is a nullable Boolean, so a row can hold true, false or null, and code that unboxes
	// it must handle null first.
	private Boolean status;
	// The default false lives only in the column DDL used when the schema is generated; the Java
	// field itself starts null on a new instance.
	@Column(name = "status_temp", columnDefinition = "boolean default false")
	private Boolean status_temp;
	private String shipping;
	private String dueDate;
	private String subTotal;
	private String importedDate;
	private String firstParseDate;
	private String lastParseDate;
	private String layoutModel;
	private String freight;
	private String invoiceLink;

	// The Java name totalShipQty maps to column qtyShipped, so SQL fragments must use qtyShipped
	// while JPQL uses totalShipQty; it is a nullable Integer, unlike the line item's string
	// shipQty.
	@Column(name = "qtyShipped")
	private Integer totalShipQty;
	private String orderNumber;

	// The field name and its column are both TimeStamp with a capital T, while the accessors
	// expose it as the property timeStamp.
	@Column(name = "TimeStamp")
	private Date TimeStamp;

	// The fields from product to amount describe a single line item, all held as text, so qty or
	// amount is never checked to be numeric.
	private String product;
	private String upc;
	private String description;
	private String qty;
	private String shipQty;
	private String bo;
	private String listPrice;
	private String yourPrice;
	private String discount;
	private String amount;

	// JPA needs this no-argument constructor to instantiate loaded rows; it leaves every field
	// null.
	public ZapTemp() {

	}

	// Builds an instance from an id and the ten line-item values only; every header field, status
	// flag and date stays null, so under NON_NULL the JSON of such an object holds at most those
	// eleven properties.
	public ZapTemp(Long id, String product, String upc, String description, String qty, String shipQty, String bo,
			String listPrice, String yourPrice, String discount, String amount) {
		this.id = id;
		this.product = product;
		this.upc = upc;
		this.description = description;
		this.qty = qty;
		this.shipQty = shipQty;
		this.bo = bo;
		this.listPrice = listPrice;
		this.yourPrice = yourPrice;
		this.discount = discount;
		this.amount = amount;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDocument_id() {
		return document_id;
	}

	public void setDocument_id(String document_id) {
		this.document_id = document_id;
	}

	public String getVendorNo() {
		return vendorNo;
	}

	public void setVendorNo(String vendorNo) {
		this.vendorNo = vendorNo;
	}

	public String getRemote_id() {
		return remote_id;
	}

	public void setRemote_id(String remote_id) {
		this.remote_id = remote_id;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getReceived_at() {
		return received_at;
	}

	public void setReceived_at(String received_at) {
		this.received_at = received_at;
	}

	public String getProcessed_at() {
		return processed_at;
	}

	public void setProcessed_at(String processed_at) {
		this.processed_at = processed_at;
	}

	public String getInvoice_number() {
		return invoice_number;
	}

	public void setInvoice_number(String invoice_number) {
		this.invoice_number = invoice_number;
	}

	public String getInvoice_date() {
		return invoice_date;
	}

	public void setInvoice_date(String invoice_date) {
		this.invoice_date = invoice_date;
	}

	public String getIso() {
		return iso;
	}

	public void setIso(String iso) {
		this.iso = iso;
	}

	public String getTotals_net() {
		return totals_net;
	}

	public void setTotals_net(String totals_net) {
		this.totals_net = totals_net;
	}

	public String getTotals_tax() {
		return totals_tax;
	}

	public void setTotals_tax(String totals_tax) {
		this.totals_tax = totals_tax;
	}

	public String getTotals_total() {
		return totals_total;
	}

	public void setTotals_total(String totals_total) {
		this.totals_total = totals_total;
	}

	public String getTotals_carriage() {
		return totals_carriage;
	}

	public void setTotals_carriage(String totals_carriage) {
		this.totals_carriage = totals_carriage;
	}

	public String getTotals_confidence() {
		return totals_confidence;
	}

	public void setTotals_confidence(String totals_confidence) {
		this.totals_confidence = totals_confidence;
	}

	public String getStore() {
		return store;
	}

	public void setStore(String store) {
		this.store = store;
	}

	public String getPo_number() {
		return po_number;
	}

	public void setPo_number(String po_number) {
		this.po_number = po_number;
	}

	public String getShipping_method() {
		return shipping_method;
	}

	public void setShipping_method(String shipping_method) {
		this.shipping_method = shipping_method;
	}

	public String getPayment_term() {
		return payment_term;
	}

	public void setPayment_term(String payment_term) {
		this.payment_term = payment_term;
	}

	public String getShipping_date() {
		return shipping_date;
	}

	public void setShipping_date(String shipping_date) {
		this.shipping_date = shipping_date;
	}

	public String getTicket_no() {
		return ticket_no;
	}

	public void setTicket_no(String ticket_no) {
		this.ticket_no = ticket_no;
	}

	public Boolean getStatus() {
		return status;
	}

	public void setStatus(Boolean status) {
		this.status = status;
	}

	public String getDueDate() {
		return dueDate;
	}

	public void setDueDate(String dueDate) {
		this.dueDate = dueDate;
	}

	public String getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(String subTotal) {
		this.subTotal = subTotal;
	}

	public String getImportedDate() {
		return importedDate;
	}

	public void setImportedDate(String importedDate) {
		this.importedDate = importedDate;
	}

	public String getFirstParseDate() {
		return firstParseDate;
	}

	public void setFirstParseDate(String firstParseDate) {
		this.firstParseDate = firstParseDate;
	}

	public String getLastParseDate() {
		return lastParseDate;
	}

	public void setLastParseDate(String lastParseDate) {
		this.lastParseDate = lastParseDate;
	}

	public String getLayoutModel() {
		return layoutModel;
	}

	public void setLayoutModel(String layoutModel) {
		this.layoutModel = layoutModel;
	}

	public String getFreight() {
		return freight;
	}

	public void setFreight(String freight) {
		this.freight = freight;
	}

	public Date getTimeStamp() {
		return TimeStamp;
	}

	// The parameter differs from the field only in the case of its first letter, so the plain
	// assignment reaches the field without this.
	public void setTimeStamp(Date timeStamp) {
		TimeStamp = timeStamp;
	}

	public String getShipping() {
		return shipping;
	}

	public void setShipping(String shipping) {
		this.shipping = shipping;
	}

	public String getInvoiceLink() {
		return invoiceLink;
	}

	public void setInvoiceLink(String invoiceLink) {
		this.invoiceLink = invoiceLink;
	}

	public String getProduct() {
		return product;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public String getUpc() {
		return upc;
	}

	public void setUpc(String upc) {
		this.upc = upc;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getQty() {
		return qty;
	}

	public void setQty(String qty) {
		this.qty = qty;
	}

	public String getShipQty() {
		return shipQty;
	}

	public void setShipQty(String shipQty) {
		this.shipQty = shipQty;
	}

	public String getBo() {
		return bo;
	}

	public void setBo(String bo) {
		this.bo = bo;
	}

	public String getListPrice() {
		return listPrice;
	}

	public void setListPrice(String listPrice) {
		this.listPrice = listPrice;
	}

	public String getYourPrice() {
		return yourPrice;
	}

	public void setYourPrice(String yourPrice) {
		this.yourPrice = yourPrice;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public Boolean getStatus_temp() {
		return status_temp;
	}

	public void setStatus_temp(Boolean status_temp) {
		this.status_temp = status_temp;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	// Returns the boxed value, so callers that unbox it must handle null for rows where qtyShipped
	// is empty.
	public Integer getTotalShipQty() {
		return totalShipQty;
	}

	public void setTotalShipQty(Integer totalShipQty) {
		this.totalShipQty = totalShipQty;
	}

}
