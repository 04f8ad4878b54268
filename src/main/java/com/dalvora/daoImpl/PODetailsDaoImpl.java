/*
 * Reads and writes purchase-order detail lines through the current session of the injected
 * Hibernate SessionFactory, so callers need a current session, normally from a surrounding
 * transaction. Detail lines belong to po_stores rows, and most lookups reach a vendor PO or a
 * store by joining through po_stores. Some methods run HQL on the PODetails and PODetailsView
 * entities, and others run native SQL on the po_details, po_stores and stores tables. The
 * paginated method writes both record counts onto the Paging object it receives, and it enables a
 * session filter before its queries and disables it after them.
 */
package com.dalvora.daoImpl;

import com.dalvora.dao.PODetailsDao;
import com.dalvora.entity.PODetails;
import com.dalvora.entity.PODetailsView;
import com.dalvora.vo.Paging;

import java.util.List;
import java.util.Optional;

import org.hibernate.Filter;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.query.Query;
import org.hibernate.transform.AliasToBeanResultTransformer;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class PODetailsDaoImpl implements PODetailsDao{
	
	@Autowired
	private SessionFactory sessionFactory;
	
	@Override
	public List<PODetails> findAllByPoStoreId(Integer poStoreId) {
		Session session = this.sessionFactory.getCurrentSession();		
		Query<PODetails> query = session.createQuery(
				"from PODetails where po_stores_id=:poStoreId", PODetails.class);
		query.setParameter("poStoreId", poStoreId);
		return query.getResultList();
	}

	@Override
	public List<String> findAllPodetailByPoId(Integer poId) {
		Session session = this.sessionFactory.getCurrentSession();		
		// Returns every detail line of one vendor PO across all its store rows. The store name
		// comes from a correlated subquery on stores keyed by the po_stores row's store_id, so a
		// line whose store has no stores row gets a null store column. Rows hold the selected
		// columns in order, not mapped entities.
		Query<String> query = session.createNativeQuery("select po_details.po_details_id, po_details.batteriesIncluded,"
				+ " po_details.cbm, po_details.description, po_details.detailedDescription, po_details.discountedCost, po_details.gmPercent,"
				+ " po_details.itemGroup, po_details.itemGroupRepl, po_details.itemGroupSpec, po_details.itemNumber, "
				+ "po_details.pack, po_details.quantity, po_details.renderTableSeqNo, po_details.retail, po_details.themes, "
				+ "po_details.unitCost, po_details.upc, po_details.po_stores_id, "
				+ "(select store from stores where stores.store_id = po_stores.store_id) as store"
				+ " from po_details "
				+ "inner join po_stores on po_details.po_stores_id = po_stores.po_stores_id "
				+ "where po_stores.vendor_po_id=" + poId);
		List<String> result = query.getResultList();
		return result;
	}

	@Override
	public PODetails findById(Integer poDetailsId) {
		Session session = this.sessionFactory.getCurrentSession();
		Query<PODetails> query = session.createQuery("from PODetails where id=:id",PODetails.class);
		query.setParameter("id", poDetailsId);
		// getSingleResult throws when no row has this id, and when more than one does, rather than
		// returning null.
		return query.getSingleResult();
		
	}

	@Override
	public void save(PODetails poDetails) {
		Session session = this.sessionFactory.getCurrentSession();
		// saveOrUpdate inserts a new PODetails or updates an existing one, depending on whether
		// Hibernate sees it as already persisted.
		session.saveOrUpdate(poDetails);		
	}

	@Override
	public void delete(Integer vendorPOId) {
		Session session = this.sessionFactory.getCurrentSession();
		// Deletes by going through po_stores, so it must run while the vendor PO's po_stores rows
		// still exist; after POStoresDaoImpl.deleteByVendorPOId the subquery matches nothing and
		// the details stay. As native SQL, it does not touch PODetails objects already loaded in
		// the session.
		Query query = session.createSQLQuery("delete from po_details where po_stores_id in (select po_stores_id from po_stores where vendor_po_id ="+ vendorPOId + ")");		
		query.executeUpdate();		
	}

	@Override
	public List<PODetails> findAllByPoStoreModelId(Integer vendorPOId, Integer storeId) {
		Session session = this.sessionFactory.getCurrentSession();	
		
		String sql = "SELECT po_details.description,po_details.itemNumber,po_details.upc,po_details.vpn,po_details.gmPercent,"
				+ "po_details.pack,po_details.discountedCost,po_details.unitCost,po_details.retail,po_details.itemGroup,"
				+ "po_details.itemGroupRepl,po_details.itemGroupSpec,(select store from stores where stores.store_id = po_stores.store_id) as store "
				+ "from po_details inner join po_stores on po_details.po_stores_id = po_stores.po_stores_id "
				+ "where po_stores.vendor_po_id=" + vendorPOId + " and po_stores.store_id=" + storeId;
		
		// AliasToBeanResultTransformer builds a plain PODetails for each row and sets each column,
		// including the store alias, on the property of the same name. The results are not
		// attached to the session, so changing them saves nothing.
		Query<PODetails> query = session.createNativeQuery(sql).setResultTransformer(new AliasToBeanResultTransformer(PODetails.class));
		return query.list();
		
		
	}

	@Override
	public List<PODetailsView> findPaginatedPoDetailsByStoreId(Paging paging) {
		Session session = this.sessionFactory.getCurrentSession();
		//Sortable column names, indexed by the sort column number
		String sortColumnName[] = {"vpn","upc ","store ", "itemNumber ", "description",
				"pack","packFactor","quantity","cbm","unitCost","discountedCost","retail","gmPercent"}; 		
		
		// The total counts every view row for the PO number held in paging's external filter. It
		// is taken before the search filter is enabled, so it ignores the search text.
		String countQ = "SELECT COUNT(pd.id) FROM PODetailsView pd WHERE pd.poNumber=:poNumber";		
		Query<Long> countQuery = session.createQuery(countQ, Long.class);
		countQuery.setParameter("poNumber", paging.getExternalFilter());
		Optional<Long> optional = countQuery.uniqueResultOptional();		
		Long countResults = optional.orElse(0L);
		paging.setTotalRecords(countResults);
			
		if(paging.getSearchValue() != null && paging.getSearchValue().trim().length() > 0) { //filter applied

			String countFilterQ = "SELECT COUNT(pd.id) FROM PODetailsView pd WHERE pd.poNumber=:poNumber";			
			if(paging.getSearchValue() != null && paging.getSearchValue().trim().length() > 0) {
				// The filter stays enabled on the session, so it narrows both the filtered count
				// below and the page query. The search text is wrapped in % wildcards, e.g. "abc"
				// becomes "%abc%".
				Filter filter = session.enableFilter("poDetailsSearchFilter");
				filter.setParameter("searchVal", "%" + paging.getSearchValue() + "%");
			}
			Query<Long> countFilterQuery = session.createQuery(countFilterQ, Long.class);
			countFilterQuery.setParameter("poNumber", paging.getExternalFilter());
			Optional<Long> countFilterQueryOptional = countFilterQuery.uniqueResultOptional();
			paging.setFilteredRecords(countFilterQueryOptional.orElse(0L));
		} else {
			// With no search text, the filtered count equals the total.
			paging.setFilteredRecords(countResults);
		}
		
		//Query to fetch results from DB for the page size [START]
		String sortDirection = "desc".equalsIgnoreCase(paging.getSortBy()) ? "desc" : "asc";
		// Any sortBy other than "desc", in any case and including null, sorts ascending. The sort
		// column index must lie in 0 to 12 or the array lookup throws. E.g. sortColumn 3 with
		// "DESC" orders by itemNumber desc.
		Query<PODetailsView> pageQuery = session.createQuery("FROM PODetailsView pd WHERE pd.poNumber=:poNumber ORDER BY "
				+ sortColumnName[(paging.getSortColumn())] + " " + sortDirection, PODetailsView.class);
		pageQuery.setParameter("poNumber", paging.getExternalFilter());
		// start is the zero-based offset of the first row and length is the page size, e.g. start
		// 20 and length 10 return rows 21 to 30 of the sorted list.
		pageQuery.setFirstResult(paging.getStart());
		pageQuery.setMaxResults(paging.getLength());
		// The filter is disabled only after this fetch, so the page and the filtered count see the
		// same rows; disabling it keeps later queries in the same session unfiltered.
		List<PODetailsView> resultList = pageQuery.getResultList();
		
		//Query to fetch results from DB for the page size [END]
		if(paging.getSearchValue() != null && paging.getSearchValue().trim().length() > 0)
			session.disableFilter("poDetailsSearchFilter");
		
		return resultList;
	}

	@Override
	public boolean savePoDetailsData(PODetails poDetails) {		
		Session session = this.sessionFactory.getCurrentSession();
		// A bulk HQL update of only the listed columns for the row with poDetails' id; other
		// columns are left as they are. It bypasses any copy of the row already loaded in the
		// session.
		Query query = session.createQuery("UPDATE PODetails SET vpn=:vpn, upc=:upc, itemNumber=:itemNumber, "
				+ "description=:description, pack=:pack, packFactor=:packFactor, quantity=:quantity, cbm=:cbm, "
				+ "unitCost=:unitCost, discountedCost=:discountedCost, retail=:retail, gmPercent=:gmPercent "
				+ "WHERE id=:id");
		query.setParameter("vpn", poDetails.getVpn());
		query.setParameter("upc", poDetails.getUpc());
		query.setParameter("itemNumber", poDetails.getItemNumber());
		query.setParameter("description", poDetails.getDescription());
		query.setParameter("pack", poDetails.getPack());
		query.setParameter("packFactor", poDetails.getPackFactor());
		query.setParameter("quantity", poDetails.getQuantity());
		query.setParameter("cbm", poDetails.getCbm());
		query.setParameter("unitCost", poDetails.getUnitCost());
		query.setParameter("discountedCost", poDetails.getDiscountedCost());
		query.setParameter("retail", poDetails.getRetail());
		query.setParameter("gmPercent", poDetails.getGmPercent());
		query.setParameter("id", poDetails.getId());
		
		try {
			// Returns true whenever the update runs without an exception, even if no row had the
			// id. Any exception is printed and reported as false.
			query.executeUpdate();
			return Boolean.TRUE;
		} catch(Exception e) {
			e.printStackTrace();
			return Boolean.FALSE;
		}
		
	}

	@Override
	public Long findAllPOCount() {
		Session session = this.sessionFactory.getCurrentSession();
		// Counts VendorPO rows with isActive true, not detail lines; orElse gives 0 when the query
		// yields no value.
		String countFilterQ = "SELECT COUNT(vpo.id) FROM VendorPO vpo WHERE vpo.isActive=true";			
		Query<Long> countFilterQuery = session.createQuery(countFilterQ, Long.class);		
		Optional<Long> countFilterQueryOptional = countFilterQuery.uniqueResultOptional();
		return countFilterQueryOptional.orElse(0L);
	}

}
