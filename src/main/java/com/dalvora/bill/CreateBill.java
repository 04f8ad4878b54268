/*
 * Holds one Bill reference behind a getter and setter; it starts null.
 */
package com.dalvora.bill;

public class CreateBill {

	private Bill obj;
	
	

	public Bill getObj() {
		return obj;
	}



	public void setObj(Bill obj) {
		this.obj = obj;
	}

}
