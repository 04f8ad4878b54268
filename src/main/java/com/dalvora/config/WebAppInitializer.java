/*
 * Registers one DispatcherServlet mapped to /, configured from AppConfig with no parent root
 * context. It also turns on multipart handling for that servlet, writing to the JVM temp
 * directory.
 */
package com.dalvora.config;

import javax.servlet.MultipartConfigElement;
import javax.servlet.ServletRegistration;

import org.springframework.web.servlet.support.AbstractAnnotationConfigDispatcherServletInitializer;

public class WebAppInitializer extends AbstractAnnotationConfigDispatcherServletInitializer {

	@Override
	protected Class<?>[] getRootConfigClasses() {
		// Returning null here means no root context is created, so every bean lives in the servlet
		// context that AppConfig builds.
		return null;
	}

	@Override
	protected Class<?>[] getServletConfigClasses() {
		return new Class<?>[] { AppConfig.class };
	}

	@Override
	protected String[] getServletMappings() {
		return new String[] { "/" };
	}

	@Override
	protected void customizeRegistration(ServletRegistration.Dynamic registration) {
		// Only the location is given, so the size limits in MultipartConfigElement keep their
		// default values.
		registration.setMultipartConfig(new MultipartConfigElement(System.getProperty("java.io.tmpdir")));
	}
}
