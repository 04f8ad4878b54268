/*
 * Pairs a message string with one BillChartOfAccount held as response_data. The underscore names
 * become the bean property names response_message and response_data.
 */
package com.dalvora.bill;

public class ReadChartBillResponse {

	private String response_message;
	private BillChartOfAccount response_data;

	public String getResponse_message() {
		return response_message;
	}

	public void setResponse_message(String response_message) {
		this.response_message = response_message;
	}

	public BillChartOfAccount getResponse_data() {
		return response_data;
	}

	public void setResponse_data(BillChartOfAccount response_data) {
		this.response_data = response_data;
	}

}
