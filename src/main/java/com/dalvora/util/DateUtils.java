/*
 * Formats dates for display in the JVM's default time zone. A null date gives null from showDate
 * but an empty string from showFullDateTime.
 */
package com.dalvora.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	public static String showDate(Date date) {
		if (date == null) {
			return null;
		}
		return new SimpleDateFormat("MM/dd/yyyy").format(date);
	}

	public static String showFullDateTime(Date date) {
		if (date == null) {
			return "";
		}
		return new SimpleDateFormat("MM/dd/yyyy hh:mm a").format(date);
	}
}
