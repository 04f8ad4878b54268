/*
 * Handles vendor purchase orders: VendorPO persistence and lookups, server-side paging over the
 * VendorPOView and PoAllDetailsView views, a filter query built from a PoFilterVo, and a
 * native-SQL delete of a PO with its store and detail rows. Every method works in the Hibernate
 * session bound to the current context. The paged methods enable named session filters before
 * their count and page queries and disable them afterwards. The Paging object supplies start,
 * length, sort and search, and receives the total and filtered counts.
 */
package com.dalvora.daoImpl;

import com.dalvora.dao.PODao;
import com.dalvora.entity.PoAllDetailsView;
import com.dalvora.entity.VendorPO;
import com.dalvora.entity.VendorPOView;
import com.dalvora.vo.Paging;
import com.dalvora.vo.PoFilterVo;

import java.util.List;
import java.util.Optional;

import org.hibernate.Criteria;
import org.hibernate.Filter;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.hibernate.query.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class PODaoImpl implements PODao {

	@Autowired
	private SessionFactory sessionFactory;

	@Override
	public void save(VendorPO vendorPO) {
		Session session = sessionFactory.getCurrentSession();
		// A non-null id means the PO is already stored, so it is updated; otherwise save inserts
		// it.
		if(vendorPO.getId()!=null) {
			session.update(vendorPO);
		}else {
			session.save(vendorPO);
		}
	}

	@Override
	public List<VendorPO> findAll() {
		Session session = sessionFactory.getCurrentSession();
		Query<VendorPO> query = session.createQuery("from VendorPO", VendorPO.class);
		return query.getResultList();
	}

	@Override
	public VendorPO findById(Integer vendorPO_Id) {
		Session session = sessionFactory.getCurrentSession();
		VendorPO vendorPO = session.get(VendorPO.class, vendorPO_Id);
		return vendorPO;
	}

	@Override
	public void deleteById(Integer vendorPO_Id) {
		Session session = sessionFactory.getCurrentSession();
		VendorPO vendorPO = findById(vendorPO_Id);
		session.delete(vendorPO);
	}

	@Override
	public VendorPO findByPoNumber(String poNumber) {
		Session session = sessionFactory.getCurrentSession();
		Criteria crit = session.createCriteria(VendorPO.class);
		// uniqueResult returns null for an unknown number and throws when several POs share it;
		// checkPoNumber performs the same lookup with HQL.
		crit.add(Restrictions.eq("poNumber", poNumber));
		VendorPO vendorPO = (VendorPO) crit.uniqueResult();
		return vendorPO;
	}

	@Override
	public VendorPO checkPoNumber(String poNumber) {

		Session session = sessionFactory.getCurrentSession();
		VendorPO vendorPO = session.createQuery("from VendorPO where poNumber=:poNumber", VendorPO.class).setParameter("poNumber", poNumber).uniqueResult();
		return vendorPO;
	}

	@Override
	public VendorPO findByVendorId(String vendorID) {
		VendorPO vendorPO=null;
		try {
			Session session = sessionFactory.getCurrentSession();
			Query<VendorPO> queryVendorPO = session.createQuery("from VendorPO v where v.vendor.id =:vendorId");
			// The vendor id arrives as text and is parsed here, so a non-numeric value throws
			// NumberFormatException, which the catch below prints and rethrows.
			queryVendorPO.setParameter("vendorId",Integer.parseInt(vendorID));
			// More than one PO for the vendor makes uniqueResult throw.
			vendorPO = queryVendorPO.uniqueResult();
			return vendorPO;
		}catch (Exception e) {
			System.out.println("Exception in  findByPoNumber :  "+e.getStackTrace());
			throw e;
		}
	}

	@Override
	public boolean isPurchaseOrderExist(String poNumber) {
		List<VendorPO> vendorPOs = null;

		try {
			Session session = sessionFactory.getCurrentSession();
			Query<VendorPO> query = session.createQuery("from VendorPO where poNumber= :poNumber ", VendorPO.class);
			query.setParameter("poNumber", poNumber);
			vendorPOs = query.getResultList();
		} catch (Exception e) {
			System.out.println("Exception In isPurchaseOrderExist : "+e.getMessage());
		}

		// The null check means a query that failed in the try block reports false rather than
		// throwing.
		if ( vendorPOs != null && vendorPOs.size() >= 1) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public List<VendorPO> findAllByZapStaus(Boolean isZapData, Boolean deleted) {
		Session session = sessionFactory.getCurrentSession();
		String queryStr = "from VendorPO";
		// The WHERE clause is built from whichever arguments are non-null, and with both null
		// every PO is returned. Example: isZapData=true and deleted=false give "from VendorPO
		// Where IFNULL(isZapData, 0)=:zapStatus AND isActive=:isActive".
		if(isZapData != null || deleted != null) {
			queryStr += " Where ";
		}
		if(isZapData != null) {
			// IFNULL makes a null flag count as 0, so isZapData=false also matches POs whose flag
			// was never set.
			queryStr += " IFNULL(isZapData, 0)=:zapStatus";
		}
		if(deleted != null) {
			if(isZapData != null) {
				queryStr += " AND";
			}
			queryStr += " isActive=:isActive";
		}
		Query<VendorPO> query = session.createQuery(queryStr, VendorPO.class);
		
		if (isZapData != null) {
			query.setParameter("zapStatus", isZapData);
		}
		if(deleted != null) {
			// The deleted argument is bound directly to isActive.
			query.setParameter("isActive", deleted);
		}
		return query.getResultList();
	
	}

	@Override
	public void updateIsActive(VendorPO vendorPO) {
		try{
			Session session = sessionFactory.getCurrentSession();
			// A bulk HQL update writes isActive straight to the database without loading the PO,
			// so a VendorPO already held in the session keeps its old value in memory.
			Query query = session.createQuery("UPDATE VendorPO set isActive=:isActive where id=:id");
			query.setParameter("isActive", vendorPO.getIsActive());
			query.setParameter("id", vendorPO.getId());
			query.executeUpdate();
		}catch(Exception e){
			e.printStackTrace();
			// Rethrowing after the print lets the failure reach the caller's transaction handling.
			throw e;
		}

	}

	@Override
	public List<VendorPO> findAllByIsActive(Boolean isActive) {
		Session session = sessionFactory.getCurrentSession();
		Query<VendorPO> query = session.createQuery("from VendorPO where isActive=:isActive", VendorPO.class);
		query.setParameter("isActive", isActive);
		return query.getResultList();
	}

	@Override
	public List<VendorPOView> findAllPaginatedView(Paging paging) {
		// The external filter must be a non-null PoFilterVo, since its getters are read below
		// without checks.
		PoFilterVo filterVo = (PoFilterVo) paging.getExternalFilter();
		Session session = sessionFactory.getCurrentSession();
		// The paging sortColumn indexes this array, so it must be 0 to 7; the entries are
		// VendorPOView property names.
		String sortColumnName[] = { "poNumber", "vendorNo", "orderDate", "shipDate", "cancelDate", "orderTotal",
				"finalTotal ", "isActive " };

		String countQ = "SELECT COUNT(vpv.id) FROM VendorPOView vpv";
		Query<Long> countQuery = session.createQuery(countQ, Long.class);
		Optional<Long> optional = countQuery.uniqueResultOptional();
		// The total is counted before any filter is enabled, so it covers the whole view;
		// orElse(0) covers an empty result.
		Long countResults = optional.orElse(0l);
		paging.setTotalRecords(countResults);

		if (paging.getSearchValue() != null && paging.getSearchValue().trim().length() > 0
				|| filterVo.getDeleted() != null
				|| filterVo.getIsZapData() != null
				|| filterVo.getFilterReceived() != null) {
			String countFilterQ = "SELECT COUNT(vpv.id) FROM VendorPOView vpv";
			if (paging.getSearchValue() != null && paging.getSearchValue().trim().length() > 0) {
				// Session filters apply to every later query on this session, so both the filtered
				// count and the page query below see them. The search text is wrapped in % for a
				// contains match.
				Filter filter = session.enableFilter("vendorPOViewSearchFilter");
				filter.setParameter("searchVal", "%" + paging.getSearchValue() + "%");
			}
			if(filterVo.getDeleted() != null) {
				Filter activeFilter = session.enableFilter("activeVendorPoFilter");
				activeFilter.setParameter("isActive", filterVo.getDeleted());
			}
			if(filterVo.getIsZapData() != null) {
				Filter zapDataFilter = session.enableFilter("isZapDataVendorPoFilter");
				zapDataFilter.setParameter("isZapData", filterVo.getIsZapData());
			}
			if(filterVo.getFilterReceived() != null) {
				// "1" enables the LIKE filter on the checked-in phrase, "2" enables the NOT LIKE
				// filter and "3" enables the null filter; any other value enables nothing.
				if(filterVo.getFilterReceived().equals("1")) {
					Filter shipmentCheckinFilter = session.enableFilter("receiveShipmentFilterLike");
					shipmentCheckinFilter.setParameter("shipmentCheckinIs", "%The order was checked in 100% per the packing slip%");
				}else if(filterVo.getFilterReceived().equals("2")) {
					Filter shipmentCheckinFilter = session.enableFilter("receiveShipmentFilterNotLike");
					shipmentCheckinFilter.setParameter("shipmentCheckinNot", "%The order was checked in 100% per the packing slip%");
				}else if(filterVo.getFilterReceived().equals("3")) {
					session.enableFilter("receiveShipmentFilterNULL");
				}
				
			}

			// This is the same HQL as the total count; the difference comes only from the filters
			// enabled above.
			Query<Long> countFilterQuery = session.createQuery(countFilterQ, Long.class);
			Optional<Long> countFilterQueryOptional = countFilterQuery.uniqueResultOptional();
			paging.setFilteredRecords(countFilterQueryOptional.orElse(0l));
		} else {
			// With no search or filter set, the filtered count equals the total.
			paging.setFilteredRecords(countResults);
		}

		// Sort direction is restricted to asc/desc before it goes into the query
		String sortDirection = "desc".equalsIgnoreCase(paging.getSortBy()) ? "desc" : "asc";
		// The sort column comes from the fixed array and the direction is limited to asc or desc,
		// so only those values reach the ORDER BY text.
		Query<VendorPOView> query = session.createQuery("SELECT vpv FROM VendorPOView vpv ORDER BY "
				+ sortColumnName[paging.getSortColumn()] + " " + sortDirection, VendorPOView.class);
		// start is the offset and length the page size; for example, start 20 and length 10 return
		// rows 21 to 30 of the sorted, filtered view.
		query.setFirstResult(paging.getStart());
		query.setMaxResults(paging.getLength());
		List<VendorPOView> resultList = query.getResultList();
		// Filters are disabled under the same conditions that enabled them, so later queries in
		// this session are not narrowed by them.
		if (paging.getSearchValue() != null && paging.getSearchValue().trim().length() > 0) {
			session.disableFilter("vendorPOViewSearchFilter");
		}
		if(filterVo.getDeleted() != null) {
			session.disableFilter("activeVendorPoFilter");
		}
		if(filterVo.getIsZapData() != null) {
			session.disableFilter("isZapDataVendorPoFilter");
		}
		if(filterVo.getFilterReceived() != null) {
			if(filterVo.getFilterReceived().equals("1")) {
				session.disableFilter("receiveShipmentFilterLike");
			}else if(filterVo.getFilterReceived().equals("2")) {
				session.disableFilter("receiveShipmentFilterNotLike");
			}else if(filterVo.getFilterReceived().equals("3")) {
				session.disableFilter("receiveShipmentFilterNULL");
			}
		}
		return resultList;
	}
	
	@Override
	public List<VendorPO> findAllByPoFilter(PoFilterVo filterVo) {
		Session session = sessionFactory.getCurrentSession();
		// The inner joins drop POs that have no store or detail rows, and each PO appears once per
		// detail row until the GROUP BY below.
		String queryStr = "SELECT vpo from VendorPO vpo INNER JOIN vpo.poStores pos INNER JOIN pos.poDetails pod";
		if(filterVo.getIsZapData() != null || filterVo.getDeleted() != null) {
			queryStr += " Where ";
		}
		if(filterVo.getIsZapData() != null) {
			queryStr += " IFNULL(vpo.isZapData, 0)=:zapStatus";
		}
		if(filterVo.getDeleted() != null) {
			if(filterVo.getIsZapData() != null) {
				queryStr += " AND";
			}
			queryStr += " vpo.isActive=:isActive";
		}
		// Grouping by poNumber collapses the joined rows to one per PO and makes the HAVING count
		// possible.
		queryStr += " GROUP BY vpo.poNumber";
		// COUNT skips nulls, so the outer count is the number of non-null checkin values for the
		// PO, and the correlated subquery counts that PO's values that also meet the chosen
		// condition. Example: checkins phrase, phrase and null give an outer count of 2; with
		// filter "1" the subquery also gives 2 and the PO is kept, whereas any other non-null
		// value would make the counts unequal.
		String receiveFilter = " HAVING COUNT(pod.shipmentCheckin)=(SELECT COUNT(pod1.shipmentCheckin) FROM VendorPO vpo1 INNER JOIN vpo1.poStores pos1 \t\t\t" + 
				"INNER JOIN pos1.poDetails pod1\t\t\t" + 
				"WHERE vpo.poNumber = vpo1.poNumber";
		// The HAVING clause is added only when filterReceived is set. A value other than 1, 2 or 3
		// still adds it, but with only the PO match, so the count is compared with itself.
		if(filterVo.getFilterReceived() != null) {
			if(filterVo.getFilterReceived().equals("1")) {
				receiveFilter += " AND pod1.shipmentCheckin='The order was checked in 100% per the packing slip'";
			}else if(filterVo.getFilterReceived().equals("2")) {
				receiveFilter += " AND pod1.shipmentCheckin<>'The order was checked in 100% per the packing slip'";
			}else if(filterVo.getFilterReceived().equals("3")) {
				receiveFilter += " AND ISNULL(pod1.shipmentCheckin) = true";
			}
			receiveFilter += " GROUP BY vpo1.poNumber)";
			queryStr += receiveFilter;
		}
		System.out.println("queryStr :: "+queryStr);
		Query<VendorPO> query = session.createQuery(queryStr, VendorPO.class);
		
		// Parameters are bound under the same conditions that put their placeholders into the
		// query text, since binding a name the query lacks fails.
		if (filterVo.getIsZapData() != null) {
			query.setParameter("zapStatus", filterVo.getIsZapData());
		}
		if(filterVo.getDeleted() != null) {
			query.setParameter("isActive", filterVo.getDeleted());
		}
		return query.getResultList();
	}

	@Override
	public List<PoAllDetailsView> findPOAllDetailsPaginatedView(Paging paging) {
		Session session = sessionFactory.getCurrentSession();
		// The paging sortColumn must be 0 to 4 to index this array.
		String sortColumnName[] = { "poNumber", "listOfDamages", "packingSlip", "personReceiveProduct", "shipmentCheckin" };

		String countQ = "SELECT COUNT(po.id) FROM PoAllDetailsView po";
		Query<Long> countQuery = session.createQuery(countQ, Long.class);
		Optional<Long> optional = countQuery.uniqueResultOptional();
		Long countResults = optional.orElse(0l);
		paging.setTotalRecords(countResults);

		if (paging.getSearchValue() != null && paging.getSearchValue().trim().length() > 0) {
			String countFilterQ = "SELECT COUNT(po.id) FROM PoAllDetailsView po";
			// This view has only the search filter; it narrows the filtered count and the page
			// query and is disabled once the page is read.
			Filter filter = session.enableFilter("PoAllDetailsViewSearchFilter");
			filter.setParameter("searchVal", "%" + paging.getSearchValue() + "%");

			Query<Long> countFilterQuery = session.createQuery(countFilterQ, Long.class);
			Optional<Long> countFilterQueryOptional = countFilterQuery.uniqueResultOptional();
			paging.setFilteredRecords(countFilterQueryOptional.orElse(0l));
		} else {
			paging.setFilteredRecords(countResults);
		}

		// Sort direction is restricted to asc/desc before it goes into the query
		String sortDirection = "desc".equalsIgnoreCase(paging.getSortBy()) ? "desc" : "asc";
		Query<PoAllDetailsView> query = session.createQuery("FROM PoAllDetailsView po ORDER BY "
				+ sortColumnName[paging.getSortColumn()] + " " + sortDirection, PoAllDetailsView.class);
		query.setFirstResult(paging.getStart());
		query.setMaxResults(paging.getLength());
		List<PoAllDetailsView> resultList = query.getResultList();
		if (paging.getSearchValue() != null && paging.getSearchValue().trim().length() > 0) {
			session.disableFilter("PoAllDetailsViewSearchFilter");
		}
		return resultList;
	}

	@Override
	public void deletePoPermanently(Integer vendorPO_Id) {
		try{
			Session session = sessionFactory.getCurrentSession();
			// These are native multi-table DELETE statements run child first: details through
			// their stores, then stores, then the PO row itself, so no step leaves rows pointing
			// at a parent already removed.
			Query deleteDetailsQuery = session.createSQLQuery("DELETE pd FROM po_details pd INNER JOIN po_stores ps ON pd.po_stores_id=ps.po_stores_id INNER JOIN vendor_po vpo ON vpo.vendor_po_id=ps.vendor_po_id WHERE vpo.vendor_po_id=:vendorPO_Id");
			Query deleteStoresQuery = session.createSQLQuery("DELETE ps FROM po_stores ps INNER JOIN vendor_po vpo ON vpo.vendor_po_id=ps.vendor_po_id WHERE vpo.vendor_po_id=:vendorPO_Id");
			Query deleteOrderQuery = session.createSQLQuery("DELETE FROM vendor_po  WHERE vendor_po_id=:vendorPO_Id");
			deleteDetailsQuery.setParameter("vendorPO_Id", vendorPO_Id);
			deleteDetailsQuery.executeUpdate();
			deleteStoresQuery.setParameter("vendorPO_Id", vendorPO_Id);
			deleteStoresQuery.executeUpdate();
			deleteOrderQuery.setParameter("vendorPO_Id", vendorPO_Id);
			deleteOrderQuery.executeUpdate();
		}catch(Exception e){
			// Errors are printed and rethrown so the failure still reaches the caller.
			e.printStackTrace();
			throw e;
		}

	}

	
}
