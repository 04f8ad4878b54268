package com.dalvora.purchaseorder;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import com.dalvora.WebTestBase;

/** Rows the purchase-order and receive jobs rest on, inserted directly, and the requests the views send. */
public abstract class PurchaseOrderTestBase extends WebTestBase {

	protected int vendor(int vendorNo, String name) {
		// Only the number, name and active flag are set.
		return insert("insert into vendors(vendorNo, vendorName, isActive) values(?,?,1)", vendorNo, name);
	}

	protected int store(int storeNo, String name) {
		return insert("insert into stores(store, storeName, isActive) values(?,?,1)", storeNo, name);
	}

	/**
	 * Throws unless exactly one order has this PO number.
	 */
	protected int poId(String poNumber) {
		return jdbc.queryForObject("select vendor_po_id from vendor_po where poNumber=?", Integer.class, poNumber);
	}

	/** The FormData JSON the add and edit forms post as "jsondata": the same two lines for every store. */
	protected String order(Integer id, int vendorId, String poNumber, int group, int... storeIds) {
		// Ball has a blank cbm and an item group. Kite has an empty itemGroup and the group as
		// itemGroupSpec.
		String lines = "[{\"vpn\":\"V1\",\"upc\":\"111\",\"description\":\"Ball\",\"pack\":\"2\",\"quantity\":\"10\",\"cbm\":\"\",\"unitCost\":\"3.5\",\"itemGroup\":\"" + group + "\"},"
				+ "{\"vpn\":\"V2\",\"upc\":\"222\",\"description\":\"Kite\",\"pack\":\"1\",\"quantity\":\"5\",\"unitCost\":\"8\",\"itemGroup\":\"\",\"itemGroupSpec\":\"" + group + "\"}]";
		StringBuilder rows = new StringBuilder();
		// One entry per store id, joined with commas. With no store ids, tableData is empty.
		for (int s : storeIds)
			rows.append(rows.length() > 0 ? "," : "").append("{\"poStore\":\"").append(s).append("\",\"poDetail\":").append(lines).append("}");
		// A null id is sent as "". Every other value is a string.
		return "{\"vendorPO\":{\"id\":" + (id == null ? "\"\"" : id) + ",\"vendorId\":\"" + vendorId + "\",\"poNumber\":\"" + poNumber
				+ "\",\"orderDate\":\"2026-01-05\",\"shipDate\":\"\",\"orderTotal\":\"100.5\",\"finalTotal\":\"90\",\"isActive\":\"true\",\"isZapData\":\"false\"},"
				+ "\"tabledatas\":[{\"tableSeqNo\":\"1\",\"tableData\":[" + rows + "]}]}";
	}

	/** A DataTables server-side request as the views post it (first page of 10 unless start and length are added). */
	protected MockHttpServletRequestBuilder page(String url, int sortColumn, String dir, String search) {
		// draw 3 is echoed back as $.draw. No start or length is sent unless the caller adds them.
		return post(url).param("draw", "3").param("search[value]", search)
				.param("order[0][column]", String.valueOf(sortColumn)).param("order[0][dir]", dir);
	}
}
