/*
 * Manages ItemGroup records in the context-bound Hibernate session: listing all, insert-or-update,
 * lookup and delete by id, and a name existence check. deleteById reuses findById, so the object
 * deleted is the one attached to this session.
 */
package com.dalvora.daoImpl;

import com.dalvora.dao.ItemGroupDao;
import com.dalvora.entity.ItemGroup;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.query.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class ItemGroupDaoImpl implements ItemGroupDao {

	@Autowired
	private SessionFactory sessionFactory;

	@Override
	public List<ItemGroup> findAll() {
		Session session = sessionFactory.getCurrentSession();
		Query<ItemGroup> query=session.createQuery("from ItemGroup", ItemGroup.class);
		List<ItemGroup> groups=query.getResultList();
		return groups;
	}

	@Override
	public void save(ItemGroup itemGroup) {
		Session session = sessionFactory.getCurrentSession();
		// saveOrUpdate inserts when the group has no identifier and updates otherwise, so this one
		// method serves both create and edit.
		session.saveOrUpdate(itemGroup);
	}

	@Override
	public ItemGroup findById(Integer itemGroupId) {
		Session session = sessionFactory.getCurrentSession();
		return session.get(ItemGroup.class, itemGroupId);
	}

	@Override
	public void deleteById(Integer itemGroupId) {
		Session session = sessionFactory.getCurrentSession();
		ItemGroup itemGroup = findById(itemGroupId);
		session.delete(itemGroup);
	}
	
	@Override
	public boolean isItemGroupExist(String name) {
		List<ItemGroup> itemGroups = null;
	 
		try {
			Session session = sessionFactory.getCurrentSession();
			Query<ItemGroup> query = session.createQuery("from ItemGroup where name= :name ", ItemGroup.class);
			// The name is bound as given, with no trimming or case change done here.
			query.setParameter("name", name);
			itemGroups = query.getResultList();
		} catch (Exception e) {
			System.out.println("Exception In isItemGroupExist : "+e.getMessage());
		}

		// True for one or more matching rows, so names already stored twice still report as
		// existing.
		if (itemGroups.size() >= 1) {
			return true;
		} else {
			return false;
		}
	}
}
