/*
 * Maps po_stores rows, each tying one VendorPO to one Store and holding the PODetails lines for
 * that pair. Both references own their foreign keys, vendor_po_id and store_id, while the detail
 * list is the inverse side of PODetails.poStores, so lines are linked through setPoStores on each
 * detail.
 */
package com.dalvora.entity;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "po_stores")
public class POStores {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "po_stores_id")
	private Integer id;

	@ManyToOne
	@JoinColumn(name = "vendor_po_id")
	private VendorPO vendorPO;

	@ManyToOne
	@JoinColumn(name = "store_id")
	private Store store;

	/**
	 * The list loads eagerly with a separate select per POStores, so loading 20 rows runs 20 more
	 * detail queries. No cascade is declared, so details are saved on their own.
	 */
	@OneToMany(mappedBy = "poStores", fetch = FetchType.EAGER)
	@Fetch(FetchMode.SELECT)
	private List<PODetails> poDetails;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public VendorPO getVendorPO() {
		return vendorPO;
	}

	public void setVendorPO(VendorPO vendorPO) {
		this.vendorPO = vendorPO;
	}

	public Store getStore() {
		return store;
	}

	public void setStore(Store store) {
		this.store = store;
	}

	public List<PODetails> getPoDetails() {
		return poDetails;
	}

	public void setPoDetails(List<PODetails> poDetails) {
		this.poDetails = poDetails;
	}
}
