package com.dalvora.service;

import com.dalvora.entity.ItemGroup;

import java.util.List;

/**
 * Declares CRUD on ItemGroup entities by Integer id, plus a check whether a group with a given
 * name exists.
 */
public interface ItemGroupService {

	List<ItemGroup> findAll();

	void save(ItemGroup itemGroup);

	ItemGroup findById(Integer id);

	void deleteById(Integer id);

	boolean isItemGroupExist(String name);

}
