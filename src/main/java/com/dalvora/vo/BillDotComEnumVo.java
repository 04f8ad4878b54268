/*
 * Holds an id, a name and a unique-id string as a mutable bean, read and written only through
 * plain getters and setters.
 */
package com.dalvora.vo;

public class BillDotComEnumVo {

	private Integer id;
	private String name;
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

	public String getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

}
