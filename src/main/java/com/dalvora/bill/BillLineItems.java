/*
 * Holds one line of a Bill: an amount, a department id, a quantity, a unit price, a description
 * and a chart-of-account id.
 */
package com.dalvora.bill;

public class BillLineItems {

	/**
	 * amount is stored separately from quantity and unitPrice. Nothing computes it or checks it,
	 * so quantity 3 at unitPrice 2.5 can carry an amount other than 7.5.
	 */
	private Double amount;
	private String departmentId;
	private Integer quantity;
	private Double unitPrice;
	private String description;
	/**
	 * This is a String id, while the entity ChartOfAccount uses an Integer key, so matching the
	 * two needs a conversion.
	 */
	private String chartOfAccountId;

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public String getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	public Integer getQuantity() {
		return quantity;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	public Double getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(Double unitPrice) {
		this.unitPrice = unitPrice;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getChartOfAccountId() {
		return chartOfAccountId;
	}

	public void setChartOfAccountId(String chartOfAccountId) {
		this.chartOfAccountId = chartOfAccountId;
	}

}
