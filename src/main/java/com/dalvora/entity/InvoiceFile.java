/*
 * Maps invoice_file rows, each with a database-generated key, a file URL and a Boolean completion
 * flag.
 */
package com.dalvora.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "invoice_file")
public class InvoiceFile {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "invoice_file_id")
	private Integer id;

	private String fileUrl;

	/**
	 * This is a boxed Boolean, so a row can hold null as well as true or false.
	 */
	private Boolean isCompleted;

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}
}
