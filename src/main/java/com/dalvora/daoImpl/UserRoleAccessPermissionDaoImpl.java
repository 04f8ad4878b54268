package com.dalvora.daoImpl;

import com.dalvora.dao.UserRoleAccessPermissionDao;
import com.dalvora.entity.UserRoleAccessPermission;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.query.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * Every method uses getCurrentSession and so needs a transaction opened by the caller.
 */
@Repository
public class UserRoleAccessPermissionDaoImpl implements UserRoleAccessPermissionDao {

	private SessionFactory sessionFactory;

	@Autowired
	public UserRoleAccessPermissionDaoImpl(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	@Override
	public List<String> findAccessPermissionByRole(String role) {
		Session session = sessionFactory.getCurrentSession();
		// The join is done through id fields in the where clause. A url comes back once for each
		// link row, so a role linked twice to one permission yields it twice.
		Query<String> query = session.createQuery("select ap.url from UserRoleAccessPermission urap, Role r, AccessPermission ap "
				+ "where urap.roleId=r.id and urap.accessPermissionId=ap.id and r.roleName=:role", String.class);
		query.setParameter("role", role);
		return query.getResultList();
	}

	@Override
	public List<UserRoleAccessPermission> findAll() {
		Session session = sessionFactory.getCurrentSession();
		Query<UserRoleAccessPermission> query = session.createQuery("from UserRoleAccessPermission",
				UserRoleAccessPermission.class);
		return query.getResultList();
	}

	@Override
	public void save(Integer roleId, Integer accessId) {
		Session session = sessionFactory.getCurrentSession();
		UserRoleAccessPermission userRoleAccessPermission = new UserRoleAccessPermission();
		userRoleAccessPermission.setRoleId(roleId);
		userRoleAccessPermission.setAccessPermissionId(accessId);
		// There is no duplicate check, so the same role and permission pair can be stored more
		// than once.
		session.save(userRoleAccessPermission);
	}

	@Override
	public UserRoleAccessPermission findById(Integer id) {
		Session session = sessionFactory.getCurrentSession();
		return session.get(UserRoleAccessPermission.class, id);
	}

	// the caller (AjaxController deleteUrl) passes a role id: all permissions of that role are removed
	@Override
	public void deleteById(Integer roleId) {
		Session session = sessionFactory.getCurrentSession();
		// A bulk delete skips the session cache, so link objects already loaded stay in memory.
		Query query = session.createQuery("delete from UserRoleAccessPermission where roleId=:roleId");
		query.setParameter("roleId", roleId);
		query.executeUpdate();
	}

	@Override
	public boolean AccessPermissionExist(String permission) {
		Session session = sessionFactory.getCurrentSession();
		Query<Long> query = session.createQuery("select count(*) from AccessPermission where url=:url", Long.class);
		query.setParameter("url", permission);
		// count(*) is never null, so unboxing the Long is sound.
		return query.getSingleResult() > 0;
	}

	// permissionIds: comma-separated access permission ids linked to the role
	@Override
	public void saveGroup(String permissionIds, Integer roleId) {
		// Each id is trimmed, so "3, 5" works. An empty string or an entry like in "3,,5" throws
		// NumberFormatException, and the rows saved before it remain unless the transaction rolls
		// back.
		for (String permissionId : permissionIds.split(",")) {
			save(roleId, Integer.parseInt(permissionId.trim()));
		}
	}

}
