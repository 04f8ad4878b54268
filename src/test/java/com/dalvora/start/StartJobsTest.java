/*
 * Item groups, pay-by methods, role permissions and the dashboard counters are driven through
 * MockMvc, and the resulting rows are checked with JDBC. No rows are inserted before each test, so
 * the exact counts rely on each test's own inserts being the only rows in these tables. Delete
 * endpoints are called with GET first, to show that only POST removes a row.
 */
package com.dalvora.start;

import static org.hamcrest.Matchers.is;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.flash;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.util.List;

import org.junit.Test;
import org.springframework.http.MediaType;

import com.dalvora.WebTestBase;

public class StartJobsTest extends WebTestBase {

	@Test
	public void itemGroupIsAddedListedEditedAndDeleted() throws Exception {
		// The itemGroup parameter "true" is stored as 1, which the lookup after this relies on.
		mvc.perform(post("/itemGroup/addNewItemGroup").param("name", "Toys").param("itemGroup", "true"))
				.andExpect(redirectedUrl("/itemGroup/itemGroups")).andExpect(flash().attribute("successMsg", "New ItemGroup added successfully "));
		Integer id = jdbc.queryForObject("select itemGroup_id from itemGroup where name='Toys' and itemGroup=1", Integer.class);
		mvc.perform(get("/itemGroup/itemGroups")).andExpect(view().name("itemGroup/itemGroups"))
				.andExpect(model().attribute("itemGroups", org.hamcrest.Matchers.hasSize(1)));

		// The update renames the group and sets itemGroupSpec; the check after it looks for both.
		mvc.perform(post("/itemGroup/updateItemGroup").param("id", id.toString()).param("name", "Games").param("itemGroupSpec", "true"))
				.andExpect(redirectedUrl("/itemGroup/itemGroups"));
		assertEquals("Games", jdbc.queryForObject("select name from itemGroup where itemGroupSpec=1 and itemGroup_id=" + id, String.class));

		// GET on the delete URL is rejected with 405, and the row is kept until the POST.
		mvc.perform(get("/itemGroup/deleteItemGroup/" + id)).andExpect(status().isMethodNotAllowed());
		assertEquals(Integer.valueOf(1), jdbc.queryForObject("select count(*) from itemGroup", Integer.class));
		mvc.perform(post("/itemGroup/deleteItemGroup/" + id)).andExpect(redirectedUrl("/itemGroup/itemGroups"));
		assertEquals(Integer.valueOf(0), jdbc.queryForObject("select count(*) from itemGroup", Integer.class));
	}

	@Test
	public void itemGroupWithAnExistingNameIsRefused() throws Exception {
		// A name already in the table refuses the add, and the count stays at 1.
		jdbc.update("insert into itemGroup(name) values('Toys')");
		mvc.perform(post("/itemGroup/addNewItemGroup").param("name", "Toys"))
				.andExpect(redirectedUrl("/itemGroup/itemGroups")).andExpect(flash().attribute("msg", "ItemGroup already exists "));
		assertEquals(Integer.valueOf(1), jdbc.queryForObject("select count(*) from itemGroup", Integer.class));
	}

	@Test
	public void paybyIsAddedEditedAndDeletedAndDuplicateNamesAreRefused() throws Exception {
		mvc.perform(post("/payby/addNewPayby").param("paybyName", "Cheque"))
				.andExpect(redirectedUrl("/payby/paybyData")).andExpect(flash().attribute("successMsg", "New Payby successfully added"));
		// Adding the same name twice is refused on the second add.
		mvc.perform(post("/payby/addNewPayby").param("paybyName", "Cheque")).andExpect(flash().attribute("msg", "Payby already exists "));
		jdbc.update("insert into payby(paybyName) values('Card')");
		Integer id = jdbc.queryForObject("select payby_id from payby where paybyName='Cheque'", Integer.class);

		// Renaming to another row's name (Card) is refused.
		mvc.perform(post("/payby/updatePayby").param("id", id.toString()).param("paybyName", "Card"))
				.andExpect(flash().attribute("msg", "Payby already exists "));
		mvc.perform(post("/payby/updatePayby").param("id", id.toString()).param("paybyName", "Wire"))
				.andExpect(flash().attribute("successMsg", "Payby info updated successfully "));
		assertEquals("Wire", jdbc.queryForObject("select paybyName from payby where payby_id=" + id, String.class));
		// Saving a row under its own current name is accepted, not treated as a duplicate.
		mvc.perform(post("/payby/updatePayby").param("id", id.toString()).param("paybyName", "Wire"))
				.andExpect(flash().attribute("successMsg", "Payby info updated successfully "));

		mvc.perform(get("/payby/deletePayby/" + id)).andExpect(status().isMethodNotAllowed());
		// After the POST delete only Card remains, so the list has one entry.
		mvc.perform(post("/payby/deletePayby/" + id)).andExpect(redirectedUrl("/payby/paybyData"));
		mvc.perform(get("/payby/paybyData")).andExpect(model().attribute("payby", org.hamcrest.Matchers.hasSize(1)));
	}

	@Test
	public void roleWithoutThePermissionIsRefused() throws Exception {
		// The page request redirects to "/" with the message. The ajax call returns the message as
		// its result, and no permission rows are written for role 2.
		asViewer(() -> {
			mvc.perform(get("/itemGroup/itemGroups"))
					.andExpect(redirectedUrl("/")).andExpect(flash().attribute("msg", "You don't have permission for this action."));
			// Each body entry is a string of a permission id and a name, separated by a comma.
			mvc.perform(post("/ajax/deleteUrl/2").contentType(MediaType.APPLICATION_JSON).content("[\"38,itemGroup\"]"))
					.andExpect(jsonPath("$.result", is("You don't have permission for this action.")));
			assertEquals(Integer.valueOf(0), jdbc.queryForObject("select count(*) from user_role_access_permission where roleId=2", Integer.class));
		});
	}

	@Test
	public void rolePermissionsAreReplacedExceptForRoleOne() throws Exception {
		// The existing permission 9 is replaced: role 2 ends with exactly 3 and 4.
		jdbc.update("insert into user_role_access_permission(roleId, accessPermissionId) values(2, 9)");
		mvc.perform(post("/ajax/deleteUrl/2").contentType(MediaType.APPLICATION_JSON).content("[\"3,itemGroup\",\"4,payby\"]"))
				.andExpect(jsonPath("$.result", is("success")));
		List<Integer> ids = jdbc.queryForList("select accessPermissionId from user_role_access_permission where roleId=2 order by 1", Integer.class);
		assertEquals(List.of(3, 4), ids);
		// "x" is not a number, so the call answers "ERROR". Role 2 keeps 3 and 4, and the valid
		// entry 5 in the same call is not written either.
		mvc.perform(post("/ajax/deleteUrl/2").contentType(MediaType.APPLICATION_JSON).content("[\"5,paymentTerm\",\"x,store\"]"))
				.andExpect(jsonPath("$.result", is("ERROR")));
		assertEquals(ids, jdbc.queryForList("select accessPermissionId from user_role_access_permission where roleId=2 order by 1", Integer.class));

		// Role 1 ends with every access_permission row, whatever list is posted.
		mvc.perform(post("/ajax/deleteUrl/1").contentType(MediaType.APPLICATION_JSON).content("[\"3,itemGroup\"]"));
		assertEquals(count("select count(*) from access_permission"), count("select count(*) from user_role_access_permission where roleId=1"));
	}

	@Test
	public void homeShowsTheDashboardCountersFromTheDatabase() throws Exception {
		// Three rows with two distinct PO numbers and two distinct vendor ids, against which the
		// counters of 2 are checked.
		jdbc.update("insert into zap_temp_po(po_number, vendor_id, store) values('9001','77','5'),('9001','77','6'),('9002','78','5')");
		mvc.perform(get("/")).andExpect(forwardedUrl("/dashboard/duplicatesAll"));
		// The counters are model attributes of type Long, so they are compared as 2L and 0L.
		mvc.perform(get("/dashboard/duplicatesAll")).andExpect(view().name("/dashboard"))
				.andExpect(model().attribute("totalNoOfUnverifiedPO", 2L))
				.andExpect(model().attribute("vendorIDNotExists", 2L))
				.andExpect(model().attribute("verifiedPoCount", 0L));
	}
}
