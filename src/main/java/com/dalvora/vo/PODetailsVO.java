/*
 * Carries one purchase-order line item as a flat mutable bean: identifiers and descriptions as
 * strings, pack and quantity counts as integers, cost, retail and percentage figures as doubles,
 * three item-group codes, a battery flag and a themes string. Rows holds lists of these, one list
 * per store row in the form data. Every field is a boxed type, so any of them may be null until
 * set, and the class adds no checks or derived values.
 */
package com.dalvora.vo;

public class PODetailsVO {

	/**
	 * Null until a caller sets it; the bean never assigns an id itself.
	 */
	private Integer id;
	private String vpn;
	private String upc;
	private String itemNumber;
	private String description;
	private String detailedDescription;
	/**
	 * pack and packFactor are kept as separate values; nothing here links either of them to
	 * quantity.
	 */
	private Integer pack;
	private Integer packFactor;
	private Integer quantity;
	private Double cbm;
	private Double unitCost;
	private Double discountedCost;
	private Double retail;
	/**
	 * Stored as given; it is not computed here from unitCost, discountedCost or retail.
	 */
	private Double gmPercent;
	/**
	 * Three independent nullable item-group codes; setting one leaves the other two untouched.
	 */
	private Integer itemGroup;
	private Integer itemGroupRepl;
	private Integer itemGroupSpec;
	/**
	 * Boxed Boolean, so the flag has three states: true, false or unset.
	 */
	private Boolean batteriesIncluded;
	/**
	 * Held as one string, with no splitting or parsing in this class.
	 */
	private String themes;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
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

	public String getDetailedDescription() {
		return detailedDescription;
	}

	public void setDetailedDescription(String detailedDescription) {
		this.detailedDescription = detailedDescription;
	}

	public Integer getPack() {
		return pack;
	}

	public void setPack(Integer pack) {
		this.pack = pack;
	}

	public Integer getPackFactor() {
		return packFactor;
	}

	public void setPackFactor(Integer packFactor) {
		this.packFactor = packFactor;
	}

	public Integer getQuantity() {
		return quantity;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	public Double getCbm() {
		return cbm;
	}

	public void setCbm(Double cbm) {
		this.cbm = cbm;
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

	public Integer getItemGroup() {
		return itemGroup;
	}

	public void setItemGroup(Integer itemGroup) {
		this.itemGroup = itemGroup;
	}

	public Integer getItemGroupRepl() {
		return itemGroupRepl;
	}

	public void setItemGroupRepl(Integer itemGroupRepl) {
		this.itemGroupRepl = itemGroupRepl;
	}

	public Integer getItemGroupSpec() {
		return itemGroupSpec;
	}

	public void setItemGroupSpec(Integer itemGroupSpec) {
		this.itemGroupSpec = itemGroupSpec;
	}

	public Boolean getBatteriesIncluded() {
		return batteriesIncluded;
	}

	public void setBatteriesIncluded(Boolean batteriesIncluded) {
		this.batteriesIncluded = batteriesIncluded;
	}

	public String getThemes() {
		return themes;
	}

	public void setThemes(String themes) {
		this.themes = themes;
	}

}
