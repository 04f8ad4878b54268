/*
 * JPA entity for the payby table: an id the database generates and a paybyName made unique when
 * the schema is generated.
 */
package com.dalvora.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "payby")


public class Payby {
	
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "payby_id")
	private Integer id;
	
	@Column(unique = true)
	private String paybyName;
	
	

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getPaybyName() {
		return paybyName;
	}

	public void setPaybyName(String paybyName) {
		this.paybyName = paybyName;
	}

	/**
	 * Output looks like "Payby [id=3, paybyName=Card]"; before insert the id prints as null.
	 */
	@Override
	public String toString() {
		return "Payby [id=" + id + ", paybyName=" + paybyName + "]";
	}
	
	
	
	
}
