/*
 * Holds a login reply in two levels: a message string, plus a nested ResponseData with slots for a
 * session id, an id, an error message and an error code. Nothing enforces which of these slots are
 * filled.
 */
package com.dalvora.bill;

public class BillLoginResponse {

	/**
	 * The underscore names give the bean properties response_message and response_data. A binder
	 * that matches by property name needs keys spelled exactly this way.
	 */
	private String response_message;
	private ResponseData response_data;

	public String getResponse_message() {
		return response_message;
	}

	public void setResponse_message(String response_message) {
		this.response_message = response_message;
	}

	public ResponseData getResponse_data() {
		return response_data;
	}

	public void setResponse_data(ResponseData response_data) {
		this.response_data = response_data;
	}

	/**
	 * The class is static, so it can be created on its own without an enclosing BillLoginResponse.
	 */
	public static class ResponseData {

		private String sessionId;
		private String id;
		private String error_message;
		private String error_code;

		public String getSessionId() {
			return sessionId;
		}

		public void setSessionId(String sessionId) {
			this.sessionId = sessionId;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getError_message() {
			return error_message;
		}

		public void setError_message(String error_message) {
			this.error_message = error_message;
		}

		public String getError_code() {
			return error_code;
		}

		public void setError_code(String error_code) {
			this.error_code = error_code;
		}

	}

}
