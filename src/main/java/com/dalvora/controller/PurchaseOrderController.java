/*
 * Serves the purchase-order web pages and their AJAX table endpoints under /purchaseOrder, and
 * nearly every handler first asks AccessPermissionUtil whether the user holds a per-action key,
 * sending the user to the root with a flash message when not. Page handlers load orders, vendors,
 * stores and item groups through the injected services into the Model and return a view name.
 * Table endpoints build a Paging from the request, hand it to a service, then copy the draw number
 * and record counts back off that same Paging into a response object. Deletion is mostly soft,
 * setting isActive and saving it through updateIsActive, with one permanent path. Creating and
 * editing read the whole order as JSON from the jsondata parameter, and editing first clears the
 * order's detail and store rows with deleteAll, then rebuilds them through POService.
 */
package com.dalvora.controller;

import com.dalvora.bean.Logbean;
import com.dalvora.bean.PODetailsBean;
import com.dalvora.entity.ItemGroup;
import com.dalvora.entity.PODetails;
import com.dalvora.entity.PODetailsView;
import com.dalvora.entity.POStores;
import com.dalvora.entity.PoAllDetailsView;
import com.dalvora.entity.Store;
import com.dalvora.entity.Vendor;
import com.dalvora.entity.VendorPO;
import com.dalvora.entity.VendorPOView;
import com.dalvora.service.ItemGroupService;
import com.dalvora.service.PODetailsService;
import com.dalvora.service.POService;
import com.dalvora.service.POStoresService;
import com.dalvora.service.StoreService;
import com.dalvora.service.VendorService;
import com.dalvora.util.AccessPermissionUtil;
import com.dalvora.util.PagingUtil;
import com.dalvora.vo.FormData;
import com.dalvora.vo.POEditVO;
import com.dalvora.vo.Paging;
import com.dalvora.vo.PoAllDetailsAjaxResponse;
import com.dalvora.vo.PoDetailsAjaxResponse;
import com.dalvora.vo.PoFilterVo;
import com.dalvora.vo.VendorPoAjaxResponse;
import com.dalvora.vo.VendorPurchaseOrderDetailsVO;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.ObjectFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.ui.Model;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

@Controller
@RequestMapping(value="/purchaseOrder")
public class PurchaseOrderController {
	@Autowired
	ObjectFactory<HttpSession> httpSessionFactory;
	/**
	 * Spring injects a proxy that resolves to the request of the current thread, which is why a
	 * singleton controller can hold it; handlers that declare their own HttpServletRequest
	 * parameter shadow this field and use that parameter.
	 */
	@Autowired
	HttpServletRequest request;
	@Autowired
	private StoreService storeService;
	@Autowired
	private POService poService;
	@Autowired
	private VendorService vendorService;
	@Autowired
	private ItemGroupService itemGroupService;
	@Autowired
	private PODetailsService purchaseOrderDetailService;
	@Autowired
	private POStoresService poStoreService;
	
	@Autowired
	AccessPermissionUtil accessPermissionUtil;
	private static Logger logger = Logger.getLogger(PurchaseOrderController.class);
	
	/**
	 * Shows the order list page under the purchaseOrder/purchaseOrders key; vendorPoStatus returns
	 * the same view under its own key, so either permission opens the list. An exception from the
	 * check is logged and sends the user to the root.
	 */
	@GetMapping("/purchaseOrders")
	public String  purchaseOrders(Model model, RedirectAttributes redirectAttributes)
	{		
		 
		try
		{	
			boolean accessStatus=accessPermissionUtil.isAccessPermission("purchaseOrder/purchaseOrders");
			if(accessStatus)
			return "purchaseOrder/purchaseOrders";
			else
			{	
				// A flash attribute survives exactly one redirect, so the root page can show msg
				// once and it is gone on the next request.
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
	            return "redirect:/";
			}			
		}
		catch(Exception e) {
			logger.info("purchaseOrder/vendorPoStatus,ERROR MESSAGES : "+e.getMessage());
			 return "redirect:/";
		}								
		 		
		
	}	
	
	/**
	 * Supplies one page of the order list; when permission is denied nothing is set, so the caller
	 * gets an empty response object rather than a redirect.
	 */
	@ResponseBody
	@RequestMapping(value = "/getPaginatedVendorPo", method = RequestMethod.POST)
	public VendorPoAjaxResponse getPaginatedData(HttpServletRequest request) throws Exception {
		VendorPoAjaxResponse ajaxResponse = new VendorPoAjaxResponse();		
		try {
			boolean accessStatus=accessPermissionUtil.isAccessPermission("purchaseOrder/purchaseOrders");
			if(accessStatus)
			{					
				try {
					String isDeleted = request.getParameter("filterDeleted");
					String invoiceType = request.getParameter("invoiceType");
					String filterReceived = request.getParameter("filterReceived");
					Boolean isZapData = null, deleted = null;
					String filterReceivedStr = null;
					// Each filter stays null when its parameter is missing or empty, which passes
					// it to PoFilterVo as "not filtered"; otherwise Boolean.valueOf yields true
					// only for "true" in any letter case, so "TRUE" filters on true while "yes"
					// filters on false.
					if(invoiceType != null && invoiceType.length() > 0)
						isZapData = Boolean.valueOf(invoiceType);
					if(isDeleted != null && isDeleted.length() > 0)
						deleted =  Boolean.valueOf(isDeleted);
					// The received filter is passed on as the raw string, not parsed, so its
					// accepted values are whatever the service compares against.
					if(filterReceived != null && filterReceived.length() > 0)
						filterReceivedStr = filterReceived;
	
					PoFilterVo filterVo = new PoFilterVo(isZapData, deleted, filterReceivedStr);
					Paging paging = PagingUtil.getPagingFromRequest(request);
					paging.setExternalFilter(filterVo);
	
					// The record counts are read from paging only after this call, so they carry
					// whatever the service stored on the Paging it was given.
					List<VendorPOView> vendorPOsdata = poService.findAllPaginatedView(paging);
	
					ajaxResponse.setData(vendorPOsdata);
					ajaxResponse.setDraw(paging.getDraw());
					ajaxResponse.setRecordsFiltered(paging.getFilteredRecords());
					ajaxResponse.setRecordsTotal(paging.getTotalRecords());				
				}
				catch (Exception e) {
					// The inner catch prints the stack trace and rethrows, and the outer catch
					// rethrows unchanged, so any failure reaches Spring's exception handling and
					// no ajaxResponse is returned.
					e.printStackTrace();
					throw e;
				}
			}
		}	catch (Exception e) { 
			throw e;
		}
		
		return ajaxResponse;
	}
	
	/**
	 * Mapped without an HTTP method, so any method reaches it.
	 */
	@RequestMapping("/vendorPoStatus")
	public String purchaseOrdersStatus(HttpServletRequest request,Model model,RedirectAttributes redirectAttributes) {
		try
		{	
			boolean accessStatus=accessPermissionUtil.isAccessPermission("purchaseOrder/vendorPoStatus");
			if(accessStatus)			
				return "purchaseOrder/purchaseOrders";
			else
			{	
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
	            return "redirect:/";
			}			
		}
		catch(Exception e) {
			logger.info("purchaseOrder/vendorPoStatus,ERROR MESSAGES : "+e.getMessage());
			 return "redirect:/";
		}
	}
	
	/**
	 * Prepares the create form: an empty VendorPO is bound as the "vendorPO" form object, and the
	 * store, vendor and item-group lists feed the form's choices. A loading failure shows the
	 * error page, while a failure in the permission check redirects to the root.
	 */
	@GetMapping("/addPurchaseOrder")
	public String addPurchaseOrder(Model model,RedirectAttributes redirectAttributes) {
		try {
			boolean accessStatus=accessPermissionUtil.isAccessPermission("purchaseOrder/addPurchaseOrder");
			if(accessStatus)			
			{	
				try
				{	
					List<Store> stores = storeService.findAll();
					VendorPO vendorPO = new VendorPO();
					List<Vendor> vendors = vendorService.findAll();
					List<ItemGroup> itemGroups = itemGroupService.findAll();
					model.addAttribute("stores", stores);
					model.addAttribute("vendorPO", vendorPO);
					model.addAttribute("vendors", vendors);
					model.addAttribute("itemGroups",itemGroups);
					return "purchaseOrder/addPurchaseOrders";
				}
				catch(Exception e) {
					logger.info("purchaseOrder/addPurchaseOrder,ERROR MESSAGES : "+e.getMessage());
					return "errorpage/error";
				}
			}
			else
			{	
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
	            return "redirect:/";
			}			
		}
		catch(Exception ew) {
			logger.info("purchaseOrder/addPurchaseOrder,ERROR MESSAGES : "+ew.getMessage());
			return "redirect:/";
		}
	}

	/**
	 * Soft-deletes every order returned by findAll, one updateIsActive call per order. An
	 * exception stops the loop with the earlier orders already updated and shows the error page.
	 */
	@GetMapping("/deletePurchaseOrderAll")
	public String deletePurchaseOrder(RedirectAttributes redirectAttributes) {
		 
		try {
			boolean accessStatus=accessPermissionUtil.isAccessPermission("purchaseOrder/deletePurchaseOrderAll");			
			if(accessStatus)			
			{	
				try
				{
					List<VendorPO> vendorPOs = poService.findAll();
					for(VendorPO vendorPO : vendorPOs) {
						vendorPO.setIsActive(false);
						poService.updateIsActive(vendorPO);
					}
					return "redirect:/purchaseOrder/purchaseOrders";
				}
				catch(Exception e) {
					logger.info("purchaseOrder/deletePurchaseOrderAll,ERROR MESSAGES : "+e.getMessage());
					return "errorpage/error";
				}
			}
			else
			{	
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
	            return "redirect:/";
			}			
		}
		catch(Exception e) {
			logger.info("purchaseOrder/deletePurchaseOrderAll,ERROR MESSAGES : "+e.getMessage());
			return "errorpage/error";
		}		
	}
	
	
	/**
	 * Soft-deletes a single order by clearing isActive, so it can be restored through
	 * unDeletePurchaseOrder.
	 */
	@GetMapping("/deletePurchaseOrder/{purchaseOrderId}")
	public String deletePurchaseOrder(@PathVariable("purchaseOrderId") Integer purchaseOrderId,RedirectAttributes redirectAttributes) {
		try {
			boolean accessStatus=accessPermissionUtil.isAccessPermission("purchaseOrder/deletePurchaseOrder");
			if(accessStatus)			
			{	
				try
				{	
					VendorPO vendorPO = poService.findById(purchaseOrderId);
					vendorPO.setIsActive(false);
					poService.updateIsActive(vendorPO);
					return "redirect:/purchaseOrder/purchaseOrders";
				}
				catch(Exception e) {
					logger.info("purchaseOrder/deletePurchaseOrder,ERROR MESSAGES : "+e.getMessage());
					return "errorpage/error";
				}
			}
			else
			{	
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
	            return "redirect:/";
			}			
		}
		catch(Exception e) {
			logger.info("purchaseOrder/deletePurchaseOrder,ERROR MESSAGES : "+e.getMessage());
			return "errorpage/error";
		}		
	}
	
	/**
	 * Restores a soft-deleted order by setting isActive back to true.
	 */
	@GetMapping("/unDeletePurchaseOrder/{purchaseOrderId}")
	public String unDeletePurchaseOrder(@PathVariable("purchaseOrderId") Integer purchaseOrderId,RedirectAttributes redirectAttributes) {
		try {
			boolean accessStatus=accessPermissionUtil.isAccessPermission("purchaseOrder/unDeletePurchaseOrder");
			if(accessStatus)			
			{	
				try
				{	
					VendorPO vendorPO = poService.findById(purchaseOrderId);
					vendorPO.setIsActive(true);
					poService.updateIsActive(vendorPO);
					return "redirect:/purchaseOrder/purchaseOrders";
				}
				catch(Exception e) {
					logger.info("purchaseOrder/deletePurchaseOrder,ERROR MESSAGES : "+e.getMessage());
					return "errorpage/error";
				}
			}
			else
			{	
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
	            return "redirect:/";
			}			
		}
		catch(Exception e) {
			logger.info("purchaseOrder/deletePurchaseOrder,ERROR MESSAGES : "+e.getMessage());
			return "errorpage/error";
		}		
	}
	
	/**
	 * Removes the order through deletePoPermanently; there is no inner try here, so a service
	 * failure is caught by the outer catch and shows the error page.
	 */
	@GetMapping("/deletePermanently/{purchaseOrderId}")
	public String deletePoPermanently(@PathVariable("purchaseOrderId") Integer purchaseOrderId,RedirectAttributes redirectAttributes) {
		try {
			boolean accessStatus=accessPermissionUtil.isAccessPermission("purchaseOrder/deletePermanently");
			if(accessStatus)			
			{	
				poService.deletePoPermanently(purchaseOrderId);				
				return "redirect:/purchaseOrder/purchaseOrders";				
			}
			else
			{	
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
	            return "redirect:/";
			}			
		}
		catch(Exception e) {
			logger.info("purchaseOrder/deletePurchaseOrder,ERROR MESSAGES : "+e.getMessage());
			return "errorpage/error";
		}	
	    
	}
	
	
	
	
	/**
	 * Returns a JSON object with keys vendorDetails (the whole Vendor) and vendorPO (a VO holding
	 * only id, poNumber, orderTotal and finalTotal), so the rest of the VendorPO entity is not
	 * serialized.
	 */
	@GetMapping("/getVendorPurchageOrder")
	public @ResponseBody String getVendorPurchageOrderDetails(@RequestParam("vendorId") Integer id, @RequestParam("vendorPoId") Integer vendorPoId,RedirectAttributes redirectAttributes) {
		try {
			boolean accessStatus=accessPermissionUtil.isAccessPermission("purchaseOrder/getVendorPurchageOrder");
			if(accessStatus)					
			{
				try
				{	
					VendorPO vendorPO = poService.findById(vendorPoId);
					Vendor vendor = vendorService.findById(id);
					VendorPurchaseOrderDetailsVO vendorPODetails = new VendorPurchaseOrderDetailsVO();
					vendorPODetails.setFinalTotal(vendorPO.getFinalTotal());
					vendorPODetails.setId(vendorPO.getId());
					vendorPODetails.setPoNumber(vendorPO.getPoNumber());
					vendorPODetails.setOrderTotal(vendorPO.getOrderTotal());
					Map<String, Object> map = new HashMap<>();
					map.put("vendorDetails", vendor);
					map.put("vendorPO", vendorPODetails);
					Gson gson = new Gson();
					return gson.toJson(map);
				}
				catch(Exception e) {
					logger.info("purchaseOrder/getVendorPurchageOrder,ERROR MESSAGES : "+e.getMessage());
					return "errorpage/error";
				}
			}
			else
			{	
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
	            return "redirect:/";
			}	
			
		}
		catch(Exception ew) {
			logger.info("purchaseOrder/getVendorPurchageOrder,ERROR MESSAGES : "+ew.getMessage());
			return "errorpage/error";
		}		
	}

	/**
	 * The permission check runs before the try, so an exception from it propagates to Spring; a
	 * denial only logs and returns the empty response.
	 */
	@PostMapping("/getPaginatedPODetails")
	@ResponseBody
	public PoDetailsAjaxResponse getPaginatedPODetails(HttpServletRequest request) {
		PoDetailsAjaxResponse ajaxResponse = new PoDetailsAjaxResponse();		
		boolean accessStatus=accessPermissionUtil.isAccessPermission("purchaseOrder/viewPurchaseOrderDetails");
		try {			
			if(accessStatus)					
			{
				String poNumber = request.getParameter("poNumber");
				Paging paging = PagingUtil.getPagingFromRequest(request);
				// A missing or blank poNumber skips the query: draw is echoed and both counts are
				// zero, so the table renders empty, and data is left unset.
				if (poNumber != null && !poNumber.trim().equals("")) {
					// The trimmed check guards this call, but the untrimmed poNumber is what
					// becomes the external filter the service reads.
					paging.setExternalFilter(poNumber);
					List<PODetailsView> poDetails = purchaseOrderDetailService.findPaginatedPoDetailsByStoreId(paging);
					ajaxResponse.setData(poDetails);
					ajaxResponse.setDraw(paging.getDraw());
					ajaxResponse.setRecordsFiltered(paging.getFilteredRecords());
					ajaxResponse.setRecordsTotal(paging.getTotalRecords());
				} else {
					ajaxResponse.setDraw(paging.getDraw());
					ajaxResponse.setRecordsFiltered(0L);
					ajaxResponse.setRecordsTotal(0L);
				}				
			}			
			else
				logger.info("purchaseOrder/getPaginatedPODetails,ERROR MESSAGES : "+"You don't have permission for this action.");
			}catch (Exception e) {
				// Errors are logged and swallowed, so the client still receives ajaxResponse with
				// whichever fields were set before the failure.
				logger.info("purchaseOrder/getPaginatedPODetails,ERROR MESSAGES : "+e.getMessage());
				e.printStackTrace();			
			}
		return ajaxResponse;
	}

	/**
	 * Loads the order and then its POStores rows by the order's own id for the read-only view.
	 */
	@GetMapping("/viewPurchaseOrderDetails/{id}")
	public String  viewPurchaseOrderDetails(@PathVariable("id") Integer purchaseOrderId,RedirectAttributes redirectAttributes,Model model) {
		try {
			boolean accessStatus=accessPermissionUtil.isAccessPermission("purchaseOrder/viewPurchaseOrderDetails");
			if(accessStatus)					
			{	
				try  
				{
					VendorPO vendorPO = poService.findById(purchaseOrderId);
					List<POStores> poStores = poStoreService.findAllByvendorPOId(vendorPO.getId());
					model.addAttribute("vendorPO",vendorPO);
					model.addAttribute("stores",poStores);
					return "purchaseOrder/viewPurchaseOrder";			
				}
				catch(Exception e) {
					logger.info("purchaseOrder/viewPurchaseOrderDetails,ERROR MESSAGES : "+e.getMessage());
					return "errorpage/error";
				}
			}
			else
			{	
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
	            return "redirect:/";
			}			
		}
		catch(Exception e) {
			logger.info("purchaseOrder/viewPurchaseOrderDetails,ERROR MESSAGES : "+e.getMessage());
			return "errorpage/error";
		}						
	}	

	
	/**
	 * Builds the edit page: the order, its POStores rows under "rows", the vendor list, the
	 * PODetailsBean list looked up by the order id under "poStoreList", and all stores; vendorId
	 * is taken from the order's vendor and exposed on its own.
	 */
	@RequestMapping("/getVendorPO/{id}")
	public String getVendorPO(@PathVariable("id") Integer id ,Model model,RedirectAttributes redirectAttributes) {
		try {			
			boolean accessStatus=accessPermissionUtil.isAccessPermission("purchaseOrder/getVendorPO");
			if(accessStatus)
			{
				try {					
					  VendorPO vendorPO = poService.findById(id);
					  List<POStores> poStores =poStoreService.findAllByvendorPOId(vendorPO.getId());					 
					  List<Vendor> vendors = vendorService.findAll();					 
					  List<PODetailsBean> poStoreList=vendorService.findAllById(vendorPO.getId());					
					  List<Store> stores = storeService.findAll();
					  model.addAttribute("vendorPO",vendorPO);
					  model.addAttribute("vendorId",vendorPO.getVendor().getId());
					  model.addAttribute("rows",poStores);
					  model.addAttribute("vendors",vendors);
					  model.addAttribute("poStoreList",poStoreList);
					  model.addAttribute("stores",stores);
					  return "purchaseOrder/editpoVendor";
				}
		   		catch(Exception e) {
		   			logger.info("purchaseOrder/getVendorPO,ERROR MESSAGES : "+e.getMessage());
					return "errorpage/error";
				}				
			}
			else
			{	
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
	            return "redirect:/";
			}			
		}
		catch(Exception ew) {
			logger.info("purchaseOrder/getVendorPO,ERROR MESSAGES : "+ew.getMessage());
			return "errorpage/error";
		}
	}
		


	
	/**
	 * Collects the distinct POStores referenced by the given details through a HashSet, so
	 * uniqueness follows POStores equals and hashCode and the result order is unspecified; an
	 * empty input gives an empty list.
	 */
	public List<POStores>  getPOStores(List<PODetails> poDetails){
		List<POStores> poStores = new ArrayList<>();
		HashSet<POStores> poStoreSet = new HashSet<>();
		
		for(PODetails poDetail: poDetails) {
			poStoreSet.add(poDetail.getPoStores());
		}
		poStores = new ArrayList<>(poStoreSet);
		return poStores;
		
	}
	
	
	/**
	 * Groups the details by their store id into a HashMap, so each key holds every detail row of
	 * one store. For each group the store list gets one entry per detail row, so a store with
	 * three rows appears three times, and setRows and setStores are called once per group.
	 */
	private POEditVO getPoDetailsAndStoreDetails(final Set<PODetails> uniqueObjects,final int renderTableSeqNo) {
		Set<POStores> poStoreSet = new HashSet<>();
		POEditVO poEditVO = new POEditVO();
		Map<Integer, List<PODetails> > filteredPoDetails = uniqueObjects
		        .stream()
		        .collect(Collectors.groupingBy(p -> p.getPoStores().getId()));
		        System.out.println(filteredPoDetails.size());
		        
		        for(Map.Entry<Integer, List<PODetails>> storeDetails: filteredPoDetails.entrySet()) {
		        	poEditVO.setRows(storeDetails.getValue());
		        	List<POStores> poStores = new ArrayList<>();
		        	for(PODetails poDetail:storeDetails.getValue()) {
		        		poStores.add(poDetail.getPoStores());
		        	}
		        	poEditVO.setStores(poStores);
		        }
		
		return poEditVO;
	}
	
	
	 // Removes the existing detail and store rows of the order before it is saved again.
	 private boolean deleteAll(FormData formData) {
		 // Starts true, and any exception from either delete flips it to false after printing the
		 // trace; the detail rows are removed before the store rows, both by the order id taken
		 // from the parsed form data.
		 boolean isSuccessfullyDeleted = true;
		 try {
			 purchaseOrderDetailService.delete(formData.getVendorPO().getId());
			 poStoreService.deleteByVendorPOId(formData.getVendorPO().getId());			 	 
		 }catch(Exception e) {
			 isSuccessfullyDeleted = false;
			 e.printStackTrace();
		 }
		 return isSuccessfullyDeleted;
	 }
	
	
	
	@PostMapping("modifyPurchageOrder")
	@Transactional
	public String modifyPurchageOrder(@ModelAttribute("vendorPO") VendorPO vendorPO, BindingResult result, Model model,HttpServletRequest req,RedirectAttributes redirectAttributes) {
		boolean accessStatus=accessPermissionUtil.isAccessPermission("purchaseOrder/modifyPurchageOrder");
		if(accessStatus)				
		{	
			String jsonDataAsString = req.getParameter("jsondata");
			ObjectMapper objectMapper = new ObjectMapper();
			// Dates in the JSON must be written as yyyy-MM-dd to parse into FormData's date
			// fields.
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd");		
			objectMapper.setDateFormat(df);
			FormData purchaseOrderRequest = null;
		    try {
		    	 purchaseOrderRequest = objectMapper.readValue(jsonDataAsString, FormData.class);
		    	 System.out.println("JsonString to Java Object conversion successfully");
		    	// deleteAll must succeed before the update is tried; if it fails the update is
		    	// skipped and the transaction is marked for rollback.
		    	boolean isDelete = deleteAll(purchaseOrderRequest);
		    	if(isDelete) {
		    		boolean isSuccess = poService.updatePurchaseOrder(purchaseOrderRequest,purchaseOrderDetailService,poService,poStoreService);
		    		if(isSuccess) {
		    			redirectAttributes.addFlashAttribute("successMsg", "Purchase order has been successfully updated.");
		    		}else {
		    			// setRollbackOnly makes the surrounding transaction roll back at the end
		    			// of the method instead of committing, while the handler still redirects
		    			// to the list with the error message.
		    			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
		    			redirectAttributes.addFlashAttribute("msg", "Some thing went wrong. Please contact support team. ");
		    		}
		    	}else {
		    		TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
		    		redirectAttributes.addFlashAttribute("msg", "Some thing went wrong. Please contact support team. ");
		    	}		    	
		    	return "redirect:/purchaseOrder/purchaseOrders";
			} catch (JsonMappingException e) {
				System.out.println("Failed to convert json to java object. JsonMappingException");
				e.printStackTrace();
				Logbean logbean = new Logbean();	
				logbean.logAdd("purchaseOrder/modifyPurchageOrder", e.getMessage());
				return "errorpage/error";
			} catch (JsonProcessingException e) {
				System.out.println("Failed to convert json to java object JsonProcessingException");
				e.printStackTrace();
				Logbean logbean = new Logbean();
				logbean.logAdd("purchaseOrder/modifyPurchageOrder", e.getMessage());
				return "errorpage/error";
			}			
		}
		else
			redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
		
	// Only a denied permission reaches this line, since every path inside the permitted branch
	// returns earlier.
	return "redirect:/";	
		
	}

	/**
	 * Creates an order from the jsondata JSON after checking that its PO number is not already
	 * taken; unlike modifyPurchageOrder it has no transaction marking, and the service alone
	 * decides success.
	 */
	@PostMapping("/saveNewPurchaseOrder")
	public String saveNewPurchaseOrder(@ModelAttribute("vendorPO") VendorPO vendorPO,
			BindingResult result,HttpServletRequest req, Model model,RedirectAttributes redirectAttributes) {
		boolean accessStatus=accessPermissionUtil.isAccessPermission("purchaseOrder/saveNewPurchaseOrder");
		if(accessStatus)					
		{		
			String jsonDataAsString = req.getParameter("jsondata");
			System.out.println("Json String :: "+jsonDataAsString);
			ObjectMapper objectMapper = new ObjectMapper();
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd");		
			objectMapper.setDateFormat(df);
			FormData purchaseOrderRequest = null;
		    try {
		    	 purchaseOrderRequest = objectMapper.readValue(jsonDataAsString, FormData.class);
		    	 String poNumber = purchaseOrderRequest.getVendorPO().getPoNumber(); 
		    	// A duplicate PO number stops here with a flash message and a redirect to the
		    	// list, so nothing is saved.
		    	if(poService.isPurchaseOrderExist(poNumber)) {
		    		redirectAttributes.addFlashAttribute("msg", "PO number already exists ");
		    		return "redirect:/purchaseOrder/purchaseOrders";
		    	}
				boolean isSuccess = poService.savePurchaseOrder(purchaseOrderRequest);
				if(isSuccess) {
					redirectAttributes.addFlashAttribute("successMsg", "New purchase order has been successfully added.");
				}else {
					redirectAttributes.addFlashAttribute("msg", "Some thing went wrong. Please contact support team. ");
				}			
		    	return "redirect:/purchaseOrder/purchaseOrders";
			} catch (JsonMappingException e) {
				System.out.println("Failed to convert json to java object. JsonMappingException");
				e.printStackTrace();
				logger.info("purchaseOrder/saveNewPurchaseOrder,ERROR MESSAGES : "+e.getMessage());
				return "errorpage/error";
			} catch (JsonProcessingException e) {
				System.out.println("Failed to convert json to java object JsonProcessingException");
				e.printStackTrace();
				logger.info("purchaseOrder/saveNewPurchaseOrder,ERROR MESSAGES : "+e.getMessage());
				return "errorpage/error";
			}			
		}
		else
			redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
		
	return "redirect:/";			
		
	}

	/**
	 * Only returns the paging view; its rows come from getPaginatedAllPoDetails, which checks the
	 * purchaseOrder/findAllPoDetails key.
	 */
	@GetMapping("/findAllPoDetails")
	public String  findAllPoDetails(Model model,RedirectAttributes redirectAttributes)  {
		return "receive/PoAllDetails-Paging";						
	}	

	/**
	 * Follows the getPaginatedData pattern without external filters: a denied permission returns
	 * an empty response, and failures are printed and rethrown to Spring.
	 */
	@ResponseBody
	@RequestMapping(value = "/getPaginatedAllPoDetails", method = RequestMethod.POST)
	public PoAllDetailsAjaxResponse getPoAllDetailsPaginatedData(HttpServletRequest request) throws Exception {
		PoAllDetailsAjaxResponse ajaxResponse = new PoAllDetailsAjaxResponse();		
		try {
			boolean accessStatus=accessPermissionUtil.isAccessPermission("purchaseOrder/findAllPoDetails");
			if(accessStatus)
				try {
					Paging paging = PagingUtil.getPagingFromRequest(request);
	
					List<PoAllDetailsView> poAllDetailsView = poService.findPOAllDetailsPaginatedView(paging);
	
					ajaxResponse.setData(poAllDetailsView);
					ajaxResponse.setDraw(paging.getDraw());
					ajaxResponse.setRecordsFiltered(paging.getFilteredRecords());
					ajaxResponse.setRecordsTotal(paging.getTotalRecords());				
				}
				catch (Exception e) {
					e.printStackTrace();
					throw e;
				}
		}	catch (Exception e) { 
			e.printStackTrace();
			throw e;
		}
		
		return ajaxResponse;
	}
}
