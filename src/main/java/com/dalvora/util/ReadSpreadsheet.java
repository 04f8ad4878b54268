/*
 * Spring MVC controller under /readSpreadsheet that lists, views, edits and saves imported
 * spreadsheet invoice rows held as ZapTemp and ZapData records, and deletes ZapTemp rows. Every
 * handler first asks AccessPermissionUtil about a fixed path string before it calls
 * SpreadSheetService, VendorService or StoreService. When permission is refused, page handlers add
 * a flash message and redirect to the root, and they render the error page when an exception is
 * thrown. The two @ResponseBody handlers return plain status strings or an AJAX table payload
 * instead.
 */
package com.dalvora.util;

import com.dalvora.entity.HeadingMasterEntity;
import com.dalvora.entity.InvoiceDetails;
import com.dalvora.entity.Store;
import com.dalvora.entity.Vendor;
import com.dalvora.entity.ZapData;
import com.dalvora.entity.ZapTemp;
import com.dalvora.service.InvoiceDetailsService;
import com.dalvora.service.SpreadSheetService;
import com.dalvora.service.StoreService;
import com.dalvora.service.VendorService;
import com.dalvora.vo.InvoiceFilterVo;
import com.dalvora.vo.Paging;
import com.dalvora.vo.UnverifiedInvoiceAjaxResponse;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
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
@RequestMapping("/readSpreadsheet")
public class ReadSpreadsheet {

	@Autowired
	SpreadSheetService spreadSheetService;
	@Autowired
	AccessPermissionUtil accessPermissionUtil;
	@Autowired
	VendorService vendorService;
	@Autowired
	StoreService storeService;
	@Autowired
	private InvoiceDetailsService invoiceDetailsService;
	
	private static Logger logger = Logger.getLogger(ReadSpreadsheet.class);

	/**
	 * The permission key is the mapping's fixed path without its leading slash, the pattern in
	 * every handler except getPaginatedPendingEdit, which checks the getSpreadsheetPendingEdit
	 * key. Here PO numbers and every ZapTemp row feed the invoice/zapier view.
	 */
	@GetMapping("/getSpreadshetData")
	public String getSpreadshetData(Model model, RedirectAttributes redirectAttributes) {
		boolean accessStatus = accessPermissionUtil.isAccessPermission("readSpreadsheet/getSpreadshetData");
		if (accessStatus) {
			try {
				List<String> list = spreadSheetService.findPonumber();
				List<ZapTemp> zapList = spreadSheetService.findAll();

				model.addAttribute("zapList", zapList);
				model.addAttribute("list", list);

				return "invoice/zapier";
			} catch (Exception e) {
				e.printStackTrace();
				logger.info("readSpreadsheet/getSpreadshetData");
				logger.error(e.getMessage());
				return "errorpage/error";
			}
		}
		// Reached only when permission is refused; the flash message survives the redirect to the
		// root page.
		redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
		return "redirect:/";
	}

	/**
	 * Returns one of three literal strings, Success, error or noPermission, for the caller to
	 * test. On failure only the path is logged, not the exception message.
	 */
	@PostMapping("/deleteZapTemp/{zapTempId}")
	public @ResponseBody String deleteZapTemp(@PathVariable(value = "zapTempId") Long zapTempId, Model model,
			RedirectAttributes redirectAttributes) {
		boolean accessStatus = accessPermissionUtil.isAccessPermission("readSpreadsheet/deleteZapTemp");
		if (accessStatus) {
			try {
				this.spreadSheetService.deleteByZapTempId(zapTempId);
				return "Success";
			} catch (Exception e) {
				logger.info("readSpreadsheet/deleteZapTemp");
				return "error";
			}
		} else {
			return "noPermission";
		}

	}

	/**
	 * Same shape as getSpreadshetData, except that the first list comes from findInvoiceNumber and
	 * the view is zap/tempZapierList.
	 */
	@GetMapping("/getSpreadsheetPendingData")
	public String getSpreadsheetPendingData(Model model, RedirectAttributes redirectAttributes) {
		boolean accessStatus = accessPermissionUtil.isAccessPermission("readSpreadsheet/getSpreadsheetPendingData");
		if (accessStatus) {
			try {
				List<String> list = spreadSheetService.findInvoiceNumber();
				List<ZapTemp> zapList = spreadSheetService.findAll();

				model.addAttribute("zapList", zapList);
				model.addAttribute("list", list);

				return "zap/tempZapierList";
			} catch (Exception e) {
				e.printStackTrace();
				logger.info("readSpreadsheet/getSpreadsheetPendingData");
				logger.error(e.getMessage());
				return "errorpage/error";
			}
		}
		redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
		return "redirect:/";
	}

	/**
	 * Serves one page of unverified invoices: paging comes from the request via PagingUtil,
	 * optional vendor and PO filters are attached, then each row's invoice number is used to load
	 * its detail lines into a map keyed by that number. Refusal or any exception yields the
	 * response object as filled so far, never an error status.
	 */
	@PostMapping("/getPaginatedPendingEdit")
	public @ResponseBody UnverifiedInvoiceAjaxResponse getPaginatedPendingEdit(HttpServletRequest request,
			RedirectAttributes redirectAttributes) {

		// Created before any check so that every exit path, including refusal and failure, returns
		// this same object, possibly partly filled, for example with stores and vendors but no
		// rows.
		UnverifiedInvoiceAjaxResponse ajaxResponse = new UnverifiedInvoiceAjaxResponse();
		try {
			boolean accessStatus = accessPermissionUtil.isAccessPermission("readSpreadsheet/getSpreadsheetPendingEdit");
			if (accessStatus) {
				try {
					List<Vendor> allVendors = vendorService.findVendorWithVendorNumber();
					List<Store> allStores = storeService.findStoreWithStoreNumber();
					String filterVendorNumber = request.getParameter("filterVendor");
					String poNumber = request.getParameter("poNumber");

					ajaxResponse.setAllStores(allStores);
					ajaxResponse.setAllVendors(allVendors);
					InvoiceFilterVo invoiceFilterVo = new InvoiceFilterVo();

					// A missing or zero-length parameter leaves that filter field unset instead of
					// setting it.
					if (filterVendorNumber != null && filterVendorNumber.length() > 0) {
						invoiceFilterVo.setVendorNo(filterVendorNumber);
					}

					if (poNumber != null && poNumber.length() > 0) {
						invoiceFilterVo.setPoNumber(poNumber);
					}
					// The response's draw value and record counts are read from this same Paging
					// object after the query runs.
					Paging paging = PagingUtil.getPagingFromRequest(request);
					paging.setExternalFilter(invoiceFilterVo);
					List<ZapTemp> zapList = spreadSheetService.findPaginatedUnverifiedInvoice(paging);
					
					// Makes one extra query per page row. Rows sharing an invoice number repeat
					// the lookup and replace the same key, so a page of 10 rows across 4 invoice
					// numbers makes 10 detail queries and leaves a 4-entry map.
					HashMap<String, List<ZapTemp>> invoiceDetailsMap = new HashMap<String, List<ZapTemp>>();
					for (Iterator<ZapTemp> iterator = zapList.iterator(); iterator.hasNext();) {
						ZapTemp zapTemp = iterator.next();
						List<ZapTemp> invoiceDetails = spreadSheetService.findUnverifiedInvoiceDetailsByInvoiceNumber(zapTemp.getInvoice_number());
						invoiceDetailsMap.put(zapTemp.getInvoice_number(), invoiceDetails);
					}
					ajaxResponse.setInvoiceItemData(invoiceDetailsMap);
					ajaxResponse.setData(zapList);
					ajaxResponse.setDraw(paging.getDraw());
					ajaxResponse.setRecordsFiltered(paging.getFilteredRecords());
					ajaxResponse.setRecordsTotal(paging.getTotalRecords());
					return ajaxResponse;
				} catch (Exception e) {
					e.printStackTrace();
					return ajaxResponse;
				}

			}
		} catch (Exception e) {
			return ajaxResponse;
		}
		return ajaxResponse;
	}

	/**
	 * Loads only the filter choices, vendors and PO numbers found in ZapTemp, and no invoice rows;
	 * getPaginatedPendingEdit checks this same permission key.
	 */
	@GetMapping("/getSpreadsheetPendingEdit")
	public String getSpreadsheetPendingEdit(HttpServletRequest req, Model model,
			RedirectAttributes redirectAttributes) {
		boolean accessStatus = accessPermissionUtil.isAccessPermission("readSpreadsheet/getSpreadsheetPendingEdit");
		if (accessStatus) {
			try {
				List<Vendor> filterVendors = vendorService.findVendorsAvailableInZapTemp();
				List<String> filterPoNumbers = vendorService.findPoNumberAvailableInZapTemp();
				model.addAttribute("vendorInFilter", filterVendors);
				model.addAttribute("poNumberInFilter", filterPoNumbers);
				return "zap/unverifiedInvoicesEdit";
			} catch (Exception e) {
				e.printStackTrace();
				logger.info("readSpreadsheet/getSpreadsheetPendingEdit");
				logger.error(e.getMessage());
				return "errorpage/error";
			}
		}
		redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
		return "redirect:/";
	}

	/**
	 * Shows one ZapTemp row by documentId along with all heading definitions. A null result from
	 * findOne throws on the print below and lands on the error page.
	 */
	@GetMapping("/viewSpreadSheetData")
	public String viewSpreadshetDataforUpdate(Model model, @RequestParam("documentId") String documentId,
			RedirectAttributes redirectAttributes) {
		boolean accessStatus = accessPermissionUtil.isAccessPermission("readSpreadsheet/viewSpreadSheetData");
		if (accessStatus) {
			try {
				List<HeadingMasterEntity> list = spreadSheetService.findAllHeading();
				ZapTemp zapResult = spreadSheetService.findOne(documentId);

				System.out.println("hello" + zapResult.getDocument_id());

				model.addAttribute("list", list);
				model.addAttribute("zapResult", zapResult);

				return "invoice/tempZapierList";
			} catch (Exception e) {
				e.printStackTrace();
				logger.info("readSpreadsheet/viewSpreadSheetData");
				logger.error(e.getMessage());
				return "errorpage/error";
			}
		} else {
			redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
			return "redirect:/";
		}

	}

	/**
	 * With no method given, this mapping accepts any HTTP method. Form fields bind into a ZapTemp
	 * named zap, which the service updates before the redirect to the invoice details list with a
	 * success flash.
	 */
	@RequestMapping("/updateSpreadsheet")
	public String updateSpreadsheet(Model model, @ModelAttribute("zap") ZapTemp zap,
			RedirectAttributes redirectAttributes) {
		boolean accessStatus = accessPermissionUtil.isAccessPermission("readSpreadsheet/updateSpreadsheet");
		if (accessStatus) {
			try {
				spreadSheetService.update(zap);
				redirectAttributes.addFlashAttribute("successMsg",
						"Invoice successfully verified and entered into the system");
				return "redirect:/invoiceDetail/invoiceDetails";
			} catch (Exception e) {
				e.printStackTrace();
				logger.info("readSpreadsheet/updateSpreadsheet");
				logger.error(e.getMessage());
				return "errorpage/error";
			}
		}
		redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
		return "redirect:/";
	}

	/**
	 * Renders the saved ZapData for one document id on invoice/viewZapierData.
	 */
	@GetMapping("/viewSpreadSheetDataList")
	public String viewSpreadSheetDataList(Model model, @RequestParam("documentId") String documentId,
			RedirectAttributes redirectAttributes) {
		boolean accessStatus = accessPermissionUtil.isAccessPermission("readSpreadsheet/viewSpreadSheetDataList");
		if (accessStatus) {
			try {

				ZapData zapResult = spreadSheetService.findDataByDocumentId(documentId);
				model.addAttribute("zapResult", zapResult);

				return "invoice/viewZapierData";
			} catch (Exception e) {
				e.printStackTrace();
				logger.info("readSpreadsheet/viewSpreadSheetDataList");
				logger.error(e.getMessage());
				return "errorpage/error";
			}
		} else {
			redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
			return "redirect:/";
		}

	}

	/**
	 * Lists the ZapTemp rows for a PO number on invoice/editZapier without the heading list that
	 * updateAllSpreadsheetData also supplies to that view.
	 */
	@RequestMapping(value = "/getLIstByPoNumber", method = RequestMethod.GET)
	public String getLIstByPoNumber(Model model, @RequestParam("poNumber") String poNumber,
			RedirectAttributes redirectAttributes) {
		boolean accessStatus = accessPermissionUtil.isAccessPermission("readSpreadsheet/getLIstByPoNumber");
		if (accessStatus) {
			try {
				List<ZapTemp> zapList = spreadSheetService.getLIstByPoNumber(poNumber);

				model.addAttribute("zapList", zapList);

				return "invoice/editZapier";
			} catch (Exception e) {
				e.printStackTrace();
				logger.info("readSpreadsheet/getLIstByPoNumber");
				logger.error(e.getMessage());
				return "errorpage/error";
			}
		}
		redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
		return "redirect:/";
	}

	/**
	 * Builds a column-oriented view of one invoice's temporary rows. For each heading's code_temp
	 * it asks the service for that column's values and stores them in a map keyed by the column
	 * name.
	 */
	@RequestMapping(value = "/getAllSpreadsheetTempData", method = RequestMethod.GET)
	public String getAllSpreadsheetTempData(Model model, HttpServletRequest req, RedirectAttributes redirectAttributes) {
		boolean accessStatus = accessPermissionUtil.isAccessPermission("readSpreadsheet/getAllSpreadsheetTempData");
		if (accessStatus) {
			// Read outside the try and possibly null; it goes as-is to every findHeaderList call
			// and is echoed to the view as poNumber. saveData redirects here with this parameter
			// set to its po_Number.
			String invNumber = req.getParameter("invNumber");
			try {
				List<HeadingMasterEntity> list = spreadSheetService.findAllHeading();

				Map<String, List<String>> mapByHeader = new HashMap<>();

				// Adds a synthetic Id heading so that the map also carries the row ids, placed
				// last in the list given to the view. This adds to the list returned by
				// findAllHeading, so if that list cannot be modified the add throws and the error
				// page is shown.
				HeadingMasterEntity idHeader = new HeadingMasterEntity();
				idHeader.setCode_temp("id");
				idHeader.setName("Id");
				idHeader.setCode("id");
				list.add(idHeader);

				List<String> code_temp_list = list.stream().map(s -> s.getCode_temp()).collect(Collectors.toList());

				// Makes one service call per heading: 12 stored headings plus id give 13 calls and
				// 13 map entries. If two headings share a code_temp, the later call replaces the
				// earlier entry.
				for (String col_name : code_temp_list) {

					mapByHeader.put(col_name, spreadSheetService.findHeaderList(invNumber, col_name));

				}

				System.out.println("MAp : Header : " + mapByHeader.toString());

				model.addAttribute("map", mapByHeader);
				model.addAttribute("list", list);
				model.addAttribute("poNumber", invNumber);

				return "zap/editTempZapList";
			} catch (Exception e) {
				e.printStackTrace();
				logger.info("readSpreadsheet/getAllSpreadsheetTempData");
				logger.error(e.getMessage());
				return "errorpage/error";
			}
		}
		redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
		return "redirect:/";
	}

	/**
	 * Only reads: it loads the headings and the ZapTemp rows for the poNumber parameter, renders
	 * them with invoice/editZapier, and updates nothing.
	 */
	@RequestMapping(value = "/getAllSpreadsheetData", method = RequestMethod.GET)
	public String updateAllSpreadsheetData(Model model, HttpServletRequest req,
			RedirectAttributes redirectAttributes) {
		boolean accessStatus = accessPermissionUtil.isAccessPermission("readSpreadsheet/getAllSpreadsheetData");
		if (accessStatus) {
			String poNumber = req.getParameter("poNumber");
			try {
				List<HeadingMasterEntity> list = spreadSheetService.findAllHeading();
				model.addAttribute("list", list);
				List<ZapTemp> zapList = spreadSheetService.getLIstByPoNumber(poNumber);
				model.addAttribute("zapList", zapList);
				model.addAttribute("poNumber", poNumber);
				return "invoice/editZapier";
			} catch (Exception e) {
				e.printStackTrace();
				logger.info("readSpreadsheet/getAllSpreadsheetData");
				logger.error(e.getMessage());
				return "errorpage/error";
			}
		}
		redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
		return "redirect:/";
	}

	/**
	 * Lists the InvoiceDetails returned by findAllData on invoice/zapierApprovedList.
	 */
	@GetMapping("/getSpreadshetDataList")
	public String getSpreadshetDataList(Model model, RedirectAttributes redirectAttributes) {
		boolean accessStatus = accessPermissionUtil.isAccessPermission("readSpreadsheet/getSpreadshetDataList");
		if (accessStatus) {
			try {
				List<InvoiceDetails> zapList = spreadSheetService.findAllData();

				model.addAttribute("zapList", zapList);

				return "invoice/zapierApprovedList";
			} catch (Exception e) {
				e.printStackTrace();
				logger.info("readSpreadsheet/getSpreadshetDataList");
				logger.error(e.getMessage());
				return "errorpage/error";
			}
		}
		redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
		return "redirect:/";
	}

	/**
	 * Wraps the posted JSON form text and PO number in a new ZapData and has the service save it.
	 * The returned string decides the message and the page shown next.
	 */
	@RequestMapping(value = "/saveSheetData", method = RequestMethod.POST)
	public String saveData(HttpServletRequest req, RedirectAttributes redirectAttributes) {
		boolean accessStatus = accessPermissionUtil.isAccessPermission("readSpreadsheet/saveSheetData");
		if (accessStatus) {
			try {
				String formJsonData = req.getParameter("formJsonData");
				String po_Number = req.getParameter("po_Number");
				ZapData zap = new ZapData();
				zap.setJson_value(formJsonData);
				zap.setPo_number(po_Number);
				// A result of yes means the invoice number already exists and goes to invoice
				// details with an error message. nostore or novendor send the user back to the
				// temp edit page for the same number, and any other value counts as success. Only
				// yes is matched case-sensitively, and a null result throws at the equals call and
				// reaches the catch.
				String result = spreadSheetService.save(zap);
				System.out.println("Result :: " + result);
				if (result.equals("yes")) {
					redirectAttributes.addFlashAttribute("msg", "Invoice number already exists");
					return "redirect:/invoiceDetail/invoiceDetails";
				} else {
					if (result.equalsIgnoreCase("nostore")) {
						redirectAttributes.addFlashAttribute("msg", "No such site exists");
						// Returns to getAllSpreadsheetTempData, using the submitted PO number as
						// its invNumber parameter.
						return "redirect:/readSpreadsheet/getAllSpreadsheetTempData?invNumber=" + po_Number;
					} else {
						if (!result.equalsIgnoreCase("novendor")) {
							redirectAttributes.addFlashAttribute("successMsg",
									"Invoice successfully verified and entered into the system");
							return "redirect:/invoiceDetail/invoiceDetails";
						} else {
							redirectAttributes.addFlashAttribute("msg", "No such vendor id exists");
							return "redirect:/readSpreadsheet/getAllSpreadsheetTempData?invNumber=" + po_Number;
						}
					}
				}
			} catch (Exception e) {
				// On any failure the exception message is printed, logged and put in a flash
				// attribute, and the error view is rendered directly instead of through a
				// redirect.
				System.out.println("Error : " + e.getMessage());
				redirectAttributes.addFlashAttribute("msg", "Error : " + e.getMessage());
				logger.info("readSpreadsheet/saveSheetData");
				logger.error(e.getMessage());
				return "errorpage/error";
			}
		}
		redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
		return "redirect:/";

	}

}
