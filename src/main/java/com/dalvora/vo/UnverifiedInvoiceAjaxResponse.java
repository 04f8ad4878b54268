/*
 * Extends the DataTables response over ZapTemp rows with lists of stores and vendors and with
 * ZapTemp lists grouped under string keys, so one response can carry both a page of rows and
 * related lookups.
 */
package com.dalvora.vo;

import com.dalvora.entity.Store;
import com.dalvora.entity.Vendor;
import com.dalvora.entity.ZapTemp;

import java.util.List;
import java.util.Map;

public class UnverifiedInvoiceAjaxResponse extends DataTablesResponse<ZapTemp> {

	private List<Store> allStores;
	private List<Vendor> allVendors;
	/**
	 * What the keys mean is set by whoever fills the map; nothing here ties them to the paged data
	 * rows.
	 */
	private Map<String, List<ZapTemp>> invoiceItemData;

	public List<Store> getAllStores() {
		return allStores;
	}

	public void setAllStores(List<Store> allStores) {
		this.allStores = allStores;
	}

	public List<Vendor> getAllVendors() {
		return allVendors;
	}

	public void setAllVendors(List<Vendor> allVendors) {
		this.allVendors = allVendors;
	}

	public Map<String, List<ZapTemp>> getInvoiceItemData() {
		return invoiceItemData;
	}

	public void setInvoiceItemData(Map<String, List<ZapTemp>> invoiceItemData) {
		this.invoiceItemData = invoiceItemData;
	}

}
