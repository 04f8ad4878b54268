/*
 * Groups a poNumber with a Set of POStores and a Set of PODetails as a plain holder with no JPA
 * mapping; both sets are stored and returned by reference.
 */
package com.dalvora.entity;

import java.util.Set;

public class POSupport {

	private Integer poNumber;

	/**
	 * Whether an element counts as a duplicate depends on its type's equals and hashCode.
	 */
	private Set<POStores> stores;
	private Set<PODetails> details;

	public Integer getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(Integer poNumber) {
		this.poNumber = poNumber;
	}

	public Set<POStores> getStores() {
		return stores;
	}

	public void setStores(Set<POStores> stores) {
		this.stores = stores;
	}

	public Set<PODetails> getDetails() {
		return details;
	}

	public void setDetails(Set<PODetails> details) {
		this.details = details;
	}

}
