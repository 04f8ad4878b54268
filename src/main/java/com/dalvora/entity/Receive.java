/*
 * Maps one row of the receives table to a JPA entity and declares Hibernate filters that narrow
 * queries over it. A filter has no effect until a caller enables it by name on a Hibernate session
 * and binds its parameter. Hibernate ANDs every enabled filter into the generated SQL, so search
 * text, vendor, store, a date range and a shipment check-in condition can be combined. Apart from
 * the generated key, the fields are plain column values with getters and setters and no logic.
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
import org.hibernate.annotations.ParamDef;

/**
 * The table name and the key column receive_id are given explicitly, but the filter conditions are
 * raw SQL that name columns directly, so renaming a field or column means changing those
 * conditions too.
 */
@Entity
@Table(name = "receives")
@FilterDefs({
        // Each definition fixes the parameter name and type that the caller binds when enabling
        // the filter: strings for searchVal and the check-in values, ints for vendorNo and store,
        // and dates for the two bounds.
        @FilterDef(name = "receiveSearchFilter", parameters = {@ParamDef(name = "searchVal", type = "string")}),
        @FilterDef(name = "receivesVendorNoFilter", parameters = {@ParamDef(name = "vendorNo", type = "int")}),
        @FilterDef(name = "receivesSiteFilter", parameters = {@ParamDef(name = "store", type = "int")}),
        @FilterDef(name = "receivesFromDateFilter", parameters = {@ParamDef(name = "fromDateLocal", type = "date")}),
        @FilterDef(name = "receivesToDateFilter", parameters = {@ParamDef(name = "toDateLocal", type = "date")}),
        @FilterDef(name = "receivesShipmentCheckinEQ", parameters = {@ParamDef(name = "shipmentCheckinEQ", type = "string")}),
        @FilterDef(name = "receivesShipmentCheckinNE", parameters = {@ParamDef(name = "shipmentCheckinNE", type = "string")})
})
@Filters({
        // The search binds its value as the LIKE pattern exactly as given, so without wildcards
        // such as %abc% it matches only whole values; it also covers numeric columns and the
        // timestamp. The date bounds are inclusive, so enabling both keeps from <= timeStamp <=
        // to. The NE filter also drops empty strings, and because a comparison with NULL is never
        // true, rows whose shipmentCheckin is NULL fail both EQ and NE.
        @Filter(name = "receiveSearchFilter", condition = "(ponumber LIKE :searchVal OR store LIKE :searchVal OR vendor LIKE :searchVal OR shipmentCheckin LIKE :searchVal OR listOfDamages LIKE :searchVal OR personReceiveProduct LIKE :searchVal OR orderNumber LIKE :searchVal OR noOfItemsReceived LIKE :searchVal OR invoiceNumber LIKE :searchVal OR timeStamp LIKE :searchVal)"),
        @Filter(name = "receivesVendorNoFilter", condition = "vendor=:vendorNo"),
        @Filter(name = "receivesSiteFilter", condition = "store=:store"),
        @Filter(name = "receivesFromDateFilter", condition = ":fromDateLocal  <= timeStamp"),
        @Filter(name = "receivesToDateFilter", condition = ":toDateLocal >= timeStamp"),
        @Filter(name = "receivesShipmentCheckinEQ", condition = "shipmentCheckin = :shipmentCheckinEQ"),
        @Filter(name = "receivesShipmentCheckinNE", condition = "shipmentCheckin <> :shipmentCheckinNE AND shipmentCheckin <> ''")
})
public class Receive {
	
	// The database identity column fills this in on insert, so it is null until the object is
	// persisted.
	@Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "receive_id")
    private Integer id;
	
	private String ponumber;
	private Integer store;
	private Integer vendor;
	private String personReceiveProduct;
	private String shipmentCheckin;
	private String listOfDamages;
	private String packingSlip;	
	
	// This is the column that the from and to date filters compare against.
	@Column(name = "TimeStamp")
	private Date timeStamp;
		
	private String orderNumber; 	
	private Integer noOfItemsReceived;
	
	private String invoiceNumber;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getPonumber() {
		return ponumber;
	}

	public void setPonumber(String ponumber) {
		this.ponumber = ponumber;
	}

	public Integer getStore() {
		return store;
	}

	public void setStore(Integer store) {
		this.store = store;
	}

	public Integer getVendor() {
		return vendor;
	}

	public void setVendor(Integer vendor) {
		this.vendor = vendor;
	}

	public String getPersonReceiveProduct() {
		return personReceiveProduct;
	}

	public void setPersonReceiveProduct(String personReceiveProduct) {
		this.personReceiveProduct = personReceiveProduct;
	}

	public String getShipmentCheckin() {
		return shipmentCheckin;
	}

	public void setShipmentCheckin(String shipmentCheckin) {
		this.shipmentCheckin = shipmentCheckin;
	}

	public String getListOfDamages() {
		return listOfDamages;
	}

	public void setListOfDamages(String listOfDamages) {
		this.listOfDamages = listOfDamages;
	}

	public String getPackingSlip() {
		return packingSlip;
	}

	public void setPackingSlip(String packingSlip) {
		this.packingSlip = packingSlip;
	}

	public Date getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(Date timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public Integer getNoOfItemsReceived() {
		return noOfItemsReceived;
	}

	public void setNoOfItemsReceived(Integer noOfItemsReceived) {
		this.noOfItemsReceived = noOfItemsReceived;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}
}
