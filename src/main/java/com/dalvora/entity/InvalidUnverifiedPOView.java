/*
 * Maps rows of the read-only invalid_unverified_po_view, each holding an id and a PO number, and
 * Hibernate ignores changes to loaded instances.
 */
package com.dalvora.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.Filter;
import org.hibernate.annotations.Immutable;

/**
 * The poNumber condition narrows queries only while poNumberSearchFilter is enabled with searchVal
 * bound; otherwise it does not apply.
 */
@Entity
@Immutable
@Table(name = "invalid_unverified_po_view")
@Filter(name = "poNumberSearchFilter", condition = "poNumber LIKE :searchVal")
public class InvalidUnverifiedPOView {

	@Id
	private Long id;

	private String poNumber;
}
