/*
 * Serves the /vendor pages that keep local Vendor records in step with a remote Bill.com vendor
 * API. Every handler first asks accessPermissionUtil about its own action key; a refusal sends the
 * user to "/" with a flash message. The handlers that change data (create, update, delete,
 * undelete, synchronize, bulk upload) log in through billDotComUtil.doLogin(). Each then posts a
 * form with devKey, the session id and a JSON "data" field to url plus a "Crud/<Op>/Vendor.json"
 * path, and writes to the local database only after the reply's message equals "Success". Form
 * posts pass through parseVendor and then getBillVendorFromVendor, while the spreadsheet upload
 * maps header cells to Vendor properties and creates vendors row by row.
 */
package com.dalvora.controller;

import com.dalvora.bill.BillApiHelper;
import com.dalvora.bill.BillApiHelperDelete;
import com.dalvora.bill.BillDotComReadHelper;
import com.dalvora.bill.BillLoginResponse;
import com.dalvora.bill.BillVendor;
import com.dalvora.bill.ReadVendorResponse;
import com.dalvora.entity.Country;
import com.dalvora.entity.Payby;
import com.dalvora.entity.PaymentTerm;
import com.dalvora.entity.State;
import com.dalvora.entity.Vendor;
import com.dalvora.service.BillDotComEnumService;
import com.dalvora.service.CommonService;
import com.dalvora.service.PaybyService;
import com.dalvora.service.VendorService;
import com.dalvora.util.AccessPermissionUtil;
import com.dalvora.util.BillDotComUtil;
import com.dalvora.util.ReflectionUtil;
import com.dalvora.vo.BillDotComEnumVo;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections4.map.HashedMap;
import org.apache.log4j.Logger;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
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
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

/**
 * Maps every handler below under /vendor and returns view names or "redirect:" strings. Each
 * handler nests two try blocks: a failure inside the inner block renders "errorpage/error", while
 * a failure in the outer block (the permission check) redirects home.
 */
@Controller
@RequestMapping("/vendor")

public class VendorController {

	private static final String DEFAULT_MERGED_INTO_ID = "00000000000000000000";

	@Autowired
	private VendorService vendorService;

	@Autowired
	private CommonService commonService;

	@Autowired
	private BillDotComEnumService billDotComEnumService;

	@Autowired
	private PaybyService paybyService;

	/**
	 * Checked at the start of every handler with a "vendor/<action>" key; the keys differ per
	 * handler, so a role can be allowed to list vendors but not to delete them.
	 */
	@Autowired
	AccessPermissionUtil accessPermissionUtil;

	/**
	 * Supplies the login call whose response body carries the session id that every remote request
	 * below must send.
	 */
	@Autowired
	BillDotComUtil billDotComUtil;

	/**
	 * Base address of the remote API; endpoint paths such as "Crud/Create/Vendor.json" are
	 * appended by plain concatenation, so the value must already end with the path separator.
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
	 * Sent as the "devKey" form field with every remote request, next to the session id.
	 */
	@Value("${devKey}")
	private String devKey;

	private static Logger logger = Logger.getLogger(VendorController.class);
	/**
	 * Named logger "apifile" receives the error message and code returned by the remote API, while
	 * logger above receives exception messages.
	 */
	private static Logger apilog = Logger.getLogger("apifile");

	/**
	 * Lists every vendor, active or not, into the "vendor/vendors" view; the other handlers
	 * redirect back here after they finish.
	 */
	@GetMapping(value = "/vendors")
	public String vendors(Model model, RedirectAttributes redirectAttributes) throws Exception {
		try {
			// The permission check sits in the outer try, so an exception it throws redirects home
			// instead of showing the error page.
			boolean accessStatus = accessPermissionUtil.isAccessPermission("vendor/vendors");
			if (!accessStatus) {
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
				return "redirect:/";
			}
			try {
				List<Vendor> vendors = vendorService.findAll();
				model.addAttribute("vendors", vendors);
				return "vendor/vendors";
			} catch (Exception e) {
				logger.info("vendor/vendors" + ",ERROR MESSAGES : " + e.getMessage());
				return "errorpage/error";
			}
		} catch (Exception e) {
			logger.info("vendor/vendors" + ",ERROR MESSAGES : " + e.getMessage());
			return "redirect:/";
		}

	}

	/**
	 * Same view as vendors(), but only vendors whose active flag equals the path segment, e.g.
	 * /vendorsIsActive/false lists the soft-deleted vendors that deleteVendor leaves behind.
	 */
	@GetMapping(value = "/vendorsIsActive/{isActive}")
	public String vendorsIsActive(Model model, @PathVariable("isActive") Boolean isActive,
			RedirectAttributes redirectAttributes) throws Exception {
		try {
			boolean accessStatus = accessPermissionUtil.isAccessPermission("vendor/vendorsIsActive");
			if (!accessStatus) {
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
				return "redirect:/";
			}
			try {
				List<Vendor> vendors = vendorService.findAllByIsActive(isActive);
				model.addAttribute("vendors", vendors);
				return "vendor/vendors";
			} catch (Exception e) {
				logger.info("vendor/vendorsIsActive" + ",ERROR MESSAGES : " + e.getMessage());
				return "errorpage/error";
			}
		} catch (Exception e) {
			logger.info("vendor/vendorsIsActive" + ",ERROR MESSAGES : " + e.getMessage());
			return "redirect:/";
		}

	}

	/**
	 * Prepares an empty Vendor plus every dropdown list the add form needs; getVendor builds the
	 * same lists under the same model names for the edit form.
	 */
	@GetMapping(value = "/addVendor")
	public String addVendor(Model model, RedirectAttributes redirectAttributes) throws Exception {
		try {
			boolean accessStatus = accessPermissionUtil.isAccessPermission("vendor/addVendor");
			if (!accessStatus) {
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
				return "redirect:/";
			}
			try {
				Vendor vendor = new Vendor();
				// One shared placeholder with a null id and the name "Select"; inserting it at
				// index 0 makes each dropdown open on a no-value choice, which parseVendor later
				// turns into null.
				BillDotComEnumVo vo = new BillDotComEnumVo();
				vo.setId(null);
				vo.setName("Select");

				Country countryVo = new Country();
				countryVo.setId(null);
				countryVo.setCountryName("Select");
				// Pay-by, payment-term, state and opt-out-reason lists get no placeholder, so
				// those dropdowns start on their first real entry.
				List<Payby> payby = paybyService.findAll();
				List<PaymentTerm> paymentTearms = billDotComEnumService.getPaymentTearms();
				List<State> state = commonService.getStateList();

				List<BillDotComEnumVo> taxIdTypeList = billDotComEnumService.findAllTextIdType();
				List<BillDotComEnumVo> billSyncPrefList = billDotComEnumService.findAllBillSyncPref();
				List<BillDotComEnumVo> currency = billDotComEnumService.findAllCurrency();
				List<BillDotComEnumVo> prefPmtMethodList = billDotComEnumService.findAllPrefPmtMethod();
				List<BillDotComEnumVo> accountTypeList = billDotComEnumService.findAllAccountType();

				List<BillDotComEnumVo> orgVcardCustReasonList = billDotComEnumService.findAllOrgVcardCustReason();

				List<Country> countries = commonService.getCountryList();

				// add(0, ...) changes the lists the services returned, so those lists must be
				// modifiable; an unmodifiable list would throw here and send the user to the error
				// page.
				taxIdTypeList.add(0, vo);
				billSyncPrefList.add(0, vo);
				currency.add(0, vo);
				prefPmtMethodList.add(0, vo);
				accountTypeList.add(0, vo);
				countries.add(0, countryVo);

				model.addAttribute("payby", payby);
				model.addAttribute("paymentTearms", paymentTearms);
				model.addAttribute("vendor", vendor);
				model.addAttribute("states", state);

				model.addAttribute("taxIdTypeList", taxIdTypeList);
				model.addAttribute("billSyncPrefList", billSyncPrefList);
				model.addAttribute("currency", currency);
				model.addAttribute("prefPmtMethodList", prefPmtMethodList);
				model.addAttribute("accountTypeList", accountTypeList);
				model.addAttribute("countries", countries);
				model.addAttribute("findAllOrgVcardCustReason", orgVcardCustReasonList);
				return "vendor/addVendor";
			} catch (Exception e) {
				e.printStackTrace();
				logger.info("vendor/addVendor" + ",ERROR MESSAGES : " + e.getMessage());
				return "errorpage/error";
			}
		} catch (Exception e) {
			logger.info("vendor/addVendor" + ",ERROR MESSAGES : " + e.getMessage());
			return "redirect:/";
		}
	}

	/**
	 * Creates a vendor on the remote API first and saves it locally only when the API returns its
	 * id, so every vendor saved here carries a remote id and is marked synchronized.
	 */
	@PostMapping(value = "/addNewVendor")
	public String addNewVendor(HttpServletRequest request, RedirectAttributes redirectAttributes)
			throws JsonProcessingException, Exception {
		try {
			boolean accessStatus = accessPermissionUtil.isAccessPermission("vendor/addNewVendor");
			if (!accessStatus) {
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
				return "redirect:/";
			}
			try {
				String vendorName = request.getParameter("vendorName");
				// parseInt yields null for a missing or non-numeric number, e.g. "12a" gives null,
				// which then triggers the blank-field message below.
				Integer vendorNumber = parseInt(request.getParameter("vendorNo"));

				Vendor vendor = parseVendor(request);
				vendor.setVendorNo(vendorNumber);
				vendor.setVendorName(vendorName);
				// The duplicate-name check runs before the blank check, so a name already stored
				// locally is reported as existing even when the number is blank.
				if (vendorService.isVendorExist(vendor.getVendorName())) {
					redirectAttributes.addFlashAttribute("msg", "Vendor Name already exists");
					return "redirect:/vendor/vendors";
				}
				if (vendorName == null || vendorNumber == null) {
					redirectAttributes.addFlashAttribute("msg", "Vendor Name or Vendor Id can not be blank.");
					return "redirect:/vendor/vendors";
				}

				RestTemplate template = new RestTemplate();
				// A fresh login happens on every request; when the response has no session id
				// nothing is sent or saved, and the request still ends on the vendor list with no
				// message.
				ResponseEntity<BillLoginResponse> response = billDotComUtil.doLogin();
				if (response.getBody().getResponse_data().getSessionId() != null) {
					BillApiHelper helper = new BillApiHelper();
					BillVendor create = getBillVendorFromVendor(vendor);
					helper.setObj(create);
					HttpHeaders header = new HttpHeaders();
					ObjectMapper mapper = new ObjectMapper();
					MultiValueMap<String, String> maps = new LinkedMultiValueMap<>();
					maps.add("devKey", devKey);
					maps.add("sessionId", response.getBody().getResponse_data().getSessionId());
					// The vendor is wrapped in BillApiHelper under "obj" and serialized to JSON,
					// because the API takes the payload as a single "data" form field.
					maps.add("data", mapper.writeValueAsString(helper));
					HttpEntity<MultiValueMap<String, String>> ent = new HttpEntity<MultiValueMap<String, String>>(maps,
							header);
					ResponseEntity<BillLoginResponse> responses = template.exchange(url + "Crud/Create/Vendor.json",
							HttpMethod.POST, ent, BillLoginResponse.class);
					// Only the literal response message "Success" counts; any other value is
					// logged with the API's error code and shown as a failure.
					if (responses.getBody().getResponse_message().equals("Success")) {

						String vendorUnqId = responses.getBody().getResponse_data().getId();
						// A "Success" reply without an id saves nothing and sets no message.
						if (responses.getBody().getResponse_data().getId() != null) {
							vendor.setVendorUnqId(vendorUnqId);
							vendor.setSynchronized(Boolean.TRUE);
							vendorService.save(vendor);
							redirectAttributes.addFlashAttribute("successMsg", "New vendor has successfully added ");

						}
					} else {

						apilog.info(responses.getBody().getResponse_data().getError_message() + "ERROR MESSAGE :"
								+ responses.getBody().getResponse_data().getError_code() + ", URL: vendor/addNewVendor");
						redirectAttributes.addFlashAttribute("msg",
								"Data could not be saved as Bill.com API return error.");

					}
				}

			} catch (Exception e) {
				logger.info("vendor/addNewVendor" + ",ERROR MESSAGES : " + e.getMessage());
				return "errorpage/error";
			}
		} catch (Exception e) {
			logger.info("vendor/addNewVendor" + ",ERROR MESSAGES : " + e.getMessage());
			return "redirect:/";
		}
		// Every path that neither failed nor was refused lands here, on the vendor list.
		return "redirect:/vendor/vendors";
	}

	/**
	 * Converts a local Vendor into the remote payload: copyProperties fills properties whose names
	 * and types match, then the explicit setters cover fields named differently on the two sides.
	 * Shared by create and update; the bulk upload builds the same payload inline and must be
	 * changed in step with this method.
	 */
	private BillVendor getBillVendorFromVendor(Vendor vendor) {
		BillVendor create = new BillVendor();
		BeanUtils.copyProperties(vendor, create);
		// Bill.com expects "1" for active and "2" for inactive
		if (vendor.getIsActive() != null && vendor.getIsActive()) {
			create.setIsActive("1");

		} else {
			create.setIsActive("2");
		}
		create.setName(vendor.getVendorName());

		create.setAddress1(vendor.getAddressLine1());

		create.setAddress2(vendor.getAddressLine2());

		create.setAddress3(vendor.getAddressLine3());

		create.setAddress4(vendor.getAddressLine4());

		create.setAddressCity(vendor.getCity());

		create.setAddressState(vendor.getState());

		create.setAddressCountry(vendor.getCountry());

		create.setEmail(vendor.getPrimaryEmail());

		create.setAddressZip(vendor.getPostalCode());

		create.setPhone(vendor.getPhoneNumber());

		create.setPaymentPhone(vendor.getPaymentContactPhone());
		create.setPaymentEmail(vendor.getPaymentNotificationEmail());
		// The payload carries the payment term's uniqueId rather than the local term id, so the
		// term must exist locally; a missing lookup result throws here and sends the request to
		// the error page.
		create.setPaymentTermId(billDotComEnumService.findPaymentTearmById(vendor.getPaymentTermId()).getUniqueId());
		// The vendor number travels as the remote short name in text form; a null number becomes
		// the string "null", because String.valueOf receives an Integer object.
		create.setShortName(String.valueOf(vendor.getVendorNo()));

		return create;
	}

	/**
	 * Builds an unsaved Vendor from the add or edit form: text fields and checkboxes are set by
	 * reflection from parameter names equal to the property names, numbers and dates are parsed
	 * leniently into null, and the "Select" placeholders become null. It never throws for bad
	 * input; unparsable values just stay null.
	 */
	private Vendor parseVendor(HttpServletRequest request) {

		// Each name must match both the form parameter and a Vendor setter that takes a String; a
		// name with no such setter is skipped without any error.
		String[] stringFields = { "addressLine1", "addressLine2", "addressLine3", "addressLine4", "city", "accNumber",
				"primaryEmail", "paymentNotificationEmail", "paymentContactPhone", "nameOnCheck", "companyName", "fax",
				"contactFirstName", "contactLastName", "paymentPurpose", "vendorVCardRemitEmail", "remitEmail",
				"paymentMethod", "PaymentusMerchantId", "discountOptions", "state", "taxId", "phoneNumber",
				"autoSave" };
		// Checkbox names: each needs a Vendor setter that takes a Boolean.
		String[] booleanFields = { "track1099", "sendNotifications", "enabledCombinePayments", "hasBankAccountAutoPay",
				"sendInviteForPrivateVendor", "enableFundedInvite", "allowConnectedVendorEditAddress",
				"informConnectedVendorAddressSyncModified", "isAccountNumberRequired", "eBillEnabled" };
		// Debug output only; with 24 text and 10 checkbox names it prints 60.
		System.out.println(
				"Total Fields::" + (stringFields.length + booleanFields.length + 26));
		Vendor vendor = new Vendor();

		// String Values
		for (int i = 0; i < stringFields.length; i++) {
			String fieldName = stringFields[i];
			// An absent parameter leaves the property null on the new Vendor, while one that is
			// present but blank is also set to null through stringOrNull.
			if (request.getParameter(fieldName) != null) {
				String value = stringOrNull(request.getParameter(fieldName));
				// Reflection failures are swallowed, so a setter that throws leaves that one field
				// unset while the rest of the form is still read.
				try {
					Method setterMethod = ReflectionUtil.setterMethodByProperty(fieldName, Vendor.class, String.class);
					if (setterMethod != null) {
						setterMethod.invoke(vendor, value);
					}
				} catch (Exception e) {
				}
			}
		}

		// BooleanValue
		for (int i = 0; i < booleanFields.length; i++) {
			String fieldName = booleanFields[i];
			try {
				Method setterMethod = ReflectionUtil.setterMethodByProperty(fieldName, Vendor.class, Boolean.class);
				if (request.getParameter(fieldName) != null) {
					String value = request.getParameter(fieldName);
					System.out.println("Boolean value for " + fieldName + " is : " + value);
					if (setterMethod != null) {
						setterMethod.invoke(vendor, Boolean.TRUE);
					}
				} else {
					if (setterMethod != null) {
						setterMethod.invoke(vendor, Boolean.FALSE);
					}
				}
			} catch (Exception e) {
			}
		}

		// Integer Values
		vendor.setExternalBillPayIn12m(parseInt(request.getParameter("externalBillPayIn12m")));

		vendor.setSince(parseInt(request.getParameter("since")));

		vendor.setOrgVCardOptOutCustReason(parseInt(request.getParameter("orgVCardOptOutCustReason")));

		vendor.setNumberOfInvitesSent(parseInt(request.getParameter("numberOfInvitesSent")));

		vendor.setUnmodifiedBillsCount(parseInt(request.getParameter("unmodifiedBillsCount")));

		vendor.setGlCode(parseInt(request.getParameter("glCode")));

		vendor.setVendorBankAccountStatus(parseInt(request.getParameter("vendorBankAccountStatus")));

		// Double Values

		vendor.setDiscountPercentOnSubtotal(parseDouble(request.getParameter("discountPercentOnSubtotal")));
		vendor.setDiscountPercentOnEachProduct(parseDouble(request.getParameter("discountPercentOnEachProduct")));

		vendor.setBalance(parseDouble(request.getParameter("balance")));

		// ForeignKeys
		vendor.setBillSyncPref(parseInt(request.getParameter("billSyncPref")));
		vendor.setPrefPmtMethod(parseInt(request.getParameter("prefPmtMethod")));
		vendor.setExternalBillPayIn12m(parseInt(request.getParameter("externalBillPayIn12m")));

		// ForeignKeys
		vendor.setTaxIdType(parseInt(request.getParameter("taxIdType")));
		vendor.setPayBy(parseInt(request.getParameter("payBy")));

		vendor.setPaymentTermId(parseInt(request.getParameter("paymentTermId")));
		vendor.setAccountType(parseInt(request.getParameter("accountType")));

		// Sql Dates

		vendor.setLastBalanceUpdate(getSqlDate(request.getParameter("lastBalanceUpdate")));
		vendor.setVcardEnrollDate(getSqlDate(request.getParameter("vcardEnrollDate")));
		vendor.setVcardDeclineDate(getSqlDate(request.getParameter("vcardDeclineDate")));
		vendor.setLastPaymentDate(getSqlDate(request.getParameter("lastPaymentDate")));

		// The form posts the postal code under the name "zipCode", not under the property name.
		vendor.setPostalCode(request.getParameter("zipCode"));

		vendor.setBillCurrency(request.getParameter("billCurrency"));
		vendor.setPaymentCurrency(request.getParameter("paymentCurrency"));
		vendor.setBankCountry(request.getParameter("bankCountry"));
		vendor.setCountry(request.getParameter("country"));

		// The four text dropdowns post their display text, so the "Select" placeholder or a blank
		// choice is turned into null before saving.
		if (vendor.getBillCurrency() == null || vendor.getBillCurrency().equalsIgnoreCase("Select")
				|| vendor.getBillCurrency().trim().length() == 0) {
			vendor.setBillCurrency(null);
		}

		if (vendor.getPaymentCurrency() == null || vendor.getPaymentCurrency().equalsIgnoreCase("Select")
				|| vendor.getPaymentCurrency().trim().length() == 0) {
			vendor.setPaymentCurrency(null);
		}
		if (vendor.getBankCountry() == null || vendor.getBankCountry().equalsIgnoreCase("Select")
				|| vendor.getBankCountry().trim().length() == 0) {
			vendor.setBankCountry(null);
		}
		if (vendor.getCountry() == null || vendor.getCountry().equalsIgnoreCase("Select")
				|| vendor.getCountry().trim().length() == 0) {
			vendor.setCountry(null);
		}
		// Any case of "Active", "Yes" or "true" activates the vendor; a missing parameter or any
		// other text leaves it inactive.
		String isActive = request.getParameter("isActive");
		vendor.setIsActive(getBoolean(isActive));
		// Marked synchronized before any remote call; callers save the object only after the API
		// reports success.
		vendor.setSynchronized(Boolean.TRUE);
		System.out.println("vendor : " + vendor);
		return vendor;
	}

	/**
	 * Soft-deletes every local vendor on the remote side, one request and one fresh login per
	 * vendor, and marks each local record inactive once its own request succeeds. Mapped without
	 * an HTTP method, so any request to this path runs it.
	 */
	@RequestMapping(value = "/deleteVendorAll")
	public String deleteVendorAll(RedirectAttributes redirectAttributes) throws JsonProcessingException {
		try {
			boolean accessStatus = accessPermissionUtil.isAccessPermission("vendor/deleteVendorAll");
			if (!accessStatus) {
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
				return "redirect:/";
			}
			try {
				List<Vendor> vendors = vendorService.findAll();
				// A failure partway stops the loop at the error page; vendors processed before it
				// stay deleted both remotely and locally.
				for (Vendor vendor : vendors) {
					RestTemplate template = new RestTemplate();
					ResponseEntity<BillLoginResponse> response = billDotComUtil.doLogin();
					if (response.getBody().getResponse_data().getSessionId() != null) {
						BillApiHelperDelete delete = new BillApiHelperDelete();
						// The delete payload carries only the remote id stored when the vendor was
						// created or synchronized.
						delete.setId(vendor.getVendorUnqId());
						HttpHeaders header = new HttpHeaders();
						ObjectMapper mapper = new ObjectMapper();
						MultiValueMap<String, String> maps = new LinkedMultiValueMap<>();
						maps.add("devKey", devKey);
						maps.add("sessionId", response.getBody().getResponse_data().getSessionId());
						maps.add("data", mapper.writeValueAsString(delete));
						HttpEntity<MultiValueMap<String, String>> ent = new HttpEntity<MultiValueMap<String, String>>(
								maps, header);
						ResponseEntity<BillLoginResponse> responses = template
								.exchange(url + "Crud/Delete/Vendor.json", HttpMethod.POST, ent, BillLoginResponse.class);

						if (responses.getBody().getResponse_message().equals("Success")) {

							vendor.setIsActive(Boolean.FALSE);
							vendorService.updateIsActive(vendor);
							// The same flash key is set again on each pass, so the user sees a
							// single message per outcome, not one per vendor.
							redirectAttributes.addFlashAttribute("successMsg",
									"All vendors have been deleted successfully.");

						} else {

							apilog.info(responses.getBody().getResponse_data().getError_message() + "ERROR MESSAGE :"
									+ responses.getBody().getResponse_data().getError_code()
									+ ", URL: vendor/deleteVendor");
							redirectAttributes.addFlashAttribute("msg",
									"Data could not be delete as Bill.com API return error.");

						}
					}

				}
			} catch (Exception e) {
				logger.info("vendor/deleteVendor" + ",ERROR MESSAGES : " + e.getMessage());
				return "errorpage/error";
			}
		}

		catch (Exception e) {
			logger.info("vendor/deleteVendor" + ",ERROR MESSAGES : " + e.getMessage());
			return "redirect:/";
		}
		return "redirect:/vendor/vendors";
	}

	/**
	 * Removes one vendor on the remote side; locally the row is kept and only its active flag is
	 * cleared, so undeleteVendor can restore it.
	 */
	@RequestMapping(value = "/deleteVendor/{id}")
	public String deleteVendor(@PathVariable(value = "id") Integer id, RedirectAttributes redirectAttributes)
			throws JsonProcessingException {
		try {
			boolean accessStatus = accessPermissionUtil.isAccessPermission("vendor/deleteVendor");
			if (!accessStatus) {
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
				return "redirect:/";
			}
			try {
				// A null result for an unknown id fails on the next dereference and ends on the
				// error page.
				Vendor existingVendor = vendorService.findById(id);

				RestTemplate template = new RestTemplate();
				ResponseEntity<BillLoginResponse> response = billDotComUtil.doLogin();
				if (response.getBody().getResponse_data().getSessionId() != null) {
					BillApiHelperDelete delete = new BillApiHelperDelete();
					delete.setId(existingVendor.getVendorUnqId());
					HttpHeaders header = new HttpHeaders();
					ObjectMapper mapper = new ObjectMapper();
					MultiValueMap<String, String> maps = new LinkedMultiValueMap<>();
					maps.add("devKey", devKey);
					maps.add("sessionId", response.getBody().getResponse_data().getSessionId());
					maps.add("data", mapper.writeValueAsString(delete));
					HttpEntity<MultiValueMap<String, String>> ent = new HttpEntity<MultiValueMap<String, String>>(maps,
							header);
					ResponseEntity<BillLoginResponse> responses = template.exchange(url + "Crud/Delete/Vendor.json",
							HttpMethod.POST, ent, BillLoginResponse.class);

					if (responses.getBody().getResponse_message().equals("Success")) {

						existingVendor.setIsActive(Boolean.FALSE);
						// The id is set again before updateIsActive so the update targets the row
						// that was looked up.
						existingVendor.setId(id);
						vendorService.updateIsActive(existingVendor);

					} else {

						apilog.info(responses.getBody().getResponse_data().getError_message() + "ERROR MESSAGE :"
								+ responses.getBody().getResponse_data().getError_code()
								+ ", URL: vendor/deleteVendor");
						redirectAttributes.addFlashAttribute("msg",
								"Data could not be delete as Bill.com API return error.");

					}
				}

			} catch (Exception e) {
				logger.info("vendor/deleteVendor" + ",ERROR MESSAGES : " + e.getMessage());
				return "errorpage/error";
			}
		}

		catch (Exception e) {
			logger.info("vendor/deleteVendor" + ",ERROR MESSAGES : " + e.getMessage());
			return "redirect:/";
		}
		return "redirect:/vendor/vendors";
	}

	/**
	 * Mirrors deleteVendor but calls the remote Undelete endpoint and sets the local flag back to
	 * active; the same id-only payload class serves both operations.
	 */
	@RequestMapping(value = "/undeleteVendor/{id}")
	public String undeleteVendor(@PathVariable(value = "id") Integer id, RedirectAttributes redirectAttributes)
			throws JsonProcessingException {
		try {
			boolean accessStatus = accessPermissionUtil.isAccessPermission("vendor/undeleteVendor");
			if (!accessStatus) {
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
				return "redirect:/";
			}
			try {
				Vendor existingVendor = vendorService.findById(id);
				RestTemplate template = new RestTemplate();
				ResponseEntity<BillLoginResponse> response = billDotComUtil.doLogin();
				if (response.getBody().getResponse_data().getSessionId() != null) {
					BillApiHelperDelete delete = new BillApiHelperDelete();
					delete.setId(existingVendor.getVendorUnqId());
					HttpHeaders header = new HttpHeaders();
					ObjectMapper mapper = new ObjectMapper();
					MultiValueMap<String, String> maps = new LinkedMultiValueMap<>();
					maps.add("devKey", devKey);
					maps.add("sessionId", response.getBody().getResponse_data().getSessionId());
					maps.add("data", mapper.writeValueAsString(delete));
					HttpEntity<MultiValueMap<String, String>> ent = new HttpEntity<MultiValueMap<String, String>>(maps,
							header);
					ResponseEntity<BillLoginResponse> responses = template.exchange(url + "Crud/Undelete/Vendor.json",
							HttpMethod.POST, ent, BillLoginResponse.class);

					if (responses.getBody().getResponse_message().equals("Success")) {

						existingVendor.setIsActive(Boolean.TRUE);
						existingVendor.setId(id);
						vendorService.updateIsActive(existingVendor);
					} else {
						apilog.info(responses.getBody().getResponse_data().getError_message() + "ERROR MESSAGE :"
								+ responses.getBody().getResponse_data().getError_code()
								+ ", URL: vendor/undeleteVendor");
						redirectAttributes.addFlashAttribute("msg",
								"Data could not be undelete as Bill.com API return error.");

					}
				}

			} catch (Exception e) {
				logger.info("vendor/undeleteVendor" + ",ERROR MESSAGES : " + e.getMessage());
				return "errorpage/error";
			}
		} catch (Exception e) {
			logger.info("vendor/deleteVendor" + ",ERROR MESSAGES : " + e.getMessage());
			return "redirect:/";
		}
		return "redirect:/vendor/vendors";
	}

	/**
	 * Loads one vendor for the "vendor/editVendor" form, with the same dropdown lists,
	 * placeholders and model names as addVendor.
	 */
	@RequestMapping(value = "/getVendor/{id}")
	public String getVendor(@PathVariable(value = "id") Integer id, Model model,
			RedirectAttributes redirectAttributes) {
		try {
			boolean accessStatus = accessPermissionUtil.isAccessPermission("vendor/getVendor");
			if (!accessStatus) {
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
				return "redirect:/";
			}
			try {
				Vendor vendor = vendorService.findById(id);
				BillDotComEnumVo vo = new BillDotComEnumVo();
				vo.setId(null);
				vo.setName("Select");
				Country countryVo = new Country();
				countryVo.setId(null);
				countryVo.setCountryName("Select");

				List<Payby> payby = paybyService.findAll();
				List<PaymentTerm> paymentTearms = billDotComEnumService.getPaymentTearms();
				List<State> state = commonService.getStateList();
				List<BillDotComEnumVo> taxIdTypeList = billDotComEnumService.findAllTextIdType();
				List<BillDotComEnumVo> billSyncPrefList = billDotComEnumService.findAllBillSyncPref();
				List<BillDotComEnumVo> currency = billDotComEnumService.findAllCurrency();
				List<BillDotComEnumVo> prefPmtMethodList = billDotComEnumService.findAllPrefPmtMethod();
				List<BillDotComEnumVo> accountTypeList = billDotComEnumService.findAllAccountType();
				List<BillDotComEnumVo> orgVcardCustReasonList = billDotComEnumService.findAllOrgVcardCustReason();

				List<Country> countries = commonService.getCountryList();

				taxIdTypeList.add(0, vo);
				billSyncPrefList.add(0, vo);
				currency.add(0, vo);
				prefPmtMethodList.add(0, vo);
				accountTypeList.add(0, vo);
				countries.add(0, countryVo);

				model.addAttribute("paymentTearms", paymentTearms);
				model.addAttribute("states", state);
				model.addAttribute("payby", payby);
				model.addAttribute("vendor", vendor);
				model.addAttribute("taxIdTypeList", taxIdTypeList);
				model.addAttribute("billSyncPrefList", billSyncPrefList);
				model.addAttribute("currency", currency);
				model.addAttribute("prefPmtMethodList", prefPmtMethodList);
				model.addAttribute("accountTypeList", accountTypeList);
				model.addAttribute("countries", countries);
				model.addAttribute("findAllOrgVcardCustReason", orgVcardCustReasonList);

				return "vendor/editVendor";
			} catch (Exception e) {
				logger.info("vendor/getVendor" + ",ERROR MESSAGES : " + e.getMessage());
				return "errorpage/error";
			}
		} catch (Exception e) {
			logger.info("vendor/getVendor" + ",ERROR MESSAGES : " + e.getMessage());
			return "redirect:/";
		}

	}

	/**
	 * Applies the edit form to an existing vendor: the remote update goes out first, and the local
	 * record changes only after "Success".
	 */
	@RequestMapping(value = "/updateVendor")
	public String updateVendor(HttpServletRequest request, RedirectAttributes redirectAttributes)
			throws JsonProcessingException, Exception {
		try {
			boolean accessStatus = accessPermissionUtil.isAccessPermission("vendor/updateVendor");
			if (!accessStatus) {
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
				return "redirect:/";
			}
			try {
				// The row's database id comes from a form parameter; parseVendor does not read it.
				Integer id = parseInt(request.getParameter("id"));

				Vendor vendor = parseVendor(request);
				vendor.setId(id);

				RestTemplate template = new RestTemplate();
				ResponseEntity<BillLoginResponse> response = billDotComUtil.doLogin();
				if (response.getBody().getResponse_data().getSessionId() != null) {
					BillApiHelper helper = new BillApiHelper();
					// getBillVendorFromVendor still looks up the submitted payment term, so a
					// missing term fails here before any request is sent.
					BillVendor update = getBillVendorFromVendor(vendor);
					Vendor existingVendor = vendorService.findById(vendor.getId());
					// Remote id, name and short name come from the stored record, not the form, so
					// name and number edits are never sent to the API.
					update.setId(existingVendor.getVendorUnqId());
					update.setName(existingVendor.getVendorName());
					update.setShortName(String.valueOf(existingVendor.getVendorNo()));
					helper.setObj(update);
					HttpHeaders header = new HttpHeaders();
					ObjectMapper mapper = new ObjectMapper();
					MultiValueMap<String, String> maps = new LinkedMultiValueMap<>();
					maps.add("devKey", devKey);
					maps.add("sessionId", response.getBody().getResponse_data().getSessionId());
					maps.add("data", mapper.writeValueAsString(helper));
					HttpEntity<MultiValueMap<String, String>> ent = new HttpEntity<MultiValueMap<String, String>>(maps,
							header);
					ResponseEntity<BillLoginResponse> responses = template.exchange(url + "Crud/Update/Vendor.json",
							HttpMethod.POST, ent, BillLoginResponse.class);

					if (responses.getBody().getResponse_message().equals("Success")) {

						// Every property except the four listed is overwritten from the parsed
						// form, including nulls for fields the form left blank or did not send;
						// id, name, number and remote id keep their stored values.
						BeanUtils.copyProperties(vendor, existingVendor, new String[] { "id", "vendorName", "vendorNo",
								"vendorUnqId" });
						vendorService.save(existingVendor);
						redirectAttributes.addFlashAttribute("successMsg", "Vendor Info has updated successfully ");

					} else {

						apilog.info(responses.getBody().getResponse_data().getError_message() + "ERROR MESSAGE :"
								+ responses.getBody().getResponse_data().getError_code()
								+ ", URL: vendor/updateVendor");
						System.out.println("==" + responses.getBody().getResponse_data().getError_message()
								+ "ERROR MESSAGE :" + responses.getBody().getResponse_data().getError_code()
								+ ", URL: vendor/updateVendor");
						redirectAttributes.addFlashAttribute("msg",
								"Data could not be saved as Bill.com API return error.");

					}
				}
			} catch (Exception e) {
				logger.info("vendor/updateVendor" + ",ERROR MESSAGES : " + e.getMessage());
				return "errorpage/error";
			}

		} catch (Exception e) {
			logger.info("vendor/updateVendor" + ",ERROR MESSAGES : " + e.getMessage());
			return "redirect:/";
		}
		return "redirect:/vendor/vendors";
	}

	/**
	 * Pulls one vendor's current data from the remote Read endpoint and overwrites the local
	 * record with it, then marks the record synchronized and stamps the time. A vendor with no
	 * remote id is skipped with no request and no message.
	 */
	@RequestMapping("synchronizeVendor/{vendorId}")
	private String synchronizeData(@PathVariable("vendorId") Integer vendorId, RedirectAttributes redirectAttributes)
			throws JsonProcessingException {
		try {
			boolean accessStatus = accessPermissionUtil.isAccessPermission("vendor/synchronizeVendor");
			if (!accessStatus) {
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
				return "redirect:/";
			}
			try {
				Vendor existingVendor = vendorService.findById(vendorId);
				ResponseEntity<BillLoginResponse> response = billDotComUtil.doLogin();
				if (response.getBody().getResponse_data().getSessionId() != null) {
					RestTemplate template = new RestTemplate();
					BillDotComReadHelper billDotComReadHelper = null;
					if (existingVendor.getVendorUnqId() != null) {
						billDotComReadHelper = new BillDotComReadHelper();
						billDotComReadHelper.setId(existingVendor.getVendorUnqId());
						HttpHeaders header = new HttpHeaders();
						ObjectMapper mapper = new ObjectMapper();
						MultiValueMap<String, String> maps = new LinkedMultiValueMap<>();
						maps.add("devKey", devKey);
						maps.add("sessionId", response.getBody().getResponse_data().getSessionId());
						maps.add("data", mapper.writeValueAsString(billDotComReadHelper));
						HttpEntity<MultiValueMap<String, String>> ent = new HttpEntity<MultiValueMap<String, String>>(
								maps, header);
						ResponseEntity<ReadVendorResponse> responses = template
								.exchange(url + "Crud/Read/Vendor.json", HttpMethod.POST, ent, ReadVendorResponse.class);

						// Properties that differ in name or type between the remote payload and
						// Vendor; copyProperties must skip them, and the statements after the copy
						// set them by hand.
						ArrayList<String> propertiesToIgnoreInComparision = new ArrayList<>();
						propertiesToIgnoreInComparision.add("id");
						propertiesToIgnoreInComparision.add("entity");
						propertiesToIgnoreInComparision.add("vendorUnqId");
						propertiesToIgnoreInComparision.add("vendorName");
						propertiesToIgnoreInComparision.add("accountType");
						propertiesToIgnoreInComparision.add("address1");
						propertiesToIgnoreInComparision.add("address2");
						propertiesToIgnoreInComparision.add("address3");
						propertiesToIgnoreInComparision.add("address4");
						propertiesToIgnoreInComparision.add("addressCity");
						propertiesToIgnoreInComparision.add("addressCountry");
						propertiesToIgnoreInComparision.add("addressLine4");
						propertiesToIgnoreInComparision.add("addressState");
						propertiesToIgnoreInComparision.add("addressZip");
						propertiesToIgnoreInComparision.add("repPhoneNumber");
						propertiesToIgnoreInComparision.add("repEmail");
						propertiesToIgnoreInComparision.add("isActive");
						propertiesToIgnoreInComparision.add("lastBalanceUpdate");
						propertiesToIgnoreInComparision.add("vcardEnrollDate");
						propertiesToIgnoreInComparision.add("vcardDeclineDate");
						propertiesToIgnoreInComparision.add("lastPaymentDate");
						propertiesToIgnoreInComparision.add("payBy");
						propertiesToIgnoreInComparision.add("billSyncPref");
						propertiesToIgnoreInComparision.add("taxIdType");
						propertiesToIgnoreInComparision.add("accountType");
						propertiesToIgnoreInComparision.add("prefPmtMethod");
						propertiesToIgnoreInComparision.add("orgVCardOptOutCustReason");
						propertiesToIgnoreInComparision.add("prefRemitEmail");
						propertiesToIgnoreInComparision.add("mergedIntoId");

						// Converts the list to a String[] because copyProperties takes the ignore
						// list as String varargs; a plain toArray() would give an Object[].
						Object[] objArr = propertiesToIgnoreInComparision.toArray();
						String[] propertiesToIgnoreInComparisionArray = Arrays.copyOf(objArr, objArr.length,
								String[].class);

						if (responses.getBody().getResponse_message().equals("Success")) {
							BillVendor dataOnBillDotCom = responses.getBody().getResponse_data();

							// Copies each remaining same-named, type-compatible property from the
							// remote data onto the local record, remote values replacing local
							// ones.
							BeanUtils.copyProperties(dataOnBillDotCom, existingVendor,
									propertiesToIgnoreInComparisionArray);
							// The remote id and local id are set again so the save updates this
							// same row.
							existingVendor.setVendorUnqId(billDotComReadHelper.getId());

							existingVendor.setId(vendorId);
							existingVendor.setVendorName(dataOnBillDotCom.getName());
							existingVendor.setAddressLine1(dataOnBillDotCom.getAddress1());
							existingVendor.setAddressLine2(dataOnBillDotCom.getAddress2());
							existingVendor.setAddressLine3(dataOnBillDotCom.getAddress3());
							existingVendor.setAddressLine4(dataOnBillDotCom.getAddress4());
							existingVendor.setCity(dataOnBillDotCom.getAddressCity());
							existingVendor.setState(dataOnBillDotCom.getAddressState());
							existingVendor.setCountry(dataOnBillDotCom.getAddressCountry());
							existingVendor.setPrimaryEmail(dataOnBillDotCom.getEmail());
							existingVendor.setPostalCode(dataOnBillDotCom.getAddressZip());
							existingVendor.setPhoneNumber(dataOnBillDotCom.getPhone());

							// The remote payload holds these codes as strings; parseInt stores
							// null for any value that is not a plain integer.
							existingVendor.setPayBy(parseInt(dataOnBillDotCom.getPayBy()));
							existingVendor.setTaxIdType(parseInt(dataOnBillDotCom.getTaxIdType()));
							existingVendor.setAccountType(parseInt(dataOnBillDotCom.getAccountType()));
							existingVendor.setPrefPmtMethod(parseInt(dataOnBillDotCom.getPrefPmtMethod()));
							existingVendor.setBillSyncPref(parseInt(dataOnBillDotCom.getBillSyncPref()));
							existingVendor.setPrefRemitEmail(parseInt(dataOnBillDotCom.getPrefRemitEmail()));
							existingVendor.setOrgVCardOptOutCustReason(
									parseInt(dataOnBillDotCom.getOrgVCardOptOutCustReason()));

							// Only ten-character yyyy-MM-dd values survive; a value with a time
							// part has a different length and becomes null.
							existingVendor.setLastBalanceUpdate(getSqlDate(dataOnBillDotCom.getLastBalanceUpdate()));
							existingVendor.setVcardEnrollDate(getSqlDate(dataOnBillDotCom.getVcardEnrollDate()));
							existingVendor.setVcardDeclineDate(getSqlDate(dataOnBillDotCom.getVcardDeclineDate()));
							existingVendor.setLastPaymentDate(getSqlDate(dataOnBillDotCom.getLastPaymentDate()));

							Integer vendorNo = null;
							// The short name is read back as the vendor number; a non-numeric name
							// such as "V12" leaves the number null, with the exception swallowed.
							if (dataOnBillDotCom.getShortName() != null) {
								try {
									vendorNo = Integer.parseInt(dataOnBillDotCom.getShortName());
								} catch (Exception e) {
								}
							}

							existingVendor.setVendorNo(vendorNo);

							// Reverses the "1"/"2" encoding used when sending: "1" means active
							// and any other value means inactive; a null flag would throw and end
							// on the error page.
							if (dataOnBillDotCom.getIsActive().equals("1")) {
								existingVendor.setIsActive(Boolean.TRUE);
							} else {
								existingVendor.setIsActive(Boolean.FALSE);
							}

							existingVendor.setSynchronized(Boolean.TRUE);
							existingVendor.setLastSynchronizTime(new Date());
							vendorService.save(existingVendor);
							redirectAttributes.addFlashAttribute("successMsg",
									"Vendor details synchronized successfully.");

						} else {

							redirectAttributes.addFlashAttribute("msg",
									"Data could not synchronize as Bill.com API return error.");
							apilog.info("vendor/synchronizeVendor,ERROR MESSAGE : "
									+ responses.getBody().getResponse_data());
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				logger.info("vendor/synchronizeVendor" + ",ERROR MESSAGES : " + e.getMessage());
				return "errorpage/error";
			}

		} catch (Exception e) {
			logger.info("vendor/synchronizeVendor" + ",ERROR MESSAGES : " + e.getMessage());
			return "redirect:/";
		}
		return "redirect:/vendor/vendors";
	}

	/**
	 * Bulk-creates vendors from the first sheet of an uploaded spreadsheet. Row 0 holds headers
	 * that are mapped to Vendor properties; each later row becomes one vendor, which is converted
	 * by column type, checked, created remotely and then saved locally. Each row is counted as
	 * inserted, invalid or duplicate, and a summary message with row details is flashed to the
	 * vendor list.
	 */
	@RequestMapping("uploadInBulk")
	public String uploadInvoiceTemplate(MultipartFile file, Model model, RedirectAttributes redirectAttributes)
			throws IOException, Exception {
		try {
			boolean accessStatus = accessPermissionUtil.isAccessPermission("vendor/uploadInBulk");
			if (accessStatus) {
				// Maps spreadsheet column headers to Vendor property names
				Map<String, String> fieldMapping = new HashedMap<>();
				// Keys are header texts compared after trimming and with exact case; both display
				// labels and camelCase names are listed, so "City" and "city" both feed the city
				// property.
				fieldMapping.put("Active?", "isActive");
				fieldMapping.put("GL Code", "glCode");
				fieldMapping.put("Vendor Name", "vendorName");
				fieldMapping.put("Tax ID", "taxId");
				fieldMapping.put("Address Line 1", "addressLine1");
				fieldMapping.put("Address Line 2", "addressLine2");
				fieldMapping.put("Address Line 3", "addressLine3");
				fieldMapping.put("Address Line 4", "addressLine4");
				fieldMapping.put("City", "city");
				fieldMapping.put("State / Province", "state");
				fieldMapping.put("ZIP / Postal Code", "postalCode");
				fieldMapping.put("Primary Email", "primaryEmail");
				fieldMapping.put("Phone", "phoneNumber");
				fieldMapping.put("Payment Info Email", "paymentNotificationEmail");
				fieldMapping.put("Payment Contact Phone", "paymentContactPhone");
				fieldMapping.put("Vendor Since", "since");
				fieldMapping.put("accountNumber", "accNumber");
				fieldMapping.put("addressLine1", "addressLine1");
				fieldMapping.put("addressLine2", "addressLine2");
				fieldMapping.put("addressLine3", "addressLine3");
				fieldMapping.put("addressLine4", "addressLine4");
				fieldMapping.put("city", "city");
				fieldMapping.put("country", "country");
				fieldMapping.put("created", "created");
				fieldMapping.put("discountOptions", "discountOptions");
				fieldMapping.put("discountPercentOnEachProduct", "discountPercentOnEachProduct");
				fieldMapping.put("discountPercentOnSubtotal", "discountPercentOnSubtotal");
				fieldMapping.put("payBy", "payBy");
				fieldMapping.put("paymentContactPhone", "paymentContactPhone");
				fieldMapping.put("paymentNotificationEmail", "paymentNotificationEmail");
				fieldMapping.put("paymentTermsName", "paymentTermsName");
				fieldMapping.put("postalCode", "postalCode");
				fieldMapping.put("state", "state");
				fieldMapping.put("Updated", "updated");
				fieldMapping.put("vendorName", "vendorName");
				fieldMapping.put("vendor_id", "vendorNo");
				fieldMapping.put("Name on Check", "nameOnCheck");
				fieldMapping.put("Company Name", "companyName");
				fieldMapping.put("Tax ID Type", "taxIdType");
				fieldMapping.put("1099 Vendor", "track1099");
				fieldMapping.put("Fax", "fax");
				fieldMapping.put("First Name", "contactFirstName");
				fieldMapping.put("Last Name", "contactLastName");
				fieldMapping.put("Type", "accountType");
				fieldMapping.put("Send Notifications", "sendNotifications");
				fieldMapping.put("Balance", "balance");
				fieldMapping.put("Last Balance Update Time", "lastBalanceUpdate");
				fieldMapping.put("Bill Payments in Last 12 Months From Accounting Software", "externalBillPayIn12m");
				fieldMapping.put("Combine Payments", "enabledCombinePayments");
				fieldMapping.put("Has Bank Account Auto Pay", "hasBankAccountAutoPay");
				fieldMapping.put("Billed In", "billCurrency");
				fieldMapping.put("Bill Sync Preference", "billSyncPref");
				fieldMapping.put("Payment Currency", "paymentCurrency");
				fieldMapping.put("Preferred Payment Method", "prefPmtMethod");
				fieldMapping.put("Purpose of Payment", "paymentPurpose");
				fieldMapping.put("Vendor Bank Country", "bankCountry");
				fieldMapping.put("Vendor Bank Account Status", "vendorBankAccountStatus");
				fieldMapping.put("Send Invite For Private Vendor", "sendInviteForPrivateVendor");
				fieldMapping.put("Remit Email From Payer", "remitEmail");
				fieldMapping.put("Allows Edits to Connected Vendor Address", "allowConnectedVendorEditAddress");
				fieldMapping.put("Inform AP of Connected Vendor Address Change via Sync",
						"informConnectedVendorAddressSyncModified");
				fieldMapping.put("Vcard Enrolled Date", "vcardEnrollDate");
				fieldMapping.put("Vcard Declined Date", "vcardDeclineDate");
				fieldMapping.put("Is Account Number Required", "isAccountNumberRequired");
				fieldMapping.put("AP Org VCard Opt Out By Customer Reason", "orgVCardOptOutCustReason");
				fieldMapping.put("Enable Funded Invite", "enableFundedInvite");
				fieldMapping.put("Last payment date", "lastPaymentDate");
				fieldMapping.put("Invites sent", "numberOfInvitesSent");
				fieldMapping.put("EBill Enabled", "eBillEnabled");
				fieldMapping.put("Paymentus Merchant Id", "PaymentusMerchantId");
				fieldMapping.put("Count of Consecutive Unmodified Bills from This Vendor", "unmodifiedBillsCount");
				fieldMapping.put("Payment Method", "paymentMethod");
				fieldMapping.put("AutoSave Info", "autoSave");
				fieldMapping.put("Vendor Virtual Card Remittance", "vendorVCardRemitEmail");

				// Templates whose @{...} placeholders are filled later with replaceAll; the braces
				// are escaped in those patterns because they are regex metacharacters.
				StringBuffer notInsertedRecordMessage = new StringBuffer(
						"<br>Following are those @{notInserted} records which were found duplicate:");
				StringBuffer invalidRecordMessage = new StringBuffer(
						"<br><br>Following are those @{invalid} records which had issues with(not duplicate):");
				String notInsertedMessage = "@{count}. Vendor Number: @{vendorId} ,Vendor : @{vendorName}.";
				String invalidMessage = "@{count}. Vendor Number: @{vendorId} ,Vendor : @{vendorName}. Row Number: @{rowNum}";
				String invalidExcelMessage = "Invalid File.";
				// Loose email check: any text with at least one character on each side of an "@"
				// passes, e.g. "a@b" passes and "@b" fails.
				String emailValidationRegx = "^(.+)@(.+)$";
				Pattern pattern = Pattern.compile(emailValidationRegx);
				int inserted = 0;
				int notInserted = 0;
				int invalid = 0;
				// Starts TRUE so that when login yields no session id the upload reports "No data
				// found" as a success message instead of "Invalid File.".
				boolean isValidExcel = Boolean.TRUE;

				try {
					RestTemplate template = new RestTemplate();
					ResponseEntity<BillLoginResponse> response = billDotComUtil.doLogin();
					if (response.getBody().getResponse_data().getSessionId() != null) {
						Workbook wb = null;
						try {
							// The upload stream is closed as soon as the workbook is built; the
							// workbook itself is closed in the finally block below.
							try (InputStream in = file.getInputStream()) {
								wb = WorkbookFactory.create(in);
							}
							Sheet sheet = wb.getSheetAt(0);
							Map<Integer, String> dataMapping = new HashedMap<>();
							if (sheet != null) {
								Row excelsheetHeader = sheet.getRow(0);
								if (excelsheetHeader != null) {
									short totalCell = excelsheetHeader.getLastCellNum();
									for (int i = 0; i < totalCell; i++) {
										// Header cells are read as text; a numeric header cell
										// makes POI throw, which sends the whole upload to the
										// error page.
										String headerValue = excelsheetHeader.getCell(i) != null
												? excelsheetHeader.getCell(i).getStringCellValue()
												: null;
										if (headerValue != null && headerValue.length() > 0) {
											if (fieldMapping.get(headerValue.trim()) == null) {
												System.out.println("Cell " + headerValue + " is Ignored. no mapping found");
											} else {
												// dataMapping maps a column index to a property
												// name; columns with unknown headers get no entry,
												// and their cells are ignored in every row.
												dataMapping.put(i, fieldMapping.get(headerValue.trim()));
											}
										}
									}
								}
							}
							// The sheet is accepted only if some column maps to vendorName and at
							// least six columns are mapped; e.g. headers "Vendor Name", "City",
							// "State / Province", "Phone" and "Fax" give five and are rejected as
							// "Invalid File.".
							isValidExcel = dataMapping.values().contains("vendorName");
							isValidExcel = isValidExcel && dataMapping.size() > 5;
							Boolean isValidData = Boolean.TRUE;
							if (isValidExcel) {
								// getLastRowNum is the zero-based index of the last row, so the
								// loop runs from the first data row up to and including it.
								int totalRows = sheet.getLastRowNum();

								for (int i = 1; i <= totalRows; i++) {

									Row row = sheet.getRow(i);
									int lastColumn = 0;
									// A missing row keeps lastColumn at 0, reads no cells and,
									// lacking a vendor name, is counted as invalid.
									if (row != null)
										lastColumn = row.getLastCellNum();
									Vendor vendor = new Vendor();
									isValidData = Boolean.TRUE;
									for (int columnIndex = 0; columnIndex < lastColumn; columnIndex++) {
										// Blank cells come back as null and are skipped, so the
										// matching property stays null instead of being set to an
										// empty value.
										Cell cell = row.getCell(columnIndex, Row.MissingCellPolicy.RETURN_BLANK_AS_NULL);
										if (cell != null) {
											String mappedProperty = dataMapping.get(columnIndex);
											String value = parseValueToString(cell);
											if (mappedProperty != null) {

												// Enum-like columns hold display names, which
												// getIdByName turns into ids; since getIdByName
												// returns null on its own failures, an unknown name
												// leaves the id null without marking the row
												// invalid.
												if (mappedProperty.equals("payBy") || mappedProperty.equals("taxIdType")
														|| mappedProperty.equals("accountType")
														|| mappedProperty.equals("billSyncPref")
														|| mappedProperty.equals("prefRemitEmail")
														|| mappedProperty.equals("orgVCardOptOutCustReason")
														|| mappedProperty.equals("prefPmtMethod")) {

													Integer intVal = null;
													try {
														intVal = getIdByName(mappedProperty, value);
														Method setterMethod = ReflectionUtil.setterMethodByProperty(
																mappedProperty, Vendor.class, Integer.class);
														if (setterMethod != null) {
															setterMethod.invoke(vendor, intVal);
														}
													} catch (Exception e) {
														isValidData = Boolean.FALSE;
													}

												} else if (mappedProperty.equals("isActive")
														|| mappedProperty.equals("hasBankAccountAutoPay")
														|| mappedProperty.equals("enabledCombinePayments")
														|| mappedProperty.equals("allowConnectedVendorEditAddress")
														|| mappedProperty
																.equals("informConnectedVendorAddressSyncModified")
														|| mappedProperty.equals("isAccountNumberRequired")
														|| mappedProperty.equals("enableFundedInvite")
														|| mappedProperty.equals("eBillEnabled")
														|| mappedProperty.equals("sendNotifications")
														|| mappedProperty.equals("sendInviteForPrivateVendor")
														|| mappedProperty.equals("track1099")) {

													// getBoolean applies here: boolean cells give "true"
													// or "false", text "Yes" or "Active" also counts as
													// true, but a numeric 1 becomes "1" and therefore
													// false.
													Boolean boolVal = getBoolean(value);
													Method setterMethod = ReflectionUtil.setterMethodByProperty(
															mappedProperty, Vendor.class, Boolean.class);
													if (setterMethod != null) {
														setterMethod.invoke(vendor, boolVal);
													}

												} else if (mappedProperty.equals("created")
														|| mappedProperty.equals("updated")
														|| mappedProperty.equals("lastBalanceUpdate")
														|| mappedProperty.equals("lastPaymentDate")
														|| mappedProperty.equals("vcardEnrollDate")
														|| mappedProperty.equals("vcardDeclineDate")) {

													try {

														Date dateInv = null;
														// Numeric cells are read as spreadsheet dates and
														// text cells are parsed as MM/dd/yy; only a
														// ParseException marks the row invalid, and other
														// failures are ignored.
														if (cell.getCellType().equals(CellType.NUMERIC)) {
															dateInv = cell.getDateCellValue();
														} else if (cell.getCellType().equals(CellType.STRING)
																&& cell.getStringCellValue() != null
																&& cell.getStringCellValue().length() > 0) {
															dateInv = new SimpleDateFormat("MM/dd/yy")
																	.parse(cell.getStringCellValue());
														}

														if (dateInv != null) {
															java.sql.Date date = new java.sql.Date(dateInv.getTime());
															Method setterMethod = ReflectionUtil.setterMethodByProperty(
																	mappedProperty, Vendor.class, java.sql.Date.class);
															if (setterMethod != null) {
																setterMethod.invoke(vendor, date);
															}
														}
													} catch (ParseException e) {
														isValidData = Boolean.FALSE;
													} catch (Exception e) {
													}

												} else if (mappedProperty.equals("unmodifiedBillsCount")
														|| mappedProperty.equals("balance")
														|| mappedProperty.equals("numberOfInvitesSent")
														|| mappedProperty.equals("since")
														|| mappedProperty.equals("externalBillPayIn12m")
														|| mappedProperty.equals("vendorNo")
														|| mappedProperty.equals("glCode")) {
													try {
														// Balance is read straight from the numeric cell so
														// its fraction survives; a text cell in that column
														// throws and marks the row invalid.
														if (mappedProperty.equals("balance")) {
															Double doubleVal = Double
																	.valueOf(cell.getNumericCellValue());
															Method setterMethod = ReflectionUtil.setterMethodByProperty(
																	mappedProperty, Vendor.class, Double.class);
															if (setterMethod != null) {
																setterMethod.invoke(vendor, doubleVal);
															}
														} else {
															Integer intVal = null;
															if (value != null && value.length() > 0) {
																// The other counts go through the rounded text from
																// parseValueToString: a numeric 12.7 was already
																// formatted as "13", while text "12.7" is truncated
																// by intValue() to 12.
																intVal = Double.valueOf(value).intValue();
															}
															Method setterMethod = ReflectionUtil.setterMethodByProperty(
																	mappedProperty, Vendor.class, Integer.class);
															if (setterMethod != null) {
																setterMethod.invoke(vendor, intVal);
															}
														}
													} catch (Exception e) {
														isValidData = Boolean.FALSE;
													}
												} else if (mappedProperty.equals("paymentTermsName")) {
													// The term is looked up by its display name and
													// stored under paymentTermId, a property that
													// differs from the mapped name.
													Integer id = billDotComEnumService.findPaymentTearmId(value);
													Method setterMethod = ReflectionUtil
															.setterMethodByProperty("paymentTermId", Vendor.class,
																	Integer.class);
													if (setterMethod != null) {
														setterMethod.invoke(vendor, id);
													}
												} else if (mappedProperty.equals("vendorVCardRemitEmail")
														|| mappedProperty.equals("remitEmail")
														|| mappedProperty.equals("primaryEmail")
														|| mappedProperty.equals("paymentNotificationEmail")) {
													String email = null;
													// A blank email stays null without a penalty, while
													// a value that fails the pattern is dropped and
													// marks the row invalid.
													if (value != null && value.length() > 0) {
														Matcher matcher = pattern.matcher(value);
														if (matcher.matches()) {
															email = value;
														} else {
															isValidData = Boolean.FALSE;
														}
													}

													Method setterMethod = ReflectionUtil
															.setterMethodByProperty(mappedProperty, Vendor.class,
																	String.class);
													if (setterMethod != null) {
														setterMethod.invoke(vendor, email);
													}

												} else {
													// Any other mapped column is set as text; a property
													// with no String setter is skipped silently, while a
													// setter that throws marks the row invalid.
													try {
														Method setterMethod = ReflectionUtil
																.setterMethodByProperty(mappedProperty, Vendor.class,
																		String.class);
														if (setterMethod != null) {
															setterMethod.invoke(vendor, value);
														}
													} catch (Exception e) {
														isValidData = Boolean.FALSE;
													}
												}
											}
										}
									}

									// Country columns carry codes that are stored as country
									// names; a code unknown to commonService leaves the country
									// null, and that null is sent to the API.
									vendor.setCountry(getCountryName(vendor.getCountry()));
									vendor.setBankCountry(getCountryName(vendor.getBankCountry()));
									boolean isRecodrdInserted = Boolean.FALSE;
									boolean isNewRecodrd = Boolean.FALSE;

									// A vendor name is required; the non-short-circuit & evaluates
									// both operands but gives the same result as &&.
									isValidData = isValidData
											& (vendor.getVendorName() != null && vendor.getVendorName().length() > 0);
									if (isValidData) {
										BillApiHelper helper = new BillApiHelper();
										BillVendor create = new BillVendor();

										// Same field mapping as getBillVendorFromVendor, repeated
										// inline; both copies must change together.
										BeanUtils.copyProperties(vendor, create);
										if (vendor.getIsActive() != null && vendor.getIsActive()) {
											create.setIsActive("1");

										} else {
											create.setIsActive("2");
										}
										create.setName(vendor.getVendorName());

										create.setAddress1(vendor.getAddressLine1());

										create.setAddress2(vendor.getAddressLine2());

										create.setAddress3(vendor.getAddressLine3());

										create.setAddress4(vendor.getAddressLine4());

										create.setAddressCity(vendor.getCity());

										create.setAddressState(vendor.getState());

										create.setAddressCountry(vendor.getCountry());

										create.setEmail(vendor.getPrimaryEmail());

										create.setAddressZip(vendor.getPostalCode());

										create.setPaymentEmail(vendor.getPaymentNotificationEmail());

										create.setPhone(vendor.getPhoneNumber());

										create.setShortName(String.valueOf(vendor.getVendorNo()));
										create.setPaymentPhone(vendor.getPaymentContactPhone());

										// A payment-term lookup that throws here is not caught per
										// row: it aborts the upload at the error page, and rows
										// created before it stay saved both remotely and locally.
										create.setPaymentTermId(billDotComEnumService
												.findPaymentTearmById(vendor.getPaymentTermId()).getUniqueId());

										helper.setObj(create);
										HttpHeaders header = new HttpHeaders();
										ObjectMapper mapper = new ObjectMapper();
										MultiValueMap<String, String> maps = new LinkedMultiValueMap<>();
										maps.add("devKey", devKey);
										maps.add("sessionId",
												response.getBody().getResponse_data().getSessionId());
										maps.add("data", mapper.writeValueAsString(helper));
										HttpEntity<MultiValueMap<String, String>> ent = new HttpEntity<MultiValueMap<String, String>>(
												maps, header);

										// Duplicates are found by exact vendor name in the local
										// database; a local vendor that already has a remote id is
										// not sent again.
										Vendor existingVendor = vendorService.findByVendorName(vendor.getVendorName());

										// Only vendors not yet linked to Bill.com are created; the rest count as duplicates
										isNewRecodrd = null == existingVendor || null == existingVendor.getVendorUnqId();
										if (isNewRecodrd) {
											ResponseEntity<BillLoginResponse> responses = template.exchange(
													url + "Crud/Create/Vendor.json", HttpMethod.POST, ent,
													BillLoginResponse.class);
											if (responses.getBody().getResponse_message().equals("Success")) {

												String vendorUnqId = responses.getBody().getResponse_data().getId();
												// The local save happens only when the API returns
												// an id, matching addNewVendor.
												if (vendorUnqId != null) {
													vendor.setVendorUnqId(vendorUnqId);
													vendor.setSynchronized(Boolean.TRUE);
													vendorService.save(vendor);
													isRecodrdInserted = Boolean.TRUE;
												}
											} else {
												isRecodrdInserted = Boolean.FALSE;
												isValidData = Boolean.FALSE;
												System.out.println(
														responses.getBody().getResponse_data().getError_message()
																+ "ERROR MESSAGE :"
																+ responses.getBody().getResponse_data().getError_code()
																+ ", URL: vendor/uploadInBulk, on Row:" + (i + 1));
												apilog.info(responses.getBody().getResponse_data().getError_message()
														+ "ERROR MESSAGE :"
														+ responses.getBody().getResponse_data().getError_code()
														+ ", URL: vendor/uploadInBulk on Row:" + (i + 1));
											}

										}
									}

									// Each row falls into one bucket: inserted when saved; invalid
									// when a check or the remote call failed; otherwise duplicate,
									// which also covers a "Success" reply with no id.
									if (isRecodrdInserted) {
										inserted += 1;
									} else if (!isValidData) {
										// Entries are numbered from 1 per list, and rowNum is the
										// one-based spreadsheet row, e.g. loop index 1 is reported
										// as row 2.
										String message = invalidMessage.replaceAll("@\\{count\\}",
												String.valueOf(invalid + 1));
										message = message.replaceAll("@\\{vendorId\\}",
												String.valueOf(vendor.getVendorNo()));
										message = message.replaceAll("@\\{rowNum\\}", String.valueOf(i + 1));
										if (vendor.getVendorName() != null) {
											// quoteReplacement keeps a "$" or "\" in a vendor name
											// from being read as a group reference by replaceAll.
											message = message.replaceAll("@\\{vendorName\\}",
													Matcher.quoteReplacement(vendor.getVendorName()));
										} else {
											message = message.replaceAll("@\\{vendorName\\}", "null");
										}
										invalidRecordMessage.append("<br>");
										invalidRecordMessage.append(message);
										invalid++;
									} else

									{
										String message = notInsertedMessage.replaceAll("@\\{count\\}",
												String.valueOf(notInserted + 1));
										message = message.replaceAll("@\\{vendorId\\}",
												String.valueOf(vendor.getVendorNo()));

										if (vendor.getVendorName() != null) {
											message = message.replaceAll("@\\{vendorName\\}",
													Matcher.quoteReplacement(vendor.getVendorName()));
										} else {
											message = message.replaceAll("@\\{vendorName\\}", "null");
										}
										notInsertedRecordMessage.append("<br>");
										notInsertedRecordMessage.append(message);
										notInserted++;
									}

								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							logger.info("vendor/uploadInBulk" + ",ERROR MESSAGES : " + e.getMessage());
							return "errorpage/error";
						} finally {
							if (wb != null) {
								try {
									wb.close();
								} catch (IOException e) {
									e.printStackTrace();
									logger.info("vendor/uploadInBulk" + ",ERROR MESSAGES : " + e.getMessage());
									return "errorpage/error";
								}
							}
						}

					}
				}

				catch (Exception e) {
					e.printStackTrace();
					logger.info("vendor/uploadInBulk" + ",ERROR MESSAGES : " + e.getMessage());
					return "errorpage/error";
				}

				// Builds the summary from the three counters. With 3 inserted, 1 duplicate and 0
				// invalid the text is "3 out of 4 records have been successfully added." followed
				// by the duplicate list.
				String responseMessage = "@{Inserted} out of @{Total} records have been successfully added.";
				String message = "No data found";
				if (!isValidExcel) {
					message = invalidExcelMessage;
				} else {
					if (notInserted == 0 && invalid == 0 && inserted > 0) {
						message = "All records have been successfully added";
					} else if (notInserted != 0 || invalid != 0 || inserted != 0) {
						if (notInserted == 0 && invalid > 0 && inserted == 0) {
							message = "No record have been added as all records have been found invalid.";
						} else if (notInserted > 0 && invalid == 0 && inserted == 0) {
							message = "No record have been added as all records have been found duplicate.";
						} else if (notInserted > 0 && invalid > 0 && inserted == 0) {
							// Here nothing was added but both lists are non-empty: the headline
							// names the larger group, e.g. 2 duplicates and 1 invalid gives "2 out
							// of 3 records have been found duplicate.", and only the other group's
							// detail list is appended; on a tie the duplicate list is appended.
							message = "No record have been added.";
							message = message + " <br> @{notInserted} out of @{Total} records have been found "
									+ (notInserted > invalid ? "duplicate." : "invalid.");
							message = message.replaceAll("@\\{notInserted\\}",
									String.valueOf(Math.max(notInserted, invalid)));
							message = message.replaceAll("@\\{Total\\}", String.valueOf(notInserted + invalid));

							if (notInserted > invalid) {
								message = message + new String(invalidRecordMessage).replaceAll("@\\{invalid\\}",
										String.valueOf(invalid));
							} else {
								message = message + new String(notInsertedRecordMessage).replaceAll("@\\{notInserted\\}",
										String.valueOf(notInserted));
							}

						} else {
							message = responseMessage.replaceAll("@\\{Total\\}",
									String.valueOf(inserted + notInserted + invalid));
							message = message.replaceAll("@\\{Inserted\\}", String.valueOf(inserted));
							if (notInserted > 0) {
								message = message + new String(notInsertedRecordMessage).replaceAll("@\\{notInserted\\}",
										String.valueOf(notInserted));
							}
							if (invalid > 0) {
								message = message
										+ new String(invalidRecordMessage).replaceAll("@\\{invalid\\}",
												String.valueOf(invalid));
							}
						}
					}
				}
				System.out.println("\n\n\n Message ::::: " + message);
				// The message contains <br> tags; it is flashed as a success message even when
				// some rows failed, and as an error only when the file itself was rejected.
				redirectAttributes.addFlashAttribute(isValidExcel ? "successMsg" : "msg", message);
				return "redirect:/vendor/vendors";
			} else {

				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
				return "redirect:/";
			}
		} catch (Exception e) {
			e.printStackTrace();
			logger.info("vendor/uploadInBulk" + ",ERROR MESSAGES : " + e.getMessage());
			return "redirect:/";

		}
	}

	/**
	 * Turns a cell into text for the mapping code: numbers are rounded to whole digits with the
	 * default half-even rule, e.g. 2.5 gives "2" and 3.5 gives "4", and booleans give "true" or
	 * "false". Formula, blank and error cells return null, and date cells come out as their serial
	 * number, which is why the date branch reads the cell directly.
	 */
	private String parseValueToString(Cell cell) {
		String value = null;
		DecimalFormat df = new DecimalFormat("#");
		df.setMaximumFractionDigits(0);
		switch (cell.getCellType()) {
		case NUMERIC:
			Double doubleValue = Double.valueOf(cell.getNumericCellValue());
			value = df.format(doubleValue);
			break;
		case STRING:
			value = cell.getStringCellValue();
			break;
		case BOOLEAN:
			value = String.valueOf(cell.getBooleanCellValue());
			break;
		default:
			value = null;
		}
		return value;
	}

	/**
	 * Looks up a country by code and returns its name; a null code or an unknown code returns
	 * null.
	 */
	private String getCountryName(String country) {
		String value = null;
		if (country != null) {
			Country countryByCode = commonService.getCountryByCode(country);
			if (countryByCode != null) {
				value = countryByCode.getCountryName();
			}
		}
		return value;
	}

	/**
	 * Picks the enum lookup that matches the property name, ignoring case, and returns its id. An
	 * unknown property returns null, and any lookup exception is printed and also turned into
	 * null, so callers cannot tell a failure from a missing value.
	 */
	private Integer getIdByName(String mappedProperty, String value) throws Exception {
		try {
			if (mappedProperty.equalsIgnoreCase("payBy")) {
				return billDotComEnumService.findPayByIdByName(value);
			} else if (mappedProperty.equalsIgnoreCase("taxIdType")) {
				return billDotComEnumService.findTaxIdTypeIdByName(value);
			} else if (mappedProperty.equalsIgnoreCase("accountType")) {
				return billDotComEnumService.findVendorAccountTypeIdByName(value);
			} else if (mappedProperty.equalsIgnoreCase("prefPmtMethod")) {
				return billDotComEnumService.findPrefPmtMethodIdByName(value);
			} else if (mappedProperty.equalsIgnoreCase("billSyncPref")) {
				return billDotComEnumService.findBillSyncPrefIdByName(value);
			} else if (mappedProperty.equalsIgnoreCase("prefRemitEmail")) {
				return billDotComEnumService.findPrefRemitEmailIdByName(value);
			} else if (mappedProperty.equalsIgnoreCase("orgVCardOptOutCustReason")) {
				return billDotComEnumService.findOrgVCardOptOutCustReasonIdByName(value);
			} else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Null is false; only "Active", "Yes" or "true", in any case, are true, so values such as "Y",
	 * "1" or "Inactive" give false.
	 */
	private Boolean getBoolean(String value) {
		if (null == value)
			return Boolean.FALSE;
		return (value.equalsIgnoreCase("Active") || value.equalsIgnoreCase("Yes") || value.equalsIgnoreCase("true"));
	}

	/**
	 * Accepts exactly ten characters in yyyy-MM-dd form; other lengths return null. A parse
	 * failure is printed and also returns null.
	 */
	private java.sql.Date getSqlDate(String dateStr) {
		if (null != dateStr && dateStr.length() == 10) {
			Date dateInv = null;
			try {
				// SimpleDateFormat is lenient by default, so out-of-range parts roll over instead
				// of failing, e.g. month 13 becomes January of the following year.
				dateInv = new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if (dateInv == null) {
				return null;
			}
			return new java.sql.Date(dateInv.getTime());
		} else {
			return null;
		}
	}

	/**
	 * Null or unparsable text returns null instead of throwing; surrounding spaces and values
	 * beyond the int range also fail, e.g. " 12" or "3000000000" give null.
	 */
	private Integer parseInt(String intStr) {
		if (null == intStr)
			return null;
		try {
			return Integer.parseInt(intStr);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Null or unparsable text returns null; Double.parseDouble itself ignores surrounding spaces
	 * and accepts forms such as "1e3".
	 */
	private Double parseDouble(String doubleStr) {
		if (null == doubleStr)
			return null;
		try {
			return Double.parseDouble(doubleStr);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Null or whitespace-only input returns null; any other value is returned untrimmed, so " a "
	 * stays " a ".
	 */
	private String stringOrNull(Object value) {
		if (null == value || value.toString().trim().length() == 0)
			return null;
		else
			return String.valueOf(value);
	}

}
