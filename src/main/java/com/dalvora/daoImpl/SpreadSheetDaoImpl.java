/*
 * Hibernate data access for invoice import rows held as ZapTemp, for approved ZapData, and for
 * saved invoice records, all run on the session bound to the current transaction. Pending ZapTemp
 * rows carry status 1/true, and status_temp separates unverified rows (false) from rows a user has
 * verified (true). Rows flow from listing and editing, to marking verified, to being set to status
 * 0 once their PO or invoice is saved elsewhere. The paged listings fill totals on the shared
 * Paging object and enable named session filters, which they disable again after the page query.
 * The count methods use the same conditions as those listings so dashboard numbers line up with
 * them.
 */
package com.dalvora.daoImpl;

import com.dalvora.dao.SpreadSheetDao;
import com.dalvora.entity.HeadingMasterEntity;
import com.dalvora.entity.InvoiceDetails;
import com.dalvora.entity.InvoiceItem;
import com.dalvora.entity.InvoiceStoreEntity;
import com.dalvora.entity.ZapData;
import com.dalvora.entity.ZapTemp;
import com.dalvora.util.DateUtils;
import com.dalvora.vo.InvoiceFilterVo;
import com.dalvora.vo.Paging;

import java.sql.Date;
import java.util.ArrayList;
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
public class SpreadSheetDaoImpl implements SpreadSheetDao
{
	/**
	 * Every method asks this factory for the current session, so all calls must run inside a
	 * transaction that has bound one.
	 */
	private SessionFactory sessionFactory;
	
	@Autowired
	public SpreadSheetDaoImpl(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	@Override
	public List<ZapTemp> findAll() {
		Session session = sessionFactory.getCurrentSession();
		// Only pending rows are returned; rows set to status 0 by save(ZapData) or updateTempData
		// drop out.
		Query<ZapTemp> query = session.createQuery("from ZapTemp where status=true",ZapTemp.class);
		return query.getResultList();
	}

	@Override
	public ZapTemp findOne(String document_id) {
		Session session = sessionFactory.getCurrentSession();
		Criteria crit = session.createCriteria(ZapTemp.class);
		crit.add(Restrictions.eq("document_id", document_id));
		// uniqueResult returns null when nothing matches and throws when more than one row shares
		// the document id.
		ZapTemp results = (ZapTemp) crit.uniqueResult();
		return results;
	}

	@Override
	public void save(ZapData zap) {
		Session session = sessionFactory.getCurrentSession();
		// After the approved data is stored, every ZapTemp row with the same PO number is set to
		// status 0, so that PO no longer appears among pending rows.
		session.saveOrUpdate(zap);
		Query<ZapTemp> query = session.createQuery("UPDATE ZapTemp SET status = 0 WHERE po_number=?");
		query.setParameter(0, zap.getPo_number());
		query.executeUpdate();
		
	}

	@Override
	public ZapData findDataByDocumentId(String documentId) {
		Session session = sessionFactory.getCurrentSession();
		Criteria crit = session.createCriteria(ZapData.class);
		crit.add(Restrictions.eq("document_id", documentId));
		ZapData results = (ZapData) crit.uniqueResult();
		return results;
	}

	@Override
	public void save(ZapTemp zap) {
		
		Session session = sessionFactory.getCurrentSession();
		try {
			// Any exception is printed and then rethrown unchanged, so the caller's transaction
			// still sees the failure.
			session.saveOrUpdate(zap);
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}finally {
			// Flushing in finally forces the pending SQL to run now, even when the save threw, so
			// database errors surface inside this call and not at commit.
			session.flush();
		}
	}

	@Override
	public List<HeadingMasterEntity> findAllHeading() {
		Session session = sessionFactory.getCurrentSession();
		List<HeadingMasterEntity> list = session.createCriteria(HeadingMasterEntity.class).list();
		return list;
	}

	@Override
	public List<String> findPoNumber() {
		Session session = sessionFactory.getCurrentSession();
		// Distinct gives one entry per PO even when a PO spans many line rows.
		Query<String> query = session.createQuery("select distinct z.po_number from ZapTemp z where z.status = 1");
		List<String> result = query.getResultList();
		return result;
	}
	
	@Override
	public List<String> findInvoiceNumber() {
		Session session = sessionFactory.getCurrentSession();
		// Without distinct, an invoice with three pending line rows appears three times in the
		// result.
		Query<String> query = session.createQuery("select  invoice_number from ZapTemp  where status = 1");
		List<String> result = query.getResultList();
		return result;
	}

	@Override
	public List<ZapTemp> getLIstByInvoiceNumber(String invoiceNumber) {
		Session session = sessionFactory.getCurrentSession();
		// No status condition is applied, so rows already set to status 0 are included.
		List<ZapTemp> list = session.createCriteria(ZapTemp.class).add(Restrictions.eq("invoice_number", invoiceNumber)).list();
		return list;

	}

	@Override
	public List<ZapTemp> getLIstByPoNumber(String poNumber) {
		Session session = sessionFactory.getCurrentSession();
		List<ZapTemp> list = session.createCriteria(ZapTemp.class).add(Restrictions.eq("po_number", poNumber)).list();
		return list;
	}

	@Override
	public List<String> findHeaderList(String invoiceNumber, String column) {
		Session session = sessionFactory.getCurrentSession();
		// The column text is spliced into the query, so it must be a ZapTemp property name such as
		// vendorNo; one value comes back per row of the invoice.
		Query<String> query = session.createQuery("select z."+column+"  from ZapTemp z where z.invoice_number=?");
		query.setParameter(0, invoiceNumber);
		List<String> result = query.getResultList();
		return result;
	}
	@Override
	public List<InvoiceDetails> findAllData() {
		Session session = sessionFactory.getCurrentSession();
		List<InvoiceDetails> list = session.createCriteria(InvoiceDetails.class).list();
		// The first record's vendor goes to standard output only when the list is non-empty, so an
		// empty table returns the empty list without touching an index.
		if (!list.isEmpty()) {
			System.out.println(list.get(0).getVendor());
		}
		return list;
	}



	@Override
	public InvoiceDetails saveInvoiceDetails(InvoiceDetails invoiceDetail) {
		Session session = sessionFactory.getCurrentSession();
		// Each overload of saveInvoiceDetails inserts the entity and hands back the same instance
		// it was given.
		session.save(invoiceDetail);
		return invoiceDetail;
	}

	@Override
	public InvoiceStoreEntity saveInvoiceDetails(InvoiceStoreEntity invoiceStore) {
		Session session = sessionFactory.getCurrentSession();
		session.save(invoiceStore);
		return invoiceStore;
	}

	@Override
	public InvoiceItem saveInvoiceDetails(InvoiceItem invoiceItem) {
		Session session = sessionFactory.getCurrentSession();
		session.save(invoiceItem);
		return invoiceItem;
	}

	@Override
	public void updateTempData(String invoice_number) {
		Session session = sessionFactory.getCurrentSession();
		// Marks every row of the invoice as no longer pending, whatever its verified state.
		Query<ZapTemp> query =session.createQuery("UPDATE ZapTemp SET status = 0  WHERE invoice_number=?");
		query.setParameter(0, invoice_number);
		query.executeUpdate();
	}

	@Override
	public boolean isApproveZapTempData(boolean status, String poNumber) {
		Session session = sessionFactory.getCurrentSession();
		Query<ZapTemp> query = session.createQuery("update ZapTemp z set z.status =:status where po_number=:poNumber");
		query.setParameter("poNumber", poNumber);
		query.setParameter("status", status);
		// Returns true when at least one row changed; for example a PO spread over three rows
		// gives 3 and true, and an unknown PO gives 0 and false.
		int updated = query.executeUpdate();
		if (updated > 0){
			return true;
		}
		return false;
	}

	@Override
	public ZapTemp findbyId(Long id) {
		Session session = sessionFactory.getCurrentSession();
		Query<ZapTemp> query = session.createQuery("FROM ZapTemp where id=:id");
		query.setParameter("id", id);
		// getSingleResult expects exactly one row; for an unknown id or several matches it throws
		// instead of returning null.
		ZapTemp temp = query.getSingleResult();
		if (temp != null){
			return temp;
		}
		return null;
	}

	@Override
	public ZapTemp updateZapTemp(ZapTemp zapTemp) {
		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(zapTemp);
		return zapTemp;
	}
	
	@Override
	public List<ZapTemp> findFiltered(InvoiceFilterVo filterVo) {
		Session session = sessionFactory.getCurrentSession();
		
		// Each optional condition is appended, and later bound, under the same null test, so the
		// clauses and parameters stay in step; with both set the text becomes "from ZapTemp where
		// status=true AND po_number=:poNumber AND vendorNo=:vendorNo".
		String queryStr="from ZapTemp where status=true";
		if(filterVo.getPoNumber()!=null) {
			queryStr=queryStr+" AND po_number=:poNumber";
		}
		if(filterVo.getVendorNo()!=null) {
			queryStr=queryStr+" AND vendorNo=:vendorNo";
		}
		
		Query<ZapTemp> query = session.createQuery(queryStr,ZapTemp.class);
		if(filterVo.getPoNumber()!=null) {
			query.setParameter("poNumber",filterVo.getPoNumber());
		}
		if(filterVo.getVendorNo()!=null) {
			query.setParameter("vendorNo",filterVo.getVendorNo());
		}
		return query.getResultList();
	}

	@Override
	public List<String> getDuplicateDataInvoice(Paging paging) {
		// The external filter picks the error category: "2" is invoices already saved as
		// InvoiceDetails, "3" is a vendor number missing among active vendors, "4" is a store
		// missing among active stores, and anything else, including null, is the union of all
		// three.
		String status=(String)paging.getExternalFilter();
		Session session = sessionFactory.getCurrentSession();
		 String[] sortColumnName = { "invoice_number"};
		 Query<String> query=null;
		 Query<Long> countFilterQuery=null;
		// The vendor subquery drops null vendor numbers because NOT IN against a list containing
		// null matches no rows in SQL.
		String queryStr1="select distinct  invoice_number from ZapTemp where status = 1 and ((invoice_number in ("
				+ "select invoicenumber from InvoiceDetails)) OR (vendorNo not in (select vendorNo from Vendor where isActive = 1 AND vendorNo IS NOT NULL)) OR (store not in"
				+ " (select store from Store where isActive = 1)))";
		String queryStr1Count="select COUNT(distinct  invoice_number) from ZapTemp where status = 1 and ((invoice_number in ("
				+ "select invoicenumber from InvoiceDetails)) OR (vendorNo not in (select vendorNo from Vendor where isActive = 1 AND vendorNo IS NOT NULL)) OR (store not in"
				+ " (select store from Store where isActive = 1)))";

		String queryStr2="select distinct  invoice_number from ZapTemp where status = 1 and invoice_number in ("
				+ "select invoicenumber from InvoiceDetails)";
		String queryStr2Count="select COUNT(distinct  invoice_number) from ZapTemp where status = 1 and invoice_number in ("
				+ "select invoicenumber from InvoiceDetails)";
		

		String queryStr3="select distinct  invoice_number from ZapTemp where status = 1 and vendorNo not in (select vendorNo from Vendor where isActive = 1 AND vendorNo IS NOT NULL)";
		String queryStr3Count = "select COUNT(distinct  invoice_number) from ZapTemp where status = 1 and vendorNo not in (select vendorNo from Vendor where isActive = 1 AND vendorNo IS NOT NULL)";

		String queryStr4="select distinct  invoice_number from ZapTemp where status = 1 and store not in (select store from Store where isActive = 1)";
		String queryStr4Count = "select COUNT(distinct  invoice_number) from ZapTemp where status = 1 and store not in (select store from Store where isActive = 1)";
		// matches tests the whole string, so "23" or "5" fall through to the combined query just
		// as null does.
		if(status==null ||!status.matches("[234]")) {
			Query<Long> countQuery = session.createQuery(queryStr1Count,Long.class);
			Optional<Long> optional = countQuery.uniqueResultOptional();
			Long countResults = optional.orElse(0L);
			// The total is counted before any search filter is enabled, so it reflects the whole
			// category; the filtered count below runs after the filter is on.
			paging.setTotalRecords(countResults);
			countFilterQuery = session.createQuery(queryStr1Count,Long.class);
			query=session.createQuery(queryStr1+"ORDER BY " + sortColumnName[0] + " " + paging.getSortBy());
		}else if(status.equals("2")) {
			Query<Long> countQuery = session.createQuery(queryStr2Count,Long.class);
			Optional<Long> optional = countQuery.uniqueResultOptional();
			Long countResults = optional.orElse(0L);
			paging.setTotalRecords(countResults);
			countFilterQuery = session.createQuery(queryStr2Count,Long.class);
			query=session.createQuery(queryStr2+"ORDER BY " + sortColumnName[0] + " " + paging.getSortBy());
		}else if(status.equals("3")) {
			Query<Long> countQuery = session.createQuery(queryStr3Count,Long.class);
			Optional<Long> optional = countQuery.uniqueResultOptional();
			Long countResults = optional.orElse(0L);
			paging.setTotalRecords(countResults);
			countFilterQuery = session.createQuery(queryStr3Count,Long.class);
			query=session.createQuery(queryStr3+"ORDER BY " + sortColumnName[0] + " " + paging.getSortBy());
		}else if(status.equals("4")) {
			Query<Long> countQuery = session.createQuery(queryStr4Count,Long.class);
			Optional<Long> optional = countQuery.uniqueResultOptional();
			Long countResults = optional.orElse(0L);
			paging.setTotalRecords(countResults);
			countFilterQuery = session.createQuery(queryStr4Count,Long.class);
			query=session.createQuery(queryStr4+"ORDER BY " + sortColumnName[0] + " " + paging.getSortBy());
		}
		if (paging.getSearchValue() != null && paging.getSearchValue().trim().length() > 0) {
			// The filter is enabled on the shared session before the filtered count and page query
			// execute, and is switched off once results are read so later queries in the same
			// transaction are not narrowed.
			Filter filter = session.enableFilter("invoiceNoFilter");
			filter.setParameter("invoiceNo", "%" + paging.getSearchValue() + "%");
			Optional<Long> countFilterQueryOptional = countFilterQuery.uniqueResultOptional();
			paging.setFilteredRecords(countFilterQueryOptional.orElse(0L));
		} else {
			paging.setFilteredRecords(paging.getTotalRecords());
		}
		// Paging takes rows from start for length rows; start 20 and length 10 give the 21st to
		// 30th invoice numbers in sort order.
		query.setFirstResult(paging.getStart());
		query.setMaxResults(paging.getLength());
		List<String> result = query.getResultList();

		if (paging.getSearchValue() != null && paging.getSearchValue().trim().length() > 0) {
			session.disableFilter("invoiceNoFilter");
		}

		return result;
	}

	@Override
	public void deleteByInvoiceNo(String invoiceNo) {
		
		try {
			Session session = sessionFactory.getCurrentSession();
			// Only pending rows are removed. Any exception is printed and not rethrown, so the
			// method returns normally whether or not the delete succeeded.
			Query<ZapTemp> query = session.createQuery("delete from ZapTemp where invoice_number = :invoiceNo and status = 1");
			query.setParameter("invoiceNo", invoiceNo);
			query.executeUpdate();
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public boolean updateTempDataByIdCollection(String idCollection) {
		Session session = sessionFactory.getCurrentSession();
		// The argument is placed as text inside IN(...), so it must be a comma-separated list of
		// ids such as "4,7,9"; false is returned if the update throws.
		Query<ZapTemp> query =session.createQuery("UPDATE ZapTemp SET status = 0  WHERE id IN("+idCollection+")");
		try {
			query.executeUpdate();
			return true;
		}catch(Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public List<ZapTemp> findPaginatedUnverifiedInvoice(Paging paging) {
		
		// The external filter must be a non-null InvoiceFilterVo, since its PO and vendor getters
		// are called without a null check.
		InvoiceFilterVo filterVo = (InvoiceFilterVo) paging.getExternalFilter();
		Session session = sessionFactory.getCurrentSession();
		
		// paging.getSortColumn() indexes this array directly, so it must be between 0 and 12;
		// indexes 0 to 2 all sort by invoice number.
		String[] sortColumnName = { "invoice_number", 
				"invoice_number ",
				"invoice_number ",
				"po_number ",
				"store",
				"vendorNo",
				"invoice_date",
				"dueDate",
				"subTotal",
				"shipping",
				"totals_tax",
				"totals_total",
				"shipping_method"
				};
		
		// Counting distinct invoice numbers among pending, unverified rows makes totals count
		// invoices, matching the grouped page query below.
		String countQ="SELECT COUNT(DISTINCT zt.invoice_number) FROM ZapTemp zt WHERE zt.status=true AND zt.status_temp=false";
		Query<Long> countQuery = session.createQuery(countQ, Long.class);
		Optional<Long> optional = countQuery.uniqueResultOptional();
		Long countResults = optional.orElse(0L);
		paging.setTotalRecords(countResults);

		// A filtered count is needed only when a search value, PO number or vendor number is
		// present; otherwise the filtered total equals the full total.
		if ((paging.getSearchValue() != null && paging.getSearchValue().trim().length() > 0) || 
				(filterVo.getPoNumber()!=null) || (filterVo.getVendorNo()!=null)) {
			String countFilterQ="SELECT COUNT(DISTINCT zt.invoice_number) FROM ZapTemp zt WHERE zt.status=true AND zt.status_temp=false";
			if (paging.getSearchValue() != null && paging.getSearchValue().trim().length() > 0) {
				Filter filter = session.enableFilter("searchFilter");
				filter.setParameter("searchVal", "%" + paging.getSearchValue() + "%");
			}
			
			if(filterVo.getPoNumber()!=null) {
				Filter filter = session.enableFilter("poNumberFilter");
				filter.setParameter("poNumber", filterVo.getPoNumber());
			}
			
			if(filterVo.getVendorNo()!=null) {
				Filter filter = session.enableFilter("vendorNoFilter");
				filter.setParameter("vendorNo", filterVo.getVendorNo());
			}
			
			// The count text carries no conditions of its own; the narrowing comes from the
			// session filters enabled just above.
			Query<Long> countFilterQuery = session.createQuery(countFilterQ, Long.class);
			Optional<Long> countFilterQueryOptional = countFilterQuery.uniqueResultOptional();
			paging.setFilteredRecords(countFilterQueryOptional.orElse(0L));

		} else {
			paging.setFilteredRecords(countResults);
		}
		
		// Grouping by invoice number makes each page count invoices rather than line rows. Enabled
		// filters still apply to this query, so the page agrees with the filtered count.
		Query<ZapTemp> query = session.createQuery("FROM ZapTemp zt WHERE zt.status=true AND zt.status_temp=false"
				+ " GROUP BY zt.invoice_number ORDER BY zt." + sortColumnName[paging.getSortColumn()] + " "
				+ paging.getSortBy(), ZapTemp.class);

		query.setFirstResult(paging.getStart());
		query.setMaxResults(paging.getLength());
		List<ZapTemp> resultList = query.getResultList();
		// Each filter is disabled under the same condition that enabled it, keeping the shared
		// session free of leftover filters.
		if (paging.getSearchValue() != null && paging.getSearchValue().trim().length() > 0) {
			session.disableFilter("searchFilter");
		}
		
		if(filterVo.getPoNumber()!=null) {
			session.disableFilter("poNumberFilter");
		}
		
		if(filterVo.getVendorNo()!=null) {
			session.disableFilter("vendorNoFilter");
		}

		return resultList;
	}

	@Override
	public List<ZapTemp> findUnverifiedInvoiceDetailsByInvoiceNumber(String invoice_number) {
		
		Session session = sessionFactory.getCurrentSession();
		
		// The constructor expression builds new ZapTemp objects holding only the line fields
		// listed, so header values are not loaded and the objects are not tracked by the session.
		Query<ZapTemp> query = session.createQuery("SELECT new ZapTemp(zt.id,zt.product,zt.upc,zt.description,zt.qty,zt.shipQty,zt.bo,zt.listPrice,zt.yourPrice,"
				+ "zt.discount,zt.amount) FROM ZapTemp zt WHERE zt.status=true AND zt.status_temp=false AND zt.invoice_number=:invoiceNumber",ZapTemp.class);
		query.setParameter("invoiceNumber", invoice_number);
			
		return query.getResultList();
	}

	@Override
	public boolean saveZapTempInvoiceDetails(ZapTemp zapTemp) {
		Session session = sessionFactory.getCurrentSession();
		Query<ZapTemp> query=null;
		// Header fields are updated for the whole invoice, line fields for the single row
		if(zapTemp.getInvoice_number()!=null) {
			
			// A date that Date.valueOf cannot parse, which needs the yyyy-mm-dd form, leaves the
			// value null instead of failing the save.
			Date invoiceDate=null;
			Date dueDate = null;
			
			try {
				invoiceDate =Date.valueOf(zapTemp.getInvoice_date());
			}catch(Exception e) {
				
			}
			try {
				dueDate=Date.valueOf(zapTemp.getDueDate());
			}catch(Exception e) {
				
			}
			zapTemp.setInvoice_date(DateUtils.showDate(invoiceDate));
			zapTemp.setDueDate(DateUtils.showDate(dueDate));
			
			// The stored invoice number is read by id before the update, so a renamed invoice
			// moves all its unverified rows; if row 5 holds A100 and the new number is A101, every
			// unverified A100 row becomes A101.
			ZapTemp findbyId = findbyId(zapTemp.getId());
			query=session.createQuery("UPDATE ZapTemp SET invoice_number=:invoice_number,po_number=:po_number,store=:store,invoice_date=:invoice_date,dueDate=:dueDate,"
					+ "totals_total=:totals_total,subTotal=:subTotal,totals_tax=:totals_tax,shipping=:shipping,"
					+ "vendorNo=:vendorNo,totalShipQty=:totalShipQty,orderNumber=:orderNumber,shipping_method=:shipping_method WHERE invoice_number=:oldInvoiceNumber AND status_temp=false");
			query.setParameter("invoice_number",zapTemp.getInvoice_number());
			query.setParameter("po_number",zapTemp.getPo_number());
			query.setParameter("store",zapTemp.getStore());
			query.setParameter("invoice_date",zapTemp.getInvoice_date());
			query.setParameter("dueDate",zapTemp.getDueDate());
			query.setParameter("totals_total",zapTemp.getTotals_total());
			query.setParameter("subTotal",zapTemp.getSubTotal());
			query.setParameter("totals_tax",zapTemp.getTotals_tax());
			query.setParameter("shipping",zapTemp.getShipping());
			query.setParameter("shipping_method",zapTemp.getShipping_method());
			query.setParameter("vendorNo",zapTemp.getVendorNo());
			query.setParameter("totalShipQty",zapTemp.getTotalShipQty());
			query.setParameter("orderNumber",zapTemp.getOrderNumber());
			query.setParameter("oldInvoiceNumber",findbyId.getInvoice_number());
			
		}else {
			
			// With no invoice number the call is a line edit, and only the single row with this id
			// changes.
			query=session.createQuery("UPDATE ZapTemp SET product=:product,upc=:upc,description=:description,qty=:qty,"
					+ "shipQty=:shipQty,bo=:bo,listPrice=:listPrice,yourPrice=:yourPrice,discount=:discount,amount=:amount WHERE id=:id");
			query.setParameter("product",zapTemp.getProduct());
			query.setParameter("upc",zapTemp.getUpc());
			query.setParameter("description",zapTemp.getDescription());
			query.setParameter("qty",zapTemp.getQty());
			query.setParameter("shipQty",zapTemp.getShipQty());
			query.setParameter("bo",zapTemp.getBo());
			query.setParameter("listPrice",zapTemp.getListPrice());
			query.setParameter("yourPrice",zapTemp.getYourPrice());
			query.setParameter("discount",zapTemp.getDiscount());
			query.setParameter("amount",zapTemp.getAmount());
			query.setParameter("id",zapTemp.getId());
		}
		
		// Any update failure is printed and reported as false instead of being thrown.
		try{
			query.executeUpdate();
			return true;
		}catch(Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean setInvoicesVerifiedByUser(ArrayList<String> invoiceNumbers) {
		Session session = sessionFactory.getCurrentSession();
		// Setting status_temp to true removes these invoices from the unverified listing and
		// detail queries; the list is bound as a collection parameter that expands into the IN
		// clause.
		Query<ZapTemp> query= session.createQuery("UPDATE ZapTemp SET status_temp=true WHERE invoice_number IN (:invoiceNumberCollection)");
		query.setParameter("invoiceNumberCollection",invoiceNumbers);
		
		try{
			query.executeUpdate();
			return true;
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		return false;
	}

	@Override
	public Boolean deleteByZapTempId(Long zapTempId) {
		try {
			Session session = sessionFactory.getCurrentSession();
			// TRUE is returned even when no row has that id; FALSE comes only from an exception.
			Query<ZapTemp> query = session.createQuery("DELETE FROM ZapTemp where id = :zapTempId");
			query.setParameter("zapTempId",zapTempId);
			query.executeUpdate();
		}catch (Exception e) {
			e.printStackTrace();
			return Boolean.FALSE;
		}
		return Boolean.TRUE;
	}

	@Override
	public Long findTotalNoOfUnverifiedInvoice() {
		Session session = sessionFactory.getCurrentSession();
		// Unlike the unverified listing, this count ignores status_temp, so invoices the user has
		// verified but not yet saved are included.
		String queryCount = "SELECT COUNT(distinct  invoice_number) from ZapTemp WHERE status = 1";
		Query<Long> countQuery = session.createQuery(queryCount, Long.class);
		Optional<Long> countFilterQueryOptional = countQuery.uniqueResultOptional();
		return countFilterQueryOptional.orElse(0L);
	}

	@Override
	public Long findTotalErroredUnverifiedInvoices() {
		Session session = sessionFactory.getCurrentSession();
		// An invoice meeting several conditions is counted once here, so this can be less than the
		// sum of the three single-category counts below; a duplicate invoice with an inactive
		// vendor adds 1 here and 1 to each of those two counts.
		String queryCount = "SELECT COUNT(distinct  invoice_number) FROM ZapTemp WHERE status = 1 AND ((invoice_number IN (select invoicenumber from InvoiceDetails)) OR (vendorNo not IN (select vendorNo from Vendor where isActive = 1 AND vendorNo IS NOT NULL)) OR (store not IN (select store from Store where isActive = 1)))";
		Query<Long> countQuery = session.createQuery(queryCount, Long.class);
		Optional<Long> countFilterQueryOptional = countQuery.uniqueResultOptional();
		return countFilterQueryOptional.orElse(0L);
	}

	@Override
	public Long findDuplicateInvoices() {
		Session session = sessionFactory.getCurrentSession();
	    String queryCount = "select COUNT(DISTINCT invoice_number) FROM ZapTemp where status = 1 and invoice_number in (SELECT invoicenumber FROM InvoiceDetails)";
	    Query<Long> countQuery = session.createQuery(queryCount, Long.class);
	    Optional<Long> countFilterQueryOptional = countQuery.uniqueResultOptional();
		return countFilterQueryOptional.orElse(0L);	
	}

	@Override
	public Long findVendorIDNotExistsInvoices() {
		Session session = sessionFactory.getCurrentSession();
		String queryCount = "SELECT COUNT(DISTINCT invoice_number) FROM ZapTemp WHERE status = 1 and vendorNo NOT IN (SELECT vendorNo FROM Vendor WHERE isActive = 1 AND vendorNo IS NOT NULL)";
		Query<Long> countQuery = session.createQuery(queryCount, Long.class);
		Optional<Long> countFilterQueryOptional = countQuery.uniqueResultOptional();
		return countFilterQueryOptional.orElse(0L);
	}

	@Override
	public Long findSiteNotExistsInvoices() {
		Session session = sessionFactory.getCurrentSession();
		String queryCount = "SELECT COUNT(DISTINCT invoice_number) FROM ZapTemp WHERE status = 1 AND store NOT IN (SELECT store FROM Store WHERE isActive = 1)";
		Query<Long> countQuery = session.createQuery(queryCount, Long.class);
		Optional<Long> countFilterQueryOptional = countQuery.uniqueResultOptional();
		return countFilterQueryOptional.orElse(0L);
	}

	@Override
	public Long findTotalNoOfVerifiedInvoices() {
		Session session = sessionFactory.getCurrentSession();
		// Counts saved invoice records, not import rows, restricted to active ones.
		String queryCount = "SELECT COUNT(inv.invoiceDetailsId) FROM InvoiceDetails inv WHERE inv.isActive=true";
		Query<Long> countQuery = session.createQuery(queryCount, Long.class);
		Optional<Long> countFilterQueryOptional = countQuery.uniqueResultOptional();
		return countFilterQueryOptional.orElse(0L);
	}

	@Override
	public Long findInvoicesCount(String status) {
		Session session = sessionFactory.getCurrentSession();
		// Narrows the active saved invoices to those whose invStatus equals the given text
		// exactly.
		String queryCount = "SELECT COUNT(inv.invoiceDetailsId) FROM InvoiceDetails inv WHERE inv.isActive=true AND inv.invStatus=:invStatus";
		Query<Long> countQuery = session.createQuery(queryCount, Long.class);
		countQuery.setParameter("invStatus", status);
		Optional<Long> countFilterQueryOptional = countQuery.uniqueResultOptional();
		return countFilterQueryOptional.orElse(0L);
	}

}
