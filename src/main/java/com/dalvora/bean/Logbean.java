package com.dalvora.bean;

import org.apache.log4j.Logger;

public class Logbean {

	private static Logger testNGlogger = Logger.getLogger(Logbean.class);

	public void logAdd(String url, String message) {
		testNGlogger.info(url + ",ERROR MESSAGES : " + message);
	}
}
