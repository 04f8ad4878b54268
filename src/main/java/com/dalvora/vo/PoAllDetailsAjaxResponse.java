package com.dalvora.vo;

import com.dalvora.entity.PoAllDetailsView;

import java.util.List;

public class PoAllDetailsAjaxResponse {

	private Integer draw;
	private Long recordsTotal;
	private Long recordsFiltered;
	private List<PoAllDetailsView> data;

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

	public List<PoAllDetailsView> getData() {
		return data;
	}

	public void setData(List<PoAllDetailsView> data) {
		this.data = data;
	}

}
