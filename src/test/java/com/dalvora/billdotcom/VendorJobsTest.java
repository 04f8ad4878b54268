/*
 * Drives the vendor screens through MockMvc and checks each step on two sides: the local vendors
 * table through jdbc, and the Bill.com record that standIn returns for the vendorUnqId that the
 * add step stored. The first test chains add, edit, delete, inactive listing, undelete and
 * synchronize on one vendor, so each step depends on the state the step before it left behind. The
 * other tests seed rows with raw SQL to reach the duplicate, blank-field, remote-error, bad-sheet
 * and failed-save branches, and check that a refused action leaves the table as it was.
 */
package com.dalvora.billdotcom;

import static org.hamcrest.Matchers.allOf;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.hasProperty;
import static org.hamcrest.Matchers.is;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.flash;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.util.Map;

import org.junit.Test;

public class VendorJobsTest extends BillDotComTestBase {

	@Test
	public void vendorIsAddedEditedDeletedUndeletedAndReadBackAtBillDotCom() throws Exception {
		// The form field zipCode is stored locally in postalCode and sent to Bill.com as
		// addressZip, so the asserts below check one value under three names.
		mvc.perform(post("/vendor/addNewVendor").param("vendorName", "Acme Supply").param("vendorNo", "101")
				.param("isActive", "true").param("city", "Austin").param("zipCode", "78701").param("taxIdType", "1"))
				.andExpect(redirectedUrl("/vendor/vendors"))
				.andExpect(flash().attribute("successMsg", "New vendor has successfully added "));
		Map<String, Object> row = jdbc.queryForMap("select vendor_id, vendorUnqId, postalCode from vendors where vendorName='Acme Supply'");
		// The numeric vendor_id builds the URL paths of every later call, while vendorUnqId is the
		// key for reading the Bill.com record.
		String id = row.get("vendor_id").toString(), unqId = (String) row.get("vendorUnqId");
		assertEquals("78701", row.get("postalCode"));
		Map<String, Object> held = standIn("Vendor", unqId);
		assertEquals("Acme Supply", held.get("name"));
		assertEquals("101", held.get("shortName"));
		assertEquals("78701", held.get("addressZip"));
		// The form's isActive=true arrives on the Bill.com side as the string "1"; the delete
		// below turns it into "2" and the undelete turns it back to "1".
		assertEquals("1", held.get("isActive"));

		// the edit form carries neither the name nor the number; Bill.com keeps both
		mvc.perform(post("/vendor/updateVendor").param("id", id).param("isActive", "true").param("city", "Dallas").param("zipCode", "75201"))
				.andExpect(redirectedUrl("/vendor/vendors"))
				.andExpect(flash().attribute("successMsg", "Vendor Info has updated successfully "));
		held = standIn("Vendor", unqId);
		assertEquals("Dallas", held.get("addressCity"));
		assertEquals("Acme Supply", held.get("name"));
		assertEquals("101", held.get("shortName"));

		// The vendor still appears in the list that vendorsIsActive/false returns, so the delete
		// only marks it and does not remove the row.
		mvc.perform(get("/vendor/deleteVendor/" + id)).andExpect(redirectedUrl("/vendor/vendors"));
		assertEquals("2", standIn("Vendor", unqId).get("isActive"));
		mvc.perform(get("/vendor/vendorsIsActive/false")).andExpect(view().name("vendor/vendors"))
				.andExpect(model().attribute("vendors", hasItem(hasProperty("vendorName", is("Acme Supply")))));
		mvc.perform(get("/vendor/undeleteVendor/" + id)).andExpect(redirectedUrl("/vendor/vendors"));
		assertEquals("1", standIn("Vendor", unqId).get("isActive"));

		// Every overwritten field differs from the Bill.com copy. The asserts after
		// synchronizeVendor can only pass if the sync copied the remote record back over them:
		// city returns to Dallas, vendorNo to 101 from shortName, and isActive to true.
		jdbc.update("update vendors set city='Local', vendorNo=null, isActive=0 where vendor_id=" + id);
		mvc.perform(get("/vendor/synchronizeVendor/" + id))
				.andExpect(flash().attribute("successMsg", "Vendor details synchronized successfully."));
		row = jdbc.queryForMap("select * from vendors where vendor_id=" + id);
		assertEquals("Dallas", row.get("city"));
		// vendorNo is read back as an Integer, so the expected value is 101 and not "101".
		assertEquals(101, row.get("vendorNo"));
		assertEquals(true, row.get("isActive"));
		assertNotNull(row.get("lastSynchronizTime"));
	}

	@Test
	public void spreadsheetUploadCreatesTheNewVendorsAndReportsTheDuplicateAndTheInvalidRow() throws Exception {
		// This seeded row makes the Acme line of the sheet a duplicate. Its name holds a dollar
		// sign, and the duplicate message must quote that name unchanged.
		jdbc.update("insert into vendors(vendorNo, vendorName, vendorUnqId, isActive) values(101, 'Acme $1 Supply', 'VEN-LINKED', 1)");
		// The header counts as row 1, so the data rows are 2, 3 and 4. Bolt Parts is new, Acme
		// repeats vendor number 101, and Cog has an invalid email, which yields "1 out of 3"
		// added, one duplicate and one invalid row reported as Row Number 4.
		mvc.perform(multipart("/vendor/uploadInBulk").file(sheet(
				"Vendor Name|vendor_id|Active?|City|Primary Email|Phone|ZIP / Postal Code",
				"Bolt Parts|201|Yes|Reno|ap@bolt.test|5551|89501",
				"Acme $1 Supply|101|Yes|Austin|ap@acme.test|5550|78701",
				"Cog \\ Works|202|Yes|Provo|not-an-email|5552|84601")))
				.andExpect(redirectedUrl("/vendor/vendors"))
				.andExpect(flash().attribute("successMsg", allOf(containsString("1 out of 3 records have been successfully added."),
						containsString("duplicate:<br>1. Vendor Number: 101 ,Vendor : Acme $1 Supply."),
						containsString("1. Vendor Number: 202 ,Vendor : Cog \\ Works. Row Number: 4"))));
		Map<String, Object> row = jdbc.queryForMap("select vendorNo, vendorUnqId from vendors where vendorName='Bolt Parts'");
		assertEquals(201, row.get("vendorNo"));
		assertEquals("89501", standIn("Vendor", (String) row.get("vendorUnqId")).get("addressZip"));
		// The row with the bad email is not stored at all, not even partly.
		assertEquals(Integer.valueOf(0), jdbc.queryForObject("select count(*) from vendors where vendorName=?", Integer.class, "Cog \\ Works"));
	}

	@Test
	public void existingNameBlankNumberBillDotComErrorAndUnknownSheetAreRefused() throws Exception {
		// The row exists only locally with this vendorUnqId; the delete below expects Bill.com to
		// answer with an error for it.
		jdbc.update("insert into vendors(vendorNo, vendorName, vendorUnqId, isActive) values(101, 'Acme Supply', 'VEN-UNKNOWN', 1)");
		// The name check refuses the add even though the vendor number 102 is new.
		mvc.perform(post("/vendor/addNewVendor").param("vendorName", "Acme Supply").param("vendorNo", "102"))
				.andExpect(flash().attribute("msg", "Vendor Name already exists"));
		mvc.perform(post("/vendor/addNewVendor").param("vendorName", "Bolt Parts").param("vendorNo", ""))
				.andExpect(flash().attribute("msg", "Vendor Name or Vendor Id can not be blank."));
		// Neither refused add wrote a row, so only the seeded vendor remains.
		assertEquals(Integer.valueOf(1), jdbc.queryForObject("select count(*) from vendors", Integer.class));

		Integer id = jdbc.queryForObject("select vendor_id from vendors", Integer.class);
		mvc.perform(get("/vendor/deleteVendor/" + id)).andExpect(redirectedUrl("/vendor/vendors"))
				.andExpect(flash().attribute("msg", "Data could not be delete as Bill.com API return error."));
		// After the remote error the local isActive flag is still true.
		assertEquals(true, jdbc.queryForObject("select isActive from vendors", Boolean.class));

		// A sheet whose header lacks the expected columns, such as vendor_id, is refused as a
		// whole with "Invalid File.".
		mvc.perform(multipart("/vendor/uploadInBulk").file(sheet("Vendor Name|City", "Bolt Parts|Reno")))
				.andExpect(flash().attribute("msg", "Invalid File."));
	}

	@Test
	public void deleteWhoseActiveFlagCannotBeSavedEndsOnTheErrorPage() throws Exception {
		// The result is not checked; this call only creates the row and the remote record that the
		// delete works on.
		mvc.perform(post("/vendor/addNewVendor").param("vendorName", "Acme Supply").param("vendorNo", "101").param("isActive", "true"));
		Integer id = jdbc.queryForObject("select vendor_id from vendors", Integer.class);
		// The trigger fails every update on vendors with SQLSTATE 45000, so saving the new active
		// flag throws. The finally block drops it so later statements on the same table are not
		// blocked.
		jdbc.execute("create trigger vendors_refuse_update before update on vendors for each row signal sqlstate '45000' set message_text = 'refused'");
		try {
			mvc.perform(get("/vendor/deleteVendor/" + id)).andExpect(view().name("errorpage/error"));
		} finally {
			jdbc.execute("drop trigger vendors_refuse_update");
		}
		// The failed save leaves the flag true.
		assertEquals(true, jdbc.queryForObject("select isActive from vendors", Boolean.class));
	}
}
