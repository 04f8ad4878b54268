/*
 * Groups a list of PODetails entity rows with a list of POStores entities in one mutable bean;
 * either list may be null until set.
 */
package com.dalvora.vo;

import com.dalvora.entity.PODetails;
import com.dalvora.entity.POStores;

import java.util.List;

public class POEditVO {

	private List<PODetails> rows;
	private List<POStores> stores;

	public List<PODetails> getRows() {
		return rows;
	}

	public void setRows(List<PODetails> rows) {
		this.rows = rows;
	}

	public List<POStores> getStores() {
		return stores;
	}

	public void setStores(List<POStores> stores) {
		this.stores = stores;
	}

}
