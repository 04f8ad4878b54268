/*
 * Checks the dashboard: its twelve counters, the paged lists of invalid pending POs and invoices
 * under each filter, and deletion. Only POST deletes anything, and bulk deletes take a JSON array.
 * The counter test seeds, for POs and for invoices alike, one valid row and one row for each error
 * kind.
 */
package com.dalvora.zapier;

import static org.hamcrest.Matchers.*;
import static org.junit.Assert.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.*;

import java.util.Map;

import org.junit.Test;
import org.springframework.test.web.servlet.ResultActions;

/** J2: the dashboard's counters and its paged lists of invalid unverified POs and invoices, with filters, delete one and delete many. */
public class DashboardTest extends ZapierTestBase {

	/**
	 * Sends the paging parameters of a server-side table request: the first page of 10, ordered by
	 * column 1 descending, with the given search text. filter names the filter parameter, which is
	 * filterData for POs and filterInvoice for invoices.
	 */
	private ResultActions list(String kind, String filter, String value, String search) throws Exception {
		return mvc.perform(post("/dashboard/getPaginatedInvalid" + kind).param(filter, value).param("draw", "1").param("start", "0")
				.param("length", "10").param("order[0][column]", "1").param("order[0][dir]", "desc").param("search[value]", search));
	}

	@Test
	public void countersAndListsShowEachKindOfError() throws Exception {
		// For each kind the rows are: one valid row, one with unknown site 99, one with unknown
		// vendor 777, and one whose number is inserted afterwards as already saved, which makes it
		// a duplicate.
		poRow("880921", VENDOR, SITE1);
		poRow("880922", VENDOR, "99");
		poRow("880923", "777", SITE1);
		poRow("880924", VENDOR, SITE1);
		jdbc.update("INSERT INTO vendor_po (poNumber, isActive) VALUES ('880924', 1)");
		invoiceRow("ZINV-1", "ZPO", VENDOR, SITE1, "P1", "1");
		invoiceRow("ZINV-2", "ZPO", VENDOR, "99", "P1", "1");
		invoiceRow("ZINV-3", "ZPO", "777", SITE1, "P1", "1");
		invoiceRow("ZINV-4", "ZPO", VENDOR, SITE1, "P1", "1");
		jdbc.update("INSERT INTO invoices (invoicenumber, isActive, invStatus) VALUES ('ZINV-4', 1, 'APPROVED')");

		Map<String, Object> counters = mvc.perform(get("/dashboard/duplicatesAll")).andExpect(view().name("/dashboard")).andReturn().getModelAndView().getModel();
		String[] names = { "totalNoOfUnverifiedPO", "noOfErroredUnverifiedPO", "duplicatePO", "vendorIDNotExists", "siteNotExists",
				"totalNoOfUnverifiedInvoice", "erroredUnverifiedInvoices", "duplicateInvoices", "vendorIDNotExistsInvoices", "siteNotExistsInvoices",
				"totalNoOfVerifiedInvoices", "approvedInvoices" };
		StringBuilder values = new StringBuilder();
		for (String name : names) {
			values.append(counters.get(name));
		}
		// Each counter is a single digit here, so the string reads as follows. For POs: total 4,
		// errored 3, and one each of duplicate, unknown vendor and unknown site. The same 4, 3, 1,
		// 1, 1 follows for invoices. The last two digits are 1 verified and 1 approved invoice,
		// both the row inserted as APPROVED.
		assertEquals("431114311111", values.toString());

		// Filter 1 lists every error with the highest number first, and the valid 880921 never
		// appears. Filters 2, 3 and 4 narrow the list to the duplicate, the unknown vendor and the
		// unknown site.
		list("Po", "filterData", "1", "8809").andExpect(jsonPath("$.data", contains("880924", "880923", "880922"))).andExpect(jsonPath("$.recordsFiltered").value(3));
		list("Po", "filterData", "2", "").andExpect(jsonPath("$.data", contains("880924")));
		list("Po", "filterData", "3", "").andExpect(jsonPath("$.data", contains("880923")));
		list("Po", "filterData", "4", "").andExpect(jsonPath("$.data", contains("880922")));
		list("Invoice", "filterInvoice", "1", "ZINV").andExpect(jsonPath("$.data", contains("ZINV-4", "ZINV-3", "ZINV-2")));
		list("Invoice", "filterInvoice", "2", "").andExpect(jsonPath("$.data", contains("ZINV-4")));
		list("Invoice", "filterInvoice", "3", "").andExpect(jsonPath("$.data", contains("ZINV-3")));
		list("Invoice", "filterInvoice", "4", "").andExpect(jsonPath("$.data", contains("ZINV-2")));
		// an empty or unknown filter lists any error, like no filter
		list("Po", "filterData", "", "").andExpect(jsonPath("$.data", contains("880924", "880923", "880922")));
		list("Invoice", "filterInvoice", "9", "").andExpect(jsonPath("$.data", contains("ZINV-4", "ZINV-3", "ZINV-2")));
	}

	@Test
	public void invalidRowsAreDeletedOneOrManyAtATime() throws Exception {
		poRow("880931", VENDOR, "99");
		poRow("880932", "777", SITE1);
		poRow("880933", "777", SITE1);
		// Marks 880933's row as processed, so the bulk delete below must leave it in place.
		jdbc.update("UPDATE zap_temp_po SET status = 0 WHERE po_number = '880933'");
		invoiceRow("ZINV-1", "ZPO", VENDOR, "99", "P1", "1");
		invoiceRow("ZINV-2", "ZPO", "777", SITE1, "P1", "1");
		invoiceRow("ZINV-3", "ZPO", "777", SITE1, "P1", "1");

		// a plain link (GET) deletes nothing
		mvc.perform(get("/dashboard/deleteBypoNumber/880931")).andExpect(status().isMethodNotAllowed());
		mvc.perform(get("/dashboard/deleteByinvoiceNo/ZINV-1")).andExpect(status().isMethodNotAllowed());
		// A single delete by POST redirects to the root; the bulk deletes answer Success in JSON.
		mvc.perform(post("/dashboard/deleteBypoNumber/880931")).andExpect(redirectedUrl("/"));
		mvc.perform(post("/dashboard/deleteByinvoiceNo/ZINV-1")).andExpect(redirectedUrl("/"));
		postJson("/dashboard/deleteBulkBypoNumber", "[\"880932\",\"880933\"]").andExpect(jsonPath("$.result").value("Success"));
		postJson("/dashboard/deleteBulkByinvoiceNo", "[\"ZINV-2\",\"ZINV-3\"]").andExpect(jsonPath("$.result").value("Success"));
		// only pending rows are deleted: the processed row of 880933 stays
		assertEquals("880933", row("SELECT GROUP_CONCAT(po_number) FROM zap_temp_po WHERE po_number LIKE '8809%'"));
		assertEquals(0, count("SELECT COUNT(*) FROM zap_temp WHERE invoice_number LIKE 'ZINV-%'"));
		// A malformed JSON body yields an ERROR result instead of a failed request.
		postJson("/dashboard/deleteBulkBypoNumber", "{").andExpect(jsonPath("$.result").value("ERROR"));
	}

	@Test
	public void boxRefreshShowsTheServerTime() throws Exception {
		mvc.perform(get("/ajax/dashboard-boxrefresh-demo")).andExpect(view().name("dashboard-boxrefresh-demo"))
				.andExpect(model().attribute("serverTime", not(isEmptyOrNullString())));
	}
}
