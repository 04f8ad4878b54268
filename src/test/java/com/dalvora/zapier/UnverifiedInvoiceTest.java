/*
 * Exercises the pending-invoice screens over rows in zap_temp. It covers the paged editor and its
 * filters, header edits versus line edits, duplicate checks and deletes, the browse and
 * single-document edit pages, and saving an approved grid as an invoice. Rows come from
 * invoiceRow, which fixes dates and totals, so the expected values follow from those and from the
 * arguments given here.
 */
package com.dalvora.zapier;

import static org.hamcrest.Matchers.*;
import static org.junit.Assert.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.*;

import org.junit.Test;

/** J14: the unverified-invoice editor (marking verified: BackgroundVerificationTest); J15: the older readSpreadsheet screens. */
public class UnverifiedInvoiceTest extends ZapierTestBase {

	@Test
	public void editorListsPendingInvoicesByFilterWithTheirLines() throws Exception {
		invoiceRow("ZINV-1", "ZPO1", VENDOR, SITE1, "P1", "25.00");
		invoiceRow("ZINV-1", "ZPO1", VENDOR, SITE1, "P2", "5.00");
		invoiceRow("ZINV-2", "ZPO2", VENDOR, SITE1, "P1", "1");
		invoiceRow("ZINV-3", "ZPO1", "777", SITE1, "P1", "1");
		mvc.perform(get("/readSpreadsheet/getSpreadsheetPendingEdit")).andExpect(view().name("zap/unverifiedInvoicesEdit"))
				.andExpect(model().attribute("vendorInFilter", hasItem(hasProperty("vendorNo", is(880501)))))
				.andExpect(model().attribute("poNumberInFilter", hasItem("ZPO1")));
		// Vendor 880501 with PO ZPO1 leaves only ZINV-1, since ZINV-2 has ZPO2 and ZINV-3 has
		// vendor 777. recordsFiltered counts invoices, not lines, so it is 1 while both of
		// ZINV-1's lines appear under invoiceItemData. The draw value is echoed back.
		mvc.perform(post("/readSpreadsheet/getPaginatedPendingEdit").param("draw", "3").param("start", "0").param("length", "10")
				.param("order[0][column]", "2").param("order[0][dir]", "desc").param("search[value]", "").param("filterVendor", VENDOR)
				.param("poNumber", "ZPO1")).andExpect(jsonPath("$.draw").value(3)).andExpect(jsonPath("$.recordsFiltered").value(1))
				.andExpect(jsonPath("$.data[*].invoice_number", contains("ZINV-1")))
				.andExpect(jsonPath("$.invoiceItemData['ZINV-1'][*].product", contains("P1", "P2")));
	}

	@Test
	public void headerEditsApplyToTheWholeInvoiceAndLineEditsToOneLine() throws Exception {
		long first = invoiceRow("ZINV-1", "ZPO1", VENDOR, "99", "P1", "25.00");
		long second = invoiceRow("ZINV-1", "ZPO1", VENDOR, "99", "P2", "5.00");
		// Sending the second line's id together with header fields updates every line of the
		// invoice, the first line included. ISO dates such as 2025-03-05 are stored as 03/05/2025.
		postJson("/ajax/saveZapTempInvoiceDetails", "{\"id\":" + second + ",\"invoice_number\":\"ZINV-9\",\"po_number\":\"ZPO1\",\"store\":\"880012\","
				+ "\"invoice_date\":\"2025-03-05\",\"dueDate\":\"2025-04-05\",\"totals_total\":\"40\",\"vendorNo\":\"880501\"}")
				.andExpect(jsonPath("$.result").value("Success"));
		assertEquals(2, count("SELECT COUNT(*) FROM zap_temp WHERE invoice_number = 'ZINV-9' AND store = '880012'"
				+ " AND invoice_date = '03/05/2025' AND dueDate = '04/05/2025' AND totals_total = '40'"));
		// Line fields change only the line whose id is sent. In the check below, the second line
		// has no description and CONCAT_WS skips nulls, so that line reads P2|5.00.
		postJson("/ajax/saveZapTempInvoiceDetails", "{\"id\":" + first + ",\"product\":\"P7\",\"description\":\"Bowls\",\"amount\":\"6\"}")
				.andExpect(jsonPath("$.result").value("Success"));
		assertEquals("P7|Bowls|6 P2|5.00", row("SELECT GROUP_CONCAT(CONCAT_WS('|', product, description, amount) ORDER BY id SEPARATOR ' ')"
				+ " FROM zap_temp WHERE invoice_number = 'ZINV-9'"));
		postJson("/ajax/saveZapTempInvoiceDetails", "not json").andExpect(jsonPath("$.result").value("ERROR"));
	}

	@Test
	public void duplicateNumbersAreReportedAndALineOrWholeInvoicesDeleted() throws Exception {
		jdbc.update("INSERT INTO invoices (invoicenumber) VALUES ('ZINV-1')");
		// Only numbers already present in invoices come back, as a JSON string in data. When there
		// are none, the answer is NotExists.
		postJson("/ajax/validation/invoicePoNumber", "[\"ZINV-1\",\"ZINV-2\"]").andExpect(jsonPath("$.result").value("Exists"))
				.andExpect(jsonPath("$.data").value("[\"ZINV-1\"]"));
		postJson("/ajax/validation/invoicePoNumber", "[\"ZINV-2\"]").andExpect(jsonPath("$.result").value("NotExists"));

		long line = invoiceRow("ZINV-1", "ZPO1", VENDOR, SITE1, "P1", "1");
		long remaining = invoiceRow("ZINV-1", "ZPO1", VENDOR, SITE1, "P2", "1");
		long other = invoiceRow("ZINV-2", "ZPO1", VENDOR, SITE1, "P1", "1");
		invoiceRow("ZINV-2", "ZPO1", VENDOR, SITE1, "P2", "1");
		invoiceRow("ZINV-3", "ZPO1", VENDOR, SITE1, "P1", "1");
		// A GET is refused with 405; the POST that follows deletes just that one line.
		mvc.perform(get("/readSpreadsheet/deleteZapTemp/" + line)).andExpect(status().isMethodNotAllowed());
		mvc.perform(post("/readSpreadsheet/deleteZapTemp/" + line)).andExpect(content().string("Success"));
		// Deleting by line id removes the whole invoice of that line, so ZINV-2's second line goes
		// too although its id is not sent. The unknown id 12345678 does not prevent a Success
		// answer, and only ZINV-3 remains.
		postJson("/ajax/deleteUnverifiedInvoice", "[\"" + remaining + "\",\"" + other + "\",\"12345678\"]").andExpect(jsonPath("$.result").value("Success"));
		assertEquals("ZINV-3", row("SELECT GROUP_CONCAT(invoice_number) FROM zap_temp WHERE invoice_number LIKE 'ZINV-%'"));
	}

	@Test
	public void zapTempIsBrowsedByPoAndByInvoiceAndOneDocumentEdited() throws Exception {
		long id = invoiceRow("ZINV-1", "ZPO1", VENDOR, SITE1, "P1", "1");
		invoiceRow("ZINV-1", "ZPO1", VENDOR, SITE1, "P2", "1");
		mvc.perform(get("/readSpreadsheet/getSpreadshetData")).andExpect(view().name("invoice/zapier")).andExpect(model().attribute("list", hasItem("ZPO1")));
		mvc.perform(get("/readSpreadsheet/getLIstByPoNumber").param("poNumber", "ZPO1")).andExpect(model().attribute("zapList", hasSize(2)));
		mvc.perform(get("/readSpreadsheet/getAllSpreadsheetData").param("poNumber", "ZPO1")).andExpect(view().name("invoice/editZapier"))
				.andExpect(model().attribute("list", hasItem(hasProperty("code_temp", is("invoice_number")))));
		mvc.perform(get("/readSpreadsheet/getSpreadsheetPendingData")).andExpect(view().name("zap/tempZapierList"))
				.andExpect(model().attribute("list", hasItem("ZINV-1")));
		// The map holds one list per field with one value per line, so store contains SITE1 twice.
		mvc.perform(get("/readSpreadsheet/getAllSpreadsheetTempData").param("invNumber", "ZINV-1")).andExpect(view().name("zap/editTempZapList"))
				.andExpect(model().attribute("map", hasEntry(is("store"), contains(SITE1, SITE1))));

		// document_id has the form doc-<invoice>-<product>, as invoiceRow builds it.
		mvc.perform(get("/readSpreadsheet/viewSpreadSheetData").param("documentId", "doc-ZINV-1-P1"))
				.andExpect(model().attribute("zapResult", hasProperty("id", is(id))));
		mvc.perform(post("/readSpreadsheet/updateSpreadsheet").param("id", "" + id).param("document_id", "doc-ZINV-1-P1").param("po_number", "ZPO1")
				.param("totals_total", "99.00").param("product", "P1")).andExpect(redirectedUrl("/invoiceDetail/invoiceDetails"))
				.andExpect(flash().attribute("successMsg", "Invoice successfully verified and entered into the system"));
		assertEquals("99.00|P1", row("SELECT CONCAT_WS('|', totals_total, product) FROM zap_temp WHERE id = ?", id));
		mvc.perform(get("/readSpreadsheet/viewSpreadSheetDataList").param("documentId", "doc-ZINV-1-P1"))
				.andExpect(view().name("invoice/viewZapierData")).andExpect(model().attribute("zapResult", hasProperty("po_number", is("ZPO1"))));
	}

	/**
	 * Builds formJsonData for a one-row grid, where each field is a labelName with a one-element
	 * value list.
	 */
	private static String grid(long id, String site, String vendor) {
		return "{\"data\":{\"rowCount\":\"1\",\"inputDataSet\":[{\"labelName\":\"id\",\"value\":[\"" + id + "\"]},{\"labelName\":\"invoicenumber\","
				+ "\"value\":[\"ZINV-1\"]},{\"labelName\":\"store\",\"value\":[\"" + site + "\"]},{\"labelName\":\"vendorNo\",\"value\":[\"" + vendor
				+ "\"]},{\"labelName\":\"invoiceDate\",\"value\":[\"03/02/2025\"]},{\"labelName\":\"invTotal\",\"value\":[\"32.40\"]}]}}";
	}

	@Test
	public void anApprovedGridBecomesAnInvoiceUnlessItsSiteVendorOrNumberIsWrong() throws Exception {
		long id = invoiceRow("ZINV-1", "ZPO1", VENDOR, SITE1, "P1", "1");
		String back = "/readSpreadsheet/getAllSpreadsheetTempData?invNumber=ZINV-1", save = "/readSpreadsheet/saveSheetData";
		// The first post has a bad site with a good vendor, and the second the reverse. Each
		// redirects back to the edit page with its own flash message.
		mvc.perform(post(save).param("po_Number", "ZINV-1").param("formJsonData", grid(id, "99", VENDOR)))
				.andExpect(redirectedUrl(back)).andExpect(flash().attribute("msg", "No such site exists"));
		mvc.perform(post(save).param("po_Number", "ZINV-1").param("formJsonData", grid(id, SITE2, "777")))
				.andExpect(redirectedUrl(back)).andExpect(flash().attribute("msg", "No such vendor id exists"));
		mvc.perform(post(save).param("po_Number", "ZINV-1").param("formJsonData", grid(id, SITE2, VENDOR)))
				.andExpect(redirectedUrl("/invoiceDetail/invoiceDetails")).andExpect(flash().attribute("successMsg", startsWith("Invoice successfully")));
		// The grid's values win over the pending row: SITE2 replaces SITE1, 03/02/2025 becomes
		// 2025-03-02 and 32.40 becomes 32.4.
		assertEquals("880012|880501|REVIEWING|2025-03-02|32.4|880012", row("SELECT CONCAT_WS('|', i.store, v.vendorNo, invStatus, invoiceDate, invTotal,"
				+ " st.store) FROM invoices i JOIN vendors v ON v.vendor_id = i.vendor JOIN invoice_store s ON s.invoices_id = i.invoices_id"
				+ " JOIN stores st ON st.store_id = s.store_id WHERE i.invoicenumber = 'ZINV-1'"));
		// Once saved, the source row no longer has status 1.
		assertEquals(0, count("SELECT COUNT(*) FROM zap_temp WHERE invoice_number = 'ZINV-1' AND status = 1"));
		// Saving the same invoice number a second time is refused.
		mvc.perform(post(save).param("po_Number", "ZINV-1").param("formJsonData", grid(id, SITE2, VENDOR)))
				.andExpect(flash().attribute("msg", "Invoice number already exists"));
	}
}
