/*
 * Exercises the invoice screens and AJAX endpoints through MockMvc: add, list with filters, search
 * and sort, inline and form edits, item view and save, PO comparison, the delete variants, bulk
 * status changes and notes. Each test builds its rows with the InvoiceTestBase helpers or raw SQL,
 * calls one or more endpoints, and checks the result directly in the invoices, invoice_item and
 * invoice_store tables. The listed and rows helpers read the list endpoint, so filter and sort
 * codes are checked by which invoice numbers come back. The last test repeats two calls under a
 * role without permissions.
 */
package com.dalvora.invoice;

import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.hasProperty;
import static org.hamcrest.Matchers.hasSize;
import static org.hamcrest.Matchers.is;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.flash;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** J16: invoices listed, added, edited, viewed, compared, deleted, noted. */
public class InvoiceJobsTest extends InvoiceTestBase {

	/**
	 * Page and form actions redirect here after they finish.
	 */
	private static final String LIST = "/invoiceDetail/invoiceDetails";

	/** The add form with two lines. */
	private MockHttpServletRequestBuilder addForm(String number, String secondQty) {
		// Each repeated parameter gives one value per line, so index 0 of every list forms line
		// one. Amounts 100 and 200 make invSubtotal 300, and with freight 10 and tax 5 the total
		// is 315. secondQty lets a caller blank the second quantity to reach the error path.
		return post("/invoiceDetail/addNewInvoiceDetail").param("invoicenumber", number).param("ponumber", "T-PO-1").param("vendor", "" + vendorId)
				.param("store", "" + storeId).param("invoiceDate", "2024-03-15").param("dueDate", "2024-04-14").param("invStatus", "REVIEWING")
				.param("invSubtotal", "300").param("freight", "10").param("tax", "5").param("invTotal", "315").param("shippingMethod", "UPS")
				.param("invoiceLink", "").param("fileName", "").param("product", "P1", "P2").param("upc", "1", "2").param("description", "Robot", "Kite")
				.param("qty", "10", secondQty).param("shipQty", "10", "10").param("bo", "0", "0").param("listPrice", "12", "25")
				.param("yourPrice", "10", "20").param("discount", "0", "0").param("amount", "100", "200");
	}

	@Test
	public void invoiceAddedWithTwoLinesIsFoundInTheListByFilterAndSearch() throws Exception {
		mvc.perform(addForm("T-INV-1", "10")).andExpect(redirectedUrl(LIST)).andExpect(flash().attribute("successMsg", "Invoice added successfully."));
		// The query also filters on status, isActive and vendor, so finding the row shows that all
		// of them were stored as sent.
		int id = jdbc.queryForObject("SELECT invoices_id FROM invoices WHERE invoicenumber='T-INV-1' AND invStatus='REVIEWING' AND isActive=1 AND vendor=?",
				Integer.class, vendorId);
		// The two line amounts, 100 + 200, add up to "300".
		assertEquals("300", jdbc.queryForObject("SELECT SUM(amount) FROM invoice_item WHERE invoices_id=?", String.class, id));
		assertEquals(Integer.valueOf(storeId), jdbc.queryForObject("SELECT store_id FROM invoice_store WHERE invoices_id=?", Integer.class, id));

		// The list page offers vendor 501 among its vendor filters.
		mvc.perform(get(LIST)).andExpect(view().name("invoiceDetails/invoiceDetails"))
				.andExpect(model().attribute("filterVendorIds", hasItem(hasProperty("vendorNo", is(501)))));
		// This second invoice must be kept out by the "INV" search.
		invoice("T-OTHER", "REVIEWING");
		// T-PO-1 has no receive row, so the invoice matches shipment status Blank. filterDeleted 2
		// lists it, while filterDeleted 1 below lists nothing.
		assertEquals(Collections.singletonList("T-INV-1"),
				listed("search[value]", "INV", "filterDeleted", "2", "filterVendorId", "501", "filterShipmentStatus", "Blank"));
		assertEquals(Collections.emptyList(), listed("search[value]", "INV", "filterDeleted", "1"));
		// The first list row reports store 11 and the vendor name built from number 501.
		assertEquals("11 Vendor 501", rows().get(0).get("store") + " " + rows().get(0).get("vendorName").asText());
	}

	@Test
	public void addIsRefusedForAKnownNumberAndIgnoredWithoutANumberAndFailsOnAnIncompleteLine() throws Exception {
		invoice("T-DUP", "REVIEWING");
		// The same invoice number is refused even though the rest of the form is valid.
		mvc.perform(addForm("T-DUP", "10")).andExpect(flash().attribute("msg", "Invoice number already exists."));
		// A form with no invoice number only redirects: there is no flash message and nothing is
		// stored.
		mvc.perform(post("/invoiceDetail/addNewInvoiceDetail").param("vendor", "" + vendorId)).andExpect(redirectedUrl(LIST))
				.andExpect(flash().attributeCount(0));
		assertEquals(Integer.valueOf(1), jdbc.queryForObject("SELECT COUNT(*) FROM invoices", Integer.class));
		// A blank quantity on the second line ends on the error page, and the count after it shows
		// that not even the invoice header was kept.
		mvc.perform(addForm("T-NEW", "")).andExpect(view().name("errorpage/error"));
		assertEquals(Integer.valueOf(1), jdbc.queryForObject("SELECT COUNT(*) FROM invoices", Integer.class));
	}

	@Test
	public void listFiltersByStatusAndShipmentCheckinAndSorts() throws Exception {
		// Receives are matched by PO number and store 11. A checkin containing "100%" counts as
		// 100%, any other text as Partial, and T-PO-C, which has no receive, as Blank.
		jdbc.update("INSERT INTO receives (ponumber, store, shipmentCheckin) VALUES ('T-PO-A', 11, 'The order was checked in 100% per the packing slip'),"
				+ " ('T-PO-B', 11, 'Short two cartons')");
		invoice("T-A", "T-PO-A", storeId, "APPROVED", 50.0);
		invoice("T-B", "T-PO-B", storeId, "REVIEWING", 70.0);
		invoice("T-C", "T-PO-C", storeId, "APPROVED", 20.0);
		assertEquals(Arrays.asList("T-A"), listed("filterShipmentStatus", "100%"));
		assertEquals(Arrays.asList("T-B"), listed("filterShipmentStatus", "Partial"));
		assertEquals(Arrays.asList("T-C"), listed("filterShipmentStatus", "Blank"));
		// filterDeleted 5 returns the two APPROVED invoices.
		assertEquals(Arrays.asList("T-A", "T-C"), listed("filterDeleted", "5"));
		// The expected order T-B, T-A, T-C is the order of their totals 70, 50 and 20 from high to
		// low.
		assertEquals(Arrays.asList("T-B", "T-A", "T-C"), listed("order[0][column]", "13", "order[0][dir]", "desc"));
	}

	@Test
	public void inlineListEditWritesVendorSiteAndFieldsBack() throws Exception {
		// vendor(502) and store(12) return row ids, and the asserts compare the stored values
		// against those ids.
		int newVendor = vendor(502), newStore = store(12), id = invoice("T-ROW", "REVIEWING");
		// The row sends vendor number 502 and store number 12, which the handler resolves to the
		// ids checked below. Freight is sent as the string "4".
		postJson("/invoiceDetail/updateInvoiceFromList", "[{\"invoiceDetailsId\":" + id + ",\"ponumber\":\"T-PO-9\",\"vendorNo\":502,"
				+ "\"invStatus\":\"REVIEWED\",\"invoiceDate\":\"2024-05-01\",\"dueDate\":\"2024-06-01\",\"invSubtotal\":90,\"freight\":\"4\","
				+ "\"tax\":6,\"invTotal\":100,\"shippingMethod\":\"Air\",\"store\":12}]").andExpect(jsonPath("$.result").value("Success"));
		assertEquals("T-PO-9 " + newVendor + " REVIEWED 2024-05-01 4 100 Air",
				col("CONCAT_WS(' ', ponumber, vendor, invStatus, invoiceDate, freight, invTotal, shippingMethod)", id));
		assertEquals(Integer.valueOf(newStore), jdbc.queryForObject("SELECT store_id FROM invoice_store WHERE invoices_id=?", Integer.class, id));
		// A date that cannot be parsed makes the whole update answer ERROR.
		postJson("/invoiceDetail/updateInvoiceFromList", "[{\"invoiceDate\":\"May 1st\"}]").andExpect(jsonPath("$.result").value("ERROR"));
	}

	@Test
	public void editFormChangesLinesAndSiteAndKeepsWhatItDoesNotShow() throws Exception {
		int newStore = store(12), id = invoice("T-EDIT", "REVIEWING");
		// fileName is not on the edit form, so it must survive the update.
		jdbc.update("UPDATE invoices SET fileName='scan.pdf', invoiceUnqId='BIL-KEEP' WHERE invoices_id=?", id);
		int kept = line(id, "P1", 100), removed = line(id, "P2", 200);
		mvc.perform(get("/invoiceDetail/getInvoiceDetail/" + id)).andExpect(view().name("invoiceDetails/editInvoiceDetail"))
				.andExpect(model().attribute("invoice", hasProperty("store", is("" + storeId))));
		// The id list pairs kept with the first line and "" with the second, so line one updates
		// P1 into P1b and line two is inserted as P3. invoiceItemToDelete removes P2.
		mvc.perform(post("/invoiceDetail/updateInvoiceDetail").param("invoiceDetailsId", "" + id).param("invoicenumber", "T-EDIT")
				.param("vendor", "" + vendorId).param("store", "" + newStore).param("invStatus", "REVIEWED").param("invTotal", "150")
				.param("invoiceUnqId", "BIL-KEEP").param("id", "" + kept, "").param("product", "P1b", "P3").param("upc", "1", "3")
				.param("description", "a", "b").param("qty", "1", "5").param("shipQty", "1", "5").param("bo", "0", "0").param("listPrice", "1", "1")
				.param("yourPrice", "1", "1").param("discount", "0", "0").param("amount", "100", "50").param("invoiceItemToDelete", "" + removed))
				.andExpect(redirectedUrl(LIST)).andExpect(flash().attribute("successMsg", "Invoice updated successfully "));
		assertEquals(Arrays.asList("P1b", "P3"), jdbc.queryForList("SELECT product FROM invoice_item WHERE invoices_id=? ORDER BY 1", String.class, id));
		assertEquals("REVIEWED 150 BIL-KEEP scan.pdf 1", col("CONCAT_WS(' ', invStatus, invTotal, invoiceUnqId, fileName, isActive)", id));
		assertEquals(Arrays.asList(newStore), jdbc.queryForList("SELECT store_id FROM invoice_store WHERE invoices_id=?", Integer.class, id));
	}

	@Test
	public void editWithAnUnreadableQuantityOrSiteChangesNothing() throws Exception {
		int id = invoice("T-BAD", "REVIEWING");
		// Each case breaks one field: a blank quantity with a valid store, or a blank store with a
		// valid quantity.
		for (String[] storeAndQty : new String[][] { { "" + storeId, "" }, { "", "1" } }) {
			mvc.perform(post("/invoiceDetail/updateInvoiceDetail").param("invoiceDetailsId", "" + id).param("invoicenumber", "T-BAD")
					.param("vendor", "" + vendorId).param("store", storeAndQty[0]).param("invStatus", "REVIEWED").param("invTotal", "150")
					.param("product", "P1").param("upc", "1").param("description", "a").param("qty", storeAndQty[1]).param("shipQty", "1").param("bo", "0")
					.param("listPrice", "1").param("yourPrice", "1").param("discount", "0").param("amount", "100")).andExpect(view().name("errorpage/error"));
		}
		// The status, total and item count are still those the helper created, so neither failed
		// edit wrote a line or the header.
		assertEquals("REVIEWING 1 0", col("CONCAT_WS(' ', invStatus, invTotal, (SELECT COUNT(*) FROM invoice_item))", id));
		assertEquals(Arrays.asList(storeId), jdbc.queryForList("SELECT store_id FROM invoice_store WHERE invoices_id=?", Integer.class, id));
	}

	@Test
	public void viewPagesTheItemsAndSavesAnItemUntilTheInvoiceIsUploaded() throws Exception {
		int id = invoice("T-VIEW", "REVIEWING"), robot = line(id, "Robot", 100);
		line(id, "Kite", 200);
		mvc.perform(get("/invoiceDetail/viewInvoiceDetails/" + id)).andExpect(view().name("invoiceDetails/viewInvoiceDetails"))
				.andExpect(model().attribute("store", hasProperty("store", is(11)))).andExpect(model().attribute("vendor", hasProperty("vendorNo", is(501))));
		// The search narrows the two items to one, while recordsTotal still counts both.
		mvc.perform(post("/invoiceDetail/getPaginatedInvoiceItemDetails").param("invoiceNumber", "" + id).param("search[value]", "Kite"))
				.andExpect(jsonPath("$.recordsTotal").value(2)).andExpect(jsonPath("$.recordsFiltered").value(1))
				.andExpect(jsonPath("$.data[0].product").value("Kite"));
		// Without invoiceNumber the item list is empty rather than failing.
		mvc.perform(post("/invoiceDetail/getPaginatedInvoiceItemDetails")).andExpect(jsonPath("$.recordsTotal").value(0));

		// Only the description differs between the two saves, so the final read shows which save
		// was kept.
		String item = "{\"invoiceItemId\":" + robot + ",\"product\":\"Robot\",\"upc\":\"1\",\"description\":\"%s\",\"qty\":\"3\",\"shipQty\":3,"
				+ "\"bo\":0,\"listPrice\":10,\"yourPrice\":10,\"discount\":0,\"amount\":30}";
		postJson("/ajax/saveInvoiceItemData", String.format(item, "Robot red")).andExpect(jsonPath("$.result").value("Success"));
		jdbc.update("UPDATE invoices SET invStatus='UPLOADED' WHERE invoices_id=?", id);
		// Once the invoice is UPLOADED the save is refused, and "Robot red" from the first save
		// remains.
		postJson("/ajax/saveInvoiceItemData", String.format(item, "Robot blue")).andExpect(jsonPath("$.result").value("Invoice is already uploaded."));
		assertEquals("Robot red 3 30", jdbc.queryForObject("SELECT CONCAT_WS(' ', description, qty, amount) FROM invoice_item WHERE invoice_item_id=?",
				String.class, robot));
	}

	@Test
	public void compareShowsThePoLinesAndReceivesOfTheInvoiceSite() throws Exception {
		int group = insert("INSERT INTO itemGroup (name) VALUES ('Toys')");
		int po = insert("INSERT INTO vendor_po (poNumber, orderDate, vendor_id, isActive) VALUES ('T-PO-1', '2024-03-01', ?, 1)", vendorId);
		int here = insert("INSERT INTO po_stores (vendor_po_id, store_id) VALUES (?, ?)", po, storeId);
		// The PO has a store row for the invoice's store and one for store 12. V-1 and V-2 belong
		// to the first, and V-9 to the second.
		int there = insert("INSERT INTO po_stores (vendor_po_id, store_id) VALUES (?, ?)", po, store(12));
		jdbc.update("INSERT INTO po_details (po_stores_id, vpn, itemGroup) VALUES (?, 'V-1', ?), (?, 'V-2', NULL), (?, 'V-9', NULL)", here, group, here, there);
		jdbc.update("INSERT INTO receives (ponumber, store, shipmentCheckin) VALUES ('T-PO-1', 11, 'Partial'), ('T-PO-1', 12, 'Partial')");
		// Only the two lines and the one receive of store 11 are shown. Dates are formatted as
		// MM-dd-yyyy, so 2024-03-01 becomes 03-01-2024.
		mvc.perform(get("/invoiceDetail/getInvoicsandvenderpo/" + invoice("T-CMP", "REVIEWING")))
				.andExpect(view().name("invoiceDetails/invoicesAndpoDetails")).andExpect(model().attribute("poDetails", hasSize(2)))
				.andExpect(model().attribute("poDetails", hasItem(hasProperty("itemGroup", is("Toys"))))).andExpect(model().attribute("receive", hasSize(1)))
				.andExpect(model().attribute("vendorPO", hasProperty("orderDateCpmvert", is("03-01-2024"))))
				.andExpect(model().attribute("invoices", hasProperty("store", is("11"))))
				.andExpect(model().attribute("invoices", hasProperty("invoiceDateConvert", is("03-15-2024"))));

		// T-PO-2 has no vendor_po row, so there is no vendorPO and the receive list is empty.
		int noPo = invoice("T-NOPO", "T-PO-2", storeId, "REVIEWING", 1.0);
		mvc.perform(get("/invoiceDetail/getInvoicsandvenderpo/" + noPo)).andExpect(model().attributeDoesNotExist("vendorPO"))
				.andExpect(model().attribute("receive", hasSize(0)));
		// An invoice without a store ends on the error page.
		int noSite = invoice("T-NOSITE", "T-PO-1", null, "REVIEWING", 1.0);
		mvc.perform(get("/invoiceDetail/getInvoicsandvenderpo/" + noSite)).andExpect(view().name("errorpage/error"));
	}

	@Test
	public void deleteUndeleteDeleteAllAndPermanentDeleteSpareUploadedInvoices() throws Exception {
		int open = invoice("T-OPEN", "REVIEWING"), uploaded = invoice("T-UP", "UPLOADED");
		line(open, "P1", 10);
		mvc.perform(get("/invoiceDetail/delete/" + open)).andExpect(redirectedUrl(LIST));
		mvc.perform(get("/invoiceDetail/delete/" + uploaded)).andExpect(redirectedUrl(LIST));
		// Delete marks the open invoice inactive but leaves the UPLOADED one active.
		assertEquals("0 1", col("isActive", open) + " " + col("isActive", uploaded));
		mvc.perform(get("/invoiceDetail/undelete/" + open)).andExpect(redirectedUrl(LIST));
		assertEquals("1", col("isActive", open));

		// deleteAll also skips the UPLOADED invoice, which is still 1 afterwards.
		mvc.perform(get("/invoiceDetail/deleteAll")).andExpect(flash().attribute("successMsg", "All invoices have been deleted successfully."));
		assertEquals("0 1", col("isActive", open) + " " + col("isActive", uploaded));

		// Permanent delete removes the invoice row, its items and its store link, as the three
		// zero counts show.
		mvc.perform(get("/invoiceDetail/deletePermanently/" + open)).andExpect(redirectedUrl(LIST));
		assertEquals("0 0 0", jdbc.queryForObject("SELECT CONCAT_WS(' ', (SELECT COUNT(*) FROM invoices WHERE invoices_id=?), (SELECT COUNT(*) FROM "
				+ "invoice_item WHERE invoices_id=?), (SELECT COUNT(*) FROM invoice_store WHERE invoices_id=?))", String.class, open, open, open));
		// An invoice with a null status cannot be deleted and ends on the error page.
		mvc.perform(get("/invoiceDetail/delete/" + invoice("T-NOSTATUS", null))).andExpect(view().name("errorpage/error"));
	}

	@Test
	public void bulkStatusChangeAndBulkDeleteOfTheCheckedInvoices() throws Exception {
		int a = invoice("T-A", "REVIEWING"), b = invoice("T-B", "REVIEWING");
		line(a, "P1", 10);
		// The new status is taken from the path, including its space, and applied to each checked
		// id.
		postJson("/ajax/invoiceDetail/approveInvoices/CREDIT CARD", "[\"" + a + "\",\"" + b + "\"]").andExpect(jsonPath("$.result").value("success"));
		assertEquals("CREDIT CARD/CREDIT CARD", col("invStatus", a) + "/" + col("invStatus", b));

		postJson("/ajax/invoiceDetail/deleteAll", "[\"" + a + "\"]").andExpect(jsonPath("$.result").value("success"));
		// The bulk delete marks only invoice a inactive and also removes its line, so the item
		// count drops to 0.
		assertEquals("0 1 0", col("isActive", a) + " " + col("isActive", b) + " " + jdbc.queryForObject("SELECT COUNT(*) FROM invoice_item", String.class));

		// Id 0 matches no invoice, so the batch answers ERROR.
		postJson("/ajax/invoiceDetail/approveInvoices/REVIEWED", "[\"0\",\"" + b + "\"]").andExpect(jsonPath("$.result").value("ERROR"));
		postJson("/ajax/invoiceDetail/deleteAll", "[\"0\",\"" + b + "\"]").andExpect(jsonPath("$.result").value("ERROR"));
	}

	@Test
	public void notesAreAddedAndListedNewestFirst() throws Exception {
		int id = invoice("T-NOTE", "REVIEWING"), quiet = invoice("T-QUIET", "REVIEWING");
		// The seeded note has a fixed timestamp, which the list shows as 01/02/2024 09:30 AM.
		jdbc.update("INSERT INTO notes (notesTxt, invoices_id, dateTimeEntered) VALUES ('older', ?, '2024-01-02 09:30:00')", id);
		postJson("/ajax/addNewInvoiceNote", "{\"invoiceId\":" + id + ",\"notesTxt\":\"Called vendor\"}").andExpect(jsonPath("$.result").value("success"));
		// $.data is one HTML string with notes joined by <br>, each note written as "text
		// -MM/dd/yyyy hh:mm AM".
		String[] notes = json(postJson("/ajax/getNotesByInvoiceId", "" + id)).get("data").asText().split("<br>");
		assertEquals("Called vendor", notes[0].substring(0, notes[0].indexOf(" -")));
		// The new note comes first and the older seeded one after it.
		assertEquals(Arrays.asList("older -01/02/2024 09:30 AM"), Arrays.asList(notes).subList(1, notes.length));
		postJson("/ajax/getNotesByInvoiceId", "" + quiet).andExpect(jsonPath("$.data").value("No notes available."));
		postJson("/ajax/addNewInvoiceNote", "{\"invoiceId\":" + quiet + ",\"notesTxt\":\"<b>Late</b> & short\"}");
		String quietNote = json(postJson("/ajax/getNotesByInvoiceId", "" + quiet)).get("data").asText();
		// Note text is HTML-escaped when listed, so tags and ampersands appear as entities.
		assertEquals("&lt;b&gt;Late&lt;/b&gt; &amp; short", quietNote.substring(0, quietNote.indexOf(" -")));
		// A note without invoiceId is refused with ERROR.
		postJson("/ajax/addNewInvoiceNote", "{\"notesTxt\":\"no invoice\"}").andExpect(jsonPath("$.result").value("ERROR"));
	}

	@Test
	public void roleWithoutThePermissionsIsRefused() throws Exception {
		// Under the viewer role a page request redirects to / with a message, while the AJAX
		// request gets noPermission in its JSON.
		asViewer(() -> {
			mvc.perform(get(LIST)).andExpect(redirectedUrl("/")).andExpect(flash().attribute("msg", "You don't have permission for this action."));
			postJson("/invoiceDetail/updateInvoiceFromList", "[]").andExpect(jsonPath("$.result").value("noPermission"));
		});
	}
}
