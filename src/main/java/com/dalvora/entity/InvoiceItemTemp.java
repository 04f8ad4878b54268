/*
 * Carries invoice line-item values as one String array per column, plus a single Integer id and an
 * int array of invoice ids. It has no JPA annotations, so it is not mapped to a table, and every
 * value except those ids stays raw text until a caller parses it. Each accessor stores or returns
 * the array reference as given, with no copy, null check or length check, so a caller that changes
 * an element of a returned array changes this object's state.
 */
package com.dalvora.entity;

/**
 * Nothing here keeps the arrays the same length; a caller that reads entry i across several arrays
 * must make sure each holds at least i+1 entries, or an ArrayIndexOutOfBoundsException follows.
 */
public class InvoiceItemTemp {
	
	/**
	 * The only scalar field; it stays null until set, being a wrapper type with no initializer.
	 */
	private Integer invoiceItemId;
	/**
	 * A primitive int array, unlike the String arrays below, so its elements are already numbers
	 * and can never be null; the array itself is still null until set.
	 */
	private int[] invoices_id;
	/**
	 * Every String[] field starts null, so a getter called before its setter returns null rather
	 * than an empty array.
	 */
	private String[] item_1;
	private String[] item_2;
	private String[] item_3;
	private String[] item_5;
	private String[] item_4;
	private String[] item_6;
	private String[] item_7;
	private String[] item_8;
	private String[] item_9;
	private String[] description;
	private String[] discountedCost;
	private String[] itemNumber;
	private String[] invoice_itemcol;
	private String[] unitCost;
	private String[] upc;
	private String[] po_stores_id;
	private String[] gmPercent;
	private String[] pack;
	private String[] retail;
	private String[] itemGroup;
	private String[] itemGroupRepl;
	private String[] itemGroupSpec;
	private String[] batteriesIncluded;
	private String[] themes;
	
	
	
	public Integer getInvoiceItemId() {
		return invoiceItemId;
	}
	public void setInvoiceItemId(Integer invoiceItemId) {
		this.invoiceItemId = invoiceItemId;
	}
	/**
	 * Returns the stored array itself, so writing into it changes this object too.
	 */
	public int[] getInvoices_id() {
		return invoices_id;
	}
	public void setInvoices_id(int[] invoices_id) {
		this.invoices_id = invoices_id;
	}
	public String[] getItem_1() {
		return item_1;
	}
	public void setItem_1(String[] item_1) {
		this.item_1 = item_1;
	}
	public String[] getItem_2() {
		return item_2;
	}
	public void setItem_2(String[] item_2) {
		this.item_2 = item_2;
	}
	public String[] getItem_3() {
		return item_3;
	}
	public void setItem_3(String[] item_3) {
		this.item_3 = item_3;
	}
	public String[] getItem_5() {
		return item_5;
	}
	public void setItem_5(String[] item_5) {
		this.item_5 = item_5;
	}
	public String[] getItem_4() {
		return item_4;
	}
	public void setItem_4(String[] item_4) {
		this.item_4 = item_4;
	}
	public String[] getItem_6() {
		return item_6;
	}
	public void setItem_6(String[] item_6) {
		this.item_6 = item_6;
	}
	public String[] getItem_7() {
		return item_7;
	}
	public void setItem_7(String[] item_7) {
		this.item_7 = item_7;
	}
	public String[] getItem_8() {
		return item_8;
	}
	public void setItem_8(String[] item_8) {
		this.item_8 = item_8;
	}
	public String[] getItem_9() {
		return item_9;
	}
	public void setItem_9(String[] item_9) {
		this.item_9 = item_9;
	}
	public String[] getDescription() {
		return description;
	}
	public void setDescription(String[] description) {
		this.description = description;
	}
	public String[] getDiscountedCost() {
		return discountedCost;
	}
	public void setDiscountedCost(String[] discountedCost) {
		this.discountedCost = discountedCost;
	}
	public String[] getItemNumber() {
		return itemNumber;
	}
	public void setItemNumber(String[] itemNumber) {
		this.itemNumber = itemNumber;
	}
	public String[] getInvoice_itemcol() {
		return invoice_itemcol;
	}
	public void setInvoice_itemcol(String[] invoice_itemcol) {
		this.invoice_itemcol = invoice_itemcol;
	}
	public String[] getUnitCost() {
		return unitCost;
	}
	public void setUnitCost(String[] unitCost) {
		this.unitCost = unitCost;
	}
	public String[] getUpc() {
		return upc;
	}
	public void setUpc(String[] upc) {
		this.upc = upc;
	}
	/**
	 * po_stores_id is held as text, unlike invoices_id, so callers must convert it before using it
	 * as a number.
	 */
	public String[] getPo_stores_id() {
		return po_stores_id;
	}
	public void setPo_stores_id(String[] po_stores_id) {
		this.po_stores_id = po_stores_id;
	}
	public String[] getGmPercent() {
		return gmPercent;
	}
	public void setGmPercent(String[] gmPercent) {
		this.gmPercent = gmPercent;
	}
	public String[] getPack() {
		return pack;
	}
	public void setPack(String[] pack) {
		this.pack = pack;
	}
	public String[] getRetail() {
		return retail;
	}
	public void setRetail(String[] retail) {
		this.retail = retail;
	}
	public String[] getItemGroup() {
		return itemGroup;
	}
	public void setItemGroup(String[] itemGroup) {
		this.itemGroup = itemGroup;
	}
	public String[] getItemGroupRepl() {
		return itemGroupRepl;
	}
	public void setItemGroupRepl(String[] itemGroupRepl) {
		this.itemGroupRepl = itemGroupRepl;
	}
	public String[] getItemGroupSpec() {
		return itemGroupSpec;
	}
	public void setItemGroupSpec(String[] itemGroupSpec) {
		this.itemGroupSpec = itemGroupSpec;
	}
	public String[] getBatteriesIncluded() {
		return batteriesIncluded;
	}
	public void setBatteriesIncluded(String[] batteriesIncluded) {
		this.batteriesIncluded = batteriesIncluded;
	}
	public String[] getThemes() {
		return themes;
	}
	/**
	 * Like every setter here, keeps the caller's array as is; passing null clears the field.
	 */
	public void setThemes(String[] themes) {
		this.themes = themes;
	}
	
	
	
}
