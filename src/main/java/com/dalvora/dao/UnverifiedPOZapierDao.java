/*
 * Declares access to PO staging data, covering ZapTempPO rows, HeaderMasterPO headings,
 * UnverifiedPoStatus records, duplicate and grouped-count queries, and deletion by PO number or
 * id. It also returns Long counts of unverified, errored and duplicate POs and of POs whose vendor
 * id or site does not exist.
 */
package com.dalvora.dao;

import com.dalvora.entity.HeaderMasterPO;
import com.dalvora.entity.UnverifiedPoStatus;
import com.dalvora.entity.ZapTempPO;
import com.dalvora.vo.Paging;
import com.dalvora.vo.ZapTempPoCountVo;

import java.util.ArrayList;
import java.util.List;

public interface UnverifiedPOZapierDao {

	/**
	 * Takes a concrete ArrayList of PO numbers and returns a single UnverifiedPoStatus.
	 */
	public UnverifiedPoStatus syncUnverifiedData(ArrayList<String> poNumbers);

	public List<String> getPONumberZapPOList();
	
	public List<ZapTempPO> getZapPOList();

	public List<HeaderMasterPO> findAllHeading();

	public List<String> findHeaderList(String poNumber, String column);

	public void updateTempPOData(String poNumber);

	public void updateZapTempPo(ZapTempPO zapPo);
	
	public ZapTempPO findZapTempPoById(Long id);
	
	/**
	 * Takes a vendor PO Integer id and returns nothing.
	 */
	public void updateTotalsTotal(Integer vendorPoId);
	
	public List<String> getDuplicateData(Paging paging);
	
	public void deleteByPoNumber(String poNumber);
	
	public boolean deleteByZapTempPoById(Long id);
	
	public List<ZapTempPoCountVo> findPoNumberOrderByCount();

	/**
	 * UnverifiedPoStatus records can be saved one by one, cleared all at once, and listed back.
	 */
	public void saveUnverifiedPoStatus(UnverifiedPoStatus unverifiedPoStatus);
	
	public void deleteAllUnverifiedPoStatus();
	
	public List<UnverifiedPoStatus> findAllUnverifiedPoStatus();
	
	/**
	 * Here the PO number is a Long, while the other methods in this interface take it as a String.
	 */
	public boolean verifyUnverifiedPoByPoNumber(Long poNumber);

	public Long findTotalNoOfUnverifiedPO();
	
	public Long findNoOfErroredUnverifiedPO();

	public Long findDuplicatePO();

	public Long findVendorIDNotExists();

	public Long findSiteNotExists();

}
