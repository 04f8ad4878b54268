/*
 * Covers two older AJAX endpoints: findVendor, which answers with the number from its path, and
 * approveInvoice, which finds each invoice by a hyphen-joined key of PO number, invoice number and
 * store id, then sets its status to Approved.
 */
package com.dalvora.invoice;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;

/** J19: the two older AJAX endpoints. */
public class InvoiceLegacyAjaxTest extends InvoiceTestBase {

	@Test
	public void findVendorEchoesThePoNumber() throws Exception {
		// The path value 123 comes back as the decimal string "123.0".
		mvc.perform(get("/ajax/findVendor/123")).andExpect(jsonPath("$.vendor").value("123.0"));
	}

	@Test
	public void approveInvoiceFindsTheInvoiceByPoInvoiceNumberAndStore() throws Exception {
		int id = invoice("5101", "7101", storeId, "REVIEWING", 1.0);
		// The key order is PO number, invoice number, store: PO 7101 and invoice 5101 give
		// "7101-5101-" followed by storeId.
		String key = "\"7101-5101-" + storeId + "\"";
		postJson("/ajax/invoice/approveInvoice", "[" + key + "]").andExpect(jsonPath("$.result").value("success"));
		assertEquals("Approved", col("invStatus", id));

		jdbc.update("UPDATE invoices SET invStatus='REVIEWING' WHERE invoices_id=?", id);
		// The unmatched key "1-2-3" comes first, and the whole call answers ERROR; the valid
		// invoice after it stays REVIEWING.
		postJson("/ajax/invoice/approveInvoice", "[\"1-2-3\", " + key + "]").andExpect(jsonPath("$.result").value("ERROR"));
		assertEquals("REVIEWING", col("invStatus", id));

		// Without the permission, $.result carries the refusal message and the status does not
		// change.
		asViewer(() -> {
			postJson("/ajax/invoice/approveInvoice", "[" + key + "]").andExpect(jsonPath("$.result").value("You don't have permission for this action."));
		});
		assertEquals("REVIEWING", col("invStatus", id));
	}
}
