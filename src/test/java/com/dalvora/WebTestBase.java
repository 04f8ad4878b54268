package com.dalvora;

import java.sql.PreparedStatement;
import java.sql.Statement;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

import com.dalvora.config.AppConfig;

/**
 * Runs requests through the app's own configuration against the MariaDB database, each request in its
 * own transaction as in the running app. Before each test the data tables are emptied (seed rows stay).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration(classes = AppConfig.class)
public abstract class WebTestBase {

	private static final String[] DATA_TABLES = { "vendors", "stores", "chart_of_account", "vendor_po", "po_stores",
			"po_details", "receives", "itemGroup", "payby", "invoices", "invoice_item", "invoice_store", "notes",
			"invoice_file", "zap_temp", "zap_temp_po", "zap_data", "unverified_po_status" };

	@Autowired
	private WebApplicationContext context;

	@Autowired
	private DataSource dataSource;

	protected MockMvc mvc;

	protected JdbcTemplate jdbc;

	@Before
	public void setUpMvc() {
		mvc = MockMvcBuilders.webAppContextSetup(context).build();
		jdbc = new JdbcTemplate(dataSource);
		for (String table : DATA_TABLES) {
			jdbc.update("DELETE FROM " + table);
		}
		jdbc.update("DELETE FROM user_role_access_permission WHERE roleId <> 1");
	}

	/** Inserts one row and returns its generated id. */
	protected int insert(String sql, Object... args) {
		KeyHolder keys = new GeneratedKeyHolder();
		jdbc.update(con -> {
			PreparedStatement statement = con.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
			for (int i = 0; i < args.length; i++) {
				statement.setObject(i + 1, args[i]);
			}
			return statement;
		}, keys);
		return keys.getKey().intValue();
	}
}
