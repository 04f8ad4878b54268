/*
 * Spring service for item groups that lists, saves, loads and deletes them and checks whether a
 * name is already taken. Each call runs in a Spring transaction and is forwarded unchanged to
 * ItemGroupDao.
 */
package com.dalvora.serviceImpl;

import com.dalvora.dao.ItemGroupDao;
import com.dalvora.entity.ItemGroup;
import com.dalvora.service.ItemGroupService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ItemGroupServiceImpl implements ItemGroupService {

	@Autowired
	private ItemGroupDao itemGroupDao;

	@Override
	@Transactional
	public List<ItemGroup> findAll() {

		return itemGroupDao.findAll();
	}

	@Override
	@Transactional
	public void save(ItemGroup itemGroup) {

		itemGroupDao.save(itemGroup);

	}

	@Override
	@Transactional
	public ItemGroup findById(Integer itemGroupId) {

		return itemGroupDao.findById(itemGroupId);

	}

	@Override
	@Transactional
	public void deleteById(Integer itemGroupId) {

		itemGroupDao.deleteById(itemGroupId);

	}

	/**
	 * Only the name is passed, so any duplicate rule the DAO applies is by name alone.
	 */
	@Override
	@Transactional
	public boolean isItemGroupExist(String name) {

		return itemGroupDao.isItemGroupExist(name);
	}

}
