/*
 * Wraps a Data payload that holds a row count, kept as a string, and an array of InputData
 * entries, all exposed read-only.
 */
package com.dalvora.entity;

public class RequestBean {

	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {

		private String rowCount;
		private InputData[] inputDataSet;

		public String getRowCount() {
			return rowCount;
		}

		public InputData[] getInputDataSet() {
			return inputDataSet;
		}
	}
}
