/*
 * Read-only JPA entity over poalldetails with five String columns and a Hibernate filter that
 * matches search text against all of them.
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
import org.hibernate.annotations.Immutable;
import org.hibernate.annotations.ParamDef;

@Entity
@Immutable
@Table(name = "poalldetails")

@FilterDef(name = "PoAllDetailsViewSearchFilter", parameters = { @ParamDef(name = "searchVal", type = "string") })

@Filter(name = "PoAllDetailsViewSearchFilter", condition = "poNumber LIKE :searchVal OR listOfDamages LIKE :searchVal OR packingSlip LIKE :searchVal OR personReceiveProduct LIKE :searchVal OR shipmentCheckin LIKE :searchVal")

public class PoAllDetailsView {
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "", updatable = false, nullable = false)
	private Integer id;

	// All five columns appear in the filter condition, and one LIKE match on any of them selects
	// the row: with searchVal "%box%", a row whose packingSlip contains "box" passes even if no
	// other column does. The condition names raw SQL columns, so renaming a column means editing
	// the condition too.
	private String poNumber;
	private String listOfDamages;
	private String packingSlip;
	private String personReceiveProduct;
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

}
