/*
 * Holds one item's details for a PO as a plain object with no persistence mapping. The details are
 * its codes, description, pack, cost and retail figures, item groups and a store number. Every
 * method only reads or writes one field.
 */
package com.dalvora.model;

public class PODetailsModel {

	/**
	 * vpn, upc and itemNumber are Strings, so leading zeros in codes are kept.
	 */
	private String vpn;
	private String upc;
	private String itemNumber;
	private String description;
	/**
	 * pack and store are Integer wrappers. Unboxing a null into an int throws
	 * NullPointerException.
	 */
	private Integer pack;
	/**
	 * The cost, retail and gmPercent values are stored independently. Setting unitCost or retail
	 * does not recompute gmPercent or discountedCost, so callers must keep them consistent.
	 */
	private Double unitCost;
	private Double discountedCost;
	private Double retail;
	private Double gmPercent;
	private String itemGroup;
	private String itemGroupRepl;
	private String itemGroupSpec;
	private Integer store;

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

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getPack() {
		return pack;
	}

	public void setPack(Integer pack) {
		this.pack = pack;
	}

	public Double getUnitCost() {
		return unitCost;
	}

	public void setUnitCost(Double unitCost) {
		this.unitCost = unitCost;
	}

	public Double getDiscountedCost() {
		return discountedCost;
	}

	public void setDiscountedCost(Double discountedCost) {
		this.discountedCost = discountedCost;
	}

	public Double getRetail() {
		return retail;
	}

	public void setRetail(Double retail) {
		this.retail = retail;
	}

	public Double getGmPercent() {
		return gmPercent;
	}

	public void setGmPercent(Double gmPercent) {
		this.gmPercent = gmPercent;
	}

	public String getItemGroup() {
		return itemGroup;
	}

	public void setItemGroup(String itemGroup) {
		this.itemGroup = itemGroup;
	}

	public String getItemGroupRepl() {
		return itemGroupRepl;
	}

	public void setItemGroupRepl(String itemGroupRepl) {
		this.itemGroupRepl = itemGroupRepl;
	}

	public String getItemGroupSpec() {
		return itemGroupSpec;
	}

	public void setItemGroupSpec(String itemGroupSpec) {
		this.itemGroupSpec = itemGroupSpec;
	}

	public Integer getStore() {
		return store;
	}

	public void setStore(Integer store) {
		this.store = store;
	}

}
