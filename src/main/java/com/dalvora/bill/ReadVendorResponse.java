/*
 * Pairs a message string with one BillVendor held as response_data. The underscore names become
 * the bean property names response_message and response_data.
 */
package com.dalvora.bill;

public class ReadVendorResponse {

	private String response_message;
	private BillVendor response_data;

	public String getResponse_message() {
		return response_message;
	}

	public void setResponse_message(String response_message) {
		this.response_message = response_message;
	}

	public BillVendor getResponse_data() {
		return response_data;
	}

	public void setResponse_data(BillVendor response_data) {
		this.response_data = response_data;
	}

}
