/*
 * Pairs one vendor purchase-order header with a list of tables, each table holding per-store rows
 * of line details.
 */
package com.dalvora.vo;

import java.util.List;

public class FormData {

	private VendorPOVO vendorPO;
	private List<Tables> tabledatas;

	public VendorPOVO getVendorPO() {
		return vendorPO;
	}

	public void setVendorPO(VendorPOVO vendorPO) {
		this.vendorPO = vendorPO;
	}

	public List<Tables> getTabledatas() {
		return tabledatas;
	}

	public void setTabledatas(List<Tables> tabledatas) {
		this.tabledatas = tabledatas;
	}

}
