/*
 * Maps notes rows, each a text entry linked to one invoice through invoices_id and stamped with
 * the date and time it was entered.
 */
package com.dalvora.entity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "notes")
public class Notes {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "notes_id")
	private Integer id;

	private String notesTxt;

	/**
	 * This side holds the foreign key, and no cascade is declared, so the referenced
	 * InvoiceDetails must already be persisted when a note is saved.
	 */
	@ManyToOne
	@JoinColumn(name = "invoices_id")
	private InvoiceDetails invoice;

	/**
	 * The field uses java.util.Date, unlike the java.sql.Date fields of InvoiceDetails, so the
	 * Java value can carry a time of day.
	 */
	private Date dateTimeEntered;

	public String getNotesTxt() {
		return notesTxt;
	}

	public void setNotesTxt(String notesTxt) {
		this.notesTxt = notesTxt;
	}

	public InvoiceDetails getInvoice() {
		return invoice;
	}

	public void setInvoice(InvoiceDetails invoice) {
		this.invoice = invoice;
	}

	public Date getDateTimeEntered() {
		return dateTimeEntered;
	}

	public void setDateTimeEntered(Date dateTimeEntered) {
		this.dateTimeEntered = dateTimeEntered;
	}
}
