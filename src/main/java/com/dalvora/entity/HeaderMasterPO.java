/*
 * Maps rows of header_master_po to objects that carry a generated key, a name, a code and a
 * code_temp value, each exposed through a plain getter and setter pair.
 */
package com.dalvora.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "header_master_po")
public class HeaderMasterPO {

	/**
	 * The key column is named header_master_po_id while the field is id, so JPQL queries use id
	 * and native SQL uses the column name.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "header_master_po_id")
	private Integer id;

	private String name;
	private String code;
	/**
	 * The underscore in the field name carries into the accessors, giving getCode_temp and
	 * setCode_temp.
	 */
	private String code_temp;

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

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCode_temp() {
		return code_temp;
	}

	public void setCode_temp(String code_temp) {
		this.code_temp = code_temp;
	}

}
