/*
 * Checks that synchronizing payment terms pushes to Bill.com only the terms that have no remote id
 * yet, stores the id it gets back along with the trimmed name, and reports that nothing is left
 * when run a second time. The terms list then shows the stored id.
 */
package com.dalvora.billdotcom;

import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.hasProperty;
import static org.hamcrest.Matchers.is;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.flash;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.util.Map;

import org.junit.Test;

public class PaymentTermJobsTest extends BillDotComTestBase {

	@Test
	public void termsNotYetAtBillDotComArePushedOnceAndTheirIdsStored() throws Exception {
		// payment_term is not emptied between tests, so every existing term is first marked as
		// already present remotely, leaving the insert below as the only one to push.
		jdbc.update("update payment_term set uniqueId='PAY-THERE'");
		// The padded name and empty uniqueId make this the one term to push; the name is read back
		// below as "Net 15" without the spaces.
		jdbc.update("insert into payment_term(name, value, netDue, uniqueId) values(' Net 15 ', 'Net 15', 15, '')");
		mvc.perform(get("/paymentTerm/synchronizepaymentTerm")).andExpect(redirectedUrl("/paymentTerm/paymentTerms"))
				.andExpect(flash().attribute("successMsg", "Payment terms successfully uploaded to bill.com"));
		Map<String, Object> row = jdbc.queryForMap("select name, uniqueId from payment_term where netDue=15");
		assertEquals("Net 15", row.get("name"));
		Map<String, Object> held = standIn("PaymentTerm", (String) row.get("uniqueId"));
		assertEquals("Net 15", held.get("name"));
		// netDue comes back from Bill.com as the number 15, not a string, unlike the
		// chart-of-account fields.
		assertEquals(15, held.get("netDue"));

		// A second run finds no term with an empty id and reports that they all exist remotely.
		mvc.perform(get("/paymentTerm/synchronizepaymentTerm"))
				.andExpect(flash().attribute("msg", "Payment terms already exists onto bill.com."));
		mvc.perform(get("/paymentTerm/paymentTerms")).andExpect(view().name("paymentTerm/paymentTerms"))
				.andExpect(model().attribute("paymentTerm", hasItem(hasProperty("uniqueId", is(row.get("uniqueId"))))));
	}
}
