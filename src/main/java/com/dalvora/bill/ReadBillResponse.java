/*
 * Pairs a message string with a nested BillData that holds a due amount and an approval status.
 * The underscore field names give the bean properties response_message and response_data.
 */
package com.dalvora.bill;

public class ReadBillResponse {

	private String response_message;
	private BillData response_data;

	public String getResponse_message() {
		return response_message;
	}

	public void setResponse_message(String response_message) {
		this.response_message = response_message;
	}

	public BillData getResponse_data() {
		return response_data;
	}

	public void setResponse_data(BillData response_data) {
		this.response_data = response_data;
	}

	/**
	 * BillData is static, so it can be built without an outer ReadBillResponse. dueAmount and
	 * approvalStatus are boxed and stay null until set, and this code gives the integer status
	 * values no meaning.
	 */
	public static class BillData {

		private Double dueAmount;
		private Integer approvalStatus;

		public Double getDueAmount() {
			return dueAmount;
		}

		public void setDueAmount(Double dueAmount) {
			this.dueAmount = dueAmount;
		}

		public Integer getApprovalStatus() {
			return approvalStatus;
		}

		public void setApprovalStatus(Integer approvalStatus) {
			this.approvalStatus = approvalStatus;
		}

	}

}
