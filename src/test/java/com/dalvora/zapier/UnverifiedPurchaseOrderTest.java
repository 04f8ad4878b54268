/*
 * Covers pending PO rows in zap_temp_po up to a saved order. It exercises verification through the
 * page and through the process_zap_temp_po_data procedure, validation errors with their codes, row
 * edits and deletes with a permission check, and saving a hand-built order from JSON. Expected
 * values trace back to the poRow arguments, where vpn is 'V' followed by the quantity.
 */
package com.dalvora.zapier;

import static org.hamcrest.Matchers.*;
import static org.junit.Assert.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.*;

import java.util.Map;

import org.junit.Test;

/** J12: unverified Zapier POs listed, edited, validated, verified by process_zap_temp_po_data, saved as a new PO, deleted. */
public class UnverifiedPurchaseOrderTest extends ZapierTestBase {

	@Test
	public void verifyingOnePoCreatesTheOrderWithItsStoresLinesAndTotals() throws Exception {
		poRow("880901", VENDOR, SITE1, "03/15/2025", "10", "25.00");
		poRow("880901", VENDOR, SITE1, "03/15/2025", "4", "$1,005.00");
		poRow("880901", VENDOR, SITE2, "03/15/2025", "1", "1.50");
		mvc.perform(get("/unverifiedPOZapier/unverifiedPOZapierDetails")).andExpect(view().name("zap/unverifiedPOZapierDetails"))
				.andExpect(model().attribute("activeVendorsMap", hasEntry(VENDOR, "Zap Vendor")));
		// Three rows spread over two sites give a size of 2.
		mvc.perform(get("/unverifiedPOZapier/editZapTempPOData").param("poNumber", "880901")).andExpect(model().attribute("size", 2));

		mvc.perform(post("/unverifiedPOZapier/saveZapTempPODataByPoNumber").param("po_Number", "880901"))
				.andExpect(redirectedUrl("/unverifiedPOZapier/unverifiedPOZapierDetails"))
				.andExpect(flash().attribute("successMsg", "PO successfully verified and entered into the system"));
		// count reads any single integer, here the new order's id.
		int po = count("SELECT vendor_po_id FROM vendor_po WHERE poNumber = '880901'");
		// orderTotal and finalTotal both sum the rows' text costs, 25.00 + $1,005.00 + 1.50 =
		// 1031.5, and 03/15/2025 becomes 2025-03-15.
		assertEquals("880501|2025-03-15|1031.5|1031.5|1|1", row("SELECT CONCAT_WS('|', v.vendorNo, cancelDate, orderTotal, finalTotal, isZapData,"
				+ " vp.isActive) FROM vendor_po vp JOIN vendors v ON v.vendor_id = vp.vendor_id WHERE poNumber = '880901'"));
		assertEquals(2, count("SELECT COUNT(*) FROM po_stores WHERE vendor_po_id = ?", po));
		// There is one po_stores row per site and three detail lines between them, each taking
		// discountedCost from total_cost.
		assertEquals("V1:1:1.5|V10:10:25|V4:4:1005", row("SELECT GROUP_CONCAT(CONCAT_WS(':', vpn, quantity, discountedCost) ORDER BY vpn SEPARATOR '|')"
				+ " FROM po_details d JOIN po_stores s ON s.po_stores_id = d.po_stores_id WHERE s.vendor_po_id = ?", po));
		assertEquals(0, count("SELECT COUNT(*) FROM zap_temp_po WHERE po_number = '880901' AND status = 1"));
	}

	@Test
	public void poWithUnknownSiteOrVendorIsReportedWithItsCodeAndReason() throws Exception {
		poRow("880902", VENDOR, "99");
		poRow("880903", "777", SITE1);
		// Validation names the unknown site. Saving then fails with a generic message and leaves
		// the rows pending.
		postJson("/ajax/validation/validateUnverifiedPO", "{\"poNumber\":\"880902\",\"vendorNumber\":\"880501\",\"siteNumbers\":[\"880011\",\"99\"]}")
				.andExpect(jsonPath("$.result").value("No such site [99] exists."));
		mvc.perform(post("/unverifiedPOZapier/saveZapTempPODataByPoNumber").param("po_Number", "880902"))
				.andExpect(flash().attribute("msg", "Some thing went wrong.Please contact support team."));
		assertEquals(1, count("SELECT COUNT(*) FROM zap_temp_po WHERE po_number = '880902' AND status = 1"));

		// The procedure returns a status code and a message. Here 4 means an unknown site, 3 an
		// unknown vendor, 1 a database error (the quantity abc) and 2 a number already in
		// vendor_po.
		assertCall("880902", 4, "No such site [99] exists.");
		assertCall("880903", 3, "No such vendor [777] exists.");
		poRow("880904", VENDOR, SITE1, "03/15/2025", "abc", "1");
		assertCall("880904", 1, "Truncated incorrect DECIMAL value: 'abc'");
		jdbc.update("INSERT INTO vendor_po (poNumber) VALUES ('880905')");
		poRow("880905", VENDOR, SITE1);
		assertCall("880905", 2, "PO Number already exists.");
		// None of the calls created an order; the one row found is the hand-inserted 880905.
		assertEquals(1, count("SELECT COUNT(*) FROM vendor_po WHERE poNumber LIKE '8809%'"));
	}

	private void assertCall(String po, int code, String message) {
		// queryForMap needs the call to return exactly one row. Joining code and message into one
		// string makes a failure show both.
		Map<String, Object> answer = jdbc.queryForMap("CALL process_zap_temp_po_data(?)", po);
		assertEquals(code + " " + message, answer.get("status") + " " + answer.get("message"));
	}

	@Test
	public void rowsAreEditedAndDeletedAndAnEmptyPoGoesBackToTheList() throws Exception {
		long first = poRow("880906", VENDOR, "99");
		long second = poRow("880906", VENDOR, SITE1);
		poRow("880907", VENDOR, "99");
		// The JSON names differ from the column names: store_id fills store, quantity fills
		// order_qty and discountedCost fills total_cost, while cancelDate is kept as sent.
		postJson("/ajax/saveZapTempPoDetails", "{\"id\":\"" + first + "\",\"poNumber\":\"880906\",\"vendor_id\":\"880501\",\"cancelDate\":\"04/01/2025\","
				+ "\"upc\":\"U9\",\"unitCost\":\"2\",\"retail\":\"4\",\"pack\":\"1\",\"vpn\":\"V1\",\"pack_factor\":\"1\",\"quantity\":\"3\","
				+ "\"discountedCost\":\"6\",\"description\":\"Mugs\",\"store_id\":\"880012\"}").andExpect(jsonPath("$.result").value("Success"));
		assertEquals("880012|3|6|04/01/2025", row("SELECT CONCAT_WS('|', store, order_qty, total_cost, cancel_date) FROM zap_temp_po WHERE id = ?", first));
		postJson("/ajax/saveZapTempPoDetails", "{\"id\":\"" + first + "\"}").andExpect(jsonPath("$.result").value("ERROR"));

		// The body is the row id sent as a JSON string.
		postJson("/ajax/deleteZapTempPoWithId", "\"" + second + "\"").andExpect(jsonPath("$.result").value("Success"));
		mvc.perform(get("/unverifiedPOZapier/deleteUnverifiedPurchaseOrder/880906")).andExpect(status().isMethodNotAllowed());
		// A viewer's POST is refused with a message and deletes nothing, so one row of 880906
		// remains.
		asViewer(() -> {
			mvc.perform(post("/unverifiedPOZapier/deleteUnverifiedPurchaseOrder/880906"))
					.andExpect(redirectedUrl("/")).andExpect(flash().attribute("msg", "You don't have permission for this action."));
		});
		assertEquals(1, count("SELECT COUNT(*) FROM zap_temp_po WHERE po_number = '880906'"));
		mvc.perform(post("/unverifiedPOZapier/deleteUnverifiedPurchaseOrder/880906"))
				.andExpect(redirectedUrl("/unverifiedPOZapier/unverifiedPOZapierDetails"));
		// The permitted delete removes 880906 entirely and leaves only 880907. Editing 880906
		// afterwards redirects back to the list.
		assertEquals(1, count("SELECT COUNT(*) FROM zap_temp_po WHERE po_number LIKE '88090%'"));
		mvc.perform(get("/unverifiedPOZapier/editZapTempPOData").param("poNumber", "880906"))
				.andExpect(redirectedUrl("/unverifiedPOZapier/unverifiedPOZapierDetails"));
		// The only remaining PO, 880907, has site 99, so a bulk run finds nothing to verify.
		mvc.perform(get("/unverifiedPOZapier/syncUnverifiedData")).andExpect(flash().attribute("msg", startsWith("No unverified PO could be verified")));
	}

	@Test
	public void editedRowsAreSavedAsANewPurchaseOrderOnce() throws Exception {
		// The JSON refers to the vendor and store by their row ids, which are read from the rows
		// inserted before each test.
		int vendorId = count("SELECT vendor_id FROM vendors WHERE vendorNo = 880501");
		int storeId = count("SELECT store_id FROM stores WHERE store = 880011");
		String json = "{\"vendorPO\":{\"poNumber\":\"880908\",\"vendorId\":\"" + vendorId + "\",\"cancelDate\":\"2025-03-15\",\"orderTotal\":6,"
				+ "\"isActive\":true},\"tabledatas\":[{\"tableSeqNo\":\"1\",\"tableData\":[{\"poStore\":\"" + storeId
				+ "\",\"poDetail\":[{\"vpn\":\"V1\",\"quantity\":3,\"discountedCost\":6}]}]}]}";
		mvc.perform(post("/unverifiedPOZapier/saveNewPurchaseOrder").param("formJsonData", json)).andExpect(redirectedUrl("/purchaseOrder/purchaseOrders"))
				.andExpect(flash().attribute("successMsg", "New purchase order has been successfully added."));
		assertEquals(1, count("SELECT COUNT(*) FROM po_details d JOIN po_stores s ON s.po_stores_id = d.po_stores_id JOIN vendor_po v"
				+ " ON v.vendor_po_id = s.vendor_po_id WHERE v.poNumber = '880908' AND v.vendor_id = ? AND s.store_id = ?", vendorId, storeId));
		// A second save with the same number is refused, and malformed JSON leads to the error
		// page.
		mvc.perform(post("/unverifiedPOZapier/saveNewPurchaseOrder").param("formJsonData", json)).andExpect(flash().attribute("msg", "PO Number already exists "));
		mvc.perform(post("/unverifiedPOZapier/saveNewPurchaseOrder").param("formJsonData", "not json")).andExpect(view().name("errorpage/error"));
	}
}
