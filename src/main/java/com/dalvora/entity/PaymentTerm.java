/*
 * Maps payment_term rows to a generated key, a name, a value string, an integer netDue and a
 * uniqueId string.
 */
package com.dalvora.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "payment_term")
public class PaymentTerm {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "payment_term_id")
	private Integer id;

	private String name;
	private String value;
	/**
	 * netDue is a boxed Integer, so a term without a stored value loads as null, and unboxing it
	 * into arithmetic throws NullPointerException.
	 */
	private Integer netDue;
	/**
	 * uniqueId is a plain string column apart from the generated id, and nothing here enforces
	 * that it is unique.
	 */
	private String uniqueId;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getNetDue() {
		return netDue;
	}

	public void setNetDue(Integer netDue) {
		this.netDue = netDue;
	}

	public String getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

}
