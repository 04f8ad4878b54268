/*
 * Before each invoice test runs, a fixed vendor, store and chart-of-account row are inserted, so
 * tests can write invoices and their lines straight through JDBC and read single invoice columns
 * back. The rows helper posts the list page's DataTables request and returns the JSON "data"
 * array, and listed reduces that array to invoice numbers in page order. The @Before method fills
 * vendorId and storeId. Every inserted invoice uses vendorId as its vendor, and the short invoice
 * overload also uses storeId, so both must be set before the other helpers are called.
 */
package com.dalvora.invoice;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import com.dalvora.WebTestBase;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/** Rows for the invoice tests, inserted directly, and the calls the invoice screens make. */
public abstract class InvoiceTestBase extends WebTestBase {

	/** Vendor 501 (GL code 6100), site 11 and account 6100, known to Bill.com; the data tables start empty. */
	protected int vendorId;
	/**
	 * Id of the site-11 store row, and the store that the two-argument invoice overload uses.
	 */
	protected int storeId;

	@Before
	public void addVendorSiteAndAccount() {
		vendorId = vendor(501);
		storeId = store(11);
		// The account number '6100' matches the glCode that vendor() writes for every vendor.
		jdbc.update("INSERT INTO chart_of_account (name, accountNumber, chartOfAccUnqId, isActive) VALUES ('Purchases', '6100', 'CHA6100', 1)");
	}

	protected int vendor(int vendorNo) {
		return insert("INSERT INTO vendors (vendorNo, vendorName, vendorUnqId, glCode, isActive) VALUES (?, ?, ?, 6100, 1)",
				vendorNo, "Vendor " + vendorNo, "VEN" + vendorNo);
	}

	protected int store(int site) {
		return insert("INSERT INTO stores (store, storeName, storeUnqId, isActive) VALUES (?, ?, ?, 1)", site, "Site " + site, "DEP" + site);
	}

	/** An invoice of vendor 501 at the given store (id), dated 2024-03-15. */
	protected int invoice(String number, String po, Integer storeId, String status, Double total) {
		int id = insert("INSERT INTO invoices (invoicenumber, ponumber, store, vendor, invStatus, invoiceDate, dueDate, invTotal, isActive) "
				+ "VALUES (?, ?, ?, ?, ?, '2024-03-15', '2024-04-14', ?, 1)", number, po, String.valueOf(storeId), vendorId, status, total);
		// A null storeId leaves the invoice with no invoice_store link row.
		if (storeId != null) {
			jdbc.update("INSERT INTO invoice_store (invoices_id, store_id) VALUES (?, ?)", id, storeId);
		}
		return id;
	}

	protected int invoice(String number, String status) {
		return invoice(number, "T-PO-1", storeId, status, 1.0);
	}

	protected int line(int invoiceId, String product, double amount) {
		// yourPrice is amount / 2 because qty is fixed at 2, so qty × yourPrice equals amount; for
		// example, an amount of 30.0 gives a yourPrice of 15.0.
		return insert("INSERT INTO invoice_item (invoices_id, product, upc, description, qty, shipQty, bo, listPrice, yourPrice, discount, amount) "
				+ "VALUES (?, ?, '0001', ?, 2, 2, 0, 10, ?, 0, ?)", invoiceId, product, product + " item", amount / 2, amount);
	}

	protected String col(String column, int invoiceId) {
		// The column name is concatenated into the SQL, so it must be a real column of invoices;
		// its value is read back as a String.
		return jdbc.queryForObject("SELECT " + column + " FROM invoices WHERE invoices_id=?", String.class, invoiceId);
	}

	protected JsonNode json(ResultActions result) throws Exception {
		// A new ObjectMapper parses the response body of a request that mvc has already performed.
		return new ObjectMapper().readTree(result.andReturn().getResponse().getContentAsString());
	}

	/** Rows of the list page's table for the given parameters (name, value, ...); by invoice number unless an order is given. */
	protected JsonNode rows(String... params) throws Exception {
		MockHttpServletRequestBuilder request = post("/invoiceDetail/getPaginatedInvoiceDetails");
		// Parameters come in name/value pairs; an odd count runs past the array end.
		for (int i = 0; i < params.length; i += 2) {
			request.param(params[i], params[i + 1]);
		}
		// param adds values instead of replacing them, so a name the caller already gave keeps its
		// own value first. Only the fixed defaults fill the rest: first page, 10 rows, column 1
		// ascending.
		request.param("draw", "1").param("start", "0").param("length", "10").param("order[0][column]", "1").param("order[0][dir]", "asc");
		return json(mvc.perform(request)).get("data");
	}

	protected List<String> listed(String... params) throws Exception {
		List<String> numbers = new ArrayList<>();
		// Reads each row's invoicenumber as text, keeping the server's row order.
		rows(params).forEach(row -> numbers.add(row.get("invoicenumber").asText()));
		return numbers;
	}
}
