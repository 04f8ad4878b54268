/*
 * Declares lookups between names and Integer ids for several enumerated value sets. It also
 * declares list fetches of those sets as BillDotComEnumVo and of PaymentTerm entities. The
 * find...IdByName methods map a display name to an id, while getApprovalStatusById maps the other
 * way, from an id to a String.
 */
package com.dalvora.service;

import com.dalvora.entity.PaymentTerm;
import com.dalvora.vo.BillDotComEnumVo;

import java.util.List;

public interface BillDotComEnumService {

	public Integer findPayByIdByName(String payByName);
	
	public Integer findTaxIdTypeIdByName(String taxIdTypeName);

	public Integer findVendorAccountTypeIdByName(String accountTypeName);

	public Integer findPrefPmtMethodIdByName(String prefPmtMethodName);

	public Integer findBillSyncPrefIdByName(String billSyncPrefName);

	public Integer findPrefRemitEmailIdByName(String prefRemitEmailName);

	public Integer findOrgVCardOptOutCustReasonIdByName(String orgVCardOptOutCustReasonName);
	
	public String getApprovalStatusById(Integer statusId);
	
	public List<PaymentTerm> getPaymentTearms();
	
	/**
	 * Returns the Integer that findPaymentTearmById accepts, giving a name-to-id-to-entity round
	 * trip.
	 */
	public Integer findPaymentTearmId(String paymentTearmName);
	
	public PaymentTerm findPaymentTearmById(Integer paymentTermId);
	
	public List<BillDotComEnumVo> findAllTextIdType();
	
	public List<BillDotComEnumVo> findAllBillSyncPref();
	
	public List<BillDotComEnumVo> findAllCurrency();
	
	public List<BillDotComEnumVo> findAllPrefPmtMethod();
	
	public List<BillDotComEnumVo> findAllAccountType();
	
	public List<BillDotComEnumVo> findAllOrgVcardCustReason();
}
