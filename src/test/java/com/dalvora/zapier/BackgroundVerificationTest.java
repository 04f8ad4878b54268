/*
 * Runs the two background jobs end to end: bulk PO verification, a run that meets one already in
 * progress, and conversion of invoices the user marked verified. Each test seeds rows, starts the
 * job over HTTP or directly, then polls with waitFor, because the work finishes after the request
 * returns. The job's status and running flag are static fields, so the tests that read them set
 * them first.
 */
package com.dalvora.zapier;

import static org.hamcrest.Matchers.*;
import static org.junit.Assert.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.*;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;

import com.dalvora.schedulers.VerifyPurchaseOrderThread;

/** J13 and the end of J14: the background threads, which run after the request's transaction has committed. */
public class BackgroundVerificationTest extends ZapierTestBase {

	@Autowired
	private ApplicationContext context;

	/**
	 * Checks up to 150 times with a 200 ms sleep after each miss, about 30 seconds in all. An
	 * exception from the check fails the test at once.
	 */
	private static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 150; i++, Thread.sleep(200)) {
			if (done.call()) {
				return;
			}
		}
		fail("the background thread did not finish");
	}

	/**
	 * Takes the "result" value out of the JSON with a regex. A body without that field comes back
	 * whole and matches no state, so waitFor keeps polling.
	 */
	private String verificationState() throws Exception {
		return mvc.perform(post("/ajax/unverifiedInvoice/checkVerification")).andReturn().getResponse().getContentAsString()
				.replaceAll(".*\"result\":\"([^\"]*)\".*", "$1");
	}

	@Test
	public void bulkRunVerifiesTheVerifiablePosAndListsItsFailures() throws Exception {
		poRow("880911", VENDOR, SITE1, "03/15/2025", "10", "25.00");
		poRow("880911", VENDOR, SITE2, "03/15/2025", "4", "5.00");
		poRow("880912", VENDOR, SITE1, "03/15/2025", "1", "1");
		poRow("880912", VENDOR, SITE2, "04/15/2025", "1", "1");
		poRow("880913", VENDOR, "99");
		// Without this reset, a Completed left by an earlier test would end the wait before this
		// run starts.
		VerifyPurchaseOrderThread.STATUS = VerifyPurchaseOrderThread.ThreadStatus.UNDEFINED;

		mvc.perform(get("/unverifiedPOZapier/syncUnverifiedData"))
				.andExpect(flash().attribute("successMsg", "Process started to verify data in bulk, it may take some time."));
		waitFor(() -> "Completed".equals(verificationState()));
		// Completed is reported only once; the next read answers "Undefinded".
		assertEquals("Undefinded", verificationState());
		// Only 880912 is listed, with status 1, because its two rows carry different cancel dates.
		mvc.perform(get("/unverifiedPOZapier/checkVerification")).andExpect(view().name("zap/checkVerification"))
				.andExpect(model().attribute("poStatus", contains(allOf(hasProperty("poNumber", is("880912")), hasProperty("status", is(1)), hasProperty("reason",
						is("Issue found with either duplicate PO Number or same PO having different Vendor Id / Cancel Date."))))));
		// 880911 becomes one order whose total is its rows' costs, 25.00 + 5.00 = 30.
		assertEquals("880911", row("SELECT GROUP_CONCAT(poNumber) FROM vendor_po WHERE poNumber LIKE '8809%' AND orderTotal = 30"));
		// Rows that fail stay at status 1: two rows of 880912 plus one of 880913 make 3.
		assertEquals(3, count("SELECT COUNT(*) FROM zap_temp_po WHERE po_number IN ('880912', '880913') AND status = 1"));
	}

	@Test
	public void aRunStartedWhileAnotherIsRunningLeavesTheRunningState() throws Exception {
		// Fakes a run already in progress, then calls run() synchronously. The run must leave both
		// the flag and the Running state as they were.
		VerifyPurchaseOrderThread.isRunning.set(true);
		VerifyPurchaseOrderThread.STATUS = VerifyPurchaseOrderThread.ThreadStatus.RUNNING;
		try {
			context.getBean(VerifyPurchaseOrderThread.class).run();
			assertTrue(VerifyPurchaseOrderThread.isRunning.get());
			assertEquals("Running", verificationState());
		} finally {
			// Restored in every case so that later tests do not see a run still in progress.
			VerifyPurchaseOrderThread.isRunning.set(false);
			VerifyPurchaseOrderThread.STATUS = VerifyPurchaseOrderThread.ThreadStatus.UNDEFINED;
		}
	}

	@Test
	public void invoicesMarkedVerifiedBecomeInvoicesWithTheirStoreAndItems() throws Exception {
		invoiceRow("ZINV-1", "ZPO", VENDOR, SITE1, "P1", "25.00");
		invoiceRow("ZINV-1", "ZPO", VENDOR, SITE1, "P2", "$5.00");
		invoiceRow("ZINV-2", "ZPO", VENDOR, "99", "P1", "1");
		invoiceRow("ZINV-3", "ZPO", VENDOR, SITE1, "P1", "1");
		invoiceRow("ZINV-4", "ZPO", VENDOR, SITE1, "P1", "1");
		jdbc.update("INSERT INTO invoices (invoicenumber) VALUES ('ZINV-3')");

		postJson("/ajax/validatedByUser", "[\"ZINV-1\",\"ZINV-2\",\"ZINV-3\"]").andExpect(jsonPath("$.result").value("Success"));
		// Both ZINV-1 lines reaching status 0 signals that the conversion has finished.
		waitFor(() -> count("SELECT COUNT(*) FROM zap_temp WHERE invoice_number = 'ZINV-1' AND status = 0") == 2);

		// Dates 03/02/2025 and 04/01/2025 become 2025-03-02 and 2025-04-01. The text total
		// $1,032.40 becomes 1032.4 and tax 2.40 becomes 2.4. The site becomes the one linked
		// store, and both qty-3 lines become items summing 25.00 + 5.00 = 30.
		assertEquals("ZPO|880011|880501|REVIEWING|2025-03-02|2025-04-01|1032.4|2.4|1|1|880011|2|30", row("SELECT CONCAT_WS('|', ponumber,"
				+ " i.store, v.vendorNo, invStatus, invoiceDate, dueDate, invTotal, tax, isZapData, i.isActive, (SELECT GROUP_CONCAT(st.store) FROM"
				+ " invoice_store s JOIN stores st ON st.store_id = s.store_id WHERE s.invoices_id = i.invoices_id), (SELECT CONCAT_WS('|', COUNT(*),"
				+ " SUM(amount)) FROM invoice_item t WHERE t.invoices_id = i.invoices_id AND qty = 3)) FROM invoices i JOIN vendors v"
				+ " ON v.vendor_id = i.vendor WHERE invoicenumber = 'ZINV-1'"));
		// the unknown site and the duplicate number are skipped and go back to the editor, like the invoice not ticked
		assertEquals(1, count("SELECT COUNT(*) FROM invoices WHERE invoicenumber IN ('ZINV-2', 'ZINV-3')"));
		assertEquals(3, count("SELECT COUNT(*) FROM zap_temp WHERE invoice_number IN ('ZINV-2', 'ZINV-3', 'ZINV-4') AND status = 1 AND status_temp = 0"));
		mvc.perform(get("/readSpreadsheet/getSpreadshetDataList")).andExpect(view().name("invoice/zapierApprovedList"))
				.andExpect(model().attribute("zapList", hasItem(hasProperty("invoicenumber", is("ZINV-1")))));
	}
}
