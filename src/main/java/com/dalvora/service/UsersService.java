package com.dalvora.service;

import com.dalvora.entity.Users;

import java.util.List;

public interface UsersService {
	
	Users getUserByUsername(String UserName);

	void saveNewUser(Users users);

	List<Users> findAll();

	void deleteById(Integer integer);

	Users findById(Integer id);

}
