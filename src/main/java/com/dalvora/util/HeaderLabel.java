/*
 * Holds an array of column header names, stored and returned by reference without copying.
 */
package com.dalvora.util;

public class HeaderLabel {

	private String[] headName;

	public String[] getHeadName() {
		return headName;
	}

	public void setHeadName(String[] headName) {
		this.headName = headName;
	}

	
}
