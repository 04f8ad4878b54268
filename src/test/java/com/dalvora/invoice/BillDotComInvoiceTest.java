/*
 * Pushes invoices to Bill.com as bills through the goToBills AJAX endpoint and checks two results:
 * the JSON answer, whose invoiceErrors map is keyed by invoice id, and the Bill record that
 * standIn returns for the invoiceUnqId the push stores locally. Invoices and their lines come from
 * the invoice and line helpers of InvoiceTestBase. A batch is checked as a whole before anything
 * is sent. A separate test runs syncFromBill and checks that the due amount and approval status of
 * an uploaded invoice are copied back into the invoices table.
 */
package com.dalvora.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.flash;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/** J17: APPROVED invoices pushed to the Bill.com stand-in as bills, and due amount and approval status read back. */
public class BillDotComInvoiceTest extends InvoiceTestBase {

	/**
	 * Callers post the invoice ids as a JSON array of quoted strings.
	 */
	private static final String PUSH = "/ajax/invoiceDetail/goToBills";

	/**
	 * The lines of 100 and 50 add up to the invoice total of 150.0.
	 */
	private int approvedWithLines(String number) {
		int id = invoice(number, "T-PO-1", storeId, "APPROVED", 150.0);
		line(id, "Robot", 100);
		line(id, "Kite", 50);
		return id;
	}

	@Test
	public void approvedInvoiceBecomesABillWithItsLinesAndOthersAreRefused() throws Exception {
		int approved = approvedWithLines("T-BILL-1"), reviewing = invoice("T-BILL-2", "REVIEWING");
		line(reviewing, "Robot", 100);
		// A REVIEWING invoice is refused, and its error is reported under its own id.
		postJson(PUSH, "[\"" + reviewing + "\"]").andExpect(jsonPath("$.result").value("Error"))
				.andExpect(jsonPath("$.invoiceErrors['" + reviewing + "']").value("This Invoice is not APPROVED."));
		// $.data holds the number of invoices pushed, as a string.
		postJson(PUSH, "[\"" + approved + "\"]").andExpect(jsonPath("$.result").value("Success")).andExpect(jsonPath("$.data").value("1"))
				.andExpect(jsonPath("$.invoiceErrors['" + approved + "']").value("Success"));
		// A pushed invoice moves to UPLOADED; the refused one keeps its status and gets no
		// invoiceUnqId.
		assertEquals("UPLOADED REVIEWING", col("invStatus", approved) + " " + col("invStatus", reviewing));
		assertNull(col("invoiceUnqId", reviewing));

		Map<String, Object> bill = standIn("Bill", col("invoiceUnqId", approved));
		// The header fields are joined into one string, so a single assert shows every mismatch at
		// once.
		assertEquals("VEN501 T-BILL-1 2024-03-15 2024-04-14 T-PO-1",
				bill.get("vendorId") + " " + bill.get("invoiceNumber") + " " + bill.get("invoiceDate") + " " + bill.get("dueDate") + " " + bill.get("poNumber"));
		StringBuilder lines = new StringBuilder();
		for (Map<?, ?> l : (List<Map<?, ?>>) bill.get("billLineItems")) {
			lines.append(l.get("description") + " " + l.get("amount") + " " + l.get("departmentId") + " " + l.get("chartOfAccountId") + ";");
		}
		// Each line is sent with " item" appended to its description, an amount as a double, and
		// the department and account values DEP11 and CHA6100 on every line.
		assertEquals("Robot item 100.0 DEP11 CHA6100;Kite item 50.0 DEP11 CHA6100;", lines.toString());
	}

	@Test
	public void nothingIsPushedWhileAnyInvoiceOfTheBatchIsInvalidAndALinelessInvoiceGoesAsItsTotal() throws Exception {
		int good = approvedWithLines("T-GOOD"), zeroLine = invoice("T-ZERO", "APPROVED");
		line(zeroLine, "Free", 0);
		int zeroTotal = invoice("T-EMPTY", "T-PO-1", storeId, "APPROVED", 0.0);
		// Of these three invoices, only the first is valid. The zero-amount line and the zero
		// total each fail a different check.
		JsonNode answer = json(postJson(PUSH, "[\"" + good + "\",\"" + zeroLine + "\",\"" + zeroTotal + "\"]"));
		assertEquals("Error", answer.get("result").asText());
		// Only the invalid invoices appear in invoiceErrors, and the valid one stays APPROVED, so
		// one bad invoice stops the whole batch.
		assertEquals(Map.of("" + zeroLine, "Amount of any line item can not be 0 or negative.", "" + zeroTotal, "Invoice Total can not be 0 or negative."),
				new ObjectMapper().convertValue(answer.get("invoiceErrors"), Map.class));
		assertEquals("APPROVED", col("invStatus", good));

		// This invoice has no lines, so the bill is built from its total of 80.0, which becomes
		// the dueAmount.
		int lineless = invoice("T-LINELESS", "T-PO-1", storeId, "APPROVED", 80.0);
		postJson(PUSH, "[\"" + lineless + "\"]").andExpect(jsonPath("$.result").value("Success"));
		assertEquals(80.0, (Double) standIn("Bill", col("invoiceUnqId", lineless)).get("dueAmount"), 0.001);
	}

	@Test
	public void amountsBelowOneArePushed() throws Exception {
		// Amounts of 0.5 pass the "0 or negative" checks, whether on a line or on a lineless
		// total, and both invoices are pushed, so $.data is "2".
		int cents = invoice("T-CENTS", "APPROVED"), linelessCents = invoice("T-CENTS-TOTAL", "T-PO-1", storeId, "APPROVED", 0.5);
		line(cents, "Clip", 0.5);
		postJson(PUSH, "[\"" + cents + "\",\"" + linelessCents + "\"]").andExpect(jsonPath("$.result").value("Success")).andExpect(jsonPath("$.data").value("2"));
		assertEquals("UPLOADED UPLOADED", col("invStatus", cents) + " " + col("invStatus", linelessCents));
	}

	@Test
	public void syncReadsBackDueAmountAndApprovalStatusOfActiveUploadedInvoices() throws Exception {
		int pushed = approvedWithLines("T-SYNC");
		postJson(PUSH, "[\"" + pushed + "\"]").andExpect(jsonPath("$.result").value("Success"));
		// Both invoices start as UPLOADED. One gets the pushed invoice's invoiceUnqId but is made
		// inactive; the other gets an id that Bill.com does not know.
		int deleted = invoice("T-SYNC-DEL", "UPLOADED"), unknown = invoice("T-SYNC-UNKNOWN", "UPLOADED");
		jdbc.update("UPDATE invoices SET invoiceUnqId=?, isActive=0 WHERE invoices_id=?", col("invoiceUnqId", pushed), deleted);
		jdbc.update("UPDATE invoices SET invoiceUnqId='BIL-NOT-THERE' WHERE invoices_id=?", unknown);

		mvc.perform(get("/invoiceDetail/syncFromBill")).andExpect(flash().attribute("successMsg", "Synchronize invoices with Bill.com successfully."));
		// The pushed invoice reads back a due amount of 150 and approval status 0; the inactive
		// one and the unknown one keep a null dueAmount.
		assertEquals("150 0", col("CONCAT_WS(' ', dueAmount, approvalStatus)", pushed));
		assertNull(col("dueAmount", deleted));
		assertNull(col("dueAmount", unknown));
		// Listed with filterDeleted 6, approval status 0 is shown as the text Unassigned.
		JsonNode row = rows("filterDeleted", "6").get(0);
		assertEquals("T-SYNC Unassigned 150.0", row.get("invoicenumber").asText() + " " + row.get("approvalStatus").asText() + " " + row.get("dueAmount"));
	}
}
