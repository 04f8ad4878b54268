/*
 * Writes a URL and a message as one log4j line at INFO level, joined by a fixed label; callers
 * that filter the log to ERROR level will not see these lines.
 */
package com.dalvora.bean;

import org.apache.log4j.Logger;

public class Logbean {

	private static Logger logger = Logger.getLogger(Logbean.class);

	public void logAdd(String url, String message) {
		logger.info(url + ",ERROR MESSAGES : " + message);
	}
}
