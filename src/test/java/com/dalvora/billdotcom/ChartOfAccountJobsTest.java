/*
 * Drives the chart-of-account endpoints end to end and checks both the local chart_of_account
 * table and what Bill.com holds after each step, as read back through standIn. The first test
 * walks one account through add, edit, delete, undelete and a read that overwrites local edits
 * with the remote copy. The second uploads a spreadsheet mixing a new, a duplicate and an invalid
 * row. The third checks that an existing account number is refused and that a read of a remote id
 * Bill.com rejects reports an error without marking the row synchronized. Each test relies on
 * WebTestBase having emptied chart_of_account first.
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
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.util.Map;

import org.junit.Test;

public class ChartOfAccountJobsTest extends BillDotComTestBase {

	@Test
	public void accountIsAddedEditedDeletedUndeletedAndReadBackAtBillDotCom() throws Exception {
		// The type is posted as the string "7"; it is read back remotely as "7" below.
		mvc.perform(post("/chartOfAccount/addNewChartOfAccount").param("name", "Office supplies").param("accountNumber", "6100")
				.param("type", "7").param("description", "Paper"))
				.andExpect(redirectedUrl("/chartOfAccount/chartOfAccounts"))
				.andExpect(flash().attribute("successMsg", "New chart of account added successfully "));
		// Found by name because both the generated local id and the remote unique id are unknown
		// until the add has run.
		Map<String, Object> row = jdbc.queryForMap("select chart_of_account_id, chartOfAccUnqId from chart_of_account where name='Office supplies'");
		// The local primary key goes into the app's URLs, while Bill.com is queried only by
		// chartOfAccUnqId.
		String id = row.get("chart_of_account_id").toString(), unqId = (String) row.get("chartOfAccUnqId");
		Map<String, Object> held = standIn("ChartOfAccount", unqId);
		// Bill.com returns these fields as strings, so the number and type compare as "6100" and
		// "7".
		assertEquals("6100", held.get("accountNumber"));
		assertEquals("7", held.get("accountType"));
		// "1" marks an active record remotely; the POST delete below turns it into "2".
		assertEquals("1", held.get("isActive"));

		// The update posts both the local id and the remote id and changes the number and type
		// from 6100 and 7 to 6110 and 14, which the next read expects remotely.
		mvc.perform(post("/chartOfAccount/updateChartOfAccount").param("id", id).param("chartOfAccUnqId", unqId)
				.param("isActive", "true").param("name", "Office supplies").param("accountNumber", "6110").param("type", "14"))
				.andExpect(redirectedUrl("/chartOfAccount/chartOfAccounts"))
				.andExpect(flash().attribute("successMsg", " Chart of Account Info has updated Successfully  "));
		held = standIn("ChartOfAccount", unqId);
		assertEquals("6110", held.get("accountNumber"));
		assertEquals("14", held.get("accountType"));

		// A GET on the delete URL gets 405 and leaves the remote record active ("1"), so deletion
		// is reachable only by POST.
		mvc.perform(get("/chartOfAccount/deleteChartOfAccount/" + id)).andExpect(status().isMethodNotAllowed());
		assertEquals("1", standIn("ChartOfAccount", unqId).get("isActive"));
		// POST delete marks the account inactive remotely ("2") instead of removing it, so it can
		// still be read back.
		mvc.perform(post("/chartOfAccount/deleteChartOfAccount/" + id)).andExpect(redirectedUrl("/chartOfAccount/chartOfAccounts"));
		assertEquals("2", standIn("ChartOfAccount", unqId).get("isActive"));
		// The inactive list shows the account with type 14 rendered as "OTHER EXPENSE" and
		// isActive as the string "False".
		mvc.perform(get("/chartOfAccount/chartOfAccountsIsActive/false")).andExpect(view().name("chartOfAccount/chartOfAccounts"))
				.andExpect(model().attribute("chartOfAccounts", hasItem(allOf(hasProperty("name", is("Office supplies")),
						hasProperty("type", is("OTHER EXPENSE")), hasProperty("isActive", is("False"))))));
		// Undelete is a GET, unlike delete, and sets the remote flag back to "1".
		mvc.perform(get("/chartOfAccount/undeleteChartOfAccount/" + id)).andExpect(redirectedUrl("/chartOfAccount/chartOfAccounts"));
		assertEquals("1", standIn("ChartOfAccount", unqId).get("isActive"));

		// Overwrites the local row directly so the read below must restore the name, type and
		// active flag from Bill.com.
		jdbc.update("update chart_of_account set name='Local', type=0, isActive=0 where chart_of_account_id=" + id);
		mvc.perform(get("/chartOfAccount/readChartOfAccount/" + id))
				.andExpect(flash().attribute("successMsg", "Chart of account synchronized successfully."));
		row = jdbc.queryForMap("select * from chart_of_account where chart_of_account_id=" + id);
		// Remote values win: the name is back to Office supplies, type is the int 14, isActive is
		// true and a sync time has been set.
		assertEquals("Office supplies", row.get("name"));
		assertEquals(14, row.get("type"));
		assertEquals(true, row.get("isActive"));
		assertNotNull(row.get("lastSynchronizTime"));
	}

	@Test
	public void spreadsheetUploadCreatesTheNewAccountsAndReportsTheDuplicateAndTheInvalidRow() throws Exception {
		// This existing row makes the sheet's Office supplies row a duplicate by name, even though
		// its account number 6300 differs.
		jdbc.update("insert into chart_of_account(name, accountNumber, type, chartOfAccUnqId, isActive) values('Office supplies', '6100', 7, 'CHA-LINKED', 1)");
		// Three data rows below the header at row 0: Rent is new, Office supplies is a duplicate,
		// and Travel's nine-digit number is refused, reported as Row Number 3 because the header
		// counts as row 0.
		mvc.perform(multipart("/chartOfAccount/uploadInBulk").file(sheet("Name|Account Type|Active|Account Number|Description",
				"Rent|EXPENSE|Yes|6200|Shop rent", "Office supplies|EXPENSE|Yes|6300|same name", "Travel|EXPENSE|Yes|123456789|number too long")))
				.andExpect(redirectedUrl("/chartOfAccount/chartOfAccounts"))
				.andExpect(flash().attribute("successMsg", allOf(containsString("1 out of 3 records have been successfully added."),
						containsString("duplicate:<br>1. Name: Office supplies ,account Number : 6300."),
						containsString("1. account Number: 123456789 ,Name : Travel. Row Number: 3"))));
		Map<String, Object> row = jdbc.queryForMap("select type, accountNumber, chartOfAccUnqId from chart_of_account where name='Rent'");
		// The sheet's "EXPENSE" text is stored locally as type 7.
		assertEquals(7, row.get("type"));
		// The new account reached Bill.com, which holds its number 6200.
		assertEquals("6200", standIn("ChartOfAccount", (String) row.get("chartOfAccUnqId")).get("accountNumber"));
		// Two rows in total, the seeded one plus Rent; neither refused row was written.
		assertEquals(Integer.valueOf(2), jdbc.queryForObject("select count(*) from chart_of_account", Integer.class));
	}

	@Test
	public void existingAccountAndBillDotComErrorAreRefused() throws Exception {
		// CHA-UNKNOWN is a remote id Bill.com answers with an error, so the read below takes the
		// failure path.
		jdbc.update("insert into chart_of_account(name, accountNumber, type, chartOfAccUnqId, isActive) values('Office supplies', '6100', 7, 'CHA-UNKNOWN', 1)");
		// A different name with the existing number 6100 and type 7 is still refused.
		mvc.perform(post("/chartOfAccount/addNewChartOfAccount").param("name", "Stationery").param("accountNumber", "6100").param("type", "7"))
				.andExpect(flash().attribute("msg", "Chart of account already exists "));
		// Still one row: the refused add wrote nothing locally.
		assertEquals(Integer.valueOf(1), jdbc.queryForObject("select count(*) from chart_of_account", Integer.class));

		String id = jdbc.queryForObject("select chart_of_account_id from chart_of_account", String.class);
		// A remote error redirects with the msg flash attribute instead of successMsg.
		mvc.perform(get("/chartOfAccount/readChartOfAccount/" + id)).andExpect(redirectedUrl("/chartOfAccount/chartOfAccounts"))
				.andExpect(flash().attribute("msg", "Data could not be synchronize as Bill.com API return error."));
		// lastSynchronizTime stays null, so a failed read does not mark the row synchronized.
		assertEquals(null, jdbc.queryForObject("select lastSynchronizTime from chart_of_account", Object.class));
	}
}
