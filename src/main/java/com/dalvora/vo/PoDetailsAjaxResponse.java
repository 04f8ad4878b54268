package com.dalvora.vo;

import com.dalvora.entity.PODetailsView;

import java.util.List;

public class PoDetailsAjaxResponse {

	private Integer draw;
	private Long recordsTotal;
	private Long recordsFiltered;
	private List<PODetailsView> data;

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

	public List<PODetailsView> getData() {
		return data;
	}

	public void setData(List<PODetailsView> data) {
		this.data = data;
	}

}
