package com.dalvora.compositekey;

import java.io.Serializable;
import java.util.Objects;

public class InvoiceIdentity implements Serializable {

	private static final long serialVersionUID = 1L;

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

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof InvoiceIdentity)) {
			return false;
		}
		InvoiceIdentity that = (InvoiceIdentity) o;
		return Objects.equals(ponumber, that.ponumber) && Objects.equals(invoicenumber, that.invoicenumber)
				&& Objects.equals(store, that.store);
	}

	@Override
	public int hashCode() {
		return Objects.hash(ponumber, invoicenumber, store);
	}

}
