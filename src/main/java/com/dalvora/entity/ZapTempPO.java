/*
 * Maps rows of the zap_temp_po table to a JPA entity whose columns pair purchase-order header
 * values (vendor, bill-to store, terms, PO number, expected and cancel dates, total) with one
 * item's values (vpn, upc, description, quantities, pack factor, retail and cost prices). A single
 * Hibernate filter restricts queries to PO numbers matching a LIKE pattern once a caller enables
 * it on the session and binds searchVal. All values except id and status are strings, so no field
 * checks its format.
 */
package com.dalvora.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.Filter;
import org.hibernate.annotations.FilterDef;
import org.hibernate.annotations.ParamDef;

/**
 * The condition names the po_number column directly, and its LIKE pattern needs caller-supplied
 * wildcards: searchVal PO12% matches PO12 and PO123, while PO12 alone matches only PO12. The
 * trailing space in the condition does not change the SQL.
 */
@Entity
@Table(name = "zap_temp_po")
@FilterDef(name = "poNumberSearchFilter", parameters = { @ParamDef(name = "searchVal", type = "string") })
@Filter(name = "poNumberSearchFilter", condition = "po_number LIKE :searchVal ")
public class ZapTempPO {

	// The identity column assigns id on insert, so it is null until the entity is persisted.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	// These fields carry no @Column annotation, so their column names and sizes come from the
	// naming strategy and dialect defaults.
	private String document_id;
	private String vendor_id;
	private String bill_to_site_store;
	private String ship_terms;
	private String po_number;
	private String expected_date;
	private String cancel_date;
	private String imported_date;
	private String totals_total;
	private String store;
	private String vpn;
	private String upc;
	private String items_description;
	private String order_qty;
	private String pack_qty;
	private String pack_factor;
	private String unit_retail;
	private String unit_cost;
	private String total_cost;
	// status is a nullable Boolean with no column default, so a row may hold null as well as true
	// or false.
	private Boolean status;
	// The length values size the generated VARCHAR columns: 100 for remote_id and filename, and 50
	// for the two timestamps and shipping_method. Nothing checks them in Java, so a longer value
	// is caught only by the database's own limit on insert.
	@Column(length = 100)
	private String remote_id;
	@Column(length = 100)
	private String filename;
	// receivedAt and processedAt are camelCase here, unlike received_at and processed_at in
	// ZapTemp, so code copying between the two entities must map the names explicitly.
	@Column(length = 50)
	private String receivedAt;
	@Column(length = 50)
	private String processedAt;
	@Column(length = 50)
	private String shipping_method;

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

	public String getVendor_id() {
		return vendor_id;
	}

	public void setVendor_id(String vendor_id) {
		this.vendor_id = vendor_id;
	}

	public String getBill_to_site_store() {
		return bill_to_site_store;
	}

	public void setBill_to_site_store(String bill_to_site_store) {
		this.bill_to_site_store = bill_to_site_store;
	}

	public String getImported_date() {
		return imported_date;
	}

	public void setImported_date(String imported_date) {
		this.imported_date = imported_date;
	}

	public String getShip_terms() {
		return ship_terms;
	}

	public void setShip_terms(String ship_terms) {
		this.ship_terms = ship_terms;
	}

	public String getPo_number() {
		return po_number;
	}

	public void setPo_number(String po_number) {
		this.po_number = po_number;
	}

	public String getExpected_date() {
		return expected_date;
	}

	public void setExpected_date(String expected_date) {
		this.expected_date = expected_date;
	}

	public String getCancel_date() {
		return cancel_date;
	}

	public void setCancel_date(String cancel_date) {
		this.cancel_date = cancel_date;
	}

	public String getTotals_total() {
		return totals_total;
	}

	public void setTotals_total(String totals_total) {
		this.totals_total = totals_total;
	}

	public String getStore() {
		return store;
	}

	public void setStore(String store) {
		this.store = store;
	}

	public String getVpn() {
		return vpn;
	}

	public void setVpn(String vpn) {
		this.vpn = vpn;
	}

	public String getUpc() {
		return upc;
	}

	public void setUpc(String upc) {
		this.upc = upc;
	}

	public String getItems_description() {
		return items_description;
	}

	public void setItems_description(String items_description) {
		this.items_description = items_description;
	}

	public String getOrder_qty() {
		return order_qty;
	}

	public void setOrder_qty(String order_qty) {
		this.order_qty = order_qty;
	}

	public String getPack_qty() {
		return pack_qty;
	}

	public void setPack_qty(String pack_qty) {
		this.pack_qty = pack_qty;
	}

	public String getPack_factor() {
		return pack_factor;
	}

	public void setPack_factor(String pack_factor) {
		this.pack_factor = pack_factor;
	}

	public String getUnit_retail() {
		return unit_retail;
	}

	public void setUnit_retail(String unit_retail) {
		this.unit_retail = unit_retail;
	}

	public String getUnit_cost() {
		return unit_cost;
	}

	public void setUnit_cost(String unit_cost) {
		this.unit_cost = unit_cost;
	}

	public String getTotal_cost() {
		return total_cost;
	}

	public void setTotal_cost(String total_cost) {
		this.total_cost = total_cost;
	}

	public Boolean getStatus() {
		return status;
	}

	public void setStatus(Boolean status) {
		this.status = status;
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

	public String getReceivedAt() {
		return receivedAt;
	}

	public void setReceivedAt(String receivedAt) {
		this.receivedAt = receivedAt;
	}

	public String getProcessedAt() {
		return processedAt;
	}

	public void setProcessedAt(String processedAt) {
		this.processedAt = processedAt;
	}

	public String getShipping_method() {
		return shipping_method;
	}

	public void setShipping_method(String shipping_method) {
		this.shipping_method = shipping_method;
	}

}
