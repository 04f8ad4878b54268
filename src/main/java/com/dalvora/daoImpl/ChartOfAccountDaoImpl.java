/*
 * Reads and writes chart-of-account records and lists account types through the Hibernate session
 * bound to the caller's context. Entity methods load, save or delete whole ChartOfAccount objects.
 * Two HQL bulk updates each change a single flag by id. Two native SQL joins with account_type
 * produce flat ChartOfAccountModel rows, with display text for the flags and the type name.
 */
package com.dalvora.daoImpl;

import com.dalvora.dao.ChartOfAccountDao;
import com.dalvora.entity.AccountsType;
import com.dalvora.entity.ChartOfAccount;
import com.dalvora.model.ChartOfAccountModel;

import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.query.Query;
import org.hibernate.transform.AliasToBeanResultTransformer;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class ChartOfAccountDaoImpl implements ChartOfAccountDao {

	@Autowired
	private SessionFactory sessionFactory;

	@Override
	public List<ChartOfAccount> findAll() {
		Session session = sessionFactory.getCurrentSession();
		Query<ChartOfAccount> query = session.createQuery("from ChartOfAccount", ChartOfAccount.class);
		return query.getResultList();
	}


	@Override
	public List<AccountsType> findAccountsTypeAll() {
		Session session = sessionFactory.getCurrentSession();
		Query<AccountsType> query = session.createQuery("from AccountsType", AccountsType.class);
		return query.getResultList();
	}

	/**
	 * saveOrUpdate inserts when the entity has no identifier yet and updates otherwise.
	 */
	@Override
	public void save(ChartOfAccount chartOfAccount) throws HibernateException {
		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(chartOfAccount);
	}

	@Override
	public ChartOfAccount findById(Integer chartOfAccountId) {
		Session session = sessionFactory.getCurrentSession();
		ChartOfAccount chartOfAccount = session.get(ChartOfAccount.class, chartOfAccountId);
		return chartOfAccount;
	}

	/**
	 * Loads the entity first because Session.delete works on an instance, not on an id.
	 */
	@Override
	public void deleteById(Integer chartOfAccountId) {
		Session session = sessionFactory.getCurrentSession();
		ChartOfAccount chartOfAccount = findById(chartOfAccountId);
		session.delete(chartOfAccount);
	}

	/**
	 * Returns true when any row shares either the name or the account number, so a clash on just
	 * one of them counts as existing. For name "Cash" and number "1000", a row with name "Bank"
	 * and number "1000" gives true.
	 */
	@Override
	public boolean isChartOfAccountExist(String accountNumber, String name) {
		List<ChartOfAccount> chartOfAccount = null;
		try {
			Session session = sessionFactory.getCurrentSession();
			Query<ChartOfAccount> query = session
					.createQuery("from ChartOfAccount where name= :name OR accountNumber =:accountNumber", ChartOfAccount.class);
			query.setParameter("accountNumber", accountNumber);
			query.setParameter("name", name);
			chartOfAccount = query.getResultList();
		} catch (Exception e) {
			System.out.println("Exception In isChartOfAccountExist : " + e.getMessage());
			throw e;
		}
		if (chartOfAccount.size() >= 1) {
			return true;
		}
		return false;
	}

	/**
	 * The bulk HQL update writes only isSynchronized for the given id and does not pass through
	 * the session's copy of the entity, so an already loaded ChartOfAccount keeps its old flag in
	 * memory.
	 */
	@Override
	public void updateChartOfAccountSyncStatus(ChartOfAccount chartOfAccount) {
		try {
			Session session = sessionFactory.getCurrentSession();
			Query query = session.createQuery("UPDATE ChartOfAccount set isSynchronized=:isSynchronized where id=:id");
			query.setParameter("isSynchronized", chartOfAccount.isSynchronized());
			query.setParameter("id", chartOfAccount.getId());
			query.executeUpdate();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public void updateIsActive(ChartOfAccount chartOfAccount) {
		try {
			Session session = sessionFactory.getCurrentSession();
			Query query = session.createQuery("UPDATE ChartOfAccount set isActive=:isActive where id=:id");
			query.setParameter("isActive", chartOfAccount.getIsActive());
			query.setParameter("id", chartOfAccount.getId());
			query.executeUpdate();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}


	/**
	 * Lists every account joined to its type name. The inner join leaves out accounts whose type
	 * has no account_type row, and isActive and category1099 come back as the text 'True' or
	 * 'False'. The select aliases must match ChartOfAccountModel property names for
	 * AliasToBeanResultTransformer to fill them.
	 */
	@Override
	public List<ChartOfAccountModel> findChartAccount() {
		Session session = sessionFactory.getCurrentSession();
		String sql =  "SELECT chart_of_account_id as id, name, \r\n" + 
				"					   IF( isActive =1,  'True', 'False') AS isActive  ,\r\n" + 
				"					  accountNumber, \r\n" + 
				"					  t2.account_name as type,\r\n" + 
				"					  description,\r\n" + 
				"					  parentName,\r\n" + 
				"					  parentAccountNumber,\r\n" + 
				"					  IF(category1099=1, 'True', 'False') AS category1099 ,   \r\n" + 
				"					  isSynchronized ,   \r\n" + 
				"					  created FROM chart_of_account t1 INNER JOIN account_type t2 ON t2.account_id  = t1.type";
		Query query = session.createNativeQuery(sql).setResultTransformer(new AliasToBeanResultTransformer(ChartOfAccountModel.class));
		// Each list() call runs the query, so it executes once for the console output and again
		// for the returned list.
		System.out.println(query.list().toString());
		return  query.list();
	}


	/**
	 * Same select, filtered on isActive, whose Boolean is concatenated as text: true gives
	 * "t1.isActive=true", and null gives "t1.isActive=null", which matches no row.
	 */
	@Override
	public List<ChartOfAccountModel> findAllByIsActive(Boolean isActive) {
		
		Session session = sessionFactory.getCurrentSession();
		String sql =  "SELECT chart_of_account_id as id, name, \r\n" + 
				"					   IF( isActive =1,  'True', 'False') AS isActive  ,\r\n" + 
				"					  accountNumber, \r\n" + 
				"					  t2.account_name as type,\r\n" + 
				"					  description,\r\n" + 
				"					  parentName,\r\n" + 
				"					  parentAccountNumber,\r\n" + 
				"					  IF(category1099=1, 'True', 'False') AS category1099 ,   \r\n" + 
				"					  isSynchronized ,   \r\n" + 
				"					  created FROM chart_of_account t1 INNER JOIN account_type t2 ON t2.account_id  = t1.type where t1.isActive="+isActive;
		Query query = session.createNativeQuery(sql).setResultTransformer(new AliasToBeanResultTransformer(ChartOfAccountModel.class));
		System.out.println(query.list().toString());
		return  query.list();
	}

}
