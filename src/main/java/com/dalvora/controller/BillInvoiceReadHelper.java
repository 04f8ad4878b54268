/*
 * Holds a single String id and nothing else, with a getter and a setter.
 */
package com.dalvora.controller;

public class BillInvoiceReadHelper {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
