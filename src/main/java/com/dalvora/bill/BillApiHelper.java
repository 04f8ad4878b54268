/*
 * Wraps a single untyped Object so that any value can sit under one obj property.
 */
package com.dalvora.bill;

public class BillApiHelper {

	private Object obj;

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}

}
