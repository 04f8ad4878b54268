/*
 * Groups three Integers in one object: ponumber, invoicenumber and store. The class defines no
 * equals or hashCode, so two instances holding the same three values are still unequal, and they
 * are treated as different keys in sets and maps.
 */
package com.dalvora.compositekey;

public class InvoiceIdentity {

	private Integer ponumber;
	private Integer invoicenumber;
	private Integer store;

	public Integer getPonumber() {
		return ponumber;
	}

	public void setPonumber(Integer ponumber) {
		this.ponumber = ponumber;
	}

	public Integer getInvoicenumber() {
		return invoicenumber;
	}

	public void setInvoicenumber(Integer invoicenumber) {
		this.invoicenumber = invoicenumber;
	}

	public Integer getStore() {
		return store;
	}

	public void setStore(Integer store) {
		this.store = store;
	}

}
