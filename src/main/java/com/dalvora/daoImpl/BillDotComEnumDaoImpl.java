/*
 * Resolves names to ids and ids to names across several small lookup tables, and loads whole
 * tables into BillDotComEnumVo lists. Each method takes the session bound to the current
 * transaction, which the class-level @Transactional opens around every public call. Single lookups
 * return the first matching row. When nothing matches or the query fails, most fall back to null,
 * an empty string or an empty PaymentTerm. The findAll methods share one private helper that maps
 * raw rows by position.
 */
package com.dalvora.daoImpl;

import com.dalvora.dao.BillDotComEnumDao;
import com.dalvora.entity.PaymentTerm;
import com.dalvora.vo.BillDotComEnumVo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.persistence.NoResultException;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.query.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
@Transactional
public class BillDotComEnumDaoImpl implements BillDotComEnumDao {

	private SessionFactory sessionFactory;

	@Autowired
	public BillDotComEnumDaoImpl(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	/**
	 * A query failure here is printed and then rethrown rather than turned into null, unlike the
	 * other name lookups; an unknown name still yields null.
	 */
	@Override
	public Integer findPayByIdByName(String value) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createSQLQuery("SELECT payby_id as id from payby WHERE payByName=:payByName");
		query.setParameter("payByName", value);
		try {
			List list = query.getResultList();
			if (list != null && list.size() > 0)
				return (Integer) list.get(0);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return null;
	}

	/**
	 * Returns the id of the first tax_id_type row whose value equals the argument exactly, or null
	 * when none match or the query throws; the lookups below repeat this pattern for their own
	 * tables.
	 */
	@Override
	public Integer findTaxIdTypeIdByName(String value) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createSQLQuery("SELECT id from tax_id_type WHERE value=:value");
		query.setParameter("value", value);
		try {
			List list = query.getResultList();
			if (list != null && list.size() > 0)
				return (Integer) list.get(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public Integer findVendorAccountTypeIdByName(String value) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createSQLQuery("SELECT id from vendor_account_type WHERE value=:value");
		query.setParameter("value", value);
		try {
			List list = query.getResultList();
			if (list != null && list.size() > 0)
				return (Integer) list.get(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public Integer findPrefPmtMethodIdByName(String value) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createSQLQuery("SELECT id from pref_pmt_method WHERE value=:value");
		query.setParameter("value", value);
		try {
			List list = query.getResultList();
			if (list != null && list.size() > 0)
				return (Integer) list.get(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public Integer findBillSyncPrefIdByName(String value) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createSQLQuery("SELECT id from bill_sync_pref WHERE value=:value");
		query.setParameter("value", value);
		try {
			List list = query.getResultList();
			if (list != null && list.size() > 0)
				return (Integer) list.get(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public Integer findPrefRemitEmailIdByName(String value) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createSQLQuery("SELECT id from pref_remit_email WHERE value=:value");
		query.setParameter("value", value);
		try {
			List list = query.getResultList();
			if (list != null && list.size() > 0)
				return (Integer) list.get(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public Integer findOrgVCardOptOutCustReasonIdByName(String value) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createSQLQuery("SELECT id from org_vcard_optout_cust_reason WHERE value=:value");
		query.setParameter("value", value);
		try {
			List list = query.getResultList();
			if (list != null && list.size() > 0)
				return (Integer) list.get(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Reverse lookup from id to value; an unknown id or a failed query yields an empty string, not
	 * null.
	 */
	@Override
	public String getApprovalStatusById(Integer approvalStatus) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createNativeQuery("SELECT value FROM enum_approval_status WHERE id=:id");
		query.setParameter("id", approvalStatus);
		try {
			List list = query.getResultList();
			if (list != null && list.size() > 0)
				return (String) list.get(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	@Override
	public List<PaymentTerm> getPaymentTearms() {
		Session session = sessionFactory.getCurrentSession();
		try {
			Query<PaymentTerm> query = session.createQuery("FROM PaymentTerm" , PaymentTerm.class);
			return query.getResultList();
		} catch (NoResultException e) {
			return null;
		}
	}

	/**
	 * Uses HQL against the PaymentTerm entity, so value and id here are entity property names, not
	 * the table columns used by the native lookups above.
	 */
	@Override
	public Integer findPaymentTearmId(String value) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("Select id FROM PaymentTerm WHERE value=:value");
		query.setParameter("value", value);
		try {
			List list = query.getResultList();
			if (list != null && list.size() > 0)
				return (Integer) list.get(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * When no PaymentTerm has this id, the result is a new, empty PaymentTerm rather than null, so
	 * a null check cannot detect a miss.
	 */
	@Override
	public PaymentTerm findPaymentTearmById(Integer id) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("FROM PaymentTerm WHERE id=:id");
		query.setParameter("id", id);
		try {
			List list = query.getResultList();
			if (list != null && list.size() > 0)
				return (PaymentTerm) list.get(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new PaymentTerm();
	}

	// Each row is (id, name[, uniqueId]); callers pass fixed column and table names only.
	private List<BillDotComEnumVo> findAllFieldsFromTable(String fields, String tableName) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createNativeQuery("SELECT " + fields + " FROM " + tableName);
		List<BillDotComEnumVo> billDotComEnumVos = new ArrayList<BillDotComEnumVo>();
		try {
			// Rows come back as Object[], and parsing the id through toString accepts whatever
			// numeric type the driver returns. For a row (7, "A") the vo gets id 7 and name "A"; a
			// third column, from a three-field select, becomes uniqueId.
			List list = query.getResultList();
			if (list != null && list.size() > 0) {
				Iterator itr = list.iterator();
				while (itr.hasNext()) {
					BillDotComEnumVo vo = new BillDotComEnumVo();
					Object object = itr.next();
					// A null id or name cell throws here, and the catch below then returns only
					// the rows mapped before it.
					vo.setId(Integer.parseInt(((Object[]) object)[0].toString()));
					vo.setName(((Object[]) object)[1].toString());
					if (((Object[]) object).length == 3)
						vo.setUniqueId(((Object[]) object)[2].toString());
					billDotComEnumVos.add(vo);
				}
				return billDotComEnumVos;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached on an empty table or after an exception, so callers always receive a list, never
		// null.
		return billDotComEnumVos;
	}

	@Override
	public List<BillDotComEnumVo> findAllTextIdType() {
		// Each findAll method passes a fixed two-column select, so none of the resulting vos has
		// uniqueId set by the helper.
		return findAllFieldsFromTable("id, value", "tax_id_type");
	}

	@Override
	public List<BillDotComEnumVo> findAllBillSyncPref() {
		return findAllFieldsFromTable("id, value", "bill_sync_pref");
	}

	@Override
	public List<BillDotComEnumVo> findAllCurrency() {
		// currency supplies its currency_code column as the name, where the other tables supply
		// value.
		return findAllFieldsFromTable("id, currency_code", "currency");
	}

	@Override
	public List<BillDotComEnumVo> findAllPrefPmtMethod() {
		return findAllFieldsFromTable("id, value", "pref_pmt_method");
	}

	@Override
	public List<BillDotComEnumVo> findAllAccountType() {
		return findAllFieldsFromTable("id, value", "vendor_account_type");
	}

	@Override
	public List<BillDotComEnumVo> findAllOrgVcardCustReason() {
		return findAllFieldsFromTable("id, value", "org_vcard_optout_cust_reason");
	}

}
