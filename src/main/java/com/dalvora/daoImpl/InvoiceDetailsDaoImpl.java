/*
 * Reads and writes invoice records through the transaction-bound Hibernate session, mostly with
 * HQL on InvoiceDetails and with native SQL for permanent deletion. Soft removal sets isActive
 * through bulk HQL updates. The paged list, the vendor list and the list edit work on InvoiceView.
 * The paging method writes total and filtered counts back into the Paging object it receives, and
 * it enables named session filters that it disables before it returns.
 */
package com.dalvora.daoImpl;

import com.dalvora.dao.InvoiceDetailsDao;
import com.dalvora.entity.InvoiceDetails;
import com.dalvora.entity.InvoiceView;
import com.dalvora.entity.Vendor;
import com.dalvora.vo.InvoiceListFileter;
import com.dalvora.vo.Paging;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.hibernate.Filter;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.query.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class InvoiceDetailsDaoImpl implements InvoiceDetailsDao {

	/**
	 * getCurrentSession on this factory needs an active Spring-managed transaction, so every
	 * method here must be called inside one.
	 */
	@Autowired
	private SessionFactory sessionFactory;

	@Override
	public List<InvoiceDetails> findAll() {
		Session session = sessionFactory.getCurrentSession();
		Query<InvoiceDetails> query = session.createQuery("from InvoiceDetails", InvoiceDetails.class);
		return query.getResultList();
	}
	
	/**
	 * Each non-null argument adds one condition and a null argument places no limit on its column.
	 * For example, isZapData=true with deleted=null gives "from InvoiceDetails Where
	 * IFNULL(isZapData, 0)=:zapStatus", and two nulls return every row. The deleted argument is
	 * bound to isActive exactly as given.
	 */
	@Override
	public List<InvoiceDetails> findAllByZapStaus(Boolean isZapData, Boolean deleted) {
		Session session = sessionFactory.getCurrentSession();
		 String queryStr = "from InvoiceDetails";
		    if(isZapData != null || deleted != null) {
		    	queryStr += " Where ";
		    }
		    if(isZapData != null) {
		    	queryStr += " IFNULL(isZapData, 0)=:zapStatus";
		    }
		    if(deleted != null) {
		    	// AND is added only when both conditions are present, so the clause stays valid
		    	// when either one appears alone.
		    	if(isZapData != null) {
		    		queryStr += " AND";
		    	}
		    	queryStr += " isActive=:isActive";
		    }
		    Query<InvoiceDetails> query = session.createQuery(queryStr, InvoiceDetails.class);
		    // Parameters are bound under the same tests that added their placeholders, because
		    // binding a name that is not in the query text throws.
		    if(isZapData != null) {
		    	query.setParameter("zapStatus",isZapData );
		    }
		    if(deleted != null) {
		    	query.setParameter("isActive",deleted);
		    }
		      return query.getResultList(); 
	}

	@Override
	public void deleteById(Integer invoiceDetailsId) {
		Session session = sessionFactory.getCurrentSession();
		InvoiceDetails existingInvoiceDetail = session.get(InvoiceDetails.class, invoiceDetailsId);
		session.delete(existingInvoiceDetail);
	}

	@Override
	public void delete(Integer[] invoiceDetailsIds) {
		 Session session = sessionFactory.getCurrentSession();
		 // Every entity is loaded and deleted in the same session, and the deletes are flushed
		 // together when the transaction commits.
		 for (Integer invoiceDetailId : invoiceDetailsIds) {
			 InvoiceDetails existingInvoiceDetail = session.get(InvoiceDetails.class, invoiceDetailId);
			 session.delete(existingInvoiceDetail);
		 }
	}

	@Override
	public void approveInvoice(Integer invoiceDetailsId, String status) {
		Session session = sessionFactory.getCurrentSession();
		// The loaded entity is persistent, so the status change is written at flush whether or not
		// save is called.
		InvoiceDetails existingInvoiceDetail = session.get(InvoiceDetails.class, invoiceDetailsId);
		existingInvoiceDetail.setInvStatus(status);
		session.save(existingInvoiceDetail);
	}

	@Override
	public InvoiceDetails findById(Integer invoiceDetailsId) {
		Session session = sessionFactory.getCurrentSession();
		return session.get(InvoiceDetails.class, invoiceDetailsId);
	}

	@Override
	public Integer save(InvoiceDetails invoiceDetails) {
		Session session = sessionFactory.getCurrentSession();
		Integer invoiceDetailId = (Integer) session.save(invoiceDetails);
		return invoiceDetailId;

	}

	@Override
	public void update(InvoiceDetails invoiceDetails) {
		Session session = sessionFactory.getCurrentSession();
		// saveOrUpdate inserts an entity that has no identifier and updates one that already has
		// an identifier.
		session.saveOrUpdate(invoiceDetails);

	}

	@Override
	public boolean isInvoiceDetailsExist(String invoicenumber) {
		List<InvoiceDetails> invoiceDetails = null;
		try {
			Session session = sessionFactory.getCurrentSession();
			Query<InvoiceDetails> query = session.createQuery("from InvoiceDetails where invoicenumber= :invoicenumber ",
					InvoiceDetails.class);
			query.setParameter("invoicenumber", invoicenumber);
			invoiceDetails= query.getResultList();
		}
		catch(Exception e) {
			System.out.println("Exception In isInvoiceDetailsExist : "+e.getMessage());
			throw e;
		}
		
		if (invoiceDetails != null && invoiceDetails.size() >= 1) {
			System.out.println(invoiceDetails.toString());
			return true;
		}
		return false;
	}

	@Override
	public void updateIsActive(InvoiceDetails invoiceDetails) {
		try {
			Session session = sessionFactory.getCurrentSession();
			// A bulk update goes straight to the database and does not refresh InvoiceDetails
			// instances already loaded in this session. Errors are printed and swallowed, so the
			// caller is not told about them.
			Query query = session.createQuery("UPDATE InvoiceDetails set isActive=:isActive where invoices_id=:id");
			query.setParameter("isActive", invoiceDetails.getIsActive());
			query.setParameter("id", invoiceDetails.getInvoiceDetailsId());

			query.executeUpdate();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void deleteAllIsActive() {
		try {
			Session session = sessionFactory.getCurrentSession();
			// Sets every invoice whose invStatus is not UPLOADED to inactive in one statement.
			// Under SQL comparison rules, rows with a null invStatus do not match and keep their
			// flag.
			Query query = session.createQuery("UPDATE InvoiceDetails set isActive=false where invStatus <>'UPLOADED'");

			query.executeUpdate();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public List<InvoiceDetails> findAllByIsActive(Boolean isActive) {
		Session session = sessionFactory.getCurrentSession();
		Query<InvoiceDetails> query = session.createQuery("from InvoiceDetails where isActive=:isActive",
				InvoiceDetails.class);
		query.setParameter("isActive", isActive);
		return query.getResultList();
	}

	@Override
	public boolean isInvoicesDetailsExists(ArrayList<String> invoiceNumberList) {
		List<InvoiceDetails> invoiceDetails = null;
		try {
			// One IN query checks the whole list and returns true if any of the numbers already
			// exists. If the query throws, the list stays null and the method returns false.
			String selectQuery = "FROM InvoiceDetails WHERE invoicenumber IN (:invoiceNumberCollection)";
			Session session = sessionFactory.getCurrentSession();
			Query<InvoiceDetails> invoiceDetailsQuery = session.createQuery(selectQuery, InvoiceDetails.class);
			invoiceDetailsQuery.setParameter("invoiceNumberCollection", invoiceNumberList);
			invoiceDetails = invoiceDetailsQuery.getResultList();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return invoiceDetails != null && invoiceDetails.size() > 0 ? true : false;
	}

	@Override
	public List<InvoiceDetails> findExistingInvoiceDetails(ArrayList<String> invoiceNumberList) {
		List<InvoiceDetails> invoiceDetails = null;
		try {
			// Runs the same IN query but returns the matching rows. It returns null, not an empty
			// list, when the query throws.
			String selectQuery = "FROM InvoiceDetails WHERE invoicenumber IN (:invoiceNumberCollection)";
			Session session = sessionFactory.getCurrentSession();
			Query<InvoiceDetails> invoiceDetailsQuery = session.createQuery(selectQuery, InvoiceDetails.class);
			invoiceDetailsQuery.setParameter("invoiceNumberCollection", invoiceNumberList);
			invoiceDetails = invoiceDetailsQuery.getResultList();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return invoiceDetails;
	}

	@Override
	public boolean copyDataFromZapTempToInvoice() {
		Session session = sessionFactory.getCurrentSession();
		// Calls the database function through a native SELECT. Failures are rethrown, so true
		// means the call completed.
		Query query = session.createSQLQuery("SELECT process_zap_temp_data()");
		try {
			query.getResultList();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return true;
	}

	@Override
	public List<InvoiceView> findPaginatedInvoiceView(Paging paging) {
		Session session = sessionFactory.getCurrentSession();
		// paging.getSortColumn() indexes this array, where index 1 is invoicenumber. An index past
		// the last entry throws ArrayIndexOutOfBoundsException.
		String[] sortColumnName = {"", "invoicenumber", "ponumber", " vendorNo", "vendorName", "store", "invStatus", "shipmentCheckin", "invoiceDate", "dueDate", "invSubtotal", "freight", "tax", "invTotal", "shippingMethod", "shippingMethodPo", "dueAmount", "approvalStatus"};
		
		// Get total records count
		String countQ = "SELECT COUNT(iv.invoiceDetailsId) FROM InvoiceView iv";
		// Runs before any filter is enabled, so totalRecords counts every row of the view.
		Query<Long> countQuery = session.createQuery(countQ, Long.class);
		Optional<Long> optional = countQuery.uniqueResultOptional();
		Long countResults = optional.orElse(0L);
		paging.setTotalRecords(countResults);
		
		// A non-null external filter must be an InvoiceListFileter or the cast throws. When there
		// is none, an empty one is used so the checks below need no null guard.
		InvoiceListFileter invoiceListFileter = paging.getExternalFilter()!=null ? (InvoiceListFileter)paging.getExternalFilter() : new InvoiceListFileter();

		// Count filtered records
		if((paging.getSearchValue()!=null && paging.getSearchValue().trim().length()>0) || (paging.getExternalFilter()!=null)) {
			// The query text is the same as the total count. Only the session filters enabled
			// below narrow it.
			String countFilterQ = "SELECT COUNT(iv.invoiceDetailsId) FROM InvoiceView iv";		
			if(paging.getSearchValue()!=null && paging.getSearchValue().trim().length()>0) {			
				Filter filter = session.enableFilter("invoiceViewSearchFilter");
				// The term is wrapped in % wildcards, so 123 is bound as %123%.
				filter.setParameter("searchVal", "%"+paging.getSearchValue()+"%");
			}		
			if(invoiceListFileter.getDeleted()!=null) {
				Filter activeFilter = session.enableFilter("activeInvoiceFilter");
				activeFilter.setParameter("isActive", invoiceListFileter.getDeleted());
			}
			if(invoiceListFileter.getVendorNo()!=null) {
				Filter filterVendorNo = session.enableFilter("filterVendorNo");
				filterVendorNo.setParameter("filterVendorNo", invoiceListFileter.getVendorNo());
			}
			System.out.println("invoiceListFileter.getShipmentStatus() :"+invoiceListFileter.getShipmentStatus());
			
			if(invoiceListFileter.getShipmentStatus()!=null) {
				Filter filterShipmentStatus = session.enableFilter("filterShipmentStatus");
				filterShipmentStatus.setParameter("shipmentCheckin", invoiceListFileter.getShipmentStatus());
			}
			if(invoiceListFileter.getInvStatus()!=null) {
				Filter activeFilter = session.enableFilter("actionInvStatusFilterLike");
				activeFilter.setParameter("invStatus", invoiceListFileter.getInvStatus());
			}			
						
			// filteredRecords counts the rows that pass every enabled filter. Without a search
			// value or an external filter it equals totalRecords.
			Query<Long> countFilterQuery = session.createQuery(countFilterQ, Long.class);
			Optional<Long> countFilterQueryOptional = countFilterQuery.uniqueResultOptional();
			paging.setFilteredRecords(countFilterQueryOptional.orElse(0L));
		} else {
			paging.setFilteredRecords(countResults);
		}
		
		// Only a fixed sort direction goes into the query text
		String sortDirection = "desc".equalsIgnoreCase(String.valueOf(paging.getSortBy()).trim()) ? "desc" : "asc";
		// The filters are still enabled, so the page holds the same rows the filtered count
		// measured. For example, sortColumn 1 with sortBy DESC gives "ORDER BY invoicenumber
		// desc", and a null sortBy becomes the text "null" and sorts asc.
		Query<InvoiceView> query = session.createQuery("FROM InvoiceView iv ORDER BY "+sortColumnName[paging.getSortColumn()]+" "+sortDirection, InvoiceView.class);

		// Getting data with pagination limit and offset 
		query.setFirstResult(paging.getStart());
		// For example, start 20 and length 10 return rows 21 to 30 of the sorted, filtered set.
		query.setMaxResults(paging.getLength());
		List<InvoiceView> resultList =  query.getResultList();
		
		// Each filter is disabled again because later queries share this session and would
		// otherwise be narrowed too.
		if(paging.getSearchValue()!=null && paging.getSearchValue().trim().length()>0) {			
			session.disableFilter("invoiceViewSearchFilter");
		}
		if(invoiceListFileter.getDeleted()!=null) {
			session.disableFilter("activeInvoiceFilter");
		}
		if(invoiceListFileter.getInvStatus()!=null) {
			session.disableFilter("actionInvStatusFilterLike");
		}
		if(invoiceListFileter.getVendorNo()!=null) {
			session.disableFilter("filterVendorNo");
		}
		if(invoiceListFileter.getShipmentStatus()!=null) {
			session.disableFilter("filterShipmentStatus");
		}
		
		return resultList;
	}

	@Override
	public void deletePermanently(Integer invoiceId) {
		try {
			Session session = sessionFactory.getCurrentSession();
			// Rows in invoice_item and invoice_store that hold this id are removed before the
			// invoices row. Errors are printed and not rethrown.
			Query query = session.createSQLQuery("DELETE FROM invoice_item  WHERE invoices_id=:invoiceId");
			Query query1 = session.createSQLQuery("DELETE FROM invoice_store  WHERE invoices_id=:invoiceId");
			Query query2 = session.createSQLQuery("DELETE FROM invoices  WHERE invoices_id=:invoiceId");
			query.setParameter("invoiceId", invoiceId);
			query.executeUpdate();
			query1.setParameter("invoiceId", invoiceId);
			query1.executeUpdate();
			query2.setParameter("invoiceId", invoiceId);
			query2.executeUpdate();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public List<Vendor> findAllVendorsInInvoice() {
		Session session = sessionFactory.getCurrentSession();
		// Returns only vendors whose vendorNo appears in InvoiceView, ordered by vendorName.
		Query<Vendor> query = session.createQuery("FROM Vendor WHERE vendorNo IN(SELECT DISTINCT vendorNo FROM InvoiceView iv WHERE vendorNo IS NOT NULL) ORDER BY vendorName", Vendor.class);
		return query.getResultList();
	}

	@Override
	public boolean updateInvoiceFromList(InvoiceView invoiceView) {
		try {
			
			Session session = sessionFactory.getCurrentSession();
			// The vendor is resolved from vendorNo through a subquery, and the store below is
			// resolved from its name in the same way. Both updates run in order, and any exception
			// returns false instead of propagating.
			Query query = session.createQuery("UPDATE InvoiceDetails set ponumber=:ponumber, vendor=(SELECT id FROM Vendor v WHERE v.vendorNo=:vendorNo), invStatus=:invStatus, invoiceDate=:invoiceDate, dueDate=:dueDate, invSubtotal=:invSubtotal, freight=:freight, tax=:tax, invTotal=:invTotal, shippingMethod=:shippingMethod WHERE invoiceDetailsId=:invoiceDetailsId");
			query.setParameter("ponumber", invoiceView.getPonumber());
			query.setParameter("vendorNo", invoiceView.getVendorNo());
			query.setParameter("invStatus", invoiceView.getInvStatus());
			query.setParameter("invoiceDate", invoiceView.getInvoiceDate());
			query.setParameter("dueDate", invoiceView.getDueDate());
			query.setParameter("invSubtotal", invoiceView.getInvSubtotal());
			query.setParameter("freight", invoiceView.getFreight());
			query.setParameter("tax", invoiceView.getTax());
			query.setParameter("invTotal", invoiceView.getInvTotal());
			query.setParameter("shippingMethod", invoiceView.getShippingMethod());
			query.setParameter("invoiceDetailsId", invoiceView.getInvoiceDetailsId());
			
			Query storeQuery = session.createQuery("UPDATE InvoiceStoreEntity set store_id=(SELECT id FROM Store s WHERE s.store=:store) WHERE invoicesId=:invoicesId");
			storeQuery.setParameter("store", invoiceView.getStore());
			storeQuery.setParameter("invoicesId", invoiceView.getInvoiceDetailsId());
			
			query.executeUpdate();
			storeQuery.executeUpdate();
			
			return true;
		}catch(Exception e) {
			e.printStackTrace();
			return false;
		}
	}

}
