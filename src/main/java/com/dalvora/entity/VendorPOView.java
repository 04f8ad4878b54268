/*
 * Maps a read-only entity onto the database object vendorpoview, exposing PO number, vendor
 * number, dates, totals, two flags and a shipment check-in value per row. @Immutable makes
 * Hibernate ignore changes made to loaded instances, so the setters only alter the in-memory copy.
 * Queries are narrowed by Hibernate filters that a caller enables by name on the session, binding
 * their parameters. Hibernate ANDs every enabled filter together.
 */
package com.dalvora.entity;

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
import org.hibernate.annotations.Immutable;
import org.hibernate.annotations.ParamDef;

@Entity
@Immutable
@Table(name = "vendorpoview")
@FilterDefs({
		// receiveShipmentFilterNULL declares no parameters, so it is enabled without binding a
		// value; each other filter takes one string or boolean.
		@FilterDef(name = "vendorPOViewSearchFilter", parameters = { @ParamDef(name = "searchVal", type = "string") }),
		@FilterDef(name = "activeVendorPoFilter", parameters = { @ParamDef(name = "isActive", type = "boolean") }),
		@FilterDef(name = "isZapDataVendorPoFilter", parameters = { @ParamDef(name = "isZapData", type = "boolean") }),
		@FilterDef(name = "receiveShipmentFilterLike", parameters = { @ParamDef(name = "shipmentCheckinIs", type = "string") }),
		@FilterDef(name = "receiveShipmentFilterNotLike", parameters = { @ParamDef(name = "shipmentCheckinNot", type = "string") }),
		@FilterDef(name = "receiveShipmentFilterNULL") })
@Filters({
		// LIKE and NOT LIKE use the bound text as the pattern, so callers supply any wildcards
		// themselves. NOT LIKE against a NULL column is never true, so
		// receiveShipmentFilterNotLike drops rows that have no shipmentCheckin.
		// receiveShipmentFilterNULL selects exactly those rows through the database's one-argument
		// ISNULL function.
		@Filter(name = "vendorPOViewSearchFilter", condition = "(poNumber LIKE :searchVal OR vendorNo LIKE :searchVal OR orderDate LIKE :searchVal OR shipDate LIKE :searchVal OR cancelDate LIKE :searchVal OR expecteDate LIKE :searchVal OR orderTotal LIKE :searchVal OR finalTotal LIKE :searchVal)"),
		@Filter(name = "activeVendorPoFilter", condition = "isActive=:isActive"),
		@Filter(name = "isZapDataVendorPoFilter", condition = "isZapData=:isZapData"),
		@Filter(name = "receiveShipmentFilterLike", condition = "shipmentCheckin LIKE :shipmentCheckinIs"),
		@Filter(name = "receiveShipmentFilterNotLike", condition = "shipmentCheckin NOT LIKE :shipmentCheckinNot"),
		@Filter(name = "receiveShipmentFilterNULL", condition = "ISNULL(shipmentCheckin)")
})
public class VendorPOView {
	
	// Declared non-null and left out of UPDATE statements.
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(updatable = false, nullable = false)
	private Integer id;

	private String poNumber;

	// A plain vendor number column rather than a relation to Vendor, so loading makes no join. The
	// search filter compares it with LIKE.
	private Integer vendorNo;

	private Date orderDate;
	private Date shipDate;
	private Date cancelDate;
	private Date expecteDate;
	private Double orderTotal;
	private Double finalTotal;
	// Boxed Booleans, so a NULL column loads as null; such rows fail activeVendorPoFilter and
	// isZapDataVendorPoFilter whether true or false is bound.
	private Boolean isZapData;
	private Boolean isActive;
	// This is the column that the three receiveShipment filters test.
	private String shipmentCheckin;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	public Date getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(Date orderDate) {
		this.orderDate = orderDate;
	}

	public Date getShipDate() {
		return shipDate;
	}

	public void setShipDate(Date shipDate) {
		this.shipDate = shipDate;
	}

	public Date getCancelDate() {
		return cancelDate;
	}

	public void setCancelDate(Date cancelDate) {
		this.cancelDate = cancelDate;
	}

	public Double getOrderTotal() {
		return orderTotal;
	}

	public void setOrderTotal(Double orderTotal) {
		this.orderTotal = orderTotal;
	}

	public Double getFinalTotal() {
		return finalTotal;
	}

	public void setFinalTotal(Double finalTotal) {
		this.finalTotal = finalTotal;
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

	public Date getExpecteDate() {
		return expecteDate;
	}

	public void setExpecteDate(Date expecteDate) {
		this.expecteDate = expecteDate;
	}

	public Integer getVendorNo() {
		return vendorNo;
	}

	public void setVendorNo(Integer vendorNo) {
		this.vendorNo = vendorNo;
	}

	public String getShipmentCheckin() {
		return shipmentCheckin;
	}

	public void setShipmentCheckin(String shipmentCheckin) {
		this.shipmentCheckin = shipmentCheckin;
	}

	

}
