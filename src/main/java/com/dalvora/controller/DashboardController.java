/*
 * Serves the dashboard in three parts. One page view gathers sixteen counts of unverified,
 * errored, duplicate and verified purchase orders and invoices, and two POST endpoints return
 * paged lists of purchase-order and invoice numbers for a table. Four POST endpoints delete
 * purchase orders or invoices singly or in bulk, and each first asks AccessPermissionUtil about a
 * key string; on refusal, single deletes redirect to the root with a flash message while bulk
 * deletes answer noPermission. The page and single-delete handlers turn exceptions into view
 * names, the paging handlers print and rethrow them, and the bulk deletes report them in the
 * AjaxResponse result.
 */
package com.dalvora.controller;

import com.dalvora.service.PODetailsService;
import com.dalvora.service.SpreadSheetService;
import com.dalvora.service.UnverifiedPOZapierService;
import com.dalvora.util.AccessPermissionUtil;
import com.dalvora.util.AjaxResponse;
import com.dalvora.util.PagingUtil;
import com.dalvora.vo.DashboardInvalidItemAjaxResponse;
import com.dalvora.vo.Paging;
import com.google.gson.Gson;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

@Controller
@RequestMapping(value = "/dashboard")
public class DashboardController {
/**
 * Source of the purchase-order counts, the paged purchase-order numbers and the purchase-order
 * deletes.
 */
@Autowired
UnverifiedPOZapierService unverifiedPOZapierService;
/**
 * Source of the invoice counts, including counts per status string, the paged invoice numbers and
 * the invoice deletes.
 */
@Autowired
SpreadSheetService spreadSheetService;
/**
 * Used in this controller only for the count of verified purchase orders.
 */
@Autowired
private PODetailsService purchaseOrderDetailService;
@Autowired
AccessPermissionUtil accessPermissionUtil;
private static Logger logger = Logger.getLogger( UnverifiedPOZapierController.class);
	
	
	/**
	 * Runs all sixteen queries before filling the model, so if any one throws, the dashboard is
	 * not rendered and the error view is shown instead.
	 */
	@GetMapping(value = "/duplicatesAll")
	public String unverifiedDuplicates(HttpServletRequest request, Model model, RedirectAttributes redirectAttributes) throws Exception {
		try {
		Long totalNoOfUnverifiedPO = unverifiedPOZapierService.findTotalNoOfUnverifiedPO();
		Long noOfErroredUnverifiedPO = unverifiedPOZapierService.findNoOfErroredUnverifiedPO();
		Long duplicatePO = unverifiedPOZapierService.findDuplicatePO();
		Long vendorIDNotExists = unverifiedPOZapierService.findVendorIDNotExists();
		Long siteNotExists = unverifiedPOZapierService.findSiteNotExists();
		Long totalNoOfUnverifiedInvoice = spreadSheetService.findTotalNoOfUnverifiedInvoice();
		Long erroredUnverifiedInvoices = spreadSheetService.findTotalErroredUnverifiedInvoices();
		Long duplicateInvoices = spreadSheetService.findDuplicateInvoices();
		Long vendorIDNotExistsInvoices = spreadSheetService.findVendorIDNotExistsInvoices();
		Long siteNotExistsInvoices = spreadSheetService.findSiteNotExistsInvoices();
		Long verifiedPoCount = purchaseOrderDetailService.findAllPOCount();
		Long totalNoOfVerifiedInvoices = spreadSheetService.findTotalNoOfVerifiedInvoices();
		// The four status counts pass literal status strings to the service, so renaming a status
		// means changing these strings too.
		Long reviewingInvoices = spreadSheetService.findInvoicesCount("REVIEWING");
		Long reviewedInvoices = spreadSheetService.findInvoicesCount("REVIEWED");
		Long approvedInvoices = spreadSheetService.findInvoicesCount("APPROVED");
		Long uploadedInvoices = spreadSheetService.findInvoicesCount("UPLOADED");
		
		model.addAttribute("totalNoOfUnverifiedPO",totalNoOfUnverifiedPO);
		model.addAttribute("noOfErroredUnverifiedPO",noOfErroredUnverifiedPO);
		model.addAttribute("duplicatePO",duplicatePO);
		model.addAttribute("vendorIDNotExists",vendorIDNotExists);
		model.addAttribute("siteNotExists",siteNotExists);
		
		model.addAttribute("totalNoOfUnverifiedInvoice",totalNoOfUnverifiedInvoice);
		model.addAttribute("erroredUnverifiedInvoices",erroredUnverifiedInvoices);
		model.addAttribute("duplicateInvoices",duplicateInvoices);
		model.addAttribute("vendorIDNotExistsInvoices",vendorIDNotExistsInvoices);
		model.addAttribute("siteNotExistsInvoices",siteNotExistsInvoices);
		
		model.addAttribute("verifiedPoCount",verifiedPoCount);
		model.addAttribute("totalNoOfVerifiedInvoices",totalNoOfVerifiedInvoices);
		model.addAttribute("reviewingInvoices",reviewingInvoices);
		model.addAttribute("reviewedInvoices",reviewedInvoices);
		model.addAttribute("approvedInvoices",approvedInvoices);
		model.addAttribute("uploadedInvoices",uploadedInvoices);
		return "/dashboard";
		}catch(Exception e) {
			e.printStackTrace();
			logger.info("dashboard/duplicatesAll,ERROR MESSAGES : "+e.getMessage());
			return "errorpage/error";
		}
	}

	
	/**
	 * Returns one page of purchase-order numbers for the filter sent in the filterData parameter.
	 */
	@PostMapping("/getPaginatedInvalidPo")
	@ResponseBody
	public DashboardInvalidItemAjaxResponse getPaginatedInvalidPo(final HttpServletRequest request) throws Exception {
		
		DashboardInvalidItemAjaxResponse ajaxResponse = new DashboardInvalidItemAjaxResponse();
		try {
			// Paging parameters come from the request, and filterData is attached as the external
			// filter; it is null when the parameter is absent.
			Paging paging = PagingUtil.getPagingFromRequest(request);
			String status = request.getParameter("filterData");
			paging.setExternalFilter(status);
			List<String> poNumber = unverifiedPOZapierService.getDuplicateData(paging);
			ajaxResponse.setData(poNumber);
			// Draw and record counts are read from paging after the service call, so they carry
			// whatever the service recorded on the shared Paging object.
			ajaxResponse.setDraw(paging.getDraw());
			ajaxResponse.setRecordsFiltered(paging.getFilteredRecords());
			ajaxResponse.setRecordsTotal(paging.getTotalRecords());
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return ajaxResponse;

	}
	

	/**
	 * Invoice twin of getPaginatedInvalidPo; it reads its filter from the filterInvoice parameter
	 * and asks the invoice service for the numbers.
	 */
	@PostMapping("/getPaginatedInvalidInvoice")
	@ResponseBody
	public DashboardInvalidItemAjaxResponse getPaginatedInvalidInvoice(final HttpServletRequest request) throws Exception {
		
		DashboardInvalidItemAjaxResponse ajaxResponse = new DashboardInvalidItemAjaxResponse();
		try {
			Paging paging = PagingUtil.getPagingFromRequest(request);
			String status = request.getParameter("filterInvoice");
			paging.setExternalFilter(status);
			List<String> invoiceNumber = spreadSheetService.getDuplicateDataInvoice(paging);
			ajaxResponse.setData(invoiceNumber);
			ajaxResponse.setDraw(paging.getDraw());
			ajaxResponse.setRecordsFiltered(paging.getFilteredRecords());
			ajaxResponse.setRecordsTotal(paging.getTotalRecords());
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return ajaxResponse;

	}
	
	/**
	 * Permission is checked before the delete; without it the user is sent to the root with a msg
	 * flash attribute and nothing is deleted.
	 */
	@PostMapping("/deleteBypoNumber/{poNumber}")
	public String deleteByPoNumber(@PathVariable("poNumber") String poNumber,RedirectAttributes redirectAttributes)
			throws Exception {
		try {
		boolean accessStatus = accessPermissionUtil.isAccessPermission("dashboard/deleteBypoNumber");
		  if(!accessStatus) { redirectAttributes.addFlashAttribute("msg",
				  "You don't have permission for this action."); return
				  "redirect:/"; }
		  
		  try{
			  // On success the user is redirected to the root; a failure in the delete is logged
			  // and the error view is shown.
			  unverifiedPOZapierService.deleteByPoNumber(poNumber);
				return "redirect:/";
			}catch(Exception e){
				logger.info("deleteBypoNumber/deleteBypoNumber,ERROR MESSAGES : " + e.getMessage());
				return "errorpage/error";
			}
	}catch(Exception e){
		logger.info("dashboard/deleteBypoNumber,ERROR MESSAGES : " + e.getMessage());
		return "/";
	}
	}
	
	/**
	 * Same flow as deleteByPoNumber, but against the invoice service and the
	 * dashboard/deleteByinvoiceNo permission key.
	 */
	@PostMapping("/deleteByinvoiceNo/{invoiceNo}")
	public String deleteByinvoiceNo(@PathVariable("invoiceNo") String invoiceNo,RedirectAttributes redirectAttributes)
			throws Exception {
		try {
		boolean accessStatus = accessPermissionUtil.isAccessPermission("dashboard/deleteByinvoiceNo");
		  if(!accessStatus) { redirectAttributes.addFlashAttribute("msg",
				  "You don't have permission for this action."); return
				  "redirect:/"; }
		  
		  try{
			  spreadSheetService.deleteByInvoiceNo(invoiceNo);
				return "redirect:/";	
			}catch(Exception e){
				logger.info("deleteBypoNumber/deleteByinvoiceNo,ERROR MESSAGES : " + e.getMessage());
				return "errorpage/error";
			}
	}catch(Exception e){
		logger.info("dashboard/deleteByinvoiceNo,ERROR MESSAGES : " + e.getMessage());
		return "/";
	}
	}
	
	/**
	 * Deletes each invoice number in a JSON string array and reports Success, ERROR or
	 * noPermission in the result field.
	 */
	@PostMapping("/deleteBulkByinvoiceNo")
	@ResponseBody
	 public AjaxResponse deleteBulkByinvoiceNo(@RequestBody String requestBodyString)
	 throws Exception {
	 AjaxResponse response=new AjaxResponse();

		 // Uses the same permission key as the single-invoice delete, so whoever may delete one
		 // invoice may also delete in bulk.
		 boolean accessStatus = accessPermissionUtil.isAccessPermission("dashboard/deleteByinvoiceNo");
		  if(accessStatus) {
		  try{

		 final Gson gson=new Gson();
		 // Malformed JSON throws before any delete and lands in the outer catch, giving ERROR; an
		 // array such as ["A1","A2"] deletes A1 and then A2.
		 String[] invoiceNumbers=gson.fromJson(requestBodyString, String[].class);
		 for(int i=0;i<invoiceNumbers.length;i++) {
			 String invoiceNumber=invoiceNumbers[i];
			 try {
			  spreadSheetService.deleteByInvoiceNo(invoiceNumber);
			 } catch (Exception e) {
				 // a failed entry is skipped so the rest still get deleted
			}
		 }
		 // Success is set once the loop ends, even if every single delete failed, because those
		 // failures are swallowed inside the loop.
		 response.setResult("Success");
		 
		 }catch(Exception e){
	 		e.printStackTrace();
	 		logger.info("dashboard/deleteBulkByinvoiceNo,ERROR MESSAGES : " + e.getMessage());
		 response.setResult("ERROR");
		 }
		  }else {
			 response.setResult("noPermission");
			 // This early return hands back the same object the final return would; no delete has
			 // run.
			 return response;
			 
		 }
	 
	 return response;
	 }
	
	/**
	 * Purchase-order twin of deleteBulkByinvoiceNo, checked with the dashboard/deleteBypoNumber
	 * key that the single delete also uses.
	 */
	@PostMapping("/deleteBulkBypoNumber")
	@ResponseBody
	 public AjaxResponse deleteBulkBypoNumber(@RequestBody String requestBodyString)
	 throws Exception {
	 AjaxResponse response=new AjaxResponse();

		 boolean accessStatus = accessPermissionUtil.isAccessPermission("dashboard/deleteBypoNumber");
		  if(accessStatus) {
		  try{

		 final Gson gson=new Gson();
		 // The body must be a JSON array of strings, such as ["P1","P2"], and each entry goes to
		 // the purchase-order delete in array order.
		 String[] poNumbers=gson.fromJson(requestBodyString, String[].class);
		 for(int i=0;i<poNumbers.length;i++) {
			 String poNumber=poNumbers[i];
			 try {
				 unverifiedPOZapierService.deleteByPoNumber(poNumber);
			 } catch (Exception e) {
				 // a failed entry is skipped so the rest still get deleted
			}
		 }
		 response.setResult("Success");
		 
		 }catch(Exception e){
	 		e.printStackTrace();
	 		logger.info("dashboard/deleteBulkBypoNumber,ERROR MESSAGES : " + e.getMessage());
		 response.setResult("ERROR");
		 }
		  }else {
			 response.setResult("noPermission");
			 return response;
			 
		 }
	 
	 return response;
	 }
}
