/*
 * Holds a label name paired with an array of string values, both exposed read-only through
 * getters.
 */
package com.dalvora.entity;

public class InputData {

	private String labelName;
	private String[] value;

	public String getLabelName() {
		return labelName;
	}

	public String[] getValue() {
		return value;
	}
}
