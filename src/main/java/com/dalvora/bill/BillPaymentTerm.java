/*
 * Holds a payment term's String id and name, plus a boxed Integer netDue that stays null until it
 * is set.
 */
package com.dalvora.bill;

public class BillPaymentTerm {

	private String id;
	private String name;
	private Integer netDue;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getNetDue() {
		return netDue;
	}

	public void setNetDue(Integer netDue) {
		this.netDue = netDue;
	}

}
