/*
 * Read-only set of PO list criteria fixed at construction: two nullable Boolean flags and a
 * received-filter string, with getters but no setters.
 */
package com.dalvora.vo;

public class PoFilterVo {

	private Boolean isZapData;
	private Boolean deleted;
	private String filterReceived;

	public PoFilterVo(Boolean isZapData, Boolean deleted, String filterReceived) {
		this.isZapData = isZapData;
		this.deleted = deleted;
		this.filterReceived = filterReceived;
	}

	public Boolean getIsZapData() {
		return isZapData;
	}

	public Boolean getDeleted() {
		return deleted;
	}

	public String getFilterReceived() {
		return filterReceived;
	}

}
