/*
 * Provides the fixture for the pending-row tests: one vendor and two sites inserted before each
 * test. Its helpers add rows to zap_temp_po and zap_temp and read single values back.
 */
package com.dalvora.zapier;

import org.junit.Before;

import com.dalvora.WebTestBase;

/** A vendor (number 880501) and two sites (880011, 880012), and rows inserted into zap_temp_po / zap_temp as Zapier would. */
public abstract class ZapierTestBase extends WebTestBase {

	static final String VENDOR = "880501", SITE1 = "880011", SITE2 = "880012";

	@Before
	public void insertVendorAndSites() {
		jdbc.update("INSERT INTO vendors (vendorNo, vendorName, isActive) VALUES (880501, 'Zap Vendor', 1)");
		jdbc.update("INSERT INTO stores (store, storeName, isActive) VALUES (880011, 'Zap Site 1', 1), (880012, 'Zap Site 2', 1)");
	}

	/**
	 * qty fills both vpn, as 'V' + qty, and order_qty, while pack and prices are fixed. MAX(id) is
	 * the new row's id as long as nothing else inserts in between.
	 */
	long poRow(String po, String vendor, String site, String cancelDate, String qty, String totalCost) {
		jdbc.update("INSERT INTO zap_temp_po (po_number, vendor_id, store, cancel_date, vpn, order_qty, pack_qty, pack_factor, unit_retail,"
				+ " unit_cost, total_cost) VALUES (?, ?, ?, ?, CONCAT('V', ?), ?, '2', '1', '9.99', '1.25', ?)", po, vendor, site, cancelDate, qty, qty, totalCost);
		return jdbc.queryForObject("SELECT MAX(id) FROM zap_temp_po", Long.class);
	}

	long poRow(String po, String vendor, String site) {
		return poRow(po, vendor, site, "03/15/2025", "1", "1");
	}

	/**
	 * document_id is 'doc-' + invoice + '-' + product. The dates, subtotal 30.00, tax 2.40, text
	 * total $1,032.40 and qty 3 are fixed.
	 */
	long invoiceRow(String invoice, String po, String vendor, String site, String product, String amount) {
		jdbc.update("INSERT INTO zap_temp (document_id, invoice_number, po_number, vendorNo, store, invoice_date, dueDate, subTotal, totals_tax,"
				+ " totals_total, product, qty, amount) VALUES (CONCAT('doc-', ?, '-', ?), ?, ?, ?, ?, '03/02/2025', '04/01/2025', '30.00', '2.40',"
				+ " '$1,032.40', ?, '3', ?)", invoice, product, invoice, po, vendor, site, product, amount);
		return jdbc.queryForObject("SELECT MAX(id) FROM zap_temp", Long.class);
	}

	/**
	 * queryForObject throws unless the query yields exactly one row.
	 */
	String row(String sql, Object... args) {
		return jdbc.queryForObject(sql, String.class, args);
	}
}
