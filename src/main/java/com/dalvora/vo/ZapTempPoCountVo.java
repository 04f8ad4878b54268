/*
 * Read-only pair of a PO number and a count, both set once through the constructor.
 */
package com.dalvora.vo;

public class ZapTempPoCountVo {

	private String poNumber;
	private Integer count;

	public ZapTempPoCountVo(String poNumber, Integer count) {
		this.poNumber = poNumber;
		this.count = count;
	}

	public String getPoNumber() {
		return poNumber;
	}

	public Integer getCount() {
		return count;
	}

}
