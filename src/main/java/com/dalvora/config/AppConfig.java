/*
 * Sets up the single Spring MVC dispatcher context. It loads application.properties and builds a
 * DataSource from the jdbc.* keys using the MariaDB driver. That DataSource is wrapped in a
 * Hibernate session factory that maps the classes under com.dalvora.entity, and a
 * HibernateTransactionManager runs over that factory. The same class also enables
 * annotation-driven transactions and component scanning of all of com.dalvora. It also sets up JSP
 * views, the servlet multipart resolver, a forward from the site root and a webjar resource
 * handler.
 */
package com.dalvora.config;

import java.util.Properties;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.orm.hibernate5.HibernateTransactionManager;
import org.springframework.orm.hibernate5.LocalSessionFactoryBean;
import org.springframework.transaction.annotation.EnableTransactionManagement;
import org.springframework.web.multipart.support.StandardServletMultipartResolver;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.ViewControllerRegistry;
import org.springframework.web.servlet.config.annotation.ViewResolverRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
@EnableWebMvc
@EnableTransactionManagement
@ComponentScan("com.dalvora")
@PropertySource("classpath:application.properties")
public class AppConfig implements WebMvcConfigurer {

	/**
	 * DriverManagerDataSource opens a new JDBC connection for each getConnection call and does no
	 * pooling. The URL, user name and password come from the jdbc.url, jdbc.username and
	 * jdbc.password keys.
	 */
	@Bean
	public DataSource dataSource(@Value("${jdbc.url}") String url, @Value("${jdbc.username}") String username,
			@Value("${jdbc.password}") String password) {
		DriverManagerDataSource dataSource = new DriverManagerDataSource(url, username, password);
		// The driver is named by class, so the MariaDB driver jar must be on the runtime
		// classpath.
		dataSource.setDriverClassName("org.mariadb.jdbc.Driver");
		return dataSource;
	}

	/**
	 * Spring unwraps this factory bean, so transactionManager and StoreDaoImpl both receive the
	 * SessionFactory it builds, not the LocalSessionFactoryBean itself.
	 */
	@Bean
	public LocalSessionFactoryBean sessionFactory(DataSource dataSource) {
		LocalSessionFactoryBean sessionFactory = new LocalSessionFactoryBean();
		sessionFactory.setDataSource(dataSource);
		// Only classes under com.dalvora.entity are mapped. An entity placed in another package is
		// unknown to Hibernate, and HQL that names it fails.
		sessionFactory.setPackagesToScan("com.dalvora.entity");
		Properties properties = new Properties();
		// Only the dialect is set, and no schema-generation property is given. Tables such as
		// access_permission and chart_of_account must therefore already exist in the database.
		properties.setProperty("hibernate.dialect", "org.hibernate.dialect.MySQL57Dialect");
		sessionFactory.setHibernateProperties(properties);
		return sessionFactory;
	}

	@Bean
	public HibernateTransactionManager transactionManager(org.hibernate.SessionFactory sessionFactory) {
		return new HibernateTransactionManager(sessionFactory);
	}

	/**
	 * This uses the container's own Servlet 3 multipart parsing, which depends on
	 * WebAppInitializer registering a MultipartConfigElement for the dispatcher.
	 */
	@Bean
	public StandardServletMultipartResolver multipartResolver() {
		return new StandardServletMultipartResolver();
	}

	@Override
	public void configureViewResolvers(ViewResolverRegistry registry) {
		// A view name such as dashboard resolves to /WEB-INF/views/dashboard.jsp.
		registry.jsp("/WEB-INF/views/", ".jsp");
	}

	@Override
	public void addViewControllers(ViewControllerRegistry registry) {
		// A request for / is forwarded on the server to /dashboard/duplicatesAll, not redirected,
		// so the browser still shows /.
		registry.addViewController("/").setViewName("forward:/dashboard/duplicatesAll");
	}

	@Override
	public void addResourceHandlers(ResourceHandlerRegistry registry) {
		registry.addResourceHandler("/webjars/**").addResourceLocations("classpath:/META-INF/resources/webjars/");
	}
}
