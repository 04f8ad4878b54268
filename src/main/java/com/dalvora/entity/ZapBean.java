/*
 * Holds one document's extracted fields as plain strings in a mutable bean with no persistence or
 * serialization annotations, so dates, totals and the confidence figure are all kept as text and
 * any parsing is left to callers. Each field has a getter and setter that only read or assign it,
 * with no validation, so null, empty or malformed values pass through unchanged. No constructor is
 * declared, so the compiler supplies the no-argument one and every field starts null.
 */
package com.dalvora.entity;

/**
 * Introspection derives each property name from its accessor by dropping get or set and
 * lowercasing the first letter, so getDocument_id exposes document_id and getPo_number exposes
 * po_number, matching the field names exactly.
 */
public class ZapBean {
	private String document_id;
	private String remote_id;
	private String filename;
	private String received_at;
	private String processed_at;
	private String invoice_number;
	private String invoice_date;
	private String iso;
	/**
	 * The five totals_ fields are text, so a value such as 12.50 is stored exactly as written and
	 * no arithmetic, rounding or number check happens here.
	 */
	private String totals_net;
	private String totals_tax;
	private String totals_total;
	private String totals_carriage;
	private String totals_confidence;
	private String store;
	private String po_number;
	/**
	 * Line items occupy ten fixed slots, line_items and line_items_1 through line_items_9, each a
	 * single string; there is no field for an eleventh item, and unused slots stay null.
	 */
	private String line_items;
	private String line_items_1;
	private String line_items_2;
	private String line_items_3;
	private String line_items_4;
	private String line_items_5;
	private String line_items_6;
	private String line_items_7;
	private String line_items_8;
	private String line_items_9;
	private String shipping_method;
	private String payment_term;
	private String shipping_date;
	private String ticket_no;
	/**
	 * status is a String here, while ZapTemp and ZapTempPO keep status as a Boolean, so moving a
	 * value between them needs an explicit conversion.
	 */
	private String status;

	/**
	 * None of the accessors below has side effects or keeps a copy; a setter replaces the
	 * reference, so setting null clears the field.
	 */
	public String getDocument_id() {
		return document_id;
	}

	public void setDocument_id(String document_id) {
		this.document_id = document_id;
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

	/**
	 * The unsuffixed slot has its own accessor pair, separate from the numbered ones after it;
	 * nothing links the ten slots, so clearing one leaves the others unchanged.
	 */
	public String getLine_items() {
		return line_items;
	}

	public void setLine_items(String line_items) {
		this.line_items = line_items;
	}

	public String getLine_items_1() {
		return line_items_1;
	}

	public void setLine_items_1(String line_items_1) {
		this.line_items_1 = line_items_1;
	}

	public String getLine_items_2() {
		return line_items_2;
	}

	public void setLine_items_2(String line_items_2) {
		this.line_items_2 = line_items_2;
	}

	public String getLine_items_3() {
		return line_items_3;
	}

	public void setLine_items_3(String line_items_3) {
		this.line_items_3 = line_items_3;
	}

	public String getLine_items_4() {
		return line_items_4;
	}

	public void setLine_items_4(String line_items_4) {
		this.line_items_4 = line_items_4;
	}

	public String getLine_items_5() {
		return line_items_5;
	}

	public void setLine_items_5(String line_items_5) {
		this.line_items_5 = line_items_5;
	}

	public String getLine_items_6() {
		return line_items_6;
	}

	public void setLine_items_6(String line_items_6) {
		this.line_items_6 = line_items_6;
	}

	public String getLine_items_7() {
		return line_items_7;
	}

	public void setLine_items_7(String line_items_7) {
		this.line_items_7 = line_items_7;
	}

	public String getLine_items_8() {
		return line_items_8;
	}

	public void setLine_items_8(String line_items_8) {
		this.line_items_8 = line_items_8;
	}

	public String getLine_items_9() {
		return line_items_9;
	}

	public void setLine_items_9(String line_items_9) {
		this.line_items_9 = line_items_9;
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

	public String getStatus() {
		return status;
	}

	/**
	 * Any string is accepted, because no set of allowed status values is enforced here.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

}
