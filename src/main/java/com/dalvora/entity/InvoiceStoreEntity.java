/*
 * JPA entity for rows of the invoice_store table, each pairing an invoices id with a store id
 * under a key the database generates.
 */
package com.dalvora.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="invoice_store")
public class InvoiceStoreEntity {
	
	 /**
	  * IDENTITY leaves this key null until the insert, when the database assigns it.
	  */
	 @Id
	  @GeneratedValue(strategy=GenerationType.IDENTITY)
	  @Column(name="invoice_store_id")
	 private Integer invoiceStoreId;
	 
	 @Column(name="invoices_id")
	 private Integer invoicesId;
	 
	 private Integer store_id;

	public Integer getInvoiceStoreId() {
		return invoiceStoreId;
	}

	public void setInvoiceStoreId(Integer invoiceStoreId) {
		this.invoiceStoreId = invoiceStoreId;
	}

	public Integer getInvoicesId() {
		return invoicesId;
	}

	public void setInvoicesId(Integer invoicesId) {
		this.invoicesId = invoicesId;
	}

	public Integer getStore_id() {
		return store_id;
	}

	public void setStore_id(Integer store_id) {
		this.store_id = store_id;
	}
	 
	 
	 
}
