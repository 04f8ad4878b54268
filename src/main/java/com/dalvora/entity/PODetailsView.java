/*
 * Read-only JPA entity over po_details_view, with every data column mapped as a String. A
 * Hibernate filter defined on it lets a session narrow queries on this entity to rows where one of
 * the listed columns matches a LIKE pattern.
 */
package com.dalvora.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.FilterDef;
import org.hibernate.annotations.FilterDefs;
import org.hibernate.annotations.Filters;
import org.hibernate.annotations.Immutable;
import org.hibernate.annotations.ParamDef;

@Entity
@Immutable
@Table(name = "po_details_view")

@FilterDefs(value = { @FilterDef(name = "poDetailsSearchFilter", parameters = {
		@ParamDef(name = "searchVal", type = "string") }) })
@Filters(value = { @org.hibernate.annotations.Filter(name = "poDetailsSearchFilter", condition = "(vpn LIKE :searchVal OR upc LIKE :searchVal OR store LIKE :searchVal OR itemNumber LIKE :searchVal OR description LIKE :searchVal OR pack LIKE :searchVal OR packFactor LIKE :searchVal OR quantity LIKE :searchVal OR cbm LIKE :searchVal OR unitCost LIKE :searchVal OR discountedCost LIKE :searchVal OR retail LIKE :searchVal OR gmPercent LIKE :searchVal)") })
public class PODetailsView {
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "", updatable = false, nullable = false)
	private Integer id;

	// The filter condition names raw SQL columns, not these fields, so renaming a field or its
	// column means editing the condition too.
	private String vpn;
	private String upc;
	private String itemNumber;
	private String description;
	private String pack;
	private String packFactor;
	// quantity and cbm are text, so the filter compares them as strings with LIKE, not as numbers.
	private String quantity;
	private String cbm;
	private String unitCost;
	private String discountedCost;
	private String retail;
	private String gmPercent;
	private String store;
	// poNumber is not in the filter condition, so a search value found only in poNumber does not
	// select the row.
	private String poNumber;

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

	public String getPack() {
		return pack;
	}

	public void setPack(String pack) {
		this.pack = pack;
	}

	public String getPackFactor() {
		return packFactor;
	}

	public void setPackFactor(String packFactor) {
		this.packFactor = packFactor;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getCbm() {
		return cbm;
	}

	public void setCbm(String cbm) {
		this.cbm = cbm;
	}

	public String getUnitCost() {
		return unitCost;
	}

	public void setUnitCost(String unitCost) {
		this.unitCost = unitCost;
	}

	public String getDiscountedCost() {
		return discountedCost;
	}

	public void setDiscountedCost(String discountedCost) {
		this.discountedCost = discountedCost;
	}

	public String getRetail() {
		return retail;
	}

	public void setRetail(String retail) {
		this.retail = retail;
	}

	public String getGmPercent() {
		return gmPercent;
	}

	public void setGmPercent(String gmPercent) {
		this.gmPercent = gmPercent;
	}

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	public String getStore() {
		return store;
	}

	public void setStore(String store) {
		this.store = store;
	}

}
