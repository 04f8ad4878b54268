/*
 * Declares CRUD for ItemGroup entities by Integer id, plus a boolean check on whether a name
 * exists.
 */
package com.dalvora.dao;

import com.dalvora.entity.ItemGroup;

import java.util.List;

public interface ItemGroupDao {

	public List<ItemGroup> findAll();

	public void save(ItemGroup itemGroup);

	public ItemGroup findById(Integer id);

	public void deleteById(Integer id);
	
	public boolean isItemGroupExist(String name);

}
