/*
 * Pairs a store value, kept as a string, with that store's list of PO line details; Tables holds
 * lists of these.
 */
package com.dalvora.vo;

import java.util.List;

public class Rows {

	private String poStore;
	private List<PODetailsVO> poDetail;

	public String getPoStore() {
		return poStore;
	}

	public void setPoStore(String poStore) {
		this.poStore = poStore;
	}

	public List<PODetailsVO> getPoDetail() {
		return poDetail;
	}

	public void setPoDetail(List<PODetailsVO> poDetail) {
		this.poDetail = poDetail;
	}

}
