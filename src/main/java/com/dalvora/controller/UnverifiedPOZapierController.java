/*
 * Handles purchase orders that arrive unverified through Zapier: listing them, editing one,
 * verifying one by PO number or all in bulk, saving an edited form as a real purchase order,
 * showing verification statuses, and deleting. Every handler first asks AccessPermissionUtil about
 * a route key. When refused, it flashes a message and redirects home. Verification, editing and
 * deletion go to UnverifiedPOZapierService, while creation and the purchase order list go through
 * POService. Most actions end by redirecting to the unverified list or the purchase order list,
 * carrying their outcome as flash messages.
 */
package com.dalvora.controller;

import com.dalvora.entity.UnverifiedPoStatus;
import com.dalvora.entity.VendorPO;
import com.dalvora.service.POService;
import com.dalvora.service.SpreadSheetService;
import com.dalvora.service.UnverifiedPOZapierService;
import com.dalvora.util.AccessPermissionUtil;
import com.dalvora.vo.FormData;
import com.dalvora.vo.ZapTempPoCountVo;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.TransactionSystemException;
import org.springframework.ui.Model;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

/**
 * Controller that handles all unverified PO that comes from Zapier.
 * 
 */

@Controller
@RequestMapping("/unverifiedPOZapier")
public class UnverifiedPOZapierController {

	@Autowired
	UnverifiedPOZapierService unverifiedPOZapierService;
	@Autowired
	SpreadSheetService spreadSheetService;
	  @Autowired
		AccessPermissionUtil accessPermissionUtil;
	  @Autowired
	  POService poService;
	  private static Logger logger = Logger.getLogger(UnverifiedPOZapierController.class);
		
	
	
	
	/**
	 * The service fills the model for the view. Any failure there or in the permission check is
	 * logged and renders the error page.
	 */
	@GetMapping("/unverifiedPOZapierDetails")
	public String unverifiedPOZapierDetails(Model model,RedirectAttributes redirectAttributes)
			throws Exception {
		try {
			boolean accessStatus = accessPermissionUtil.isAccessPermission("unverifiedPOZapier/unverifiedPOZapierDetails");
			if (!accessStatus) {
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
				return "redirect:/";
			}
			try {
				unverifiedPOZapierService.unverifiedPOZapierDetails(model);
				return "zap/unverifiedPOZapierDetails";
			} catch (Exception e) {
				e.printStackTrace();
				logger.info("unverifiedPOZapier/unverifiedPOZapierDetails");
				logger.error(e.getMessage());
				return "errorpage/error";
			}
		} catch (Exception e) {
			e.printStackTrace();
			logger.info("unverifiedPOZapier/unverifiedPOZapierDetails");
			logger.error(e.getMessage());
			return "errorpage/error";
		}
	}
	/**
	 * Display the PO no. along with its verification status
	 * @param model
	 * @param redirectAttributes
	 **/
	@GetMapping("/checkVerification")
	public String checkVerification(Model model, RedirectAttributes redirectAttributes) throws Exception {
		// Access is checked under the "unverifiedPOZapier/syncUnverifiedData" key, the same one
		// the bulk sync action uses.
		try {
			boolean accessStatus = accessPermissionUtil.isAccessPermission("unverifiedPOZapier/syncUnverifiedData");
			if (!accessStatus) {
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
				return "redirect:/";
			}
			try {
				List<UnverifiedPoStatus> poStatus = unverifiedPOZapierService.findAllUnverifiedPoStatus();
				model.addAttribute("poStatus", poStatus);
				return "zap/checkVerification";
			} catch (Exception e) {
				e.printStackTrace();
				logger.info("unverifiedPOZapier/checkVerification");
				logger.error(e.getMessage());
				return "errorpage/error";
			}
		} catch (Exception e) {
			e.printStackTrace();
			logger.info("unverifiedPOZapier/checkVerification");
			return "errorpage/error";
		}
	}
	
	/**
	 * Get the unverified PO by PO number and display it in model
	 *  @param model
	 *  @param req
	 *  @param redirectAttributes
	 * */
	
	@RequestMapping(value = "/editZapTempPOData", method = RequestMethod.GET)
	public String getAllZapTempPOData(Model model, HttpServletRequest req, RedirectAttributes redirectAttributes) throws Exception {
		// An exception from this permission check is outside the try and propagates out of the
		// method.
		boolean accessStatus = accessPermissionUtil.isAccessPermission("unverifiedPOZapier/editZapTempPOData");
		if (accessStatus) {
			try{
			String poNumber = req.getParameter("poNumber");
			// A returned size of zero or more renders the edit form. Only a negative value sends
			// the user back to the list.
			int size = unverifiedPOZapierService.editZapTempPOZapierDetails(model,poNumber);
			if(size>=0){
				return "zap/editZapTempPOData";	
			} else{
				return "redirect:/unverifiedPOZapier/unverifiedPOZapierDetails";
			}
			}catch (Exception e) {
				e.printStackTrace();
				logger.info("unverifiedPOZapier/editZapTempPOData"+",ERROR MESSAGES : "+ e.getMessage());
				return "errorpage/error";
			}
		} else {
			redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
			return "redirect:/";
		}
	}

	/**
	 * Verify the unverified PO by PO_Number
	 * @param req
	 * @param redirectAttributes
	 */

	@RequestMapping(value = "/saveZapTempPODataByPoNumber", method = RequestMethod.POST)
	public String saveZapTempPODataByPoNumber(HttpServletRequest req, RedirectAttributes redirectAttributes)
			throws Exception {
		boolean accessStatus = accessPermissionUtil.isAccessPermission("unverifiedPOZapier/saveZapTempPOData");
		if (accessStatus) {
			try {
				// A blank or missing po_Number skips verification and redirects with no message. A
				// non-numeric value makes Long.parseLong throw NumberFormatException, which the
				// catch turns into an "Error : ..." flash message.
				String poNumber = req.getParameter("po_Number");
				if (poNumber != null && poNumber.trim().length() > 0) {

					if (unverifiedPOZapierService.verifyUnverifiedPoByPoNumber(Long.parseLong(poNumber))) {
						redirectAttributes.addFlashAttribute("successMsg",
								"PO successfully verified and entered into the system");
					} else {
						redirectAttributes.addFlashAttribute("msg",
								"Some thing went wrong.Please contact support team.");
					}
				}

				return "redirect:/unverifiedPOZapier/unverifiedPOZapierDetails";
			} catch (Exception e) {
				e.printStackTrace();
				// set error message as flash attribute
				System.out.println("Error : " + e.getMessage());
				redirectAttributes.addFlashAttribute("msg", "Error : " + e.getMessage());
				logger.info("unverifiedPOZapier/saveZapTempPODataByPoNumber"+",ERROR MESSAGES : "+ e.getMessage());
				return "redirect:/unverifiedPOZapier/unverifiedPOZapierDetails";
			}

		} else {
			redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
			return "redirect:/";
		}
	}
	/**Save PO directly from unverified PO form data**/

	@PostMapping("/saveNewPurchaseOrder")
	public String saveNewPurchaseOrder(@ModelAttribute("vendorPO") VendorPO vendorPO, BindingResult result,
			HttpServletRequest req, Model model, RedirectAttributes redirectAttributes) throws Exception {
		boolean accessStatus = accessPermissionUtil.isAccessPermission("unverifiedPOZapier/saveNewPurchaseOrder");
		if (accessStatus) {

			// The whole form arrives as one JSON string and is mapped onto FormData. Dates inside
			// it must follow yyyy-MM-dd to parse.
			String jsonDataAsString = req.getParameter("formJsonData");
			System.out.println("Zapier PO json :: " + jsonDataAsString);

			ObjectMapper objectMapper = new ObjectMapper();

			DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			objectMapper.setDateFormat(df);

			FormData purchaseOrderRequest = null;
			try {
				purchaseOrderRequest = objectMapper.readValue(jsonDataAsString, FormData.class);

				String poNumber = purchaseOrderRequest.getVendorPO().getPoNumber();

				// The duplicate check runs before saving, so an existing PO number is reported and
				// nothing is written.
				if (poService.isPurchaseOrderExist(poNumber)) {
					redirectAttributes.addFlashAttribute("msg", "PO Number already exists ");
					return "redirect:/purchaseOrder/purchaseOrders";
				}

				boolean isSuccess = poService.savePurchaseOrder(purchaseOrderRequest);
				if (isSuccess) {
					redirectAttributes.addFlashAttribute("successMsg",
							"New purchase order has been successfully added.");
				} else {
					redirectAttributes.addFlashAttribute("msg", "Some thing went wrong.Please contact support team. ");
				}

				return "redirect:/purchaseOrder/purchaseOrders";

			} catch (JsonMappingException e) {
				System.out.println("Failed to convert json to java object. JsonMappingException");
				e.printStackTrace();
				logger.info("unverifiedPOZapier/saveNewPurchaseOrder");
				logger.error(e.getMessage());
				return "errorpage/error";
			} catch (JsonProcessingException e) {
				System.out.println("Failed to convert json to java object JsonProcessingException");
				e.printStackTrace();
				logger.info("unverifiedPOZapier/saveNewPurchaseOrder"+",ERROR MESSAGES : "+ e.getMessage());
				return "errorpage/error";
			}
		} else {
			redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
			return "redirect:/";
		}

	}
	/**
	 * Controller to sync the data from Unverified to Purchase order by calling service
	 * @param model
	 * @param redirectAttributes
	 * @throws Exception
	 * **/
	
	@GetMapping("/syncUnverifiedData")
	public String syncUnverifiedData(Model model, RedirectAttributes redirectAttributes) throws Exception {
		
		// The permission check sits outside every try block, so an exception from it reaches the
		// caller instead of the error page.
		boolean accessStatus = accessPermissionUtil.isAccessPermission("unverifiedPOZapier/syncUnverifiedData");
		
		try {

			if (!accessStatus) {
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
				return "redirect:/";
			}
			try {

				try {

					// An empty list skips the bulk sync and leaves status empty, so neither
					// success message below is flashed. Only "Started" and "AlreadyRunning",
					// ignoring case, produce a message; any other returned status redirects
					// silently.
					List<ZapTempPoCountVo> poDetails = unverifiedPOZapierService.findPoNumberOrderByCount();
					String status = "";
					if (poDetails.size() > 0) {
						status = unverifiedPOZapierService.syncUnverifiedData();
					} else {
						redirectAttributes.addFlashAttribute("msg",
								"No unverified PO could be verified due to either duplicate data or data having issues with. Kindly check the unverified PO data again.");
					}
					if (status.equalsIgnoreCase("Started")) {
						redirectAttributes.addFlashAttribute("successMsg",
								"Process started to verify data in bulk, it may take some time.");
					} else if (status.equalsIgnoreCase("AlreadyRunning")) {
						redirectAttributes.addFlashAttribute("successMsg",
								"Data verification is already in process.");
					}

					return "redirect:/unverifiedPOZapier/unverifiedPOZapierDetails";
				} catch (TransactionSystemException e) {

					// On a transaction failure the list view is rendered directly, with the
					// message put on the model instead of in flash attributes.
					e.printStackTrace();
					model.addAttribute("msg", "Data synchronization failed. Please contact support team.");
					return "zap/unverifiedPOZapierDetails";
				}
			} catch (Exception e) {
				e.printStackTrace();
				logger.info("unverifiedPOZapier/syncUnverifiedData");
				logger.error(e.getMessage());
				return "errorpage/error";
			}

		} catch (Exception e) {
			e.printStackTrace();
			logger.info("unverifiedPOZapier/syncUnverifiedData");
			logger.error(e.getMessage());
			return "errorpage/error";
		}

	}

	/***********************************************
	 * Show list of all purchase orders
	 * 
	 * @throws Exception
	 ********************************************/
	@GetMapping("/purchaseOrders")
	public String purchaseOrders(Model model, RedirectAttributes redirectAttributes) throws Exception {
		// Loads every VendorPO through POService and renders the shared purchase order list view.
		boolean accessStatus = accessPermissionUtil.isAccessPermission("unverifiedPOZapier/purchaseOrders");
		if (accessStatus) {
			try {
				List<VendorPO> vendorPOs = poService.findAll();
				model.addAttribute("vendorPOs", vendorPOs);
				return "purchaseOrder/purchaseOrders";
			} catch (Exception e) {
				logger.info("unverifiedPOZapier/purchaseOrders"+",ERROR MESSAGES : "+ e.getMessage());
				return "errorpage/error";
			}
		} else {
			redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
			return "redirect:/";
		}
	}
	
	/**
	 * Delete the  purchase order by passing PO number(Unverified PO) 
	 * @param poNumber
	 * @param redirectAttributes
	 * @return view name
	 * */
	@PostMapping("/deleteUnverifiedPurchaseOrder/{poNumber}")
	public String deleteUnverifiedPO(@PathVariable("poNumber") String poNumber, RedirectAttributes redirectAttributes) {
		// The PO number comes from the URL path as a string and goes unchanged to the service. On
		// success the user returns to the unverified list with no message.
		boolean accessStatus = accessPermissionUtil.isAccessPermission("unverifiedPOZapier/deleteUnverifiedPurchaseOrder");
		if (accessStatus) {
			try {
				unverifiedPOZapierService.deleteByPoNumber(poNumber);
				return "redirect:/unverifiedPOZapier/unverifiedPOZapierDetails";
			} catch (Exception e) {
				logger.info("unverifiedPOZapier/deleteUnverifiedPurchaseOrder"+",ERROR MESSAGES : "+ e.getMessage());
				return "errorpage/error";
			}
		} else {
			redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
			return "redirect:/";
		}
	}

}
