/*
 * Runs the store (site) endpoints end to end, comparing the local stores table with the Department
 * records Bill.com holds, as read through standIn. One test walks a store through add, edit,
 * delete, undelete and a read that restores local edits from the remote copy. One uploads a
 * spreadsheet with a new, a duplicate and an invalid row. One checks that a duplicate name or site
 * is refused and that a failed remote update leaves the local row unchanged.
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

public class StoreJobsTest extends BillDotComTestBase {

	@Test
	public void storeIsAddedEditedDeletedUndeletedAndReadBackAtBillDotCom() throws Exception {
		// Store number 11 is posted as text and appears remotely as the Department shortName "11".
		mvc.perform(post("/store/addNewStore").param("store", "11").param("storeName", "Downtown").param("site", "S11")
				.param("description", "Main street"))
				.andExpect(redirectedUrl("/store/stores")).andExpect(flash().attribute("successMsg", "New site has been added"));
		// Found by name because neither the local id nor the remote id is known before the add.
		Map<String, Object> row = jdbc.queryForMap("select store_id, storeUnqId from stores where storeName='Downtown'");
		String id = row.get("store_id").toString(), unqId = (String) row.get("storeUnqId");
		// Stores live remotely under the type Department, keyed by storeUnqId.
		Map<String, Object> held = standIn("Department", unqId);
		assertEquals("Downtown", held.get("name"));
		assertEquals("11", held.get("shortName"));
		assertEquals("1", held.get("isActive"));

		// Only the name changes, to Downtown East; every other field repeats its earlier value.
		mvc.perform(post("/store/updateStore").param("id", id).param("storeUnqId", unqId).param("isActive", "true")
				.param("store", "11").param("storeName", "Downtown East").param("site", "S11").param("description", "Main street"))
				.andExpect(redirectedUrl("/store/stores")).andExpect(flash().attribute("successMsg", "Site info updated successfully "));
		assertEquals("Downtown East", standIn("Department", unqId).get("name"));

		// Unlike the chart-of-account delete, this one is a GET and succeeds, marking the remote
		// record "2".
		mvc.perform(get("/store/deleteStore/" + id)).andExpect(redirectedUrl("/store/stores"));
		assertEquals("2", standIn("Department", unqId).get("isActive"));
		// The inactive list shows the store under its new name.
		mvc.perform(get("/store/storesIsActive/false")).andExpect(view().name("store/stores"))
				.andExpect(model().attribute("stores", hasItem(hasProperty("storeName", is("Downtown East")))));
		// Undelete sets the remote flag back to "1".
		mvc.perform(get("/store/undeleteStore/" + id)).andExpect(redirectedUrl("/store/stores"));
		assertEquals("1", standIn("Department", unqId).get("isActive"));

		// Clears the store number and renames and deactivates the row locally, so the read below
		// must restore them from the Department record.
		jdbc.update("update stores set storeName='Local', store=null, isActive=0 where store_id=" + id);
		mvc.perform(get("/store/readStore/" + id)).andExpect(flash().attribute("successMsg", "Site synchronized successfully."));
		row = jdbc.queryForMap("select * from stores where store_id=" + id);
		assertEquals("Downtown East", row.get("storeName"));
		// The store number returns as 11 even though it was set to null locally, matching the
		// remote shortName "11".
		assertEquals(11, row.get("store"));
		assertEquals(true, row.get("isActive"));
		assertNotNull(row.get("lastSynchronizTime"));
	}

	@Test
	public void spreadsheetUploadCreatesTheNewStoresAndReportsTheDuplicateAndTheInvalidRow() throws Exception {
		// This existing Downtown row with store 11 makes the sheet's Downtown row a duplicate.
		jdbc.update("insert into stores(store, storeName, storeUnqId, isActive) values(11, 'Downtown', 'DEP-LINKED', 1)");
		// The Site column holds the store number: 12 becomes a numeric cell, while abc stays text,
		// so Nowhere is refused with "Site number: null" at sheet row 3.
		mvc.perform(multipart("/store/uploadInBulk").file(sheet("Name|Site|Short Name|Active|Description",
				"Uptown|12|UP|Yes|North side", "Downtown|11|DT|Yes|again", "Nowhere|abc|NW|Yes|no number")))
				.andExpect(redirectedUrl("/store/stores"))
				.andExpect(flash().attribute("successMsg", allOf(containsString("1 out of 3 records have been successfully added."),
						containsString("duplicate:<br>1. Site name: Downtown ,Site number : 11."),
						containsString("1. Site number: null ,Site name : Nowhere. Row Number: 3"))));
		Map<String, Object> row = jdbc.queryForMap("select store, shortName, storeUnqId from stores where storeName='Uptown'");
		// Locally the store number is 12 and shortName is the sheet's "UP".
		assertEquals(12, row.get("store"));
		assertEquals("UP", row.get("shortName"));
		// Remotely shortName is "12", the store number rather than the sheet's Short Name column.
		assertEquals("12", standIn("Department", (String) row.get("storeUnqId")).get("shortName"));
		// Two rows in total, the seeded one plus Uptown; the duplicate and the invalid row were
		// not written.
		assertEquals(Integer.valueOf(2), jdbc.queryForObject("select count(*) from stores", Integer.class));
	}

	@Test
	public void existingNameExistingSiteAndBillDotComErrorAreRefused() throws Exception {
		jdbc.update("insert into stores(store, storeName, site, storeUnqId, isActive) values(11, 'Downtown', 'S11', 'DEP-UNKNOWN', 1)");
		// The same name Downtown with a new site is refused by name.
		mvc.perform(post("/store/addNewStore").param("store", "12").param("storeName", "Downtown").param("site", "S12"))
				.andExpect(flash().attribute("msg", "Downtown already exists."));
		// A new name with the existing site S11 is refused by site, and the message names the
		// site.
		mvc.perform(post("/store/addNewStore").param("store", "12").param("storeName", "Uptown").param("site", "S11"))
				.andExpect(flash().attribute("msg", "S11 Site already exists."));
		// Still one row: neither refused add wrote anything locally.
		assertEquals(Integer.valueOf(1), jdbc.queryForObject("select count(*) from stores", Integer.class));

		String id = jdbc.queryForObject("select store_id from stores", String.class);
		// The update targets a remote id Bill.com answers with an error, so it takes the failure
		// path.
		mvc.perform(post("/store/updateStore").param("id", id).param("storeUnqId", "DEP-UNKNOWN").param("isActive", "true")
				.param("store", "11").param("storeName", "Renamed").param("site", "S11"))
				.andExpect(redirectedUrl("/store/stores"))
				.andExpect(flash().attribute("msg", "Data could not be Update as Bill.com API return error."));
		// The local name stays Downtown, so a failed remote update leaves the local row unchanged.
		assertEquals("Downtown", jdbc.queryForObject("select storeName from stores", String.class));
	}
}
