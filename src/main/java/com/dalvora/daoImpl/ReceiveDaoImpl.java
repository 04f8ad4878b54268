/*
 * Reads receive records and serves a server-side list of them that is paged, sorted and filtered.
 * findAllPaginated takes the Paging request, writes the total and filtered counts back onto it,
 * and returns one page. Its filtering uses named Hibernate session filters, which are enabled
 * before the filtered count, kept on through the page query and then disabled. Two further queries
 * list the vendors and the stores that appear on receives.
 */
package com.dalvora.daoImpl;

import com.dalvora.dao.ReceiveDao;
import com.dalvora.entity.Receive;
import com.dalvora.entity.Store;
import com.dalvora.entity.Vendor;
import com.dalvora.vo.Paging;
import com.dalvora.vo.ReceivesListFilter;

import java.util.List;
import java.util.Optional;

import org.hibernate.Filter;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.query.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class ReceiveDaoImpl implements ReceiveDao{
	
	private SessionFactory sessionFactory;
		
	@Autowired
	public ReceiveDaoImpl(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	@Override
	public List<Receive> findAll() {
		
		Session session = this.sessionFactory.getCurrentSession();
		
		Query<Receive> query = session.createQuery("from Receive", Receive.class);
		
		return query.getResultList();
	}

	@Override
	public List<Receive> findByPoNumber(String poNumber, Integer store) {

			Session session = this.sessionFactory.getCurrentSession();		
			Query<Receive> query = session.createQuery(
					"from Receive where ponumber=:poNumber AND store=:store ", Receive.class);
			query.setParameter("poNumber", poNumber);
			query.setParameter("store", store);
			return query.getResultList();
	}

	@Override
	public List<Receive> findAllPaginated(Paging paging) {
		Session session = this.sessionFactory.getCurrentSession();
		// The external filter must be a non-null ReceivesListFilter: another type fails the cast,
		// and null fails at the first getter below.
		ReceivesListFilter externalFilter = (ReceivesListFilter) paging.getExternalFilter();
		
		// Indexed by paging's sort column number, e.g. 9 sorts by timeStamp.
		String sortColumnName[] = {"ponumber", "vendor", "store", "invoiceNumber", "orderNumber","noOfItemsReceived", 
				"shipmentCheckin","listOfDamages", "personReceiveProduct", "timeStamp"};
		
		//Query to get total records
		String countQ = "SELECT COUNT(r.id) FROM Receive r";
		// Counted before any filter is enabled in this call, so it covers every receive.
		Query<Long> countQuery = session.createQuery(countQ, Long.class);
		Optional<Long> optional = countQuery.uniqueResultOptional();		
		Long countResults = optional.orElse(0L);
		paging.setTotalRecords(countResults);
		
		//Query to get filtered records
		String queryToAppend = 
				" WHERE NOT EXISTS (SELECT inv.invoiceDetailsId FROM InvoiceDetails inv"
				+ "\tLEFT JOIN InvoiceStoreEntity inv_store ON inv_store.invoicesId=inv.invoiceDetailsId"
				+ "\tLEFT JOIN Store s ON inv_store.store_id = s.id"
				+ "\tWHERE ( "
				+ "\t\t(r.ponumber=inv.ponumber AND r.store=s.store) OR "
				+ "\t\t(r.ponumber=inv.ponumber AND r.store=s.store AND r.invoiceNumber =inv.invoicenumber) OR "
				+ "\t\t(r.ponumber=inv.ponumber AND r.orderNumber IS NOT NULL AND r.orderNumber=inv.orderNumber)"
				+ "\t))";
		// queryToAppend above keeps a receive only when no invoice detail shares its ponumber
		// together with a matching store or a matching non-null orderNumber. groupBy is added only
		// to the page query.
		String groupBy = " GROUP BY r.id ";
		// Search text or any one non-null external filter field switches to the filtered count;
		// otherwise the filtered count equals the total.
		if((paging.getSearchValue() != null && paging.getSearchValue().trim().length() > 0) 
				|| externalFilter.getVendorNo() != null 
				|| externalFilter.getStore() != null
				|| externalFilter.getFromDate() != null
				|| externalFilter.getToDate() != null
				|| externalFilter.getShipmentCheckin() != null
				|| externalFilter.getReceiveInvalidInvoice() != null) { //filter applied

			String countFilterQ = "SELECT COUNT(DISTINCT r.id) FROM Receive r ";
			
			if(externalFilter.getVendorNo() != null) {
				Filter filter = session.enableFilter("receivesVendorNoFilter");
				filter.setParameter("vendorNo", externalFilter.getVendorNo());
			}
			
			if(externalFilter.getStore() != null) {
				Filter filter = session.enableFilter("receivesSiteFilter");
				filter.setParameter("store", externalFilter.getStore());
			}
			
			if(externalFilter.getFromDate() != null) {
				Filter filter = session.enableFilter("receivesFromDateFilter");
				filter.setParameter("fromDateLocal", externalFilter.getFromDate());
			}
			
			if(externalFilter.getToDate() != null) {
				Filter filter = session.enableFilter("receivesToDateFilter");
				filter.setParameter("toDateLocal", externalFilter.getToDate());
			}
			
			if(externalFilter.getReceiveInvalidInvoice() != null) {//here comes the logic to get only receives where there is no match in invoice
				countFilterQ += queryToAppend;
			}
			
			if(externalFilter.getShipmentCheckin() != null) {
				// "Partial" keeps receives whose checkin text differs from the full check-in
				// sentence; any other value has to match exactly through the EQ filter.
				if(externalFilter.getShipmentCheckin().equals("Partial")) {
					Filter filter = session.enableFilter("receivesShipmentCheckinNE");
					filter.setParameter("shipmentCheckinNE", "The order was checked in 100% per the packing slip");
				}else {
					Filter filter = session.enableFilter("receivesShipmentCheckinEQ");
					filter.setParameter("shipmentCheckinEQ", externalFilter.getShipmentCheckin());
				}				
			}
			
			if(paging.getSearchValue() != null && paging.getSearchValue().trim().length() > 0) {
				Filter filter = session.enableFilter("receiveSearchFilter");
				// The search text is wrapped in % wildcards, e.g. "box" becomes "%box%".
				filter.setParameter("searchVal", "%" + paging.getSearchValue() + "%");
			}
			
			// Runs with every filter enabled above in place, plus the NOT EXISTS clause when the
			// invalid-invoice flag is set.
			Query<Long> countFilterQuery = session.createQuery(countFilterQ, Long.class);
			Optional<Long> countFilterQueryOptional = countFilterQuery.uniqueResultOptional();
			paging.setFilteredRecords(countFilterQueryOptional.orElse(0L));
		} else {
			paging.setFilteredRecords(countResults);
		}
				
		//Query to fetch results from DB for the page size [START]
		String sortDirection = "desc".equalsIgnoreCase(paging.getSortBy()) ? "desc" : "asc";
		Query<Receive> query = null;
		// The filters are still enabled here, so the page holds the same rows the filtered count
		// saw. Any sortBy other than "desc", null included, sorts ascending, and the sort column
		// must lie in 0 to 9.
		if(externalFilter.getReceiveInvalidInvoice() == null) {
			query = session.createQuery("FROM Receive r ORDER BY " + sortColumnName[paging.getSortColumn()] 
				+ " " + sortDirection, Receive.class);
		} else {
			// With the invalid-invoice flag set, the page query adds the same NOT EXISTS clause,
			// groups by r.id and qualifies the sort column with r, e.g. ORDER BY r.timeStamp desc.
			query = session.createQuery("SELECT r FROM Receive r " + queryToAppend + groupBy
					+ "ORDER BY r." + sortColumnName[paging.getSortColumn()] 
				+ " " + sortDirection, Receive.class);
		}		
		// start is a zero-based row offset and length is the page size.
		query.setFirstResult(paging.getStart());
		query.setMaxResults(paging.getLength());
		// After this fetch, each filter enabled above is disabled so later queries in the same
		// session are unfiltered. Both checkin filters are dropped because either one may have
		// been enabled, and disabling a filter that was not enabled has no effect.
		List<Receive> resultList = query.getResultList();
		//Query to fetch results from DB for the page size [END]
		if(paging.getSearchValue() != null && paging.getSearchValue().trim().length() > 0)
			session.disableFilter("receiveSearchFilter");
		if(externalFilter.getVendorNo() != null)
			session.disableFilter("receivesVendorNoFilter");
		if(externalFilter.getStore() != null)
			session.disableFilter("receivesSiteFilter");
		if(externalFilter.getFromDate() != null)
			session.disableFilter("receivesFromDateFilter");
		if(externalFilter.getToDate() != null)
			session.disableFilter("receivesToDateFilter");
		if(externalFilter.getShipmentCheckin() != null) {
			session.disableFilter("receivesShipmentCheckinNE");
			session.disableFilter("receivesShipmentCheckinEQ");
		}			
		
		return resultList;
	}

	@Override
	public List<Vendor> findExistingVendorId() {
		Session session = this.sessionFactory.getCurrentSession();		
		// Returns each vendor that appears on at least one receive, one row per receive vendor
		// value through GROUP BY, ordered by vendor name.
		Query<Vendor> query = session.createQuery(
			"SELECT v FROM Receive r INNER JOIN Vendor v ON r.vendor=v.vendorNo "
			+ "GROUP BY r.vendor ORDER BY v.vendorName", Vendor.class);		
		return query.getResultList();
	}

	@Override
	public List<Store> findExistingStore() {
		Session session = this.sessionFactory.getCurrentSession();		
		// Does the same for stores, joined on the store value; there is no ORDER BY, so the
		// database decides the order.
		Query<Store> query = session.createQuery(
			"SELECT s FROM Receive r INNER JOIN Store s ON r.store=s.store "
				+ "GROUP BY r.store", Store.class);		
		return query.getResultList();
	}

}
