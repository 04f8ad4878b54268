/*
 * Maps the zap_data table: a document id, a PO number and a JSON text value, each a String, under
 * a generated key.
 */
package com.dalvora.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "zap_data")
public class ZapData {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "zap_data_id")
	private Integer id;

	private String document_id;
	private String po_number;

	/**
	 * Stored as a plain String; nothing here parses or validates it as JSON.
	 */
	private String json_value;

	public String getDocument_id() {
		return document_id;
	}

	public void setDocument_id(String document_id) {
		this.document_id = document_id;
	}

	public String getPo_number() {
		return po_number;
	}

	public void setPo_number(String po_number) {
		this.po_number = po_number;
	}

	public String getJson_value() {
		return json_value;
	}

	public void setJson_value(String json_value) {
		this.json_value = json_value;
	}
}
