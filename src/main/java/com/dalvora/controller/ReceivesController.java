/*
 * Serves the receives list page and the AJAX endpoint behind its server-side paging table. The
 * page handler fills the vendor and store filter choices. The table then posts paging parameters
 * and filter fields to getPaginatedData. That method turns the raw strings into a
 * ReceivesListFilter and attaches it to the Paging built from the request. It hands that Paging to
 * ReceiveService and reads the draw counter and record counts back from the same object.
 */
package com.dalvora.controller;

import com.dalvora.entity.Receive;
import com.dalvora.entity.Store;
import com.dalvora.entity.Vendor;
import com.dalvora.service.ReceiveService;
import com.dalvora.util.AccessPermissionUtil;
import com.dalvora.util.PagingUtil;
import com.dalvora.vo.Paging;
import com.dalvora.vo.ReceiveAjaxResponse;
import com.dalvora.vo.ReceivesListFilter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

@Controller
@RequestMapping("/receive")
public class ReceivesController {

	@Autowired
	private ReceiveService receiveService;
	  @Autowired
		AccessPermissionUtil accessPermissionUtil;
	  private static Logger logger = Logger.getLogger(ReceivesController.class);
		
	
	/**
	 * The two lists feed the filter dropdowns. A failure loading them renders the error page,
	 * while a failure in the permission check itself falls to the outer catch and redirects home.
	 */
	@GetMapping("/receives")
	public String receives(Model model, RedirectAttributes redirectAttributes) {
		try {
			boolean accessStatus = accessPermissionUtil.isAccessPermission("receive/receives");
			if (!accessStatus) {
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
				return "redirect:/";
			}
			try {
				List<Vendor> vendors = receiveService.findExistingVendorId();
				List<Store> stores = receiveService.findExistingStore();
				model.addAttribute("filterVendors", vendors);
				model.addAttribute("filterStores", stores);
				return "receive/receives-backend-paging";
			} catch (Exception e) {
				logger.info("receive/receives,ERROR MESSAGES : " + e.getMessage());
				return "errorpage/error";
			}
		} catch (Exception e) {
			logger.info("receive/receives,ERROR MESSAGES : " + e.getMessage());
			return "redirect:/";
		}
	}
	
	/**
	 * A caller without permission gets an empty ReceiveAjaxResponse rather than an error.
	 */
	@ResponseBody
	@RequestMapping(value = "/getPaginatedReceives", method = RequestMethod.POST)
	public ReceiveAjaxResponse getPaginatedData(HttpServletRequest request) throws Exception {
		ReceiveAjaxResponse ajaxResponse = new ReceiveAjaxResponse();
		
		try {
			boolean accessStatus = accessPermissionUtil.isAccessPermission("receive/receives");
			if (!accessStatus) {
				return ajaxResponse;
			}
			try {
				Paging paging = PagingUtil.getPagingFromRequest(request);
				String vendorId = request.getParameter("vendorId");
				String store = request.getParameter("store");
				String fromDate = request.getParameter("fromDate");
				String toDate = request.getParameter("toDate");
				String shipmentCheckin = request.getParameter("shipmentCheckin");
				String receiveInvoiceFilter = request.getParameter("receiveInvoiceFilter");
				// Each filter value stays null unless its parameter is non-blank and parses. A
				// vendorId of "abc" is swallowed by the empty catch and just drops that filter
				// instead of failing the request.
				Integer vendorIdInt = null;
				Integer receiveInvoiceInt = null;
				Integer storeInt = null;
				Date fromDateDate = null;
				Date toDateDate = null;
				String shipmentCheckinStr = null;

				System.out.println("vendorId: " + vendorId);
				if (vendorId != null && vendorId.trim().length() > 0) {
					try {
						vendorIdInt = Integer.parseInt(vendorId);
					} catch (Exception e) {
					}	
				}

				if (receiveInvoiceFilter != null && receiveInvoiceFilter.trim().length() > 0) {
					try {
						receiveInvoiceInt = Integer.parseInt(receiveInvoiceFilter);
					} catch (Exception e) {
					}
				}

				if (store != null && store.trim().length() > 0) {
					try {
						storeInt = Integer.parseInt(store);
					} catch (Exception e) {
					}
				}
				// A malformed fromDate is printed and ignored, and a malformed toDate is ignored
				// silently.
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
				if (fromDate != null && fromDate.trim().length() > 0) {
					try {

						fromDateDate = simpleDateFormat.parse(fromDate);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				if (toDate != null && toDate.trim().length() > 0) {
					try {

						toDateDate = simpleDateFormat.parse(toDate);
						// Moves the end bound to midnight of the next day (24 * 3600 * 1000 =
						// 86,400,000 ms, which fits in an int), so receives during the whole
						// chosen toDate day are included.
						toDateDate = new Date(toDateDate.getTime() + 24 * 3600 * 1000);

					} catch (Exception e) {

					}
				}

				// "100%" maps to the full packing-slip sentence, "Blank" to an empty string, and
				// any other non-blank value to "Partial".
				if (shipmentCheckin != null && shipmentCheckin.trim().length() > 0) {
					try {
						if (shipmentCheckin.equals("100%")) {

							shipmentCheckinStr = "The order was checked in 100% per the packing slip";
						}

						else if (shipmentCheckin.equals("Blank")) {

							shipmentCheckinStr = "";
						}

						else {

							shipmentCheckinStr = "Partial";
						}
					} catch (Exception e) {

					}
				}
				
				ReceivesListFilter filter = new ReceivesListFilter();
				filter.setVendorNo(vendorIdInt);
				filter.setStore(storeInt);
				filter.setFromDate(fromDateDate);
				filter.setToDate(toDateDate);
				filter.setShipmentCheckin(shipmentCheckinStr);
				filter.setReceiveInvalidInvoice(receiveInvoiceInt);
				
				paging.setExternalFilter(filter);

				List<Receive> receives = receiveService.findAllPaginated(paging);

				// The counts are read from paging only after findAllPaginated has been given that
				// same object.
				ajaxResponse.setData(receives);
				ajaxResponse.setDraw(paging.getDraw());
				ajaxResponse.setRecordsFiltered(paging.getFilteredRecords());
				ajaxResponse.setRecordsTotal(paging.getTotalRecords());
			} catch (Exception e) {
				// The exception is printed and rethrown, so the AJAX caller gets an error response
				// rather than a partial result.
				e.printStackTrace();
				throw e;
			}			
		} catch (Exception e) {
			throw e;
		}
		
		return ajaxResponse;
	}

}
