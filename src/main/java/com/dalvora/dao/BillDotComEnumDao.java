/*
 * Declares lookups between names and Integer ids for several enumeration-like value sets, along
 * with list queries that return BillDotComEnumVo rows or PaymentTerm entities. The find...IdByName
 * methods turn a name into an id. getApprovalStatusById goes the other way, and the findAll
 * methods return whole sets for each group.
 */
package com.dalvora.dao;

import com.dalvora.entity.PaymentTerm;
import com.dalvora.vo.BillDotComEnumVo;

import java.util.List;

public interface BillDotComEnumDao {

	public Integer findPayByIdByName(String name);
	public Integer findTaxIdTypeIdByName(String name);
	public Integer findVendorAccountTypeIdByName(String name);
	public Integer findPrefPmtMethodIdByName(String name);
	public Integer findBillSyncPrefIdByName(String name);
	public Integer findPrefRemitEmailIdByName(String name) ;
	public Integer findOrgVCardOptOutCustReasonIdByName(String name);
	/**
	 * Works in the opposite direction to the name-to-id lookups: it takes an Integer id and
	 * returns a String.
	 */
	public String getApprovalStatusById(Integer id);
	/**
	 * PaymentTerm is reached in three ways here: the full list, a name mapped to an id, and an id
	 * mapped to the entity.
	 */
	public List<PaymentTerm> getPaymentTearms();
	public Integer findPaymentTearmId(String name);
	public PaymentTerm findPaymentTearmById(Integer id);
	
	public List<BillDotComEnumVo> findAllTextIdType();
	public List<BillDotComEnumVo> findAllBillSyncPref();
	public List<BillDotComEnumVo> findAllCurrency();
	public List<BillDotComEnumVo> findAllPrefPmtMethod();
	public List<BillDotComEnumVo> findAllAccountType();
	public List<BillDotComEnumVo> findAllOrgVcardCustReason();
}
