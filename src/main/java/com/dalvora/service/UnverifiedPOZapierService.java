/*
 * Declares service operations on unverified purchase orders held as ZapTempPO rows: syncing,
 * filling a Spring MVC Model for views, duplicate detection, deletion, per-PO verification and
 * error counts. It also exposes findPoNumberOrderByCount and the UnverifiedPoStatus list, which
 * VerifyPurchaseOrderThread fills through the DAO.
 */
package com.dalvora.service;

import com.dalvora.entity.UnverifiedPoStatus;
import com.dalvora.entity.ZapTempPO;
import com.dalvora.vo.Paging;
import com.dalvora.vo.ZapTempPoCountVo;

import java.util.List;

import org.springframework.ui.Model;

public interface UnverifiedPOZapierService {


	String syncUnverifiedData();

	boolean unverifiedPOZapierDetails(Model model);

	int editZapTempPOZapierDetails(Model model,String poNumber);

	List<String> getDuplicateData(Paging paging);

	void deleteByPoNumber(String poNo);

	boolean deleteByZapTempPoById(Long zapTempPoId);

	List<ZapTempPoCountVo> findPoNumberOrderByCount();

	List<UnverifiedPoStatus> findAllUnverifiedPoStatus();

	ZapTempPO findZapTempPoById(Long id);

	void updateZapTempPo(ZapTempPO zapTempPO);

	/**
	 * Takes the PO number as a Long, while deleteByPoNumber takes it as a String.
	 */
	boolean verifyUnverifiedPoByPoNumber(Long poNumber);

	Long findTotalNoOfUnverifiedPO();

	Long findNoOfErroredUnverifiedPO();

	Long findDuplicatePO();

	Long findVendorIDNotExists();

	Long findSiteNotExists();

}
