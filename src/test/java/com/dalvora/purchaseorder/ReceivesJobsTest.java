/*
 * Receives data is inserted straight into the database, then the receives list's filters, sorting
 * and paging are checked, along with the receiving overview that shows only receives of known
 * orders. The @Before method writes three vendors, only two of which have receives, two stores and
 * four receives. It also writes a vendor_po row for T5-R1 only, and an invoice of T5-R1 linked to
 * the north store. The tests post DataTables requests built by page() and match the people who
 * received the goods in the order returned.
 */
package com.dalvora.purchaseorder;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.hasProperty;
import static org.hamcrest.Matchers.is;
import static org.hamcrest.Matchers.not;
import static org.hamcrest.Matchers.nullValue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import org.junit.Before;
import org.junit.Test;

public class ReceivesJobsTest extends PurchaseOrderTestBase {

	/**
	 * Full check-in text, matched by the shipmentCheckin filter value "100%".
	 */
	private static final String FULL = "The order was checked in 100% per the packing slip";
	private static final String URL = "/receive/getPaginatedReceives";

	@Before
	public void rows() {
		vendor(96001, "Acme Toys");
		vendor(96002, "Bolt Supply");
		vendor(96003, "Never Received");
		int north = store(9611, "North");
		store(9622, "South");
		// The store and vendor columns hold store and vendor numbers, not row ids.
		receive("T5-R1", 9611, 96001, FULL, "2026-02-01 10:00:00", "Ann", 10, "ORD-1", "INV-1");
		receive("T5-R1", 9622, 96001, "Two boxes short", "2026-02-03 15:00:00", "Bob", 8, "ORD-2", "INV-2");
		// T5-R2 has an empty check-in and no order or invoice number.
		receive("T5-R2", 9622, 96001, "", "2026-02-04 10:00:00", "Cid", 3, null, null);
		receive("T5-R3", 9611, 96002, FULL, "2026-02-02 09:00:00", "Dee", 5, "ORD-3", "INV-3");
		// Only T5-R1 has a vendor_po row, so the overview list sees just its two receives.
		insert("insert into vendor_po(poNumber, isActive) values('T5-R1', 1)");
		// The invoice's order number ORD-X differs from the receive's ORD-1.
		int inv = insert("insert into invoices(invoicenumber, ponumber, orderNumber, isActive) values('INV-1', 'T5-R1', 'ORD-X', 1)");
		jdbc.update("insert into invoice_store(invoices_id, store_id) values(?,?)", inv, north);
	}

	private void receive(String po, int store, int vendorNo, String checkin, String time, String person, int items, String order, String invoice) {
		jdbc.update("insert into receives(ponumber, store, vendor, shipmentCheckin, TimeStamp, personReceiveProduct, noOfItemsReceived, orderNumber,"
				+ " invoiceNumber, listOfDamages, packingSlip) values(?,?,?,?,?,?,?,?,?,'none','PS')", po, store, vendorNo, checkin, time, person, items, order, invoice);
	}

	@Test
	public void receivesPageOffersTheVendorsAndSitesThatHaveReceives() throws Exception {
		// Vendor 96003 has no receives, so it is not offered as a filter.
		mvc.perform(get("/receive/receives")).andExpect(view().name("receive/receives-backend-paging"))
				.andExpect(model().attribute("filterVendors", hasItem(hasProperty("vendorNo", is(96001)))))
				.andExpect(model().attribute("filterVendors", hasItem(hasProperty("vendorNo", is(96002)))))
				.andExpect(model().attribute("filterVendors", not(hasItem(hasProperty("vendorNo", is(96003))))))
				.andExpect(model().attribute("filterStores", hasItem(hasProperty("store", is(9622)))));
	}

	@Test
	public void receivesAreFilteredByVendorSiteDatesAndCheckinAndSorted() throws Exception {
		// Empty filter parameters do not filter, and recordsTotal counts every receive. Vendor
		// 96001 has three receives, and column 9 ascending gives Ann, Bob, Cid, the same order as
		// their timestamps.
		mvc.perform(page(URL, 9, "asc", "").param("vendorId", "96001").param("store", "").param("fromDate", "").param("toDate", "")
				.param("shipmentCheckin", "").param("receiveInvoiceFilter", ""))
				.andExpect(jsonPath("$.recordsTotal", is(count("select count(*) from receives")))).andExpect(jsonPath("$.recordsFiltered", is(3)))
				.andExpect(jsonPath("$.data[*].personReceiveProduct", contains("Ann", "Bob", "Cid")));
		// Vendor 96001 at store 9622 leaves Bob (8 items) and Cid (3 items), and column 5
		// descending gives 8 then 3.
		mvc.perform(page(URL, 5, "desc", "").param("vendorId", "96001").param("store", "9622"))
				.andExpect(jsonPath("$.data[*].noOfItemsReceived", contains(8, 3)));
		// Bob, received at 15:00 on the to-date, is kept, so the to-date covers the whole day.
		// Ann, received the day before the from-date, is dropped.
		mvc.perform(page(URL, 9, "asc", "").param("vendorId", "96001").param("fromDate", "2026-02-02").param("toDate", "2026-02-03"))
				.andExpect(jsonPath("$.data[*].personReceiveProduct", contains("Bob")));
		mvc.perform(page(URL, 9, "asc", "T5-R").param("shipmentCheckin", "100%"))
				.andExpect(jsonPath("$.data[*].personReceiveProduct", contains("Ann", "Dee")));
		// "Partial" keeps a non-empty check-in that is not the full text, and "Blank" keeps an
		// empty one.
		mvc.perform(page(URL, 9, "asc", "T5-R").param("shipmentCheckin", "Partial"))
				.andExpect(jsonPath("$.data[*].personReceiveProduct", contains("Bob")));
		mvc.perform(page(URL, 9, "asc", "T5-R").param("shipmentCheckin", "Blank"))
				.andExpect(jsonPath("$.data[*].personReceiveProduct", contains("Cid")));
		// Four receives match; a page of two starting at offset 3 has only one row left, Ann's.
		mvc.perform(page(URL, 8, "desc", "T5-R").param("start", "3").param("length", "2"))
				.andExpect(jsonPath("$.recordsFiltered", is(4))).andExpect(jsonPath("$.data[*].personReceiveProduct", contains("Ann")));
	}

	@Test
	public void noMatchingInvoiceFilterKeepsTheReceivesTheirInvoiceDoesNotCover() throws Exception {
		// INV-1 of T5-R1 is for site 9611: the site-9611 receive matches it, the site-9622 one does not; T5-R2 and T5-R3 have no invoice
		mvc.perform(page(URL, 0, "asc", "").param("receiveInvoiceFilter", "1"))
				.andExpect(jsonPath("$.recordsFiltered", is(3))).andExpect(jsonPath("$.data[*].personReceiveProduct", contains("Bob", "Cid", "Dee")));
		// Linking INV-1 to a third store changes nothing: the site-9622 receive is still not
		// covered, so Bob stays in the list.
		jdbc.update("insert into invoice_store(invoices_id, store_id) select invoices_id, ? from invoices where invoicenumber='INV-1'", store(9633, "East"));
		mvc.perform(page(URL, 0, "asc", "").param("receiveInvoiceFilter", "1"))
				.andExpect(jsonPath("$.recordsFiltered", is(3))).andExpect(jsonPath("$.data[*].personReceiveProduct", contains("Bob", "Cid", "Dee")));
	}

	@Test
	public void receivingOverviewListsTheReceivesOfKnownOrders() throws Exception {
		mvc.perform(get("/purchaseOrder/findAllPoDetails")).andExpect(view().name("receive/PoAllDetails-Paging"));
		// recordsTotal counts receives joined to vendor_po by PO number. The two T5-R1 receives
		// match, and column 3 descending lists Bob before Ann.
		mvc.perform(page("/purchaseOrder/getPaginatedAllPoDetails", 3, "desc", "T5-R"))
				.andExpect(jsonPath("$.recordsTotal", is(count("select count(*) from receives r join vendor_po v on v.poNumber=r.ponumber"))))
				.andExpect(jsonPath("$.recordsFiltered", is(2))).andExpect(jsonPath("$.data[*].personReceiveProduct", contains("Bob", "Ann")))
				.andExpect(jsonPath("$.data[0].shipmentCheckin", is("Two boxes short")));
		// For the viewer role, the same request returns null data.
		asViewer(() -> {
			mvc.perform(page("/purchaseOrder/getPaginatedAllPoDetails", 3, "desc", "T5-R")).andExpect(jsonPath("$.data", nullValue()));
		});
	}
}
