/*
 * Serves the /ajax endpoints that browser pages call to approve, delete and edit invoice and
 * purchase-order records, validate input, manage notes and role permissions, and push approved
 * invoices to a remote billing API. Most handlers first ask accessPermissionUtil whether the
 * current user holds a named permission path. They reply with an AjaxResponse whose result string
 * the page reads, rather than an HTTP error status. Handlers catch their own exceptions, log the
 * message and report an error string, so a failure partway through a batch leaves earlier items
 * already changed; deleteUrlData is the exception, since it rolls back. The bill upload logs in
 * once, checks every selected invoice, and only if all pass creates one bill per invoice using the
 * shared session id. The Spring ApplicationContext is kept so that a VerifyInvoiceThread bean can
 * be fetched on demand.
 */
package com.dalvora.controller;

import com.dalvora.bill.Bill;
import com.dalvora.bill.BillLineItems;
import com.dalvora.bill.BillLoginResponse;
import com.dalvora.bill.CreateBill;
import com.dalvora.compositekey.InvoiceIdentity;
import com.dalvora.entity.ChartOfAccount;
import com.dalvora.entity.InvoiceDetails;
import com.dalvora.entity.InvoiceItem;
import com.dalvora.entity.InvoiceStoreEntity;
import com.dalvora.entity.Notes;
import com.dalvora.entity.PODetails;
import com.dalvora.entity.Store;
import com.dalvora.entity.Vendor;
import com.dalvora.entity.VendorPO;
import com.dalvora.entity.ZapTemp;
import com.dalvora.entity.ZapTempPO;
import com.dalvora.schedulers.VerifyInvoiceThread;
import com.dalvora.schedulers.VerifyPurchaseOrderThread;
import com.dalvora.service.InvoiceDetailsService;
import com.dalvora.service.InvoiceItemService;
import com.dalvora.service.InvoiceService;
import com.dalvora.service.InvoiceStoreService;
import com.dalvora.service.NotesService;
import com.dalvora.service.PODetailsService;
import com.dalvora.service.POService;
import com.dalvora.service.SpreadSheetService;
import com.dalvora.service.StoreService;
import com.dalvora.service.UnverifiedPOZapierService;
import com.dalvora.service.UserRoleAccessPermissionService;
import com.dalvora.service.VendorService;
import com.dalvora.util.AccessPermissionUtil;
import com.dalvora.util.AjaxResponse;
import com.dalvora.util.BillDotComUtil;
import com.dalvora.util.DateUtils;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.ui.Model;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.HtmlUtils;

@Controller
@RequestMapping("/ajax")
public class AjaxController implements ApplicationContextAware {

	/**
	 * Result strings used by the bill upload and compared inside getResult. Other handlers write
	 * their own literals in different cases ("success", "ERROR", "noPermission"), so a page must
	 * match the exact string each endpoint sends.
	 */
	private static final String RESULT_ERROR = "Error";
	private static final String RESULT_SUCCESS = "Success";

	@Autowired
	private InvoiceService invoiceService;

	@Autowired
	private StoreService storeService;

	@Autowired
	SpreadSheetService spreadSheetService;
	
	@Autowired
	private InvoiceDetailsService invoiceDetailsService;

	@Autowired
	VendorService vendorService;

	@Autowired
	AccessPermissionUtil accessPermissionUtil;

	@Autowired
	private InvoiceItemService invoiceItemService;

	@Autowired
	private InvoiceStoreService invoiceStoreService;

	@Autowired
	private UserRoleAccessPermissionService userRoleAccessPermissionService;

	@Autowired
	private POService poService;

	@Autowired
	BillDotComUtil billDotComUtil;
	
	@Autowired
	UnverifiedPOZapierService unverifiedPOZapierService;
	
	@Autowired
	private PODetailsService poDetailsService;

	@Autowired
	private NotesService notesService;

	/**
	 * Assigned by setApplicationContext when Spring initialises the controller; validatedByUser
	 * asks it for a VerifyInvoiceThread bean on each call and starts that bean.
	 */
	ApplicationContext applicationContext;

	/**
	 * Base address of the billing API. goToBill appends "Crud/Create/Bill" directly, so the
	 * configured value must already end with the path separator.
	 */
	@Value("${url}")
	private String url;

	@Value("${userName}")
	private String userName;

	@Value("${password}")
	private String password;

	@Value("${orgId}")
	private String orgId;

	/**
	 * Sent as the "devKey" form field on every create-bill request, together with the session id
	 * returned by billDotComUtil.doLogin.
	 */
	@Value("${devKey}")
	private String devKey;

	private static org.apache.log4j.Logger logger = Logger.getLogger(AjaxController.class);

	/**
	 * Named logger "apifile" that receives only the error message and code returned by the billing
	 * API. Caught exceptions go to the class logger instead.
	 */
	private static org.apache.log4j.Logger apilog = Logger.getLogger("apifile");

	
	
	/**
	 * Formats the current time in the request's locale using long date and long time styles,
	 * stores it as "serverTime" and renders the demo view. If anything throws, it logs the error
	 * and falls back to the error view name.
	 */
	@RequestMapping(value = "/dashboard-boxrefresh-demo", method = RequestMethod.GET)
	public String refreshDashBoard(Locale locale, Model model) throws Exception {
		try {
			Date date = new Date();
			DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.LONG,
					DateFormat.LONG, locale);

			String formattedDate = dateFormat.format(date);

			model.addAttribute("serverTime", formattedDate);
			return "dashboard-boxrefresh-demo";
		} catch (Exception e) {
			logger.info(
					"ajax/dashboard-boxrefresh-demo,ERROR MESSAGES : " + e.getMessage());
		}
		return "errorpage/error";
	}
	
	/**
	 * Echoes the path value back as the vendor field. Spring converts the segment to Double before
	 * the method runs, so "12" comes back as "12.0", and a non-numeric segment fails before this
	 * code is reached.
	 */
	@GetMapping("/findVendor/{ponumber}")
	@ResponseBody
	public AjaxResponse findVendor(@PathVariable("ponumber") Double ponumber) throws Exception {
		AjaxResponse ajaxResponse = new AjaxResponse();

		try {
			System.out.println("inside po " + ponumber);
			ajaxResponse.setVendor(ponumber.toString());

		} catch (Exception e) {
			logger.info("ajax/findVendor,ERROR MESSAGES : "+e.getMessage());
		}
		return ajaxResponse;
	}

	/**
	 * Each element is a dash-joined key "po-invoice-store" that is parsed into an InvoiceIdentity
	 * and set to "Approved". For example, "1001-55-3" gives ponumber 1001, invoicenumber 55 and
	 * store 3. Processing stops at the first element that fails to parse or save; elements before
	 * it stay approved and the reply is "ERROR".
	 */
	@PostMapping("/invoice/approveInvoice")
	@ResponseBody
	public AjaxResponse approveInvoice(@RequestBody String invoiceData[]) throws Exception {
		boolean accessStatus = accessPermissionUtil.isAccessPermission("ajax/invoice/approveInvoice");
		if (accessStatus) {
			try {
				for (String data : invoiceData) {
					// Only the first three parts are read, so "1001-55-3-9" ignores the 9. A key
					// with fewer than three parts throws an index error, which ends the loop.
					String res[] = data.split("-");
					InvoiceIdentity invoiceIdentity = new InvoiceIdentity();
					invoiceIdentity.setPonumber(Integer.parseInt(res[0]));
					invoiceIdentity.setInvoicenumber(Integer.parseInt(res[1]));
					invoiceIdentity.setStore(Integer.parseInt(res[2]));

					invoiceService.approveInvoice(invoiceIdentity, "Approved");
				}
			} catch (Exception e) {
				logger.info("ajax/invoice/approveInvoice,ERROR MESSAGES : "+e.getMessage());
				AjaxResponse response = new AjaxResponse();
				response.setResult("ERROR");
				return response;
			}

			// return the result
			AjaxResponse response = new AjaxResponse();
			response.setResult("success");

			return response;
		} else {
			AjaxResponse response = new AjaxResponse();
			response.setResult("You don't have permission for this action.");

			return response;
		}
	}

	/**
	 * Polled by the page to report VerifyPurchaseOrderThread's shared static STATUS. This endpoint
	 * checks the sync permission path, not a path of its own.
	 */
	@PostMapping("/unverifiedInvoice/checkVerification")
	@ResponseBody
	public AjaxResponse checkVerification() throws Exception {
		AjaxResponse ajaxResponse = new AjaxResponse();
		boolean accessStatus = accessPermissionUtil
				.isAccessPermission("unverifiedPOZapier/syncUnverifiedData");
		if (accessStatus) {
			try {
				ajaxResponse.setResult(VerifyPurchaseOrderThread.STATUS.getStatus());
				// The reset happens after the result is set, so this response still carries
				// COMPLETED. The first poll that sees COMPLETED consumes it, and later polls read
				// UNDEFINED until the thread changes the status again.
				if (VerifyPurchaseOrderThread.STATUS.equals(VerifyPurchaseOrderThread.ThreadStatus.COMPLETED))
					VerifyPurchaseOrderThread.STATUS = VerifyPurchaseOrderThread.ThreadStatus.UNDEFINED;
			} catch (Exception e) {
				logger.info("ajax/invoice/approveInvoice,ERROR MESSAGES : "+e.getMessage());
			}
		} else {
			ajaxResponse.setResult("You don't have permission for this action.");
		}
		return ajaxResponse;
	}

	/**
	 * Applies the status taken from the path to each InvoiceDetails id. The id is the text before
	 * the first dash, so "42" and "42-x" both select 42. The loop stops at the first failure
	 * without undoing earlier updates.
	 */
	@PostMapping("/invoiceDetail/approveInvoices/{invStatus}")
	@ResponseBody
	public AjaxResponse approveInvoices(@RequestBody String invoiceData[], @PathVariable("invStatus") String invStatus)
			throws Exception {
		boolean accessStatus = accessPermissionUtil.isAccessPermission("ajax/invoiceDetail/approveInvoices");
		if (accessStatus) {
			try {
				for (String data : invoiceData) {
					String res[] = data.split("-");
					Integer invoiceDetailsId = Integer.parseInt(res[0]);
					System.out.println("============invStatus============" + invStatus);
					// The same invStatus is used for every id in the batch, so one call cannot set
					// different statuses.
					invoiceDetailsService.approveInvoice(invoiceDetailsId, invStatus);
				}
			} catch (Exception e) {
				logger.info("ajax/invoiceDetail/approveInvoices,ERROR MESSAGES : "+e.getMessage());
				AjaxResponse response = new AjaxResponse();
				response.setResult("ERROR");
				return response;
			}

			// return the result
			AjaxResponse response = new AjaxResponse();
			response.setResult("success");

			return response;
		} else {
			AjaxResponse response = new AjaxResponse();
			response.setResult("You don't have permission for this action.");

			return response;
		}
	}

	/**
	 * Soft-deletes each invoice by clearing isActive, then removes its items using the same id. An
	 * exception for any id stops the loop with "ERROR", and invoices handled before it stay
	 * deactivated with their items gone.
	 */
	@PostMapping("/invoiceDetail/deleteAll")
	@ResponseBody
	public AjaxResponse deletAll(@RequestBody String invoiceData[]) {
		boolean accessStatus = accessPermissionUtil.isAccessPermission("ajax/invoiceDetail/deleteAll");
		if (accessStatus) {
			try {
				for (String data : invoiceData) {
					String res[] = data.split("-");
					Integer invoiceDetailsId = Integer.parseInt(res[0]);
					InvoiceDetails invoice = invoiceDetailsService.findById(invoiceDetailsId);
					invoice.setIsActive(false);
					// The invoice row is kept and only flagged inactive, while its items are
					// deleted outright.
					invoiceDetailsService.updateIsActive(invoice);
					invoiceItemService.delete(invoiceDetailsId);

				}
			} catch (Exception e) {
				logger.info("ajax/invoiceDetail/deleteAll,ERROR MESSAGES : "+e.getMessage());
				AjaxResponse response = new AjaxResponse();
				response.setResult("ERROR");
				return response;
			}

			// return the result
			AjaxResponse response = new AjaxResponse();
			response.setResult("success");
			return response;
		} else {
			AjaxResponse response = new AjaxResponse();
			response.setResult("You don't have permission for this action.");
			return response;
		}
	}

	/**
	 * Replaces a role's permission set. It calls deleteById with the role id, then saves one row
	 * per element, reading the permission id from the element's first comma-separated field. Role
	 * 1 is never changed. The delete and the saves run in one transaction.
	 */
	@Transactional
	@PostMapping("/deleteUrl/{roleId}")
	@ResponseBody
	public AjaxResponse deleteUrlData(@RequestBody String urlData[], @PathVariable("roleId") Integer roleId) {
		AjaxResponse response = new AjaxResponse();
		boolean accessStatus = accessPermissionUtil.isAccessPermission("ajax/deleteUrl");
		if (accessStatus) {
			try {
				// For role 1, or for an empty array, result is never set, because it is only
				// assigned inside the loop.
				if (roleId != 1) {
					userRoleAccessPermissionService.deleteById(roleId);

					for (String data : urlData) {
						String id[] = data.split(",");
						Integer apid = Integer.parseInt(id[0]);
						userRoleAccessPermissionService.save(roleId, apid);
						response.setResult("success");
					}

				}
			} catch (Exception e) {
				logger.info("ajax/deleteUrl/,ERROR MESSAGES : "+e.getMessage());
				// The exception is caught here, so Spring would otherwise commit. Marking
				// rollback-only keeps the old rows from being deleted when a later save fails.
				TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
				response.setResult("ERROR");
			}
		} else {
			response.setResult("You don't have permission for this action.");
		}

		return response;
	}

	/**
	 * Gson maps the JSON body onto ZapTemp by field name. Unknown keys are ignored and missing
	 * ones keep Java defaults. The service's boolean is not checked, so the reply is Success
	 * unless parsing or saving throws.
	 */
	@PostMapping("/saveZapTempInvoiceDetails")
	@ResponseBody
	public AjaxResponse saveZapTempInvoiceDetails(@RequestBody String requestBody) {
		AjaxResponse response = new AjaxResponse();
		boolean accessStatus = accessPermissionUtil.isAccessPermission("readSpreadsheet/verifyData");
		if (accessStatus) {

			try {

				Gson gson = new Gson();
				System.out.println("requestBody :: " + requestBody);
				ZapTemp zapTemp = gson.fromJson(requestBody, ZapTemp.class);
				if (spreadSheetService.saveZapTempInvoiceDetails(zapTemp)) {
				}
				response.setResult(RESULT_SUCCESS);
			} catch (Exception e) {
				e.printStackTrace();
				logger.info("ajax/deleteZapTempPoWithId/,ERROR MESSAGES : "+e.getMessage());
				response.setResult("ERROR");
			}
		} else {
			response.setResult("noPermission");
		}
		return response;
	}
	
	/**
	 * Loads the existing ZapTempPO by "id" and overwrites its fields from the JSON. The JSON keys
	 * differ from the entity names: poNumber→po_number, retail→unit_retail, pack→pack_qty,
	 * quantity→order_qty, discountedCost→total_cost, description→items_description,
	 * store_id→store.
	 */
	@PostMapping("/saveZapTempPoDetails")
	@ResponseBody
	public AjaxResponse saveZapTempPoDetails(@RequestBody String requestBody) {
		AjaxResponse response = new AjaxResponse();
		boolean accessStatus = accessPermissionUtil.isAccessPermission("unverifiedPOZapier/saveZapTempPOData");
		if (accessStatus) {

			try {
				JsonParser parser = new JsonParser();
				JsonElement jsonElement = parser.parse(requestBody);
				JsonObject jsonObject = jsonElement.getAsJsonObject();
				System.out.println("requestBody :: " + requestBody);
				
				// getAsString accepts a JSON number as well as a string, so "id": 17 and "id":
				// "17" both load record 17.
				ZapTempPO zapTempPO = unverifiedPOZapierService.findZapTempPoById(Long.parseLong(jsonObject.get("id").getAsString()));
				// Every key read below must be present and non-null. A missing key makes get
				// return null, and a JSON null cannot be read as a string; either way an exception
				// occurs before updateZapTempPo, so the record is left unchanged.
				zapTempPO.setPo_number(jsonObject.get("poNumber").getAsString());
				zapTempPO.setVendor_id(jsonObject.get("vendor_id").getAsString());
				zapTempPO.setCancel_date(jsonObject.get("cancelDate").getAsString());
				zapTempPO.setUpc(jsonObject.get("upc").getAsString());
				zapTempPO.setUnit_cost(jsonObject.get("unitCost").getAsString());
				zapTempPO.setUnit_retail(jsonObject.get("retail").getAsString());
				zapTempPO.setPack_qty(jsonObject.get("pack").getAsString());
				zapTempPO.setVpn(jsonObject.get("vpn").getAsString());
				zapTempPO.setPack_factor(jsonObject.get("pack_factor").getAsString());
				zapTempPO.setOrder_qty(jsonObject.get("quantity").getAsString());
				zapTempPO.setTotal_cost(jsonObject.get("discountedCost").getAsString());
				zapTempPO.setItems_description(jsonObject.get("description").getAsString());
				zapTempPO.setStore(jsonObject.get("store_id").getAsString());
				unverifiedPOZapierService.updateZapTempPo(zapTempPO);
				response.setResult(RESULT_SUCCESS);
			} catch (Exception e) {
				e.printStackTrace();
				logger.info("ajax/deleteZapTempPoWithId/,ERROR MESSAGES : "+e.getMessage());
				response.setResult("ERROR");
			}
		} else {
			response.setResult("noPermission");
		}
		return response;
	}

	@PostMapping("/savePoDetailsData")
	@ResponseBody
	public AjaxResponse savePoDetailsData(@RequestBody String requestBody) {
		AjaxResponse response = new AjaxResponse();
		boolean accessStatus = accessPermissionUtil.isAccessPermission("ajax/savePoDetailsData");
		if (accessStatus) {

			try {

				Gson gson = new Gson();
				// The body is mapped onto PODetails by Gson. The returned flag is not used, so
				// only an exception gives "ERROR".
				PODetails poDetails = gson.fromJson(requestBody, PODetails.class);
				if (poDetailsService.savePoDetailsData(poDetails)) {
				}
				response.setResult(RESULT_SUCCESS);
			} catch (Exception e) {
				e.printStackTrace();
				logger.info("ajax/deleteZapTempPoWithId/,ERROR MESSAGES : "+e.getMessage());
				response.setResult("ERROR");
			}
		} else {
			response.setResult("noPermission");
		}
		return response;
	}
	
	/**
	 * Loads the stored item by the posted invoiceItemId, only to check its parent invoice's
	 * status. The posted object, not the loaded one, is what gets saved.
	 */
	@PostMapping("/saveInvoiceItemData")
	@ResponseBody
	public AjaxResponse saveInvoiceItemData(@RequestBody String requestBody) {
		AjaxResponse response = new AjaxResponse();
		boolean accessStatus = accessPermissionUtil.isAccessPermission("ajax/saveInvoiceItemData");
		if (accessStatus) {

			try {

				Gson gson = new Gson();
				InvoiceItem invoiceItem = gson.fromJson(requestBody, InvoiceItem.class);
				InvoiceItem item = invoiceItemService.findByInvoiceItemId(invoiceItem.getInvoiceItemId());
				// goToBill sets UPLOADED after a successful bill creation, so items of an uploaded
				// invoice are frozen here. A null status or a missing item throws and the reply is
				// "ERROR".
				if(!item.getInvoice().getInvStatus().equals("UPLOADED")){
					invoiceItemService.updateInvoiceItem(invoiceItem);
					
				}else {
					response.setResult("Invoice is already uploaded.");
					return response;
				}
				response.setResult(RESULT_SUCCESS);
			} catch (Exception e) {
				e.printStackTrace();
				logger.info("ajax/deleteZapTempPoWithId/,ERROR MESSAGES : "+e.getMessage());
				response.setResult("ERROR");
			}
		} else {
			response.setResult("noPermission");
		}
		return response;
	}
	/**
	 * The body may be a bare number or a JSON string. One leading and one trailing quote are
	 * stripped, so both 17 and "17" give id 17.
	 */
	@PostMapping("/deleteZapTempPoWithId")
	@ResponseBody
	public AjaxResponse deleteZapTempPoWithId(@RequestBody String requestBody) {
		AjaxResponse response = new AjaxResponse();
		boolean accessStatus = accessPermissionUtil.isAccessPermission("ajax/deleteZapTempPoWithId");
		if (accessStatus) {

			try {
				if(requestBody.startsWith("\"")) {
					requestBody = requestBody.substring(1);
				}
				
				if(requestBody.endsWith("\"")) {
					requestBody = requestBody.substring(0, requestBody.length()-1);
				}
				Long zapTempPoId = Long.parseLong(requestBody);
				// A false result from the service becomes "Fail", which the page can tell apart
				// from "ERROR" (a parse failure or an exception).
				if (unverifiedPOZapierService.deleteByZapTempPoById(zapTempPoId)) {
					response.setResult(RESULT_SUCCESS);
				} else {
					response.setResult("Fail");
				}
			} catch (Exception e) {
				e.printStackTrace();
				logger.info("ajax/deleteZapTempPoWithId/,ERROR MESSAGES : "+e.getMessage());
				response.setResult("ERROR");
			}
		} else {
			response.setResult("noPermission");
		}
		return response;
	}

	/**
	 * Takes InvoiceDetails ids and logs in to the billing API once. It first checks every id and,
	 * if any fail, uploads nothing and returns the per-id reasons. Otherwise it creates one bill
	 * per invoice with the session id. On a Success reply carrying an id, the invoice becomes
	 * UPLOADED and stores that id. The response data holds the success count, and the result is
	 * Success, Error or Both.
	 */
	@PostMapping("/invoiceDetail/goToBills")
	@ResponseBody
	public AjaxResponse goToBill(@RequestBody String invoiceData[]) throws JsonProcessingException, Exception {
		RestTemplate template = new RestTemplate();
		AjaxResponse ajaxResponse = new AjaxResponse();
		boolean accessStatus = accessPermissionUtil.isAccessPermission("ajax/invoiceDetail/goToBills");
		if (accessStatus) {
			Map<String, String> invalidInvoices = new HashMap<String, String>();
			try {
				ResponseEntity<BillLoginResponse> response = billDotComUtil.doLogin();
				// A null session id skips all work, and the response goes back with no result set.
				if (response.getBody().getResponse_data().getSessionId() != null) {
					// This pass only validates. valid turns false on any failure, and each failing
					// id gets its reason in invalidInvoices.
					boolean valid = true;
					for (String invoice : invoiceData) {
						Integer invoiceDetailId = Integer.parseInt(invoice);
						InvoiceDetails existingInvoice = invoiceDetailsService.findById(invoiceDetailId);
						if (existingInvoice.getInvStatus().equals("APPROVED")) {
							List<InvoiceItem> invoiceItems = existingInvoice.getInvoiceItems();
							// An invoice with items is judged by its line amounts, e.g. amounts 10
							// then 0 fail at the 0 and stop scanning. An invoice without items is
							// judged by its total instead.
							if (invoiceItems.size() > 0) {
								for (InvoiceItem invoiceItem : invoiceItems) {
									if (invoiceItem.getAmount() <= 0) {
										invalidInvoices.put(invoice, "Amount of any line item can not be 0 or negative.");
										valid = false;
										break;
									}

								}
								if (invalidInvoices.get(invoice) != null) {
									continue;
								}
							} else {
								if (existingInvoice.getInvTotal() <= 0) {
									valid = false;
									invalidInvoices.put(invoice, "Invoice Total can not be 0 or negative.");
								}
							}
						} else {
							valid = false;
							System.out.println("Invoice Status APPROVED not Found");
							invalidInvoices.put(invoice, "This Invoice is not APPROVED.");
						}
					}
					if (valid) {
						String result = ""; // Error, Success or Both
						Integer successCount = 0;
						// Second pass: each invoice is reloaded together with its store link and
						// vendor. An exception on any id jumps to the outer catch and ends the
						// rest of the batch, while bills already created stay UPLOADED.
						for (String invoice : invoiceData) {
							Integer invoiceDetailId = Integer.parseInt(invoice);
							InvoiceDetails existingInvoice = invoiceDetailsService.findById(invoiceDetailId);
							InvoiceStoreEntity invoiceStoreEntity = invoiceStoreService
									.findByInvoicesId(invoiceDetailId);
							// The store supplies the department id for every line, and the vendor
							// supplies the bill's vendorId.
							Store store = storeService.findById(invoiceStoreEntity.getStore_id());
							Vendor vendor = vendorService.findById(existingInvoice.getVendor());

							if (existingInvoice.getInvStatus().equals("APPROVED")) {
								System.out.println("===================" + existingInvoice.getInvStatus());
								CreateBill createBill = new CreateBill();
								Bill bill = new Bill();
								bill.setIsActive("1");
								bill.setVendorId(vendor.getVendorUnqId());
								System.out.println("===================" + vendor.getVendorUnqId());
								bill.setInvoiceNumber(existingInvoice.getInvoicenumber());
								bill.setInvoiceDate(existingInvoice.getInvoiceDate().toString());
								bill.setDueDate(existingInvoice.getDueDate().toString());
								bill.setDescription(existingInvoice.getInvoiceLink());
								bill.setPoNumber(existingInvoice.getPonumber());
								// item is declared outside the branch so the no-items case can
								// fill a single line with it.
								List<BillLineItems> billLineItems = new ArrayList<BillLineItems>();
								BillLineItems item = new BillLineItems();
								List<InvoiceItem> invoiceItems = existingInvoice.getInvoiceItems();
								// The chart of account is looked up per vendor. When it is null,
								// lines are sent without a chart of account id.
								ChartOfAccount chartOfAccount = invoiceItemService
										.getChartofAccountByVendorId(existingInvoice.getVendor());
								if (invoiceItems.size() > 0) {
									for (InvoiceItem invoiceItem : invoiceItems) {
										item = new BillLineItems();
										if (invoiceItem.getAmount() > 0) {
											item.setAmount(invoiceItem.getAmount());
										} else {
											invalidInvoices.put(invoice,
													"Amount of any line item can not be 0 or negative.");
											break;
										}
										item.setDepartmentId(store.getStoreUnqId());
										item.setQuantity(invoiceItem.getQty());
										item.setUnitPrice(invoiceItem.getYourPrice());
										item.setDescription(invoiceItem.getDescription());
										if (chartOfAccount != null) {
											item.setChartOfAccountId(chartOfAccount.getChartOfAccUnqId());
										}
										
										billLineItems.add(item);
									}
									if (invalidInvoices.get(invoice) != null) {
										continue;
									}
								} else {
									// With no items, the bill has one line carrying only the
									// invoice total, department and chart id; e.g. a total of 250
									// gives a single line of 250.0.
									item.setAmount(new Double(existingInvoice.getInvTotal()));
									if(item.getAmount()>0) {
									}else {
										invalidInvoices.put(invoice, "Invoice Total can not be 0 or negative.");
										continue;
									}
									item.setDepartmentId(store.getStoreUnqId());
									if (chartOfAccount != null) {
										item.setChartOfAccountId(chartOfAccount.getChartOfAccUnqId());
									}
									billLineItems.add(item);
								}

								bill.setBillLineItems(billLineItems);
								createBill.setObj(bill);
								HttpHeaders header = new HttpHeaders();

								// Jackson serialises the CreateBill wrapper to JSON, which is sent
								// as the "data" form field beside devKey and sessionId. With no
								// content type set, RestTemplate posts a MultiValueMap body as
								// form-encoded.
								ObjectMapper mapper = new ObjectMapper();

								MultiValueMap<String, String> maps = new LinkedMultiValueMap<>();
								maps.add("devKey", devKey);
								maps.add("sessionId", (response.getBody().getResponse_data().getSessionId()));
								maps.add("data", mapper.writeValueAsString(createBill));

								HttpEntity<MultiValueMap<String, String>> ent = new HttpEntity<MultiValueMap<String, String>>(
										maps, header);
								ResponseEntity<BillLoginResponse> responses = template.exchange(url + "Crud/Create/Bill",
										HttpMethod.POST, ent, BillLoginResponse.class);
								// The id is read before the message is checked. A reply without
								// response_data throws here and ends the batch through the outer
								// catch.
								String invoiceUnqId = responses.getBody().getResponse_data().getId();
								
								// Success with an id is the only path that changes the invoice. A
								// Success reply without an id is reported as already uploaded, and
								// the invoice stays APPROVED.
								if (responses.getBody().getResponse_message().equals("Success")) {
									if(invoiceUnqId!=null) {
										existingInvoice.setInvStatus("UPLOADED");
										existingInvoice.setInvoiceUnqId(invoiceUnqId);
										invoiceDetailsService.update(existingInvoice);
										result =getResult(result, RESULT_SUCCESS);										
										successCount++;
										// Successes are also stored in invalidInvoices, so
										// invoiceErrors carries every id's outcome, not only
										// failures.
										invalidInvoices.put(invoice,responses.getBody().getResponse_message());
									}else {
										result =getResult(result, RESULT_ERROR);
										invalidInvoices.put(invoice,"Details already  uploaded");
									}
								} else {
									result =getResult(result, RESULT_ERROR);
									// The API's error text goes into the page message, and its
									// message and code go to the apilog file.
									invalidInvoices.put(invoice,"Data could not be saved as Bill.com API return error. ["+ responses.getBody().getResponse_data().getError_message()+"]");
									apilog.info(responses.getBody().getResponse_data().getError_message() +"ERROR MESSAGE : "+responses.getBody().getResponse_data().getError_code()+", URL:ajax/invoiceDetail/goToBills");
								}
							} else {
								result =getResult(result, RESULT_ERROR);
								System.out.println("Invoice Status APPROVED not Found");
								invalidInvoices.put(invoice, "This Invoice is not APPROVED.");
							}
						}
						ajaxResponse.setData(successCount.toString());
						ajaxResponse.setResult(result);
						// Because successes are recorded too, this map is non-empty whenever at
						// least one invoice reached the API.
						if (invalidInvoices.size() > 0) {
							ajaxResponse.setInvoiceErrors(invalidInvoices);
						}
					} else {
						if (invalidInvoices.size() == 0) {
							ajaxResponse.setResult(RESULT_SUCCESS);
						} else {
							ajaxResponse.setInvoiceErrors(invalidInvoices);
							ajaxResponse.setResult(RESULT_ERROR);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				logger.info("ajax/invoiceDetail/goToBills,ERROR MESSAGES : "+e.getMessage());
				ajaxResponse.setResult(RESULT_ERROR + e.getMessage());
			}
		} else {
			ajaxResponse.setResult("You don't have permission for this action.");
		}
		return ajaxResponse;
	}

	/**
	 * Folds per-invoice outcomes into one result. The first outcome is taken as is, a repeat keeps
	 * it, a different one gives "Both", and "Both" never changes. For example, Success, Success,
	 * Error runs "" → Success → Success → Both.
	 */
	private String getResult(String oldResult,String newResult) {
		if(oldResult.equals("Both")) {
			return oldResult;
		}else if(oldResult==null || oldResult.equals("")) {
			return newResult;
		}else if(oldResult.equals(newResult)) {
			return oldResult;
		}else
			return "Both";
	}
	
	/**
	 * Only the text before the first comma is looked up, so "1234,5" checks "1234". The result is
	 * the string "true" or "false"; on an exception it stays unset. This endpoint makes no
	 * permission check.
	 */
	@GetMapping("/validation/checkPoNumber")
	@ResponseBody
	public AjaxResponse checkPoNumber(@RequestParam("poNumber") String poNumber) throws Exception {
		AjaxResponse response = new AjaxResponse();
		try {
			VendorPO vendorPO = spreadSheetService.checkPoNumber(poNumber.split(",")[0]);
			if (vendorPO == null) {
				response.setResult("false");

			} else {
				response.setResult("true");
			}
		} catch (Exception e) {
			logger.info("ajax/validation/checkPoNumber,ERROR MESSAGES : "+e.getMessage());
		}
		return response;
	}

	/**
	 * Checks in order that the PO number is not already used, that the vendor number exists and
	 * that every site number exists. It stops at the first failure with a message naming the bad
	 * value, and returns "success" only when all three pass. A missing key throws and gives
	 * "ERROR".
	 */
	@PostMapping("/validation/validateUnverifiedPO")
	@ResponseBody
	public AjaxResponse validateUnverifiedPO(@RequestBody String requestBodyString) throws Exception {
		AjaxResponse response = new AjaxResponse();
		try {
			boolean accessStatus = accessPermissionUtil.isAccessPermission("unverifiedPOZapier/saveZapTempPOData");
			if(accessStatus) {
				JsonParser parser = new JsonParser();
				JsonElement jsonElement = parser.parse(requestBodyString);
				JsonObject jsonObject = jsonElement.getAsJsonObject();
				System.out.println("requestBodyString ::"+requestBodyString);
				String poNumber = jsonObject.get("poNumber").getAsString();
				//Checking that whether PO number exists or not.
				if(poService.isPurchaseOrderExist(poNumber)) {
					response.setResult("poNumberExists");
					return response;
				}
				
				//Checking that whether vendor number exists or not.
				String vendorNumber = jsonObject.get("vendorNumber").getAsString();
				Vendor vendor = vendorService.findByVendorNo(vendorNumber);
				if(vendor == null) {
					response.setResult("No such vendor ["+vendorNumber+"] exists.");
					return response;
				}
				
				//Checking that whether site number exists or not.
				JsonArray jsonArray = jsonObject.get("siteNumbers").getAsJsonArray();
				for (JsonElement storeNumberJsonElement : jsonArray) {
					// toString on a JSON string element keeps its quotes, so the first and last
					// characters are cut: "\"105\"" becomes 105. Site numbers therefore must
					// arrive as JSON strings; a bare number 105 would be cut to 0.
					String storeNumber = storeNumberJsonElement.toString();
					storeNumber = storeNumber.substring(1, storeNumber.length()-1);
					System.out.println("storeNumber :: "+storeNumber);
					Store store = storeService.findByStoreNumber(storeNumber);
					if(store == null) {
						response.setResult("No such site ["+storeNumber+"] exists.");
						return response;
					}
				}
				
				
				
			}else {
				response.setResult("You don't have permission for this action.");
				return response;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			logger.info("ajax/validation/validateUnverifiedPO,ERROR MESSAGES : "+e.getMessage());
			response.setResult("ERROR");
			return response;
		}
		response.setResult("success");
		return response;
	}

	/**
	 * The body is a JSON array of strings passed to findExistingInvoiceDetails. If any invoices
	 * match, the result is "Exists" and data is a JSON array of their invoice numbers; otherwise
	 * the result is "NotExists".
	 */
	@PostMapping("/validation/invoicePoNumber")
	@ResponseBody
	public AjaxResponse validateUnverifiedInvoice(@RequestBody String requestBodyString) throws Exception {
		AjaxResponse response = new AjaxResponse();
		Gson gson = new Gson();
		try {
		 boolean accessStatus = accessPermissionUtil.isAccessPermission("readSpreadsheet/getSpreadsheetPendingEdit");
			if(accessStatus) {
				String [] fromJson = gson.fromJson(requestBodyString, String[].class);
				// The array is copied into an ArrayList because Arrays.asList gives a fixed-size
				// view, and the service takes a list.
				ArrayList<String> arrayList=new ArrayList<>(Arrays.asList(fromJson));
				List<InvoiceDetails> existingInvoices = invoiceDetailsService.findExistingInvoiceDetails(arrayList);
				if(existingInvoices!=null && existingInvoices.size()>0){
					List<String> invoiceNumbers = existingInvoices.stream().map(data-> data.getInvoicenumber()).collect(Collectors.toList());
					response.setResult("Exists");
					response.setData(gson.toJson(invoiceNumbers));
					return response;
				}else {
					response.setResult("NotExists");
					return response;
				}
			}else {
				response.setResult("You don't have permission for this action.");
				return response;
			}
		}catch (Exception e) {
			e.printStackTrace();
			logger.info("ajax/validation/invoicePoNumber,ERROR MESSAGES : "+e.getMessage());
			response.setResult("ERROR");
			return response;
		}
		
	}
	
	/**
	 * Marks the given ids as verified by the user, then starts the VerifyInvoiceThread bean taken
	 * from the context. It returns "Success" as soon as start() returns. A malformed body throws
	 * before anything is marked.
	 */
	@PostMapping("/validatedByUser")
	@ResponseBody
	public AjaxResponse validatedByUser(@RequestBody String requestBodyString) throws Exception {
		AjaxResponse response = new AjaxResponse();
		Gson gson = new Gson();
		try {
			boolean accessStatus = accessPermissionUtil.isAccessPermission("readSpreadsheet/getSpreadsheetPendingEdit");
			if(accessStatus) {
				String [] fromJson = gson.fromJson(requestBodyString, String[].class);
				ArrayList<String> arrayList=new ArrayList<>(Arrays.asList(fromJson));
				VerifyInvoiceThread invoiceThread = applicationContext.getBean(VerifyInvoiceThread.class);
				spreadSheetService.setInvoicesVerifiedByUser(arrayList);
				invoiceThread.start();
				response.setResult("Success");
				return response;
			}else {
				response.setResult("You don't have permission for this action.");
				return response;
			}
		}catch (Exception e) {
			e.printStackTrace();
			logger.info("ajax/validatedByUser,ERROR MESSAGES : "+e.getMessage());
			response.setResult("ERROR");
			return response;
		}
	}

	
	/**
	 * Creates a note linked to an InvoiceDetails that holds only the id from "invoiceId", so no
	 * invoice is loaded, and stamps it with the current time. getAsInt accepts 12 or "12", but a
	 * missing key or non-numeric text throws and the reply is "ERROR".
	 */
	@PostMapping("/addNewInvoiceNote")
	@ResponseBody
	public AjaxResponse addNewInvoiceNote(@RequestBody String requestBodyString) throws Exception {
		AjaxResponse response = new AjaxResponse();
		try {
			boolean accessStatus = accessPermissionUtil.isAccessPermission("ajax/addNewInvoiceNote");
			if(accessStatus) {
				JsonParser parser = new JsonParser();
				JsonElement jsonElement = parser.parse(requestBodyString);
				JsonObject jsonObject = jsonElement.getAsJsonObject();
				System.out.println("requestBodyString :: "+requestBodyString);
				InvoiceDetails invoice = new InvoiceDetails();
				invoice.setInvoiceDetailsId(jsonObject.get("invoiceId").getAsInt());
				Notes newNote = new Notes();
				newNote.setNotesTxt(jsonObject.get("notesTxt").getAsString());
				newNote.setInvoice(invoice);
				newNote.setDateTimeEntered(new Date(System.currentTimeMillis()));
				notesService.save(newNote);
				response.setResult("success");
				
			}else {
				response.setResult("You don't have permission for this action.");
				return response;
			}
		} catch (Exception e) {
			e.printStackTrace();
			logger.info("ajax/addNewInvoiceNote,ERROR MESSAGES : "+e.getMessage());
			response.setResult("ERROR");
			return response;
		}
		return response;
	}

	/**
	 * The body is a bare JSON id such as 12. Notes are joined as HTML, each as its escaped text,
	 * then " -", then its formatted time and "<br>"; e.g. notes "a<b" and "ok" give "a&lt;b
	 * -<time><br>ok -<time><br>". Escaping only the note text keeps stored input from being
	 * treated as markup while the breaks still render.
	 */
	@PostMapping("/getNotesByInvoiceId")
	@ResponseBody
	public AjaxResponse getNotesByInvoiceId(@RequestBody String requestBodyString) throws Exception {
		AjaxResponse response = new AjaxResponse();
		try {
			boolean accessStatus = accessPermissionUtil.isAccessPermission("invoiceDetail/invoiceDetails");
			if(accessStatus) {
				JsonParser parser = new JsonParser();
				JsonElement jsonElement = parser.parse(requestBodyString);
				Integer invoiceId = jsonElement.getAsInt();
				List<Notes> notes = notesService.findAllByInvoiceId(invoiceId);
				String noteText ="";
				// An empty list gets a fixed placeholder instead of an empty string, so the page
				// always has text to show.
				if(notes.size()>0) {
					for (Notes noteTemp : notes) {
						noteText = noteText+HtmlUtils.htmlEscape(noteTemp.getNotesTxt());
						noteText = noteText+" -"+DateUtils.showFullDateTime(noteTemp.getDateTimeEntered())+"<br>";
					}
				}else {
					noteText = "No notes available.";
				}
				
				response.setData(noteText);
				response.setResult("success");
				return response;
			}else {
				response.setResult("You don't have permission for this action.");
				return response;
			}
		} catch (Exception e) {
			e.printStackTrace();
			logger.info("ajax/getNotesByInvoiceId,ERROR MESSAGES : "+e.getMessage());
			response.setResult("ERROR");
			return response;
		}
		
	}
	/**
	 * Deletes each id with invoiceService.deleteById. A bad number or a service error for one id
	 * is swallowed so the rest still run, and the reply is Success even if nothing was deleted.
	 * Only a malformed JSON body gives "ERROR".
	 */
	@PostMapping("/deleteUnverifiedInvoice")
	@ResponseBody
	public AjaxResponse deleteUnverifiedInvoice(@RequestBody String requestBodyString) throws Exception {
		AjaxResponse response = new AjaxResponse();
		boolean accessStatus = accessPermissionUtil.isAccessPermission("ajax/deleteUnverifiedInvoice");
		if (accessStatus) {

			try {

				Gson gson = new Gson();
				System.out.println("requestBody :: " + requestBodyString);
				String[] invoiceIds = gson.fromJson(requestBodyString, String[].class);
				for (int i = 0; i < invoiceIds.length; i++) {
					String invoiceId = invoiceIds[i];
					try {
						invoiceService.deleteById(Long.parseLong(invoiceId));
					} catch (Exception e) {

					}
				}
				response.setResult(RESULT_SUCCESS);
			} catch (Exception e) {
				e.printStackTrace();
				logger.info("ajax/deleteUnverifiedInvoice,ERROR MESSAGES : "+e.getMessage());
				response.setResult("ERROR");
			}
		} else {
			response.setResult("noPermission");
		}
		return response;
	}
	/**
	 * Spring calls this during bean initialisation because the class implements
	 * ApplicationContextAware. Until then applicationContext is null, and validatedByUser depends
	 * on it being set.
	 */
	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		this.applicationContext = applicationContext;
	}

}
