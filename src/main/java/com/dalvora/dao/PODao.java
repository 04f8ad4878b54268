/*
 * Declares persistence for VendorPO records. It covers save, lookups by id and by PO number, soft
 * and permanent deletion, and filtering by active flag or by PoFilterVo. Paged views return
 * VendorPOView and PoAllDetailsView rows.
 */
package com.dalvora.dao;

import com.dalvora.entity.PoAllDetailsView;
import com.dalvora.entity.VendorPO;
import com.dalvora.entity.VendorPOView;
import com.dalvora.vo.Paging;
import com.dalvora.vo.PoFilterVo;

import java.util.List;

public interface PODao {

	public void save(VendorPO po);

	public List<VendorPO> findAll();

	public VendorPO findById(Integer id);

	public void deleteById(Integer id);

	public void deletePoPermanently(Integer id);

	public VendorPO findByPoNumber(String poNumber);

	/**
	 * Shares its signature with findByPoNumber: both map a String PO number to a VendorPO.
	 */
	public VendorPO checkPoNumber(String poNumber);

	/**
	 * The vendor id is a String here, while the other ids in this interface are Integer.
	 */
	public VendorPO findByVendorId(String vendorId);

	public boolean isPurchaseOrderExist(String poNumber);

	public List<VendorPO> findAllByZapStaus(Boolean isZapData, Boolean deleted);

	public void updateIsActive(VendorPO po);

	public List<VendorPO> findAllByIsActive(Boolean isActive);

	public List<VendorPO> findAllByPoFilter(PoFilterVo poFilterVo);

	public List<VendorPOView> findAllPaginatedView(Paging paging);
	
	public List<PoAllDetailsView> findPOAllDetailsPaginatedView(Paging paging);

}
