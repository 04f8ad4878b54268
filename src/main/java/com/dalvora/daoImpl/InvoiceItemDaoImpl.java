/*
 * Reads and writes invoice line items through the transaction-bound Hibernate session, mixing
 * entity operations, bulk HQL and one Criteria lookup. findPaginatedInvoiceItem returns one
 * invoice's items a page at a time. It takes the invoice id from the Paging external filter and
 * writes the total and filtered counts back into that Paging object. getChartofAccountByVendorId
 * links a vendor to an account by matching glCode to accountNumber.
 */
package com.dalvora.daoImpl;

import com.dalvora.dao.InvoiceItemDao;
import com.dalvora.entity.ChartOfAccount;
import com.dalvora.entity.InvoiceItem;
import com.dalvora.vo.Paging;

import java.util.List;
import java.util.Optional;

import javax.persistence.NoResultException;

import org.hibernate.Criteria;
import org.hibernate.Filter;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.hibernate.query.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class InvoiceItemDaoImpl implements InvoiceItemDao {

	@Autowired
	private SessionFactory sessionFactory;

	@Override
	public List<InvoiceItem> findAll() {
		Session session = sessionFactory.getCurrentSession();
		Query<InvoiceItem> query = session.createQuery("from InvoiceItem", InvoiceItem.class);
		return query.getResultList();
	}

	@Override
	public void save(InvoiceItem invoiceItem) {
		Session session = sessionFactory.getCurrentSession();
		session.save(invoiceItem);
	}

	@Override
	public InvoiceItem findById(Integer invoiceItemId) {

		Session session = sessionFactory.getCurrentSession();
		return session.get(InvoiceItem.class, invoiceItemId);
	}

	@Override
	public void deleteById(Integer invoiceItemId) {
		Session session = sessionFactory.getCurrentSession();
		InvoiceItem invoiceItem = findById(invoiceItemId);
		session.delete(invoiceItem);
	}

	/**
	 * Loads the invoice's items and deletes each one as an entity. deleteSingleItem instead issues
	 * a bulk HQL delete, which skips entity-level handling such as cascades.
	 */
	@Override
	public void delete(Integer invoiceDetailsId) {

		Session session = sessionFactory.getCurrentSession();
		List<InvoiceItem> entities = findAllByInvoiceDetailsId(invoiceDetailsId);
		for (InvoiceItem entity : entities) {
			session.delete(entity);
		}

	}

	@Override
	public void deleteSingleItem(Integer invoiceItemId) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("Delete InvoiceItem e where e.invoiceItemId=:invoiceItemId");
		query.setParameter("invoiceItemId", invoiceItemId);
		query.executeUpdate();

	}

	@Override
	public List<InvoiceItem> findAllByInvoiceDetailsId(Integer invoiceDetailsId) {
		Session session = sessionFactory.getCurrentSession();
		// Matches on the invoices_id property, while the paging queries navigate
		// invoice.invoiceDetailsId.
		Query<InvoiceItem> query = session.createQuery("from InvoiceItem e where e.invoices_id=:invoiceDetailsId");
		query.setParameter("invoiceDetailsId", invoiceDetailsId);
		return query.getResultList();
	}

	@Override
	public InvoiceItem findByinvoiceId(Integer invoiceId) {

		Session session = sessionFactory.getCurrentSession();
		Criteria crit = session.createCriteria(InvoiceItem.class);
		crit.add(Restrictions.eq("invoices_id", invoiceId));
		// Limiting the result to one row stops uniqueResult from throwing when an invoice has
		// several items. It returns null when there are none.
		crit.setMaxResults(1);
		return (InvoiceItem) crit.uniqueResult();
	}

	@Override
	public ChartOfAccount getChartofAccountByVendorId(Integer vendor) {
		Session session = sessionFactory.getCurrentSession();
		Query<ChartOfAccount> query = session.createQuery(
				"SELECT ca FROM ChartOfAccount AS ca, Vendor AS v WHERE v.id=:vendorId AND v.glCode=ca.accountNumber",
				ChartOfAccount.class);
		query.setParameter("vendorId", vendor);
		// getSingleResult throws NoResultException when no account matches, and that is returned
		// here as null. More than one match still throws.
		try {
			return query.getSingleResult();
		} catch (NoResultException e) {
			return null;
		}
	}

	@Override
	public List<InvoiceItem> findPaginatedInvoiceItem(Paging paging) {
		Session session = sessionFactory.getCurrentSession();
		// getSortColumn() indexes this array from 0, so 3 sorts by qty. An out-of-range index
		// throws ArrayIndexOutOfBoundsException.
		String[] sortColumnName = { "product", "upc", "description", "qty", "shipQty", "bo", "listPrice", "yourPrice",
				"discount", "amount" };

		// Get total records count
		String countQ = "SELECT COUNT(e.invoiceItemId) FROM InvoiceItem e WHERE e.invoice.invoiceDetailsId=:invoiceDetailsId";
		Query<Long> countQuery = session.createQuery(countQ, Long.class);
		// The external filter carries the invoice id. Every query here binds it, so the counts and
		// the page cover only that invoice.
		countQuery.setParameter("invoiceDetailsId", paging.getExternalFilter());
		Optional<Long> optional = countQuery.uniqueResultOptional();
		Long countResults = optional.orElse(0L);
		paging.setTotalRecords(countResults);

		if (paging.getSearchValue() != null && paging.getSearchValue().trim().length() > 0) {

			// Count filtered records
			String countFilterQ = "SELECT COUNT(e.invoiceItemId) FROM InvoiceItem e WHERE e.invoice.invoiceDetailsId=:invoiceDetailsId";
			// The inner check repeats the outer one, so the search filter is always enabled in
			// this branch. A term abc is bound as %abc%.
			if (paging.getSearchValue() != null && paging.getSearchValue().trim().length() > 0) {
				Filter filter = session.enableFilter("invoiceItemSearchFilter");
				filter.setParameter("searchVal", "%" + paging.getSearchValue() + "%");
			}
			Query<Long> countFilterQuery = session.createQuery(countFilterQ, Long.class);
			countFilterQuery.setParameter("invoiceDetailsId", paging.getExternalFilter());
			Optional<Long> countFilterQueryOptional = countFilterQuery.uniqueResultOptional();
			paging.setFilteredRecords(countFilterQueryOptional.orElse(0L));
		} else {
			paging.setFilteredRecords(countResults);
		}

		// Only a fixed sort direction goes into the query text
		String sortDirection = "desc".equalsIgnoreCase(String.valueOf(paging.getSortBy()).trim()) ? "desc" : "asc";
		// The search filter is still enabled, so the page matches the filtered count. For example,
		// sortColumn 9 with sortBy desc orders by amount desc, and a null sortBy sorts asc.
		Query<InvoiceItem> query = session.createQuery(
				"FROM InvoiceItem e WHERE e.invoice.invoiceDetailsId=:invoiceDetailsId  ORDER BY "
						+ sortColumnName[paging.getSortColumn()] + " " + sortDirection,
				InvoiceItem.class);
		query.setParameter("invoiceDetailsId", paging.getExternalFilter());

		// Getting data with pagination limit and offset
		query.setFirstResult(paging.getStart());
		query.setMaxResults(paging.getLength());
		List<InvoiceItem> resultList = query.getResultList();

		if (paging.getSearchValue() != null && paging.getSearchValue().trim().length() > 0) {
			// Disabled so that later queries on this session are not narrowed by the search term.
			session.disableFilter("invoiceItemSearchFilter");
		}
		return resultList;
	}

	@Override
	public Boolean updateInvoiceItem(InvoiceItem invoiceItem) {
		Session session = sessionFactory.getCurrentSession();
		// Overwrites every listed column from the given item, including null values. It returns
		// FALSE instead of throwing when the update fails.
		Query query = session.createQuery(
				"UPDATE InvoiceItem SET product=:product, upc=:upc, description=:description, qty=:qty, shipQty=:shipQty, bo=:bo, listPrice=:listPrice, yourPrice=:yourPrice, discount=:discount, amount =:amount "
						+ "WHERE invoiceItemId=:id");
		query.setParameter("product", invoiceItem.getProduct());
		query.setParameter("upc", invoiceItem.getUpc());
		query.setParameter("description", invoiceItem.getDescription());
		query.setParameter("qty", invoiceItem.getQty());
		query.setParameter("shipQty", invoiceItem.getShipQty());
		query.setParameter("bo", invoiceItem.getBo());
		query.setParameter("listPrice", invoiceItem.getListPrice());
		query.setParameter("yourPrice", invoiceItem.getYourPrice());
		query.setParameter("discount", invoiceItem.getDiscount());
		query.setParameter("amount", invoiceItem.getAmount());
		query.setParameter("id", invoiceItem.getInvoiceItemId());
		try {
			query.executeUpdate();
			return Boolean.TRUE;
		} catch (Exception e) {
			e.printStackTrace();
			return Boolean.FALSE;
		}

	}

	@Override
	public InvoiceItem findByInvoiceItemId(Integer invoiceItemId) {

		Session session = sessionFactory.getCurrentSession();
		Query<InvoiceItem> query = session.createQuery("from InvoiceItem e where e.invoiceItemId=:invoiceItemId",
				InvoiceItem.class);
		query.setParameter("invoiceItemId", invoiceItemId);
		// getSingleResult throws NoResultException for an unknown id, whereas findById returns
		// null.
		return query.getSingleResult();
	}

}
