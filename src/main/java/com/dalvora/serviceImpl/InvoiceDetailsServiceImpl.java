/*
 * Spring service for invoice records: it lists, saves, updates and approves invoices, deletes them
 * by id, by array or permanently, checks for duplicates by invoice number, pages a view, and
 * copies staged rows into invoices. The @Transactional on the class covers every public method, so
 * each call runs in a Spring transaction, including the last two, which carry no annotation of
 * their own. All work is forwarded unchanged to InvoiceDetailsDao, and this layer adds no checks
 * of its own.
 */
package com.dalvora.serviceImpl;

import com.dalvora.dao.InvoiceDetailsDao;
import com.dalvora.entity.InvoiceDetails;
import com.dalvora.entity.InvoiceView;
import com.dalvora.entity.Vendor;
import com.dalvora.service.InvoiceDetailsService;
import com.dalvora.vo.Paging;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class InvoiceDetailsServiceImpl implements InvoiceDetailsService{

	@Autowired
	private InvoiceDetailsDao invoiceDetailsDao;
	
	@Override
	@Transactional
	public List<InvoiceDetails> findAll() {
		return invoiceDetailsDao.findAll();
	}

	@Override
	@Transactional
	public List<InvoiceDetails> findAllByZapStaus(Boolean isZapData, Boolean deleted) {
		return invoiceDetailsDao.findAllByZapStaus(isZapData, deleted);
	}

	@Override
	@Transactional
	public void deleteById(Integer invoiceDetailId) {
		invoiceDetailsDao.deleteById(invoiceDetailId);
	}

	/**
	 * The whole array of ids goes to the DAO in one call, so all removals share this single
	 * transaction, and a runtime exception rolls back the whole batch.
	 */
	@Override
	@Transactional
    public void delete(Integer[] invoiceDetailId) {
		invoiceDetailsDao.delete(invoiceDetailId);
	}

	@Override
	@Transactional
	public void approveInvoice(Integer id, String status) {
		invoiceDetailsDao.approveInvoice(id,  status);		
	}

	@Override
	@Transactional
	public InvoiceDetails findById(Integer invoiceDetailsId) {
		return invoiceDetailsDao.findById(invoiceDetailsId);
	}

	@Override
	@Transactional
	public Integer save(InvoiceDetails invoiceDetails) {
		return invoiceDetailsDao.save(invoiceDetails);
	}

	@Override
	@Transactional
	public void update(InvoiceDetails invoiceDetails) {
		invoiceDetailsDao.update(invoiceDetails);
	}

	@Override
	@Transactional
	public boolean isInvoiceDetailsExist(String invoicenumber) {
		return invoiceDetailsDao.isInvoiceDetailsExist(invoicenumber);
	}

	@Override
	@Transactional
	public void updateIsActive(InvoiceDetails invoiceDetails) {
		invoiceDetailsDao.updateIsActive(invoiceDetails);
	}

	@Override
	@Transactional
	public void deleteAllIsActive() {
		invoiceDetailsDao.deleteAllIsActive();
	}

	@Override
	@Transactional
	public List<InvoiceDetails> findAllByIsActive(Boolean isActive) {
		return invoiceDetailsDao.findAllByIsActive(isActive);
	}

	/**
	 * Takes the concrete ArrayList type rather than List, so callers must build an ArrayList of
	 * invoice numbers. The boolean answer comes from the DAO.
	 */
	@Override
	@Transactional
	public boolean isInvoicesDetailsExists(ArrayList<String> invoiceNumberList) {
		return invoiceDetailsDao.isInvoicesDetailsExists(invoiceNumberList);
	}

	/**
	 * The whole copy runs inside one transaction, and the boolean result is the DAO's, returned as
	 * is.
	 */
	@Override
	@Transactional
	public boolean copyDataFromZapTempToInvoice(){
		return invoiceDetailsDao.copyDataFromZapTempToInvoice();
	}

	@Override
	@Transactional
	public List<InvoiceView> findPaginatedInvoiceView(Paging paging){
		return invoiceDetailsDao.findPaginatedInvoiceView(paging);
	}

	@Override
	@Transactional
	public List<InvoiceDetails> findExistingInvoiceDetails(ArrayList<String> invoiceNumberList) {
		return invoiceDetailsDao.findExistingInvoiceDetails(invoiceNumberList);
	}

	@Override
	@Transactional
	public void deletePermanently(Integer invoiceId) {
		invoiceDetailsDao.deletePermanently(invoiceId);
	}

	@Override
	public List<Vendor> findAllVendorsInInvoice() {
		return invoiceDetailsDao.findAllVendorsInInvoice();
	}

	@Override
	public boolean updateInvoiceFromList(InvoiceView invoiceView) {
		return invoiceDetailsDao.updateInvoiceFromList(invoiceView);
	}
}
