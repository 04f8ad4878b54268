/*
 * Looks up a public setter on a bean class by property name and exact parameter type, returning
 * null when none matches.
 */
package com.dalvora.util;

import java.lang.reflect.Method;

public class ReflectionUtil {

	public static Method setterMethodByProperty(String property, Class<?> bean, Class<?> paramType) {
		// For example, the property "poNumber" becomes "setPoNumber".
		String name = "set" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
		try {
			return bean.getMethod(name, paramType);
		} catch (NoSuchMethodException e) {
			return null;
		}
	}
}
