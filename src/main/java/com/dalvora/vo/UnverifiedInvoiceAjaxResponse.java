package com.dalvora.vo;

import com.dalvora.entity.Store;
import com.dalvora.entity.Vendor;
import com.dalvora.entity.ZapTemp;

import java.util.List;
import java.util.Map;

public class UnverifiedInvoiceAjaxResponse {

	private Integer draw;
	private Long recordsTotal;
	private Long recordsFiltered;
	private List<ZapTemp> data;
	private List<Store> allStores;
	private List<Vendor> allVendors;
	private Map<String, List<ZapTemp>> invoiceItemData;

	public Integer getDraw() {
		return draw;
	}

	public void setDraw(Integer draw) {
		this.draw = draw;
	}

	public Long getRecordsTotal() {
		return recordsTotal;
	}

	public void setRecordsTotal(Long recordsTotal) {
		this.recordsTotal = recordsTotal;
	}

	public Long getRecordsFiltered() {
		return recordsFiltered;
	}

	public void setRecordsFiltered(Long recordsFiltered) {
		this.recordsFiltered = recordsFiltered;
	}

	public List<ZapTemp> getData() {
		return data;
	}

	public void setData(List<ZapTemp> data) {
		this.data = data;
	}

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
