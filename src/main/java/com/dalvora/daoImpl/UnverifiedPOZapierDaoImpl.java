/*
 * Reads and updates staged purchase-order rows (ZapTempPO), their validation views, the
 * UnverifiedPoStatus results and vendor PO totals, all through the Hibernate session bound to the
 * current transaction. The read queries only pick up staged rows at status 1, and updateTempPOData
 * moves a PO's rows to 0 so they drop out of those queries. syncUnverifiedData passes one PO
 * number to the database procedure process_zap_temp_po_data, and verifyUnverifiedPoByPoNumber
 * reads the returned code, with 0 counting as success. getDuplicateData and the count methods near
 * the end share the same four error conditions, so a tab's list and its counter agree. Methods
 * without @Transactional need the caller's transaction for getCurrentSession to succeed.
 */
package com.dalvora.daoImpl;

import com.dalvora.dao.UnverifiedPOZapierDao;
import com.dalvora.entity.HeaderMasterPO;
import com.dalvora.entity.UnverifiedPoStatus;
import com.dalvora.entity.ZapTempPO;
import com.dalvora.vo.Paging;
import com.dalvora.vo.ZapTempPoCountVo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import org.hibernate.Filter;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.query.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class UnverifiedPOZapierDaoImpl implements UnverifiedPOZapierDao {

	private SessionFactory sessionFactory;

	@Autowired
	public UnverifiedPOZapierDaoImpl(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}
	
	@Override
	public List<String> getPONumberZapPOList() {
		Session session = sessionFactory.getCurrentSession();
		// Each PO number is listed once, however many staged status-1 rows it has.
		Query<String> query = session.createQuery("select distinct z.po_number from ZapTempPO z where z.status = 1");
		List<String> result = query.getResultList();
		return result;
	}
	
	@Override
	public List<String> getDuplicateData(Paging paging) {
		// The external filter chooses the error tab; it is cast to String, so any other type in it
		// throws ClassCastException.
		String status = (String) paging.getExternalFilter();
		// The sort column is always poNumber; only the direction comes from the request.
		String[] sortColumnName = new String[1];
		sortColumnName[0] = "poNumber";
		String sortDirection = toSortDirection(paging.getSortBy());
		Session session = sessionFactory.getCurrentSession();
		
		// status 1 (or none, or any other value): any error, 2: duplicate PO, 3: unknown vendor, 4: unknown store
		String queryStr1 = "SELECT DISTINCT poNumber FROM InvalidUnverifiedPOByVendorORstoreView WHERE ((poNumber IN (select poNumber from VendorPO)) OR (vendorId NOT IN (select vendorNo from Vendor where isActive = 1 AND vendorNo IS NOT NULL)) OR (store NOT IN (select store from Store where isActive = 1)))";
		String queryStr1Count = "SELECT COUNT(DISTINCT poNumber) FROM InvalidUnverifiedPOByVendorORstoreView WHERE ((poNumber IN (select poNumber from VendorPO)) OR (vendorId NOT IN (select vendorNo from Vendor where isActive = 1 AND vendorNo IS NOT NULL)) OR (store NOT IN (select store from Store where isActive = 1)))";
		
		String queryStr2 = "SELECT DISTINCT  poNumber FROM InvalidUnverifiedPOView WHERE poNumber IN (select poNumber from VendorPO)";
		String queryStr2Count = "SELECT COUNT(DISTINCT  poNumber) FROM InvalidUnverifiedPOView WHERE poNumber IN (select poNumber from VendorPO)";
		
		String queryStr3 = "SELECT DISTINCT  poNumber FROM InvalidUnverifiedPOByVendorORstoreView WHERE vendorId NOT IN (select vendorNo from Vendor where isActive = 1 AND vendorNo IS NOT NULL)";
		String queryStr3Count = "SELECT COUNT(DISTINCT  poNumber) FROM InvalidUnverifiedPOByVendorORstoreView WHERE vendorId NOT IN (select vendorNo from Vendor where isActive = 1 AND vendorNo IS NOT NULL)";
		
		String queryStr4 = "SELECT DISTINCT  poNumber FROM InvalidUnverifiedPOByVendorORstoreView WHERE store NOT IN (select store from Store where isActive = 1)";
		String queryStr4Count = "SELECT COUNT(DISTINCT  poNumber) FROM InvalidUnverifiedPOByVendorORstoreView WHERE store NOT IN (select store from Store where isActive = 1)";
		
		Query<String> query = null;
		Query<Long> countFilterQuery = null;
		// Only the exact one-character strings "2", "3" or "4" choose a narrower query; null, "",
		// "1" or "23" all fall to the combined query, so query is always set after this chain.
		if(status == null || !status.matches("[234]")){
		// The total comes from the unfiltered count, which runs before any search filter is
		// enabled.
		Query<Long> countQuery = session.createQuery(queryStr1Count, Long.class);
			Optional<Long> optional = countQuery.uniqueResultOptional();
			Long countResults = optional.orElse(0L);
			paging.setTotalRecords(countResults);
			// A second query with the same count HQL is prepared but runs only after the search
			// filter is on, so it gives the filtered total.
			countFilterQuery = session.createQuery(queryStr1Count, Long.class);
			query = session.createQuery(queryStr1+"ORDER BY "+sortColumnName[0]+" "+sortDirection);
		}else if(status.equals("2")){
			Query<Long> countQuery = session.createQuery(queryStr2Count, Long.class);
			Optional<Long> optional = countQuery.uniqueResultOptional();
			Long countResults = optional.orElse(0L);
			paging.setTotalRecords(countResults);
			countFilterQuery = session.createQuery(queryStr2Count, Long.class);
			query = session.createQuery(queryStr2+"ORDER BY "+sortColumnName[0]+" "+sortDirection);
		}else if(status.equals("3")){
			Query<Long> countQuery = session.createQuery(queryStr3Count, Long.class);
			Optional<Long> optional = countQuery.uniqueResultOptional();
			Long countResults = optional.orElse(0L);
			paging.setTotalRecords(countResults);
			countFilterQuery = session.createQuery(queryStr3Count, Long.class);
			query = session.createQuery(queryStr3+"ORDER BY "+sortColumnName[0]+" "+sortDirection);
		}else if(status.equals("4")){
			Query<Long> countQuery = session.createQuery(queryStr4Count, Long.class);
			Optional<Long> optional = countQuery.uniqueResultOptional();
			Long countResults = optional.orElse(0L);
			paging.setTotalRecords(countResults);
			countFilterQuery = session.createQuery(queryStr4Count, Long.class);
			query = session.createQuery(queryStr4+"ORDER BY "+sortColumnName[0]+" "+sortDirection);
		}
		
		// With a search term, the Hibernate filter poNumberSearchFilter is enabled with searchVal
		// wrapped in % for a contains match, so "45" becomes "%45%". The filtered count and the
		// page query both run while the filter is on.
		if(paging.getSearchValue() != null && paging.getSearchValue().trim().length() > 0) {
			Filter filter = session.enableFilter("poNumberSearchFilter");
			filter.setParameter("searchVal", "%" + paging.getSearchValue() + "%");
			Optional<Long> countFilterQueryOptional = countFilterQuery.uniqueResultOptional();
			paging.setFilteredRecords(countFilterQueryOptional.orElse(0L));
		} else {
			// Without a search, the filtered count equals the total, which saves a second count
			// query.
			paging.setFilteredRecords(paging.getTotalRecords());
		}
		// Page window: start 20 and length 10 return rows 21 to 30 of the sorted list.
		query.setFirstResult(paging.getStart());
		query.setMaxResults(paging.getLength());
		List<String> result = query.getResultList();
		// The filter is turned off after the page query so that later queries in the same session
		// are not narrowed by this search.
		if (paging.getSearchValue() != null && paging.getSearchValue().trim().length() > 0) {
			session.disableFilter("poNumberSearchFilter");
		}
		return result;
	}

	@Override
	public List<ZapTempPO> getZapPOList() {
		Query<ZapTempPO> query = null;
		Session session = sessionFactory.getCurrentSession();
		// Grouping by po_number returns a single staged row for each PO number.
		query = session.createQuery("from ZapTempPO where status=1 GROUP BY po_number",ZapTempPO.class);
		return query.getResultList();
	}

	@Override
	public List<HeaderMasterPO> findAllHeading() {
		Session session = sessionFactory.getCurrentSession();
		@SuppressWarnings("unchecked")
		List<HeaderMasterPO> list = session.createCriteria(HeaderMasterPO.class).list();
		return list;
	}

	@Override
	public List<String> findHeaderList(String poNumber, String column) {
		Session session = sessionFactory.getCurrentSession();
		// The column name is written into the HQL text, so it must name a property of ZapTempPO;
		// only the PO number is bound. The query returns that property for each status-1 row of
		// the PO.
		Query<String> query = session.createQuery("select z." + column + "  from ZapTempPO z where z.po_number=? AND z.status=1");
		query.setParameter(0, poNumber);
		List<String> result = query.getResultList();
		return result;
	}

	@Override
	public void updateTempPOData(String poNumber) {
		Session session = sessionFactory.getCurrentSession();
		// Every row of the PO is set to status 0, whatever its current status, which removes it
		// from the status-1 queries in this class.
		Query<ZapTempPO> query = session.createQuery("UPDATE ZapTempPO SET status = 0  WHERE po_number=?");
		query.setParameter(0, poNumber);
		query.executeUpdate();
	}
	
	/**
	 * Only the first PO number in the list goes to the procedure, and any further elements are
	 * ignored. An empty list returns an UnverifiedPoStatus with nothing set.
	 */
	@Override
	@Transactional
	public UnverifiedPoStatus syncUnverifiedData(ArrayList<String> poNumbers) {
		Session session = sessionFactory.getCurrentSession();
		List resultList = null;
		UnverifiedPoStatus poStatus = new UnverifiedPoStatus();
		if(poNumbers.size()>0) {
			String methodCallQuery = "CALL process_zap_temp_po_data(:poNumber)";
			System.out.println("methodCallQuery :: "+methodCallQuery);
			@SuppressWarnings("rawtypes")
			Query query = session.createNativeQuery(methodCallQuery);
			query.setParameter("poNumber", poNumbers.get(0));
			try {
				resultList = query.getResultList();
				if(resultList!=null && resultList.size()>0) {
					poStatus.setPoNumber(poNumbers.get(0));
					// The first result row is read by position: column 1 is the numeric status
					// code and column 2 the message. A null code becomes the text "null" and makes
					// parseInt throw.
					Object[] val = (Object[]) resultList.get(0);
					Integer code = Integer.parseInt(String.valueOf(val[1]));
					String message = String.valueOf(val[2]);
					poStatus.setStatus(code);
					// A database duplicate-key message is replaced with a text the user can act
					// on.
					if(message.contains("Duplicate entry")) {
						message = "Issue found with either duplicate PO Number or same PO having different Vendor Id / Cancel Date.";
					}
					poStatus.setReason(message);
					System.out.println(poStatus);
				}
			} catch (Exception e) {
				// The exception is rethrown after printing so that the surrounding transaction
				// still sees the failure.
				e.printStackTrace();
				throw e;
			}
		}
		return poStatus;
	}

	@Override
	public void updateZapTempPo(ZapTempPO zapTempPo) {
		Session session = sessionFactory.getCurrentSession();
		session.update(zapTempPo);
	}

	@Override
	public ZapTempPO findZapTempPoById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		Query<ZapTempPO> query = session.createQuery("FROM ZapTempPO z where z.id=?",ZapTempPO.class);
		query.setParameter(0, id);
		// getSingleResult throws NoResultException when no row has this id.
		return query.getSingleResult();
	}

	@Override
	public void updateTotalsTotal(Integer vendorPoId) {
		Session session = sessionFactory.getCurrentSession();
		// finalTotal and orderTotal both get the same sum of discountedCost over all detail rows
		// of all store rows of this vendor PO, cast to DECIMAL(10,2); for example, 10.25 and 4.50
		// give 14.75. With no detail rows, SUM yields NULL and both totals become NULL.
		@SuppressWarnings("rawtypes")
		Query query = session.createNativeQuery("UPDATE vendor_po SET "
				+ "	finalTotal = CONVERT((SELECT SUM(discountedCost) "
				+ "	FROM po_details WHERE po_stores_id IN "
				+ "	(SELECT po_stores_id FROM po_stores WHERE vendor_po_id = :vendorPoId)), DECIMAL(10,2)), "
				+ "	orderTotal = CONVERT((SELECT SUM(discountedCost) "
				+ "	FROM po_details WHERE po_stores_id IN "
				+ "	(SELECT po_stores_id FROM po_stores WHERE vendor_po_id = :vendorPoId)), DECIMAL(10,2)) "
				+ "WHERE vendor_po_id = :vendorPoId ",ZapTempPO.class);
		
		query.setParameter("vendorPoId", vendorPoId);
		query.executeUpdate();
		
	}

	@Override
	public void deleteByPoNumber(String poNumber) {
		try {
			Session session = sessionFactory.getCurrentSession();
			// Only status-1 rows of the PO are removed; rows already set to 0 stay.
			Query<ZapTempPO> query = session.createQuery("delete from ZapTempPO where po_number = :poNumber and status = 1");
			query.setParameter("poNumber", poNumber);
			query.executeUpdate();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Failure is reported by returning false instead of throwing; the exception is only printed.
	 */
	@Override
	public boolean deleteByZapTempPoById(Long zapTempPoId) {
		try {
			Session session = sessionFactory.getCurrentSession();
			Query query = session.createQuery("DELETE FROM ZapTempPO where id=:zapTempPoId");
			query.setParameter("zapTempPoId", zapTempPoId);
			query.executeUpdate();
			return Boolean.TRUE;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Boolean.FALSE;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	@Transactional
	public List<ZapTempPoCountVo> findPoNumberOrderByCount() {
		Session session = sessionFactory.getCurrentSession();
		// A staged PO is ready only if its vendor is active (inner join) and its number is not
		// already in vendor_po; a null status counts as 1. The left join on active stores,
		// together with HAVING COUNT(s.store) = COUNT(ztp.store), keeps a group only if each
		// non-null store matched an active store. For example, 3 rows with 2 matching stores give
		// 2 ≠ 3, and the PO is dropped. Groups are per vendor and PO number, largest first.
		String queryStr = "SELECT ztp.po_number AS po_number, COUNT(ztp.po_number) "
				+ "		FROM zap_temp_po ztp"
				+ "		INNER JOIN vendors v ON v.vendorNo = ztp.vendor_id AND v.isActive=1"
				+ "		LEFT JOIN stores s ON s.store=ztp.store AND s.isActive=1"
				+ "		WHERE IFNULL(ztp.status,1)=1 AND ztp.po_number NOT IN (SELECT poNumber FROM vendor_po)"
				+ "		GROUP BY ztp.vendor_id,ztp.po_number HAVING COUNT(s.store) = COUNT(ztp.store) ORDER BY COUNT(ztp.po_number) DESC;";
		Query query = session.createNativeQuery(queryStr);
		List<ZapTempPoCountVo> zapTempPoCountVos = new ArrayList<ZapTempPoCountVo>();
		try {
			List resultList = query.getResultList();
			if(resultList!=null && resultList.size()>0) {
				Iterator iterator = resultList.iterator();
				while (iterator.hasNext()) {
					Object object = iterator.next();
					// Each row is an Object[]: column 0 is the PO number, taken as a String, and
					// column 1 is the row count, parsed to an int.
					ZapTempPoCountVo countVo = new ZapTempPoCountVo(((Object[]) object)[0].toString(),Integer.parseInt(((Object[]) object)[1].toString()));
					zapTempPoCountVos.add(countVo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return zapTempPoCountVos;
	}
	
	@Override
	@Transactional
	public void saveUnverifiedPoStatus(UnverifiedPoStatus poStatus) {
		Session session = sessionFactory.getCurrentSession();
		session.save(poStatus);
	}
	
	@Override
	@Transactional
	public void deleteAllUnverifiedPoStatus() {
		try {
			Session session = sessionFactory.getCurrentSession();
			@SuppressWarnings({ "rawtypes" })
			Query query =session.createQuery("DELETE FROM UnverifiedPoStatus");
			query.executeUpdate();
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	@Override
	public List<UnverifiedPoStatus> findAllUnverifiedPoStatus() {
		Session session = sessionFactory.getCurrentSession();
		// Status-0 rows, the ones verifyUnverifiedPoByPoNumber treats as success, are left out.
		Query<UnverifiedPoStatus> query = session.createQuery("FROM UnverifiedPoStatus ups WHERE ups.status <> 0",UnverifiedPoStatus.class);
		List<UnverifiedPoStatus> result = query.getResultList();
		return result;
	}

	@Override
	public boolean verifyUnverifiedPoByPoNumber(Long poNumber) {
		ArrayList<String> poNumbers = new ArrayList<String>();
		poNumbers.add(poNumber.toString());
		UnverifiedPoStatus poStatus = syncUnverifiedData(poNumbers);
		// True only when the procedure returned a row for this same PO and its code is 0; when no
		// row comes back, the PO number stays null and the result is false.
		return poNumber.toString().equals(poStatus.getPoNumber()) && Integer.valueOf(0).equals(poStatus.getStatus());
	}

	@Override
	public Long findTotalNoOfUnverifiedPO() {
		Session session = sessionFactory.getCurrentSession();
		// Counts distinct PO numbers in the view with no error condition, unlike the four counts
		// below.
		String queryCount = "SELECT COUNT(DISTINCT ztp.poNumber) FROM InvalidUnverifiedPOView ztp";
		Query<Long> countQuery = session.createQuery(queryCount, Long.class);
		Optional<Long> countFilterQueryOptional = countQuery.uniqueResultOptional();
		return countFilterQueryOptional.orElse(0l);
	}

	@Override
	public Long findNoOfErroredUnverifiedPO() {
		Session session = sessionFactory.getCurrentSession();
		// The next four counts reuse the conditions of getDuplicateData in order: this one matches
		// its default combined tab, then the tabs for "2", "3" and "4".
		String queryCount = "SELECT COUNT(DISTINCT poNumber) FROM InvalidUnverifiedPOByVendorORstoreView WHERE ((poNumber IN (select poNumber from VendorPO)) OR (vendorId NOT IN (select vendorNo from Vendor where isActive = 1 AND vendorNo IS NOT NULL)) OR (store NOT IN (select store from Store where isActive = 1)))";
		Query<Long> countQuery = session.createQuery(queryCount, Long.class);
		Optional<Long> countFilterQueryOptional = countQuery.uniqueResultOptional();
		return countFilterQueryOptional.orElse(0l);
	}

	@Override
	public Long findDuplicatePO() {
		Session session = sessionFactory.getCurrentSession();
		String queryCount = "SELECT COUNT(DISTINCT  poNumber) FROM InvalidUnverifiedPOView WHERE poNumber IN (select poNumber from VendorPO)";
		Query<Long> countQuery = session.createQuery(queryCount, Long.class);
		Optional<Long> countFilterQueryOptional = countQuery.uniqueResultOptional();
		return countFilterQueryOptional.orElse(0l);
	}

	@Override
	public Long findVendorIDNotExists() {
		Session session = sessionFactory.getCurrentSession();
		String queryCount = "SELECT COUNT(DISTINCT  poNumber) FROM InvalidUnverifiedPOByVendorORstoreView WHERE vendorId NOT IN (select vendorNo from Vendor where isActive = 1 AND vendorNo IS NOT NULL)";
		Query<Long> countQuery = session.createQuery(queryCount, Long.class);
		Optional<Long> countFilterQueryOptional = countQuery.uniqueResultOptional();
		return countFilterQueryOptional.orElse(0l);
	}

	@Override
	public Long findSiteNotExists() {
		Session session = sessionFactory.getCurrentSession();
		String queryCount = "SELECT COUNT(DISTINCT  poNumber) FROM InvalidUnverifiedPOByVendorORstoreView WHERE store NOT IN (select store from Store where isActive = 1)";
		Query<Long> countQuery = session.createQuery(queryCount, Long.class);
		Optional<Long> countFilterQueryOptional = countQuery.uniqueResultOptional();
		return countFilterQueryOptional.orElse(0l);
	}

	/**
	 * Trimmed "desc" in any letter case gives DESC, so " Desc " sorts descending; null, "asc" or
	 * any other value gives ASC. Only these two keywords ever reach the ORDER BY text.
	 */
	private static String toSortDirection(Object sortBy) {
		return sortBy != null && "desc".equalsIgnoreCase(String.valueOf(sortBy).trim()) ? "DESC" : "ASC";
	}
	
}
