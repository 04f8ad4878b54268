package com.dalvora.vo;

import com.dalvora.entity.InvoiceItem;

import java.util.List;

public class InvoiceDetailsAjaxResponse {

	private Integer draw;
	private Long recordsTotal;
	private Long recordsFiltered;
	private List<InvoiceItem> data;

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

	public List<InvoiceItem> getData() {
		return data;
	}

	public void setData(List<InvoiceItem> data) {
		this.data = data;
	}

}
