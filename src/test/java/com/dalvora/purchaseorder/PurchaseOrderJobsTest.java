/*
 * The purchase-order screens are driven through MockMvc, and the vendor_po, po_stores, po_details
 * and po_details_view tables are then read back through JDBC. Before each test, two vendors, three
 * stores and one item group are inserted, and their ids are kept in fields for building requests.
 * Orders are posted as the JSON from order(), which repeats the same two lines for every store, so
 * row counts grow by two per store. Most tests first create an order through save, then act on it
 * by PO number or by the id that poId looks up.
 */
package com.dalvora.purchaseorder;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasSize;
import static org.hamcrest.Matchers.is;
import static org.hamcrest.Matchers.nullValue;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.flash;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.springframework.http.MediaType;

public class PurchaseOrderJobsTest extends PurchaseOrderTestBase {

	private int acme, bolt, north, south, east, group;

	@Before
	public void rows() {
		acme = vendor(95001, "Acme Toys");
		bolt = vendor(95002, "Bolt Supply");
		north = store(9511, "North");
		south = store(9522, "South");
		east = store(9533, "East");
		// The group row has both itemGroup and itemGroupSpec set, so its id serves both kinds of
		// line that order() writes.
		group = insert("insert into itemGroup(name, itemGroup, itemGroupSpec) values('Toys', 1, 1)");
	}

	/**
	 * Setup save: only the redirect to the list is checked, not the flash message.
	 */
	private void save(String json) throws Exception {
		mvc.perform(post("/purchaseOrder/saveNewPurchaseOrder").param("jsondata", json)).andExpect(redirectedUrl("/purchaseOrder/purchaseOrders"));
	}

	@Test
	public void newOrderIsSavedWithItsStoresAndLines() throws Exception {
		// The add form must expose all four model attributes before anything is posted.
		mvc.perform(get("/purchaseOrder/addPurchaseOrder")).andExpect(view().name("purchaseOrder/addPurchaseOrders"))
				.andExpect(model().attributeExists("stores", "vendors", "itemGroups", "vendorPO"));

		mvc.perform(post("/purchaseOrder/saveNewPurchaseOrder").param("jsondata", order(null, acme, "T5-1", group, north, south)))
				.andExpect(redirectedUrl("/purchaseOrder/purchaseOrders"))
				.andExpect(flash().attribute("successMsg", "New purchase order has been successfully added."));

		Map<String, Object> po = jdbc.queryForMap("select * from vendor_po where poNumber='T5-1'");
		assertEquals(acme, po.get("vendor_id"));
		assertEquals(true, po.get("isActive"));
		// The order date string from order() must come back as the same date, and the orderTotal
		// string "100.5" as the number 100.5.
		assertEquals("2026-01-05", po.get("orderDate").toString());
		assertEquals(100.5, po.get("orderTotal"));
		// There is one po_stores row per store in the JSON.
		assertEquals(2, count("select count(*) from po_stores where vendor_po_id=? and store_id in (?,?)", po.get("vendor_po_id"), north, south));
		// Two stores with two lines each give four view rows.
		assertEquals(4, count("select count(*) from po_details_view where poNumber='T5-1'"));
		// The V1 line carries the group as itemGroup, quantity "10" and an empty cbm string, which
		// is stored as null; there is one such line per store, so the count is 2.
		assertEquals(2, count("select count(*) from po_details where itemGroup=? and quantity=10 and cbm is null and renderTableSeqNo=1", group));
		// The V2 line has an empty itemGroup and the group as itemGroupSpec, so it is stored with
		// itemGroupSpec set and itemGroup null.
		assertEquals(2, count("select count(*) from po_details where itemGroupSpec=? and itemGroup is null", group));
	}

	@Test
	public void existingPoNumberBadJsonAndMissingPermissionAreRefused() throws Exception {
		save(order(null, acme, "T5-1", group, north));
		// The same PO number with another vendor and store is refused; the check after this
		// confirms the row still names the first vendor.
		mvc.perform(post("/purchaseOrder/saveNewPurchaseOrder").param("jsondata", order(null, bolt, "T5-1", group, east)))
				.andExpect(redirectedUrl("/purchaseOrder/purchaseOrders")).andExpect(flash().attribute("msg", "PO number already exists "));
		assertEquals(acme, (int) jdbc.queryForObject("select vendor_id from vendor_po where poNumber='T5-1'", Integer.class));

		// Truncated JSON on add, and non-JSON on modify, both end on the error view rather than
		// redirecting.
		mvc.perform(post("/purchaseOrder/saveNewPurchaseOrder").param("jsondata", "{\"vendorPO\":{\"poNumber\":\"T5-2\""))
				.andExpect(view().name("errorpage/error"));
		mvc.perform(post("/purchaseOrder/modifyPurchageOrder").param("jsondata", "not json")).andExpect(view().name("errorpage/error"));

		// Inside asViewer, both the form post and the ajax line save are refused; the count
		// afterwards shows that T5-2 was never written.
		asViewer(() -> {
			mvc.perform(post("/purchaseOrder/saveNewPurchaseOrder").param("jsondata", order(null, acme, "T5-2", group, north)))
					.andExpect(redirectedUrl("/")).andExpect(flash().attribute("msg", "You don't have permission for this action."));
			mvc.perform(post("/ajax/savePoDetailsData").contentType(MediaType.APPLICATION_JSON).content("{\"id\":1}"))
					.andExpect(jsonPath("$.result", is("noPermission")));
		});
		assertEquals(0, count("select count(*) from vendor_po where poNumber='T5-2'"));
	}

	@Test
	public void poNumberCheckTellsWhetherTheOrderExists() throws Exception {
		save(order(null, acme, "T5-1", group, north));
		// The answer is the string "true" or "false". A comma list that holds an existing number
		// also answers "true".
		mvc.perform(get("/ajax/validation/checkPoNumber").param("poNumber", "T5-1")).andExpect(jsonPath("$.result", is("true")));
		mvc.perform(get("/ajax/validation/checkPoNumber").param("poNumber", "T5-1,T5-9")).andExpect(jsonPath("$.result", is("true")));
		mvc.perform(get("/ajax/validation/checkPoNumber").param("poNumber", "T5-9")).andExpect(jsonPath("$.result", is("false")));
	}

	@Test
	public void pagedListFiltersSearchesSortsAndPages() throws Exception {
		save(order(null, acme, "T5-A", group, north));
		save(order(null, bolt, "T5-B", group, south));
		save(order(null, acme, "T5-C", group, east));
		// T5-A stays active, T5-B is soft-deleted, and T5-C is flagged as zap data. T5-A gets the
		// full check-in text, T5-B other check-in text, and T5-C no receive row.
		jdbc.update("update vendor_po set isActive=0 where poNumber='T5-B'");
		jdbc.update("update vendor_po set isZapData=1 where poNumber='T5-C'");
		jdbc.update("insert into receives(ponumber, shipmentCheckin) values('T5-A','The order was checked in 100% per the packing slip'),('T5-B','Two boxes short')");
		String url = "/purchaseOrder/getPaginatedVendorPo";

		// page() sets draw to 3, and the response echoes it. recordsTotal counts every vendor_po
		// row unfiltered. filterDeleted "true" keeps only the active orders, and empty invoiceType
		// and filterReceived do not filter.
		mvc.perform(page(url, 0, "asc", "T5-").param("filterDeleted", "true").param("invoiceType", "").param("filterReceived", ""))
				.andExpect(jsonPath("$.draw", is(3))).andExpect(jsonPath("$.recordsTotal", is(count("select count(*) from vendor_po"))))
				.andExpect(jsonPath("$.recordsFiltered", is(2))).andExpect(jsonPath("$.data[*].poNumber", contains("T5-A", "T5-C")));
		mvc.perform(page(url, 0, "asc", "T5-").param("filterDeleted", "false")).andExpect(jsonPath("$.data[*].poNumber", contains("T5-B")));
		// invoiceType "true" keeps only the zap-data order.
		mvc.perform(page(url, 0, "asc", "T5-").param("invoiceType", "true")).andExpect(jsonPath("$.data[*].poNumber", contains("T5-C")));
		// With these rows, filterReceived 1 picks the order whose receive has the full check-in
		// text, 2 the one with other text, and 3 the one with no receive.
		mvc.perform(page(url, 0, "asc", "T5-").param("filterReceived", "1")).andExpect(jsonPath("$.data[*].poNumber", contains("T5-A")));
		mvc.perform(page(url, 0, "asc", "T5-").param("filterReceived", "2")).andExpect(jsonPath("$.data[*].poNumber", contains("T5-B")));
		mvc.perform(page(url, 0, "asc", "T5-").param("filterReceived", "3")).andExpect(jsonPath("$.data[*].poNumber", contains("T5-C")));
		// An empty filterDeleted still lists the deleted T5-B. Descending order puts vendor 95002
		// before 95001.
		mvc.perform(page(url, 1, "desc", "9500").param("filterDeleted", "")) // search matches the vendor number, sorted by it
				.andExpect(jsonPath("$.data[0].poNumber", is("T5-B"))).andExpect(jsonPath("$.data[0].vendorNo", is(95002)));
		// With no filterDeleted, all three orders match. Sorted descending by column 0 they run C,
		// B, A, and a one-row page at offset 1 returns T5-B.
		mvc.perform(page(url, 0, "desc", "T5-").param("start", "1").param("length", "1"))
				.andExpect(jsonPath("$.recordsFiltered", is(3))).andExpect(jsonPath("$.data[*].poNumber", contains("T5-B")));

		mvc.perform(get("/purchaseOrder/purchaseOrders")).andExpect(view().name("purchaseOrder/purchaseOrders"));
		// Both URLs render the same list view.
		mvc.perform(get("/purchaseOrder/vendorPoStatus")).andExpect(view().name("purchaseOrder/purchaseOrders"));
	}

	@Test
	public void modifyReplacesTheStoresAndLines() throws Exception {
		save(order(null, acme, "T5-1", group, north, south));
		int id = poId("T5-1");
		// An order with two stores of two lines each gives the edit page a rows list of size 2 and
		// a poStoreList of size 4.
		mvc.perform(get("/purchaseOrder/getVendorPO/" + id)).andExpect(view().name("purchaseOrder/editpoVendor"))
				.andExpect(model().attribute("vendorId", acme)).andExpect(model().attribute("rows", hasSize(2)))
				.andExpect(model().attribute("poStoreList", hasSize(4))).andExpect(model().attributeExists("vendorPO", "vendors", "stores"));

		// The modify keeps the id but switches the vendor to bolt and the stores to east alone,
		// and renames V1 to V9 by replacing text in the JSON.
		mvc.perform(post("/purchaseOrder/modifyPurchageOrder").param("jsondata", order(id, bolt, "T5-1", group, east).replace("\"V1\"", "\"V9\"")))
				.andExpect(redirectedUrl("/purchaseOrder/purchaseOrders"))
				.andExpect(flash().attribute("successMsg", "Purchase order has been successfully updated."));

		assertEquals(bolt, (int) jdbc.queryForObject("select vendor_id from vendor_po where vendor_po_id=" + id, Integer.class));
		// Stores and lines are replaced, not merged: one east store link, two lines, and one of
		// them is V9.
		assertEquals(1, count("select count(*) from po_stores where vendor_po_id=?", id));
		assertEquals(1, count("select count(*) from po_stores where vendor_po_id=? and store_id=?", id, east));
		assertEquals(2, count("select count(*) from po_details_view where poNumber='T5-1'"));
		assertEquals(1, count("select count(*) from po_details_view where poNumber='T5-1' and vpn='V9'"));
		// No po_details row may point to a po_stores row that the modify removed.
		assertEquals(0, count("select count(*) from po_details where po_stores_id not in (select po_stores_id from po_stores)"));
	}

	@Test
	public void aSaveOrModifyThatFailsHalfwayLeavesTheDataAsItWas() throws Exception {
		// The trailing space is part of the flash text, and the match must be exact.
		String wrong = "Some thing went wrong. Please contact support team. ";
		save(order(null, acme, "T5-1", group, north, south));
		int id = poId("T5-1");
		// The replacement turns the vendorId value into "x", which is not a number, so the modify
		// fails.
		mvc.perform(post("/purchaseOrder/modifyPurchageOrder").param("jsondata", order(id, bolt, "T5-1", group, east).replace("\"vendorId\":\"" + bolt, "\"vendorId\":\"x")))
				.andExpect(redirectedUrl("/purchaseOrder/purchaseOrders")).andExpect(flash().attribute("msg", wrong));
		// The order still has its original two stores and four lines, so none of the failed modify
		// was kept.
		assertEquals(2, count("select count(*) from po_stores where vendor_po_id=?", id));
		assertEquals(4, count("select count(*) from po_details_view where poNumber='T5-1'"));

		// The second store entry's poStore is emptied, so the save fails partway through the
		// stores.
		mvc.perform(post("/purchaseOrder/saveNewPurchaseOrder").param("jsondata", order(null, acme, "T5-2", group, north, east).replace("\"poStore\":\"" + east, "\"poStore\":\"")))
				.andExpect(redirectedUrl("/purchaseOrder/purchaseOrders")).andExpect(flash().attribute("msg", wrong));
		// No T5-2 order and no extra store links remain; the only two links are those of T5-1.
		assertEquals(0, count("select count(*) from vendor_po where poNumber='T5-2'"));
		assertEquals(2, count("select count(*) from po_stores"));
	}

	@Test
	public void viewShowsTheLinesOfTheOrderAndInlineSaveChangesOneLine() throws Exception {
		save(order(null, acme, "T5-1", group, north, south));
		save(order(null, acme, "T5-2", group, north));
		int id = poId("T5-1");
		mvc.perform(get("/purchaseOrder/viewPurchaseOrderDetails/" + id)).andExpect(view().name("purchaseOrder/viewPurchaseOrder"))
				.andExpect(model().attribute("stores", hasSize(2))).andExpect(model().attributeExists("vendorPO"));

		String url = "/purchaseOrder/getPaginatedPODetails";
		// All four lines of T5-1 come back, sorted by column 7 descending, with quantities
		// returned as strings.
		mvc.perform(page(url, 7, "desc", "").param("poNumber", "T5-1"))
				.andExpect(jsonPath("$.recordsTotal", is(4))).andExpect(jsonPath("$.data[*].quantity", contains("10", "10", "5", "5")));
		// The search "Kite" matches the two V2 lines, one per store, and column 2 ascending lists
		// store 9511 before 9522.
		mvc.perform(page(url, 2, "asc", "Kite").param("poNumber", "T5-1"))
				.andExpect(jsonPath("$.recordsFiltered", is(2))).andExpect(jsonPath("$.data[*].store", contains("9511", "9522")));
		// Without a poNumber, recordsTotal is 0 and data is null.
		mvc.perform(page(url, 0, "asc", "")).andExpect(jsonPath("$.recordsTotal", is(0))).andExpect(jsonPath("$.data", nullValue()));

		// Id of the V1 line at the north store, read from the view.
		int line = jdbc.queryForObject("select id from po_details_view where poNumber='T5-1' and store=9511 and vpn='V1'", Integer.class);
		mvc.perform(post("/ajax/savePoDetailsData").contentType(MediaType.APPLICATION_JSON).content("{\"id\":" + line
				+ ",\"vpn\":\"V1\",\"upc\":\"111\",\"description\":\"Big ball\",\"pack\":\"2\",\"quantity\":\"12\",\"cbm\":null,\"unitCost\":\"3.5\"}"))
				.andExpect(jsonPath("$.result", is("Success")));
		// A non-numeric quantity answers "ERROR" and leaves the values from the first save in
		// place.
		mvc.perform(post("/ajax/savePoDetailsData").contentType(MediaType.APPLICATION_JSON).content("{\"id\":" + line + ",\"quantity\":\"many\"}"))
				.andExpect(jsonPath("$.result", is("ERROR")));
		// itemGroup keeps the group id even though the posted JSON has no itemGroup field.
		assertEquals(1, count("select count(*) from po_details where po_details_id=? and description='Big ball' and quantity=12 and itemGroup=?", line, group));
		// Only that one line changed; the other Ball line of T5-1 keeps its description.
		assertEquals(1, count("select count(*) from po_details_view where poNumber='T5-1' and description='Big ball'"));
	}

	/**
	 * GET that must redirect back to the order list.
	 */
	private void go(String url) throws Exception {
		mvc.perform(get(url)).andExpect(redirectedUrl("/purchaseOrder/purchaseOrders"));
	}

	@Test
	public void deleteUndeleteDeleteAllAndPermanentDelete() throws Exception {
		save(order(null, acme, "T5-1", group, north, south));
		save(order(null, acme, "T5-2", group, north));
		int id = poId("T5-1");

		go("/purchaseOrder/deletePurchaseOrder/" + id);
		// count() here reads the isActive flag itself, not a row count.
		assertEquals(0, count("select isActive from vendor_po where vendor_po_id=?", id));
		go("/purchaseOrder/unDeletePurchaseOrder/" + id);
		assertEquals(1, count("select isActive from vendor_po where vendor_po_id=?", id));

		// Permanent delete removes the order, its store links and their lines, and leaves T5-2's
		// two lines untouched.
		go("/purchaseOrder/deletePermanently/" + id);
		assertEquals(0, count("select count(*) from vendor_po where vendor_po_id=?", id));
		assertEquals(0, count("select count(*) from po_stores where vendor_po_id=?", id));
		assertEquals(0, count("select count(*) from po_details where po_stores_id not in (select po_stores_id from po_stores)"));
		assertEquals(2, count("select count(*) from po_details_view where poNumber='T5-2'"));

		// Delete-all soft-deletes every order, so no active row remains.
		go("/purchaseOrder/deletePurchaseOrderAll");
		assertEquals(0, count("select count(*) from vendor_po where isActive=1"));
	}

	@Test
	public void vendorAndOrderTotalsAreReturnedAsJson() throws Exception {
		save(order(null, acme, "T5-1", group, north));
		// The vendor and the order are looked up separately: the vendor details come from bolt
		// even though T5-1 belongs to acme. The finalTotal string "90" comes back as 90.0.
		mvc.perform(get("/purchaseOrder/getVendorPurchageOrder").param("vendorId", String.valueOf(bolt)).param("vendorPoId", String.valueOf(poId("T5-1"))))
				.andExpect(jsonPath("$.vendorDetails.vendorName", is("Bolt Supply"))).andExpect(jsonPath("$.vendorPO.poNumber", is("T5-1")))
				.andExpect(jsonPath("$.vendorPO.orderTotal", is(100.5))).andExpect(jsonPath("$.vendorPO.finalTotal", is(90.0)));
	}
}
