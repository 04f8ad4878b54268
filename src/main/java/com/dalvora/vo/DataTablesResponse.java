package com.dalvora.vo;

import java.util.List;

/** The JSON that a jQuery DataTables server-side table reads: draw, recordsTotal, recordsFiltered and one page of data. */
public class DataTablesResponse<T> {

	/**
	 * The client matches draw against the draw it sent, so echo the request's value.
	 */
	private Integer draw;
	/**
	 * The count before search filtering. recordsFiltered is the count after it.
	 */
	private Long recordsTotal;
	private Long recordsFiltered;
	private List<T> data;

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

	public List<T> getData() {
		return data;
	}

	public void setData(List<T> data) {
		this.data = data;
	}

}
