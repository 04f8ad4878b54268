/*
 * Collects a paged, sorted, searchable list request: row offset, page length, sort column index
 * and direction, draw counter and search text, plus room for total and filtered counts and an
 * extra filter object of any type. Only the sort-direction getter changes what it returns; every
 * other accessor passes its field through unchanged.
 */
package com.dalvora.vo;

public class Paging {

	private Integer start;
	private Integer length;
	private Integer sortColumn;
	private String sortBy;
	private Integer draw;
	private String searchValue;
	private Long totalRecords;
	private Long filteredRecords;
	/**
	 * Typed as Object, so whoever reads it must cast it back to the filter type that was stored.
	 */
	private Object externalFilter;

	public Integer getStart() {
		return start;
	}

	public void setStart(Integer start) {
		this.start = start;
	}

	public Integer getLength() {
		return length;
	}

	public void setLength(Integer length) {
		this.length = length;
	}

	public Integer getSortColumn() {
		return sortColumn;
	}

	public void setSortColumn(Integer sortColumn) {
		this.sortColumn = sortColumn;
	}

	public String getSortBy() {
		// Normalizes the direction to exactly "asc" or "desc": "DESC" yields "desc", while null,
		// an empty string or any other text yields "asc", so only these two strings ever come out.
		return "desc".equalsIgnoreCase(sortBy) ? "desc" : "asc";
	}

	public void setSortBy(String sortBy) {
		this.sortBy = sortBy;
	}

	public Integer getDraw() {
		return draw;
	}

	public void setDraw(Integer draw) {
		this.draw = draw;
	}

	public String getSearchValue() {
		return searchValue;
	}

	public void setSearchValue(String searchValue) {
		this.searchValue = searchValue;
	}

	public Long getTotalRecords() {
		return totalRecords;
	}

	public void setTotalRecords(Long totalRecords) {
		this.totalRecords = totalRecords;
	}

	public Long getFilteredRecords() {
		return filteredRecords;
	}

	public void setFilteredRecords(Long filteredRecords) {
		this.filteredRecords = filteredRecords;
	}

	public Object getExternalFilter() {
		return externalFilter;
	}

	public void setExternalFilter(Object externalFilter) {
		this.externalFilter = externalFilter;
	}

	@Override
	public String toString() {
		// Prints the raw sortBy field rather than the normalized getter value, and leaves out the
		// record counts and the external filter.
		return "Paging [start=" + start + ", length=" + length + ", sortColumn=" + sortColumn + ", sortBy=" + sortBy
				+ ", draw=" + draw + ", searchValue=" + searchValue + "]";
	}

}
