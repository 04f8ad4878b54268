/*
 * Spring service for invoice store records: it saves them, deletes them by invoice details id, and
 * loads one or many by different keys. Each method opens a Spring transaction and returns what
 * InvoiceStoreDao returns.
 */
package com.dalvora.serviceImpl;

import com.dalvora.dao.InvoiceStoreDao;
import com.dalvora.entity.InvoiceStoreEntity;
import com.dalvora.service.InvoiceStoreService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class InvoiceStoreServiceImpl implements InvoiceStoreService { 
	
	@Autowired
	private InvoiceStoreDao invoiceStoreDao;

	@Override
	@Transactional
	public void save(InvoiceStoreEntity invoiceStore) {
		invoiceStoreDao.save(invoiceStore);		
	}

	/**
	 * The parameter is named as an invoice details id, not an invoice store id, and the DAO
	 * decides which rows go.
	 */
	@Override
	@Transactional
	public void delete(Integer invoiceDetailsId) {
		invoiceStoreDao.delete(invoiceDetailsId);		
	}

	@Override
	@Transactional
	public List<InvoiceStoreEntity> findAllByInvoiceDetailsId(Integer invoiceDetailsId) {
		return invoiceStoreDao.findAllByInvoiceDetailsId(invoiceDetailsId);
	}

	@Override
	@Transactional
	public InvoiceStoreEntity findById(Integer invoiceStoreId) {		
		return invoiceStoreDao.findById(invoiceStoreId);		
	}

	/**
	 * findByInvoicesId and findByinvoiceId below differ only slightly in name and call separate
	 * DAO methods, so check which query a caller needs.
	 */
	@Override
	@Transactional
	public InvoiceStoreEntity findByInvoicesId(Integer invoicesId) {		
		return invoiceStoreDao.findByInvoicesId(invoicesId);
	}

	@Override
	@Transactional
	public List<InvoiceStoreEntity> findAllByIsActive(Boolean isActive) {		
		return invoiceStoreDao.findAllByIsActive(isActive);
	}

	@Override
	@Transactional
	public InvoiceStoreEntity findByinvoiceId(Integer invoiceId) {
		return invoiceStoreDao.findByinvoiceId(invoiceId);
	}
}
