/*
 * Maps invoice_item rows, each a product line with codes, a description, quantities and prices, to
 * the invoice it belongs to. The invoice reference owns the invoices_id foreign key and is the
 * field JPA writes, while a second read-only field maps the same column. A Hibernate filter can
 * narrow item queries by one search pattern tested across the listed columns.
 */
package com.dalvora.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Filter;
import org.hibernate.annotations.FilterDef;
import org.hibernate.annotations.ParamDef;

/**
 * The filter is defined here with one string parameter, searchVal, and joins queries only after a
 * session enables invoiceItemSearchFilter and binds that parameter. The same pattern is tested
 * against product, code, text and numeric columns alike, joined by OR, and any % wildcards come
 * from the caller, so "%12%" could match a product code or a quantity of 120.
 */
@Entity
@Table(name = "invoice_item")
@FilterDef(name = "invoiceItemSearchFilter", parameters = { @ParamDef(name = "searchVal", type = "string") })
@Filter(name = "invoiceItemSearchFilter", condition = "(product LIKE :searchVal OR upc LIKE :searchVal OR description LIKE :searchVal OR qty LIKE :searchVal OR shipQty LIKE :searchVal OR bo LIKE :searchVal OR listPrice LIKE :searchVal OR yourPrice LIKE :searchVal OR discount LIKE :searchVal OR amount LIKE :searchVal)")
public class InvoiceItem {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "invoice_item_id")
	private Integer invoiceItemId;

	// This side owns invoices_id, so setInvoice decides which invoice the row is stored under.
	// @JsonIgnore stops Jackson from writing the invoice back out, which would otherwise cycle
	// through InvoiceDetails.invoiceItems and back to the item.
	@ManyToOne
	@JoinColumn(name = "invoices_id")
	@JsonIgnore
	private InvoiceDetails invoice;

	// insertable=false and updatable=false let this field share the invoices_id column with
	// invoice without two writers; it reflects the stored value only once the row has been loaded.
	@Column(name = "invoices_id", insertable = false, updatable = false)
	private Integer invoices_id;

	private String product;
	private String upc;
	private String description;
	// Quantities and prices are boxed, so a missing value loads as null rather than 0.
	private Integer qty;
	private Integer shipQty;
	private Integer bo;
	private Double listPrice;
	private Double yourPrice;
	private Double discount;
	private Double amount;

	public Integer getInvoiceItemId() {
		return invoiceItemId;
	}

	public void setInvoiceItemId(Integer invoiceItemId) {
		this.invoiceItemId = invoiceItemId;
	}

	public InvoiceDetails getInvoice() {
		return invoice;
	}

	public void setInvoice(InvoiceDetails invoice) {
		this.invoice = invoice;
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

	public Integer getQty() {
		return qty;
	}

	public void setQty(Integer qty) {
		this.qty = qty;
	}

	public Integer getShipQty() {
		return shipQty;
	}

	public void setShipQty(Integer shipQty) {
		this.shipQty = shipQty;
	}

	public Integer getBo() {
		return bo;
	}

	public void setBo(Integer bo) {
		this.bo = bo;
	}

	public Double getListPrice() {
		return listPrice;
	}

	public void setListPrice(Double listPrice) {
		this.listPrice = listPrice;
	}

	public Double getYourPrice() {
		return yourPrice;
	}

	public void setYourPrice(Double yourPrice) {
		this.yourPrice = yourPrice;
	}

	public Double getDiscount() {
		return discount;
	}

	public void setDiscount(Double discount) {
		this.discount = discount;
	}

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}
}
