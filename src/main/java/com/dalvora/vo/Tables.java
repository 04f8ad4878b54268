/*
 * Groups rows under a table sequence number held as a string; FormData holds a list of these, each
 * with its store rows.
 */
package com.dalvora.vo;

import java.util.List;

public class Tables {

	private String tableSeqNo;
	private List<Rows> tableData;

	public String getTableSeqNo() {
		return tableSeqNo;
	}

	public void setTableSeqNo(String tableSeqNo) {
		this.tableSeqNo = tableSeqNo;
	}

	public List<Rows> getTableData() {
		return tableData;
	}

	public void setTableData(List<Rows> tableData) {
		this.tableData = tableData;
	}

}
