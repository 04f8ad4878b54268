/*
 * JPA entity for the itemGroup table: a generated id, a name, and three Boolean flags that may be
 * null.
 */
package com.dalvora.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "itemGroup")
public class ItemGroup {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "itemGroup_id")
	private Integer id;

	/**
	 * unique = true adds a unique constraint when the schema is generated from these annotations,
	 * so saving a second row with the same name then fails at the database.
	 */
	@Column(unique = true)
	private String name;

	/**
	 * Boolean wrappers let each flag be null, which is distinct from false; a caller that unboxes
	 * a null flag gets a NullPointerException.
	 */
	private Boolean itemGroup;

	private Boolean itemGroupRepl;

	private Boolean itemGroupSpec;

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

	public Boolean getItemGroup() {
		return itemGroup;
	}

	public void setItemGroup(Boolean itemGroup) {
		this.itemGroup = itemGroup;
	}

	public Boolean getItemGroupRepl() {
		return itemGroupRepl;
	}

	public void setItemGroupRepl(Boolean itemGroupRepl) {
		this.itemGroupRepl = itemGroupRepl;
	}

	public Boolean getItemGroupSpec() {
		return itemGroupSpec;
	}

	public void setItemGroupSpec(Boolean itemGroupSpec) {
		this.itemGroupSpec = itemGroupSpec;
	}

}
