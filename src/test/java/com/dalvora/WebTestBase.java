/*
 * Provides the shared setup for the web tests: a MockMvc built over the full application context,
 * a JdbcTemplate over the app's DataSource, and helpers that insert and count rows, post JSON,
 * switch the signed-in role and read back what the Bill.com side holds for an id. setUpMvc runs
 * before every test, so each test starts from emptied data tables and with only role 1's access
 * permissions. The protected mvc and jdbc fields exist only after setUpMvc has run, so subclasses
 * must use them inside test methods, not in field initializers.
 */
package com.dalvora;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.context.WebApplicationContext;

import com.dalvora.config.AppConfig;
import com.dalvora.util.AccessPermissionUtil;
import com.dalvora.util.BillDotComUtil;

/**
 * Runs requests through the app's own configuration against the MariaDB database, each request in its
 * own transaction as in the running app. Before each test the data tables are emptied (seed rows stay).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration(classes = AppConfig.class)
public abstract class WebTestBase {

	/**
	 * Emptied in array order before each test; tables not in this list, such as payment_term, keep
	 * their rows from one test to the next, so tests that write them must leave them usable.
	 */
	private static final String[] DATA_TABLES = { "vendors", "stores", "chart_of_account", "vendor_po", "po_stores",
			"po_details", "receives", "itemGroup", "payby", "invoices", "invoice_item", "invoice_store", "notes",
			"invoice_file", "zap_temp", "zap_temp_po", "zap_data", "unverified_po_status" };

	@Autowired
	private WebApplicationContext context;

	@Autowired
	private DataSource dataSource;

	@Autowired
	private BillDotComUtil billDotComUtil;

	@Autowired
	private AccessPermissionUtil accessPermissionUtil;

	/**
	 * Base address that standIn appends "Crud/Read/..." to directly, so the setting must end with
	 * a slash.
	 */
	@Value("${url}")
	private String url;

	protected MockMvc mvc;

	protected JdbcTemplate jdbc;

	@Before
	public void setUpMvc() {
		// Built over the whole web application context, so requests go through the app's real
		// controllers and services.
		mvc = MockMvcBuilders.webAppContextSetup(context).build();
		jdbc = new JdbcTemplate(dataSource);
		for (String table : DATA_TABLES) {
			jdbc.update("DELETE FROM " + table);
		}
		// Keeps only role 1's permission rows, so any other role a test relies on starts with no
		// permissions.
		jdbc.update("DELETE FROM user_role_access_permission WHERE roleId <> 1");
	}

	/** Inserts one row and returns its generated id. */
	protected int insert(String sql, Object... args) {
		KeyHolder keys = new GeneratedKeyHolder();
		jdbc.update(con -> {
			// RETURN_GENERATED_KEYS asks the driver to report the new id; without it the KeyHolder
			// stays empty and getKey below returns null.
			PreparedStatement statement = con.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
			for (int i = 0; i < args.length; i++) {
				// JDBC parameters are 1-based, so args[0] binds to the first placeholder.
				statement.setObject(i + 1, args[i]);
			}
			return statement;
		}, keys);
		// getKey expects exactly one generated key column and throws if several come back;
		// intValue wraps a key above Integer.MAX_VALUE.
		return keys.getKey().intValue();
	}

	protected int count(String sql, Object... args) {
		// queryForObject needs exactly one row; count(*) always gives one, but other queries with
		// zero or several rows throw, and a null result fails on unboxing.
		return jdbc.queryForObject(sql, Integer.class, args);
	}

	/**
	 * Lets asViewer take a lambda whose body throws checked exceptions, which Runnable does not
	 * allow.
	 */
	protected interface Requests {
		void run() throws Exception;
	}

	/** Runs the requests signed in as the role VIEWER, which holds no permission, then as ADMIN again. */
	protected void asViewer(Requests requests) throws Exception {
		// Writes the private field signedInRole by reflection on the shared bean, so every request
		// inside the block runs as VIEWER.
		ReflectionTestUtils.setField(accessPermissionUtil, "signedInRole", "VIEWER");
		try {
			requests.run();
		} finally {
			// Restored in finally so a failing assertion inside the block still leaves ADMIN for
			// later tests sharing the cached context; the role is always reset to ADMIN, whatever
			// it was before.
			ReflectionTestUtils.setField(accessPermissionUtil, "signedInRole", "ADMIN");
		}
	}

	protected ResultActions postJson(String url, String body) throws Exception {
		// The url parameter here shadows the field of the same name, so the request goes to the
		// given app path, not the Bill.com address.
		return mvc.perform(post(url).contentType(MediaType.APPLICATION_JSON).content(body));
	}

	/** What the Bill.com stand-in (running at the setting "url") holds under this id: response_data of Crud/Read. */
	@SuppressWarnings("unchecked")
	protected Map<String, Object> standIn(String type, String id) {
		MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
		// Logs in afresh on every call to get a session id, so each lookup costs two round trips.
		form.add("sessionId", billDotComUtil.doLogin().getBody().getResponse_data().getSessionId());
		// The id is spliced into the JSON text unescaped, so it must contain no quotes or
		// backslashes.
		form.add("data", "{\"id\":\"" + id + "\"}");
		// For example, type "ChartOfAccount" posts the form to url +
		// "Crud/Read/ChartOfAccount.json".
		Map<String, Object> answer = new RestTemplate().postForObject(url + "Crud/Read/" + type + ".json", form, Map.class);
		// Returns null when the answer has no response_data entry, and a value there that is not a
		// map throws ClassCastException.
		return (Map<String, Object>) answer.get("response_data");
	}
}
