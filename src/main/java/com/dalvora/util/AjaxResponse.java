/*
 * Carries a result, a data string, a vendor string and a map of invoice errors back as a response.
 * The map is stored and returned by reference, so later changes to it show through.
 */
package com.dalvora.util;

import java.util.Map;

public class AjaxResponse {

	private String result;
	private String data;
	private String vendor;
	private Map<String, String> invoiceErrors;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getVendor() {
		return vendor;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	public Map<String, String> getInvoiceErrors() {
		return invoiceErrors;
	}

	public void setInvoiceErrors(Map<String, String> invoiceErrors) {
		this.invoiceErrors = invoiceErrors;
	}

}
