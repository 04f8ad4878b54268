/*
 * Spring service for invoice line items: it lists them all or by invoice, pages them, loads them
 * by several keys, saves, updates and deletes them, and fetches the chart of account tied to a
 * vendor. Each method starts a Spring transaction and forwards its arguments to InvoiceItemDao
 * unchanged.
 */
package com.dalvora.serviceImpl;

import com.dalvora.dao.InvoiceItemDao;
import com.dalvora.entity.ChartOfAccount;
import com.dalvora.entity.InvoiceItem;
import com.dalvora.service.InvoiceItemService;
import com.dalvora.vo.Paging;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class InvoiceItemServiceImpl implements InvoiceItemService{
	
	@Autowired
	private InvoiceItemDao invoiceItemDao;
	
	@Override
	@Transactional
	public List<InvoiceItem> findAll() {
		
		return invoiceItemDao.findAll();
	}

	@Override
	@Transactional
	public void save(InvoiceItem invoiceItem) {		
		invoiceItemDao.save(invoiceItem);		
	}

	@Override
	@Transactional
	public InvoiceItem findById(Integer invoiceItemId) {		
		return invoiceItemDao.findById(invoiceItemId);
	}

	@Override
	@Transactional			
	public void deleteById(Integer invoiceItemId) {		
		invoiceItemDao.deleteById(invoiceItemId);

	}

	/**
	 * The parameter is an invoice details id, not an item id as in deleteById and
	 * deleteSingleItem. The DAO decides what is removed for that id.
	 */
	@Override
	@Transactional
	public void delete(Integer invoiceDetailsId) {		
		invoiceItemDao.delete(invoiceDetailsId);
	}

	@Override
	@Transactional
	public List<InvoiceItem> findAllByInvoiceDetailsId(Integer invoiceDetailsId) {
		return invoiceItemDao.findAllByInvoiceDetailsId(invoiceDetailsId);
	}

	@Override
	@Transactional
	public InvoiceItem findByinvoiceId(Integer invoiceId) {		
		return invoiceItemDao.findByinvoiceId(invoiceId);
	}

	@Override
	@Transactional
	public ChartOfAccount getChartofAccountByVendorId(Integer vendorId) {		
		return invoiceItemDao.getChartofAccountByVendorId(vendorId);		
	}

	@Override
	@Transactional
	public List<InvoiceItem> findPaginatedInvoiceItem(Paging paging) {
		
		return invoiceItemDao.findPaginatedInvoiceItem(paging);
	}

	/**
	 * Returns a Boolean object, so a null from the DAO reaches the caller as is.
	 */
	@Override
	@Transactional
	public Boolean updateInvoiceItem(InvoiceItem invoiceItem) {
		
		return invoiceItemDao.updateInvoiceItem(invoiceItem);
	}

	/**
	 * findById and findByInvoiceItemId both take an item id but forward to different DAO methods,
	 * so check which query a caller needs.
	 */
	@Override
	@Transactional
	public InvoiceItem findByInvoiceItemId(Integer invoiceItemId) {
		return invoiceItemDao.findByInvoiceItemId(invoiceItemId);
	}

	@Override
	@Transactional
	public void deleteSingleItem(Integer invoiceItemId) {
		invoiceItemDao.deleteSingleItem(invoiceItemId);
		
	}
}
