/*
 * Maps one row of the unverified_po_status table: a PO number with an Integer status and a
 * free-text reason, under a database-generated id. The accessors only store and return values.
 */
package com.dalvora.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "unverified_po_status")
public class UnverifiedPoStatus {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "unverified_po_status_id")
	private Integer id;

	private String poNumber;
	private Integer status;
	private String reason;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	@Override
	public String toString() {
		// Null fields print as the word null. For example, id 5 and poNumber PO1 with nothing else
		// set gives UnverifiedPoStatus [id=5, poNumber=PO1, status=null, reason=null].
		return "UnverifiedPoStatus [id=" + id + ", poNumber=" + poNumber + ", status=" + status + ", reason=" + reason + "]";
	}

}
