/*
 * Write-only bean: four setters store a PO id, number and two totals, and no getter in this class
 * reads them back.
 */
package com.dalvora.vo;

public class VendorPurchaseOrderDetailsVO {

	private Double finalTotal;
	private Integer id;
	private String poNumber;
	private Double orderTotal;

	public void setFinalTotal(Double finalTotal) {
		this.finalTotal = finalTotal;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	public void setOrderTotal(Double orderTotal) {
		this.orderTotal = orderTotal;
	}

}
