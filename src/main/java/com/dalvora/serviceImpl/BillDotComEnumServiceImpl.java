/*
 * Spring service that resolves enumerated lookup values by forwarding every call unchanged to
 * BillDotComEnumDao: it maps a name to its numeric id, maps an id back to a name, or returns whole
 * lists of options. No method here is marked @Transactional, so any transaction handling rests
 * with the DAO or the caller. The DAO arrives once through the constructor and is the only state
 * the class holds.
 */
package com.dalvora.serviceImpl;

import com.dalvora.dao.BillDotComEnumDao;
import com.dalvora.entity.PaymentTerm;
import com.dalvora.service.BillDotComEnumService;
import com.dalvora.vo.BillDotComEnumVo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BillDotComEnumServiceImpl implements BillDotComEnumService{

	BillDotComEnumDao billDotComEnumDao;

	/**
	 * Constructor injection gives the DAO to the service once, at creation. The field has no
	 * setter in this class, so every lookup uses this same instance.
	 */
	@Autowired
	public BillDotComEnumServiceImpl(BillDotComEnumDao billDotComEnumDao) {
		super();
		this.billDotComEnumDao = billDotComEnumDao;
	}

	/**
	 * Each find...IdByName method returns an Integer rather than an int, so a null from the DAO
	 * passes through to the caller unchanged instead of failing on unboxing.
	 */
	@Override
	public Integer findPayByIdByName(String value) {
		return billDotComEnumDao.findPayByIdByName(value);
	}

	@Override
	public Integer findTaxIdTypeIdByName(String value) {
		return billDotComEnumDao.findTaxIdTypeIdByName(value);
	}

	@Override
	public Integer findVendorAccountTypeIdByName(String value) {
		return billDotComEnumDao.findVendorAccountTypeIdByName(value);
	}

	@Override
	public Integer findPrefPmtMethodIdByName(String value) {
		return billDotComEnumDao.findPrefPmtMethodIdByName(value);
	}

	@Override
	public Integer findBillSyncPrefIdByName(String value) {
		return billDotComEnumDao.findBillSyncPrefIdByName(value);
	}

	@Override
	public Integer findPrefRemitEmailIdByName(String value) {
		return billDotComEnumDao.findPrefRemitEmailIdByName(value);
	}

	@Override
	public Integer findOrgVCardOptOutCustReasonIdByName(String value) {
		return billDotComEnumDao.findOrgVCardOptOutCustReasonIdByName(value);
	}

	@Override
	public String getApprovalStatusById(Integer approvalStatus) {
		return billDotComEnumDao.getApprovalStatusById(approvalStatus);
	}

	/**
	 * Returns PaymentTerm entities rather than the BillDotComEnumVo objects that the findAll
	 * option lists below return.
	 */
	@Override
	public List<PaymentTerm> getPaymentTearms() {
		return billDotComEnumDao.getPaymentTearms();
	}

	@Override
	public Integer findPaymentTearmId(String value) {
		return billDotComEnumDao.findPaymentTearmId(value);
	}

	@Override
	public PaymentTerm findPaymentTearmById(Integer id) {
		return billDotComEnumDao.findPaymentTearmById(id);
	}

	@Override
	public List<BillDotComEnumVo> findAllTextIdType() {
		return billDotComEnumDao.findAllTextIdType();
	}

	@Override
	public List<BillDotComEnumVo> findAllBillSyncPref() {
		return billDotComEnumDao.findAllBillSyncPref();
	}

	@Override
	public List<BillDotComEnumVo> findAllCurrency() {
		return billDotComEnumDao.findAllCurrency();
	}

	@Override
	public List<BillDotComEnumVo> findAllPrefPmtMethod() {
		return billDotComEnumDao.findAllPrefPmtMethod();
	}

	@Override
	public List<BillDotComEnumVo> findAllAccountType() {
		return billDotComEnumDao.findAllAccountType();
	}

	@Override
	public List<BillDotComEnumVo> findAllOrgVcardCustReason() {
		return billDotComEnumDao.findAllOrgVcardCustReason();
	}

}
