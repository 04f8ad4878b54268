package com.dalvora.vo;

import com.dalvora.entity.InvoiceView;

import java.util.List;

public class InvoiceAjaxResponse {

	private Integer draw;
	private Long recordsTotal;
	private Long recordsFiltered;
	private List<InvoiceView> data;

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

	public List<InvoiceView> getData() {
		return data;
	}

	public void setData(List<InvoiceView> data) {
		this.data = data;
	}

}
