/*
 * Serves the invoice screens and their AJAX calls under /invoiceDetail: a filtered, paged invoice
 * list, view and edit pages, create and update from posted forms, soft delete, restore and
 * permanent delete, bulk edits sent from the list, and a pull of due amount and approval status
 * from a remote billing API. Every public handler first asks AccessPermissionUtil about a
 * permission key. Denied page requests redirect to "/" with a flash "msg", while denied AJAX calls
 * get an empty or "noPermission" reply. Form data becomes an InvoiceDetails plus InvoiceItem rows
 * parsed from parallel request arrays, and the invoice's store is kept as a separate
 * InvoiceStoreEntity row that create and update write after the invoice itself.
 */
package com.dalvora.controller;

import com.dalvora.bill.BillLoginResponse;
import com.dalvora.bill.ReadBillResponse;
import com.dalvora.entity.InvoiceDetails;
import com.dalvora.entity.InvoiceFile;
import com.dalvora.entity.InvoiceItem;
import com.dalvora.entity.InvoiceStoreEntity;
import com.dalvora.entity.InvoiceView;
import com.dalvora.entity.ItemGroup;
import com.dalvora.entity.PODetails;
import com.dalvora.entity.Receive;
import com.dalvora.entity.Store;
import com.dalvora.entity.Vendor;
import com.dalvora.entity.VendorPO;
import com.dalvora.model.PODetailsModel;
import com.dalvora.service.BillDotComEnumService;
import com.dalvora.service.InvoiceDetailsService;
import com.dalvora.service.InvoiceFileService;
import com.dalvora.service.InvoiceItemService;
import com.dalvora.service.InvoiceStoreService;
import com.dalvora.service.ItemGroupService;
import com.dalvora.service.PODetailsService;
import com.dalvora.service.POService;
import com.dalvora.service.POStoresService;
import com.dalvora.service.ReceiveService;
import com.dalvora.service.StoreService;
import com.dalvora.service.VendorService;
import com.dalvora.util.AccessPermissionUtil;
import com.dalvora.util.AjaxResponse;
import com.dalvora.util.BillDotComUtil;
import com.dalvora.util.PagingUtil;
import com.dalvora.vo.InvoiceAjaxResponse;
import com.dalvora.vo.InvoiceDetailsAjaxResponse;
import com.dalvora.vo.InvoiceListFileter;
import com.dalvora.vo.Paging;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

@Controller
@RequestMapping("/invoiceDetail")
public class InvoiceDetailsController {

	@Autowired
	private InvoiceDetailsService invoiceDetailsService;

	@Autowired
	private VendorService vendorService;

	@Autowired
	private StoreService storeService;

	@Autowired
	private InvoiceFileService invoiceFileService;

	@Autowired
	private InvoiceStoreService invoiceStoreService;

	@Autowired
	POService poService;

	@Autowired
	InvoiceItemService invoiceItemService;

	@Autowired
	POStoresService poStoresService;

	@Autowired
	PODetailsService poDetailsService;

	@Autowired
	ReceiveService receiveService;

	@Autowired
	ItemGroupService itemGroupService;

	/**
	 * Base address of the remote billing API; syncInvoiceData appends "Crud/Read/Bill.json" to it
	 * directly, so it must already end with a path separator.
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
	 * Sent as the "devKey" form field on every read request in syncInvoiceData, alongside the
	 * session id from the login call.
	 */
	@Value("${devKey}")
	private String devKey;
	
	@Autowired
	AccessPermissionUtil accessPermissionUtil;
	
	@Autowired
	BillDotComEnumService billDotComEnumService;
	
	@Autowired
	private BillDotComUtil billDotComUtil;
	
	private static Logger logger = Logger.getLogger(InvoiceDetailsController.class);
	/**
	 * Separate named logger that records failed remote API replies, apart from the class logger
	 * used for handler errors.
	 */
	private static Logger apilog = Logger.getLogger("apifile");

	/**
	 * Renders the invoice list page with three lists for its filters and forms: vendors that
	 * appear on invoices, plus active vendors and active stores. The inner catch turns
	 * data-loading failures into the error view. The outer catch can only be reached by a failure
	 * in the permission step, and it returns the view name "/" rather than a redirect.
	 */
	@GetMapping("/invoiceDetails")
	public String invoiceDetails(Model model, RedirectAttributes redirectAttributes) throws ParseException, Exception {
		try {
			boolean accessStatus = accessPermissionUtil.isAccessPermission("invoiceDetail/invoiceDetails");
			if (!accessStatus) {
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
				return "redirect:/";
			}

			try {
				List<Vendor> filterVendorNos = invoiceDetailsService.findAllVendorsInInvoice();
				List<Vendor> vendors = vendorService.findAllByIsActive(true);
				List<Store> stores = storeService.findAllByIsActive(true);
				model.addAttribute("filterVendorIds", filterVendorNos);
				model.addAttribute("vendors", vendors);
				model.addAttribute("stores", stores);
				return "invoiceDetails/invoiceDetails";
			} catch (Exception e) {
				logger.info("invoiceDetail/invoiceDetails,ERROR MESSAGES : " + e.getMessage());

				e.printStackTrace();
				return "errorpage/error";
			}
		} catch (Exception e) {
			logger.info("invoiceDetail/invoiceDetails,ERROR MESSAGES : " + e.getMessage());

			return "/";
		}
	}

	/**
	 * Supplies one page of list rows to the table on the list page. Paging and search come from
	 * PagingUtil, and three optional request parameters become an InvoiceListFileter attached to
	 * the paging as its external filter. Any exception is printed and the response goes back with
	 * whatever fields were set before the failure.
	 */
	@PostMapping("/getPaginatedInvoiceDetails")
	public @ResponseBody InvoiceAjaxResponse getPaginatedInvoiceDetails(HttpServletRequest request)
			throws ParseException, Exception {
		InvoiceAjaxResponse ajaxResponse = new InvoiceAjaxResponse();
		try {
			boolean accessStatus = accessPermissionUtil.isAccessPermission("invoiceDetail/invoiceDetails");
			if (!accessStatus) {

				// A denied caller gets an empty response with no rows, no draw and no counts,
				// rather than a redirect.
				return ajaxResponse;
			}
			Paging paging = PagingUtil.getPagingFromRequest(request);
			String isDeleted = request.getParameter("filterDeleted");
			String filterVendorId = request.getParameter("filterVendorId");
			String filterShipmentStatus = request.getParameter("filterShipmentStatus");

			// Null means "do not filter on this field"; each value is only replaced when its
			// parameter is present and non-empty.
			Boolean deleted = null;
			String invStatus = null;
			Integer vendorId = null;
			String shipmentStatus = null;
			// The literal "Blank" (any case) turns into the empty string, so the list can be
			// narrowed to invoices whose shipment status is empty, which is different from passing
			// null for no filter.
			if (filterShipmentStatus != null && filterShipmentStatus.length() > 0) {
				shipmentStatus = filterShipmentStatus;
				if (shipmentStatus.equalsIgnoreCase("Blank")) {
					shipmentStatus = "";
				}
			}
			// A non-numeric vendor id is swallowed and leaves vendorId null, so the list is
			// returned unfiltered by vendor instead of failing.
			if (filterVendorId != null && filterVendorId.length() > 0) {
				try {
					vendorId = Integer.parseInt(filterVendorId);
				} catch (Exception e) {
				}
			}

			// One parameter carries two kinds of filter: "1" shows active rows (deleted=false) and
			// "2" shows deleted ones, while "3" to "9" select a status, e.g. "5" becomes
			// "APPROVED" with deleted left null. Any other value leaves both null.
			if (isDeleted != null && isDeleted.length() > 0) {
				if (isDeleted.equals("1")) {
					deleted = false;
				} else if (isDeleted.equals("2")) {
					deleted = true;
				} else if (isDeleted.equals("3")) {
					invStatus = "REVIEWING";
				} else if (isDeleted.equals("4")) {
					invStatus = "REVIEWED";
				} else if (isDeleted.equals("5")) {
					invStatus = "APPROVED";
				} else if (isDeleted.equals("6")) {
					invStatus = "UPLOADED";
				} else if (isDeleted.equals("7")) {
					invStatus = "RESEARCHING";
				} else if (isDeleted.equals("8")) {
					invStatus = "REJECTED";
				} else if (isDeleted.equals("9")) {
					invStatus = "CREDIT CARD";
				}
			}
			InvoiceListFileter invoiceListFileter = new InvoiceListFileter();
			System.out.println("paging :: " + paging);

			invoiceListFileter.setDeleted(deleted);
			invoiceListFileter.setInvStatus(invStatus);
			invoiceListFileter.setVendorNo(vendorId);
			invoiceListFileter.setShipmentStatus(shipmentStatus);
			paging.setExternalFilter(invoiceListFileter);
			// The draw counter and both record counts are read back from paging after this query
			// rather than worked out here.
			List<InvoiceView> invoices = invoiceDetailsService.findPaginatedInvoiceView(paging);
			ajaxResponse.setData(invoices);
			ajaxResponse.setDraw(paging.getDraw());
			ajaxResponse.setRecordsFiltered(paging.getFilteredRecords());
			ajaxResponse.setRecordsTotal(paging.getTotalRecords());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ajaxResponse;
	}

	/**
	 * Builds the combined invoice and purchase-order page for one invoice: the invoice with
	 * formatted dates and store, receive records for its PO number and store, and, when the PO
	 * exists, its vendor and its lines with item-group ids turned into names. Errors inside the
	 * inner try are logged and show the error view.
	 */
	@RequestMapping("/getInvoicsandvenderpo/{invoiceDetailsId}")
	public String getInvoicesAndPovender(@PathVariable("invoiceDetailsId") Integer invoiceDetailsId, Model model,
			RedirectAttributes redirectAttributes) throws Exception {
		try {
			boolean accessStatus = accessPermissionUtil.isAccessPermission("invoiceDetail/getInvoicsandvenderpo");
			if (!accessStatus) {
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
				return "redirect:/";
			}

			try {
				InvoiceDetails invoice = invoiceDetailsService.findById(invoiceDetailsId);
				// getStores joins the store values of all linked stores with commas, and that text
				// is parsed as an integer below. So the page only loads when the invoice has
				// exactly one linked store whose value is numeric; "" or "12,15" makes parseInt
				// throw, and the error view is shown.
				String stores = getStores(invoice.getInvoiceDetailsId());
				// Dates are shown as month-day-year with dashes in the separate "Convert" fields,
				// and the Date fields are left unchanged.
				if (invoice.getInvoiceDate() != null && !invoice.getInvoiceDate().equals("")) {
					invoice.setInvoiceDateConvert(
							new SimpleDateFormat("MM-dd-yyyy").format(invoice.getInvoiceDate()));
				}
				if (invoice.getDueDate() != null && !invoice.getDueDate().equals("")) {
					invoice.setDueDateConvert(new SimpleDateFormat("MM-dd-yyyy").format(invoice.getDueDate()));
				}
				if (stores != null) {
					invoice.setStore(stores);
				}
				List<Receive> receives = receiveService.findByPoNumber(invoice.getPonumber(),
						Integer.parseInt(stores));
				VendorPO vendorPO = poService.findByPoNumber(invoice.getPonumber());
				List<PODetails> poDetailsList = new ArrayList<PODetails>();
				List<PODetailsModel> pODetailsModelList = new ArrayList<>();
				List<ItemGroup> itemGroupList = itemGroupService.findAll();
				// Maps each item-group id to its name. Collectors.toMap throws
				// IllegalStateException on a repeated id, which ends in the error view. A PO line
				// whose group id is absent from the map gets a null name.
				Map<Integer, String> itemGroupNames = itemGroupList.stream()
						.collect(Collectors.toMap(ItemGroup::getId, ItemGroup::getName));

				if (vendorPO != null) {
					Vendor vendor = vendorService.findById(vendorPO.getVendor().getId());
					InvoiceStoreEntity invoiceStore = invoiceStoreService
							.findByinvoiceId(invoice.getInvoiceDetailsId());
					// PO lines are chosen by the PO id and by the store on the invoice's single
					// store link from findByinvoiceId. The receives above instead use the store
					// value parsed from getStores.
					poDetailsList = poDetailsService.findAllByPoStoreModelId(vendorPO.getId(), invoiceStore.getStore_id());

					if (vendorPO.getOrderDate() != null && !vendorPO.getOrderDate().equals("")) {
						vendorPO.setOrderDateCpmvert(
								new SimpleDateFormat("MM-dd-yyyy").format(vendorPO.getOrderDate()));
					}

					if (vendorPO.getShipDate() != null && !vendorPO.getShipDate().equals("")) {
						vendorPO.setShipDateConvert(
								new SimpleDateFormat("MM-dd-yyyy").format(vendorPO.getShipDate()));
					}

					// Each entity line is copied into a view model by matching property names,
					// then the three group fields are overwritten with names from the map.
					for (PODetails pODetails : poDetailsList) {
						PODetailsModel pODetailsModel = new PODetailsModel();
						BeanUtils.copyProperties(pODetails, pODetailsModel);
						pODetailsModel.setItemGroup(itemGroupNames.get(pODetails.getItemGroup()));
						pODetailsModel.setItemGroupRepl(itemGroupNames.get(pODetails.getItemGroupRepl()));
						pODetailsModel.setItemGroupSpec(itemGroupNames.get(pODetails.getItemGroupSpec()));
						pODetailsModelList.add(pODetailsModel);
					}

					model.addAttribute("poDetails", pODetailsModelList);
					model.addAttribute("invoices", invoice);
					model.addAttribute("vendor", vendor);
					model.addAttribute("vendorPO", vendorPO);
					model.addAttribute("receive", receives);

				} else {
					// Without a matching PO the page still renders, but only the invoice and its
					// receives are in the model, and vendor, vendorPO and poDetails are absent.
					System.out.println("vendorPO details not found");
					model.addAttribute("receive", receives);
					model.addAttribute("invoices", invoice);
				}

				return "invoiceDetails/invoicesAndpoDetails";
			} catch (Exception e) {
				logger.info("invoiceDetail/getInvoicsandvenderpo,ERROR MESSAGES : " + e.getMessage());

				return "errorpage/error";
			}
		} catch (Exception e) {
			logger.info("invoiceDetail/getInvoicsandvenderpo,ERROR MESSAGES : " + e.getMessage());

			return "/";
		}
	}

	/**
	 * Read-only invoice page showing the invoice with the store from its store link and its
	 * vendor. Any failure, such as an invoice with no store link, is logged and shows the error
	 * view.
	 */
	@GetMapping("/viewInvoiceDetails/{id}")
	public String viewInvoiceDetails(@PathVariable("id") Integer invoiceDetailsId,
			RedirectAttributes redirectAttributes, Model model) {
		try {
			boolean accessStatus = accessPermissionUtil.isAccessPermission("invoiceDetail/viewInvoiceDetails");
			if (accessStatus) {
				InvoiceDetails invoice = invoiceDetailsService.findById(invoiceDetailsId);
				InvoiceStoreEntity invoiceStore = invoiceStoreService.findByinvoiceId(invoice.getInvoiceDetailsId());
				Store store = storeService.findById(invoiceStore.getStore_id());
				Vendor vendor = vendorService.findById(invoice.getVendor());
				model.addAttribute("invoice", invoice);
				model.addAttribute("store", store);
				model.addAttribute("vendor", vendor);
			} else {
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
				return "redirect:/";
			}
			return "invoiceDetails/viewInvoiceDetails";
		} catch (Exception e) {
			logger.info("invoiceDetail/viewInvoiceDetails,ERROR MESSAGES : " + e.getMessage());

			return "errorpage/error";
		}
	}

	/**
	 * Supplies one page of line items for a single invoice to a table. The permission checked here
	 * is the purchase-order details view key, and a denied call is only logged before the empty
	 * response is returned.
	 */
	@PostMapping("/getPaginatedInvoiceItemDetails")
	public @ResponseBody InvoiceDetailsAjaxResponse getPaginatedInvoiceItemDetails(HttpServletRequest request) {
		InvoiceDetailsAjaxResponse ajaxResponse = new InvoiceDetailsAjaxResponse();
		boolean accessStatus = accessPermissionUtil.isAccessPermission("purchaseOrder/viewPurchaseOrderDetails");
		try {
			if (accessStatus) {

				String invoiceNumber = request.getParameter("invoiceNumber");

				Paging paging = PagingUtil.getPagingFromRequest(request);

				// A missing or blank invoice number returns zero counts and no data at once,
				// keeping the table's draw counter so the client still accepts the reply.
				if (invoiceNumber == null || invoiceNumber.trim().equals("")) {
					ajaxResponse.setDraw(paging.getDraw());
					ajaxResponse.setRecordsFiltered(0L);
					ajaxResponse.setRecordsTotal(0L);
					return ajaxResponse;
				}
				// The number is parsed as an integer and set as the paging's external filter. A
				// non-numeric value throws, is logged, and returns the response with nothing set.
				paging.setExternalFilter(Integer.parseInt(invoiceNumber));
				List<InvoiceItem> invoiceItems = invoiceItemService.findPaginatedInvoiceItem(paging);

				ajaxResponse.setData(invoiceItems);
				ajaxResponse.setDraw(paging.getDraw());
				ajaxResponse.setRecordsFiltered(paging.getFilteredRecords());
				ajaxResponse.setRecordsTotal(paging.getTotalRecords());
			} else {
				logger.info(
						"purchaseOrder/getPaginatedPODetails,ERROR MESSAGES : You don't have permission for this action.");
			}
		} catch (Exception e) {
			logger.info("purchaseOrder/getPaginatedPODetails,ERROR MESSAGES : " + e.getMessage());
			e.printStackTrace();
		}
		return ajaxResponse;
	}

	/**
	 * Runs the service's deleteAllIsActive; the success flash message is only added when that call
	 * does not throw.
	 */
	@GetMapping("/deleteAll")
	public String deleteAll(RedirectAttributes redirectAttributes) {
		boolean accessStatus = accessPermissionUtil.isAccessPermission("invoiceDetail/deleteAll");
		if (accessStatus) {
			try {
				invoiceDetailsService.deleteAllIsActive();
			} catch (Exception e) {
				logger.info("invoiceDetail/deleteAll,ERROR MESSAGES : " + e.getMessage());

				return "errorpage/error";
			}
			redirectAttributes.addFlashAttribute("successMsg", "All invoices have been deleted successfully.");
			return "redirect:/invoiceDetail/invoiceDetails";
		} else {
			redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
			return "redirect:/";
		}
	}

	/**
	 * Restores a soft-deleted invoice by setting isActive back to TRUE through updateIsActive,
	 * then returns to the list without a message.
	 */
	@GetMapping("/undelete/{invoiceDetailsId}")
	public String undelete(@PathVariable("invoiceDetailsId") Integer invoiceDetailsId,
			RedirectAttributes redirectAttributes) {
		boolean accessStatus = accessPermissionUtil.isAccessPermission("invoiceDetail/undelete");
		if (accessStatus) {
			try {
				InvoiceDetails invoice = invoiceDetailsService.findById(invoiceDetailsId);
				invoice.setIsActive(Boolean.TRUE);
				invoiceDetailsService.updateIsActive(invoice);
				return "redirect:/invoiceDetail/invoiceDetails";
			} catch (Exception e) {
				logger.info("invoiceDetail/undelete,ERROR MESSAGES : " + e.getMessage());

				return "errorpage/error";
			}
		} else {
			redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
			return "redirect:/";
		}
	}

	/**
	 * Soft-deletes an invoice by setting isActive to FALSE, except when its status is exactly
	 * "UPLOADED". In that case nothing changes and the user is still redirected to the list with
	 * no flash message.
	 */
	@GetMapping("/delete/{invoiceDetailsId}")
	public String delete(@PathVariable("invoiceDetailsId") Integer invoiceDetailsId,
			RedirectAttributes redirectAttributes) {
		boolean accessStatus = accessPermissionUtil.isAccessPermission("invoiceDetail/delete");
		if (accessStatus) {
			try {
				InvoiceDetails invoice = invoiceDetailsService.findById(invoiceDetailsId);
				// A null invStatus throws here and the error view is shown.
				if (!invoice.getInvStatus().equals("UPLOADED")) {
					invoice.setIsActive(Boolean.FALSE);
					invoiceDetailsService.updateIsActive(invoice);
				} else {
					System.out.println("Does not delete data becouse this Details already UPLOADED");
				}
				return "redirect:/invoiceDetail/invoiceDetails";
			} catch (Exception e) {
				logger.info("invoiceDetail/delete,ERROR MESSAGES : " + e.getMessage());

				return "errorpage/error";
			}
		} else {
			redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
			return "redirect:/";
		}
	}

	/**
	 * Unlike the other handlers, the permission check sits inside the try, so a failure in it also
	 * ends in the error view.
	 */
	@GetMapping("/deletePermanently/{invoiceDetailsId}")
	public String deletePermanently(@PathVariable("invoiceDetailsId") Integer invoiceDetailsId,
			RedirectAttributes redirectAttributes) {
		try {
			boolean accessStatus = accessPermissionUtil.isAccessPermission("invoiceDetail/deletePermanently");
			if (accessStatus) {
				invoiceDetailsService.deletePermanently(invoiceDetailsId);
				return "redirect:/invoiceDetail/invoiceDetails";
			} else {
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
				return "redirect:/";
			}
		} catch (Exception e) {
			logger.info("invoiceDetail/deletePermanently,ERROR MESSAGES : " + e.getMessage());

			return "errorpage/error";
		}

	}

	/**
	 * Refreshes due amount and approval status for stored invoices from the remote billing API. It
	 * logs in once and reuses that session id for one read request per eligible invoice. An
	 * exception in any request stops the loop and shows the error view, and invoices updated
	 * before it keep their new values.
	 */
	@RequestMapping("/syncFromBill")
	public String syncInvoiceData(RedirectAttributes redirectAttributes) {
		boolean accessStatus = accessPermissionUtil.isAccessPermission("invoiceDetail/syncFromBill");
		if (accessStatus) {
			try {
				List<InvoiceDetails> allInvoices = invoiceDetailsService.findAll();
				RestTemplate template = new RestTemplate();
				// If the login reply has no session id, no invoices are read and the user is
				// redirected without any flash message.
				ResponseEntity<BillLoginResponse> response = billDotComUtil.doLogin();
				if (response.getBody().getResponse_data().getSessionId() != null) {
					BillInvoiceReadHelper billInvoiceReadHelper = null;
					int count = 0;
					for (InvoiceDetails invoiceDetails : allInvoices) {
						// Only active invoices that carry a remote unique id are sent; the others
						// are skipped and do not count.
						if (invoiceDetails.getInvoiceUnqId() != null && invoiceDetails.getIsActive()) {
							billInvoiceReadHelper = new BillInvoiceReadHelper();
							billInvoiceReadHelper.setId(invoiceDetails.getInvoiceUnqId());
							HttpHeaders header = new HttpHeaders();

							ObjectMapper mapper = new ObjectMapper();
							// The read call is a form post of three fields: devKey, the session
							// id, and "data" holding the helper object serialized to JSON by
							// Jackson with only its id set.
							MultiValueMap<String, String> maps = new LinkedMultiValueMap<String, String>();
							maps.add("devKey", devKey);
							maps.add("sessionId", response.getBody().getResponse_data().getSessionId());
							maps.add("data", mapper.writeValueAsString(billInvoiceReadHelper));
							HttpEntity<MultiValueMap<String, String>> ent = new HttpEntity<MultiValueMap<String, String>>(
									maps, header);
							ResponseEntity<ReadBillResponse> responses = template.exchange(url + "Crud/Read/Bill.json",
									HttpMethod.POST, ent, ReadBillResponse.class);
							// Only an exact "Success" message updates the invoice and adds to the
							// count; anything else is written to the API log, and the loop goes on
							// to the next invoice.
							if (responses.getBody().getResponse_message().equals("Success")) {
								invoiceDetails.setDueAmount(responses.getBody().getResponse_data().getDueAmount());
								invoiceDetails
										.setApprovalStatus(responses.getBody().getResponse_data().getApprovalStatus());
								invoiceDetailsService.update(invoiceDetails);
								count++;
							} else {
								apilog.info(responses.getBody().getResponse_data() + "ERROR MESSAGE :"
										+ responses.getBody().getResponse_data() + ", URL: invoiceDetail/syncFromBill");

							}
						}
					}
					// A count of zero means no invoice was updated, whether none were eligible or
					// every read failed, and the message then reports the data as already
					// synchronized.
					if (count == 0) {
						redirectAttributes.addFlashAttribute("msg", "Data already synchronized.");
					} else {
						redirectAttributes.addFlashAttribute("successMsg",
								"Synchronize invoices with Bill.com successfully.");
					}

				}
				return "redirect:/invoiceDetail/invoiceDetails";
			} catch (Exception e) {
				logger.info("invoiceDetail/syncFromBill,ERROR MESSAGES : " + e.getMessage());

				return "errorpage/error";
			}
		} else {
			redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
			return "redirect:/";
		}

	}

	/**
	 * Opens the empty create form with every vendor and store, active or not. The first invoice
	 * file from the file service is preselected, or a blank InvoiceFile when there are none.
	 */
	@GetMapping("/addInvoiceDetails")
	public String addInvoiceDetails(Model model, RedirectAttributes redirectAttributes) {
		try {
			boolean accessStatus = accessPermissionUtil.isAccessPermission("invoiceDetail/addInvoiceDetails");
			System.out.println("Access Permission :: " + accessStatus);
			if (!accessStatus) {
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
				return "redirect:/";
			}

			try {
				InvoiceDetails invoice = new InvoiceDetails();
				List<Vendor> vendors = vendorService.findAll();
				List<Store> stores = storeService.findAll();
				List<InvoiceFile> invoiceFiles = invoiceFileService.findAll();

				if (invoiceFiles == null || invoiceFiles.size() == 0) {
					model.addAttribute("invoiceFile", new InvoiceFile());
				} else {
					model.addAttribute("invoiceFile", invoiceFiles.get(0));
				}
				model.addAttribute("invoice", invoice);
				model.addAttribute("vendors", vendors);
				model.addAttribute("stores", stores);
				return "invoiceDetails/addInvoiceDetail";
			} catch (Exception e) {
				logger.info("invoiceDetail/addInvoiceDetails,ERROR MESSAGES : " + e.getMessage());

				return "errorpage/error";
			}
		} catch (Exception e) {
			logger.info("invoiceDetail/addInvoiceDetails,ERROR MESSAGES : " + e.getMessage());

			return "/";
		}
	}

	/**
	 * Creates an invoice from the bound form and its posted item rows. Items are parsed and the
	 * store looked up before anything is saved, so bad numbers in a row fail before any write.
	 * After that come the invoice, its items, the file status update, and finally the store link.
	 */
	@PostMapping("/addNewInvoiceDetail")
	public String addNewInvoiceDetail(@ModelAttribute("invoice") InvoiceDetails invoice,
			RedirectAttributes redirectAttributes, HttpServletRequest request) throws Exception {
		try {
			boolean accessStatus = accessPermissionUtil.isAccessPermission("invoiceDetail/addNewInvoiceDetail");
			if (!accessStatus) {
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
				return "redirect:/";
			}

			try {
				// A form without an invoice number goes back to the list with no message and
				// nothing saved.
				if (invoice.getInvoicenumber() == null) {
					return "redirect:/invoiceDetail/invoiceDetails";
				}
				// Invoice numbers must be unique; a duplicate is refused with a flash message
				// instead of being saved.
				boolean existsInvoice = invoiceDetailsService.isInvoiceDetailsExist(invoice.getInvoicenumber());
				if (!existsInvoice) {
					invoice.setIsZapData(false);
					Vendor existingVendor = vendorService.findById(invoice.getVendor());
					invoice.setVendor(existingVendor.getId());
					invoice.setIsActive(Boolean.TRUE);
					List<InvoiceItem> invoiceItems = parseInvoiceItems(request, invoice);
					Store existingStore = storeService.findById(Integer.parseInt(invoice.getStore()));
					// The id returned by save is what the store link below points to.
					Integer invoiceDetailId = invoiceDetailsService.save(invoice);
					for (InvoiceItem invoiceItem : invoiceItems) {
						invoiceItemService.save(invoiceItem);
					}
					// The file service's status update is called with the invoice's link value,
					// tying the invoice back to the file chosen on the form.
					invoiceFileService.updateStatus(invoice.getInvoiceLink());

					InvoiceStoreEntity entity = new InvoiceStoreEntity();
					entity.setInvoicesId(invoiceDetailId);
					entity.setStore_id(existingStore.getId());
					invoiceStoreService.save(entity);
				} else {
					redirectAttributes.addFlashAttribute("msg", "Invoice number already exists.");
					return "redirect:/invoiceDetail/invoiceDetails";
				}

				redirectAttributes.addFlashAttribute("successMsg", "Invoice added successfully.");
				return "redirect:/invoiceDetail/invoiceDetails";
			} catch (Exception e) {
				e.printStackTrace();
				logger.info("invoiceDetail/addNewInvoiceDetail,ERROR MESSAGES : " + e.getMessage());

				return "errorpage/error";
			}
		} catch (Exception e) {
			logger.info("invoiceDetail/addNewInvoiceDetail,ERROR MESSAGES : " + e.getMessage());

			return "/";
		}
	}

	/**
	 * Turns the parallel arrays of posted item rows into InvoiceItem objects, where row i takes
	 * element i of every array. The product array decides the row count, so every other array must
	 * be at least as long. A non-numeric qty, shipQty, bo or price field throws
	 * NumberFormatException to the caller.
	 */
	private List<InvoiceItem> parseInvoiceItems(HttpServletRequest request, InvoiceDetails invoice) {
		List<InvoiceItem> invoiceItems = new ArrayList<>();
		String[] product = request.getParameterValues("product");
		String[] upc = request.getParameterValues("upc");
		String[] description = request.getParameterValues("description");
		String[] qty = request.getParameterValues("qty");
		String[] shipQty = request.getParameterValues("shipQty");
		String[] bo = request.getParameterValues("bo");
		String[] listPrice = request.getParameterValues("listPrice");
		String[] yourPrice = request.getParameterValues("yourPrice");
		String[] discount = request.getParameterValues("discount");
		String[] amount = request.getParameterValues("amount");
		String[] id = request.getParameterValues("id");

		// With no product parameter at all, an empty list is returned and no items are saved.
		if (null != product) {
			for (int i = 0; i < product.length; i++) {
				InvoiceItem invoiceItem = new InvoiceItem();
				// A missing, blank or non-numeric id leaves the item id null, and updateInvoice
				// then saves that row as a new item. For example, id ["5", ""] gives item 5
				// (updated) and one new item.
				try {
					invoiceItem.setInvoiceItemId(Integer.parseInt(id[i]));
				} catch (Exception e) {
				}
				invoiceItem.setProduct(product[i]);
				invoiceItem.setUpc(upc[i]);
				invoiceItem.setDescription(description[i]);
				invoiceItem.setQty(Integer.parseInt(qty[i]));
				invoiceItem.setShipQty(Integer.parseInt(shipQty[i]));
				invoiceItem.setBo(Integer.parseInt(bo[i]));
				invoiceItem.setListPrice(Double.parseDouble(listPrice[i]));
				invoiceItem.setYourPrice(Double.parseDouble(yourPrice[i]));
				invoiceItem.setDiscount(Double.parseDouble(discount[i]));
				invoiceItem.setAmount(Double.parseDouble(amount[i]));
				invoiceItem.setInvoice(invoice);
				invoiceItems.add(invoiceItem);
			}
		}
		return invoiceItems;
	}

	/**
	 * Opens the edit form. The invoice's store field is set to the id of the store on its store
	 * link so the form can preselect it, and all vendors and stores are listed. An invoice with no
	 * store link fails the lookup and shows the error view.
	 */
	@RequestMapping("/getInvoiceDetail/{invoiceDetailsId}")
	public String getInvoice(@PathVariable("invoiceDetailsId") Integer invoiceDetailsId, Model model,
			RedirectAttributes redirectAttributes) throws Exception {
		try {
			boolean accessStatus = accessPermissionUtil.isAccessPermission("invoiceDetail/getInvoiceDetail");
			if (!accessStatus) {
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
				return "redirect:/";
			}

			try {
				InvoiceDetails invoice = invoiceDetailsService.findById(invoiceDetailsId);
				InvoiceStoreEntity invoiceStore = invoiceStoreService
						.findByinvoiceId(invoice.getInvoiceDetailsId());
				Store store = storeService.findById(invoiceStore.getStore_id());
				invoice.setStore(store.getId().toString());
				List<Vendor> vendors = vendorService.findAll();
				List<Store> stores = storeService.findAll();
				model.addAttribute("invoice", invoice);
				model.addAttribute("vendors", vendors);
				model.addAttribute("stores", stores);
				return "invoiceDetails/editInvoiceDetail";
			} catch (Exception e) {
				logger.info("invoiceDetail/getInvoiceDetail,ERROR MESSAGES : " + e.getMessage());

				return "errorpage/error";
			}
		} catch (Exception e) {
			logger.info("invoiceDetail/getInvoiceDetail,ERROR MESSAGES : " + e.getMessage());

			return "/";
		}
	}

	/**
	 * Saves the edit form. File name, invoice link, zap flag and status are copied from the stored
	 * record, so these stored values are kept whatever the bound object holds. Items are parsed
	 * and the store looked up before the first write, so a bad row or store id writes nothing.
	 */
	@RequestMapping("/updateInvoiceDetail")
	public String updateInvoice(@ModelAttribute("invoice") InvoiceDetails invoice,
			RedirectAttributes redirectAttributes, HttpServletRequest request) {
		try {
			boolean accessStatus = accessPermissionUtil.isAccessPermission("invoiceDetail/updateInvoiceDetail");
			if (!accessStatus) {
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
				return "redirect:/";
			}
			try {

				InvoiceDetails invoiceDetails = invoiceDetailsService.findById(invoice.getInvoiceDetailsId());

				Vendor existingVendor = vendorService.findById(invoice.getVendor());

				invoice.setIsActive(Boolean.TRUE);
				invoice.setVendor(existingVendor.getId());
				invoice.setFileName(invoiceDetails.getFileName());
				invoice.setInvoiceLink(invoiceDetails.getInvoiceLink());
				invoice.setIsZapData(invoiceDetails.getIsZapData());
				invoice.setStatus(invoiceDetails.isStatus());

				List<InvoiceItem> invoiceItems = parseInvoiceItems(request, invoice);
				Store existingStore = storeService.findById(Integer.parseInt(invoice.getStore()));

				invoiceDetailsService.update(invoice);

				// The old store link is removed here and a new one saved at the end of this block.
				// If something fails in between, the invoice is left with no store link.
				invoiceStoreService.delete(invoice.getInvoiceDetailsId());

				// The ids to delete arrive as one string split on ", ", e.g. "12, 15" gives 12 and
				// 15. Blank parts are skipped, and a failing id is printed without stopping the
				// others. Deletions run before the upserts below.
				String invoiceItemToDelete = request.getParameter("invoiceItemToDelete");
				if (invoiceItemToDelete != null) {
					String[] invoiceItemIds = invoiceItemToDelete.split(", ");
					for (int i = 0; i < invoiceItemIds.length; i++) {
						try {
							if (invoiceItemIds[i].trim().length() > 0) {
								invoiceItemService.deleteSingleItem(Integer.parseInt(invoiceItemIds[i]));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				// Rows that carry an id update the existing item, and rows without one are
				// inserted as new items for this invoice.
				for (InvoiceItem invoiceItem : invoiceItems) {
					if (invoiceItem.getInvoiceItemId() != null) {
						// update
						invoiceItemService.updateInvoiceItem(invoiceItem);
					} else {
						// add
						invoiceItemService.save(invoiceItem);
					}
				}

				InvoiceStoreEntity entity = new InvoiceStoreEntity();
				entity.setInvoicesId(invoice.getInvoiceDetailsId());

				entity.setStore_id(existingStore.getId());

				invoiceStoreService.save(entity);
				redirectAttributes.addFlashAttribute("successMsg", "Invoice updated successfully ");
				return "redirect:/invoiceDetail/invoiceDetails";

			} catch (Exception e) {
				e.printStackTrace();
				logger.info("invoiceDetail/updateInvoiceDetail,ERROR MESSAGES : " + e.getMessage());

				return "errorpage/error";
			}
		} catch (Exception e) {
			logger.info("invoiceDetail/updateInvoiceDetail,ERROR MESSAGES : " + e.getMessage());

			return "/";
		}
	}

	/**
	 * Returns "" when no receive has the invoice's PO number, ignoring surrounding spaces.
	 * Otherwise it checks every receive in the list, not only the matching ones, for the exact
	 * full check-in phrase (ignoring case): "100%" if any has it, "Partial" if none does. A null
	 * PO number or check-in text throws.
	 */
	private final String getShipmentCheckinColumnData(InvoiceDetails invoice, List<Receive> receives) {
		String shipmentCheckinColoumnData = "";
		Receive receive = receives.stream()
				.filter(receive1 -> receive1.getPonumber().toString().trim().equals(invoice.getPonumber().trim()))
				.findAny().orElse(null);
		if (receive != null) {
			Receive matchedValueWithHundredPercentObject = receives.stream().filter(
					receive2 -> receive2.getShipmentCheckin().trim()
							.equalsIgnoreCase("The order was checked in 100% per the packing slip"))
					.findAny().orElse(null);
			if (matchedValueWithHundredPercentObject != null) {
				shipmentCheckinColoumnData = "100%";
			} else {
				shipmentCheckinColoumnData = "Partial";
			}
		}
		return shipmentCheckinColoumnData;
	}

	/**
	 * Finds the PO in the list whose number matches the invoice's PO number, then loads that PO
	 * again by number and its vendor by id to return the vendor number. Returns 0 when there is no
	 * match.
	 */
	private final Integer getVendorNo(InvoiceDetails invoice, List<VendorPO> vendorPOs) {
		Integer vendorNo = 0;
		VendorPO vendorPO = vendorPOs.stream().filter(
				vendorPO1 -> vendorPO1.getPoNumber().toString().trim().equals(invoice.getPonumber().trim())).findAny()
				.orElse(null);
		if (vendorPO != null) {
			VendorPO vendorPOvalue = poService.findByPoNumber(vendorPO.getPoNumber());
			Vendor vendor = vendorService.findById(vendorPOvalue.getVendor().getId());
			vendorNo = vendor.getVendorNo();
		}
		return vendorNo;
	}

	/**
	 * Same lookup as getVendorNo, but it returns the vendor's discountOptions value, or "" when no
	 * PO in the list matches.
	 */
	private final String getshippingMethodPo(InvoiceDetails invoice, List<VendorPO> vendorPOs) {
		String shippingMethodPo = "";
		VendorPO vendorPO = vendorPOs.stream().filter(
				vendorPO1 -> vendorPO1.getPoNumber().toString().trim().equals(invoice.getPonumber().trim())).findAny()
				.orElse(null);
		if (vendorPO != null) {
			VendorPO vendorPOvalue = poService.findByPoNumber(vendorPO.getPoNumber());
			Vendor vendor = vendorService.findById(vendorPOvalue.getVendor().getId());
			shippingMethodPo = vendor.getDiscountOptions();
		}
		return shippingMethodPo;
	}

	/**
	 * Builds a comma-joined text of the store values for all store links of the invoice, e.g. two
	 * links to stores "12" and "15" give "12,15". It returns "" when there are none. The builder
	 * keeps growing across both loops, so the last toString holds the whole join.
	 */
	private final String getStores(Integer invoiceId) {
		String stores = "";
		String delim = "";
		StringBuilder sb = new StringBuilder();
		List<InvoiceStoreEntity> invoiceStore = invoiceStoreService.findAllByInvoiceDetailsId(invoiceId);
		for (InvoiceStoreEntity storedata : invoiceStore) {
			Integer storeId = storedata.getStore_id();
			List<Store> storeList = storeService.findByIdAll(storeId);
			for (Store store : storeList) {
				stores = sb.append(delim).append(store.getStore()).toString();
				delim = ",";
			}
		}
		return stores;
	}
	
	/**
	 * Applies edits made on the list page. The body is a JSON array of InvoiceView whose dates use
	 * year-month-day. The reply result is "Success", "ERROR" for any parse or update failure, or
	 * "noPermission".
	 */
	@PostMapping("/updateInvoiceFromList")
	public @ResponseBody AjaxResponse updateInvoiceFromList(@RequestBody String requestBody) {
		AjaxResponse response = new AjaxResponse();
		boolean accessStatus = accessPermissionUtil.isAccessPermission("invoiceDetail/invoiceDetails");
		if (accessStatus) {
			try {
				Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
				InvoiceView[] invoiceViews = gson.fromJson(requestBody, InvoiceView[].class);
				System.out.println(invoiceViews.length);
				if (invoiceViews.length > 0) {

					for (int i = 0; i < invoiceViews.length; i++) {
						InvoiceView invoiceView = invoiceViews[i];
						// Entries without an invoice id are skipped silently. An empty array still
						// returns "Success".
						if (invoiceView.getInvoiceDetailsId() != null) {
							invoiceDetailsService.updateInvoiceFromList(invoiceView);
						}
					}
				}

				response.setResult("Success");

			} catch (Exception e) {
				e.printStackTrace();
				logger.info("ajax/deleteZapTempPoWithId/,ERROR MESSAGES : " + e.getMessage());
				response.setResult("ERROR");
			}
		} else {
			response.setResult("noPermission");
		}

		return response;
	}

}
