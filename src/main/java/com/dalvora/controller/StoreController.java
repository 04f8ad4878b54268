/*
 * Serves the /store pages that list, create, edit, deactivate, reactivate, resynchronize and
 * bulk-import Store records, and mirrors each store as a Department in an external accounting API.
 * Every handler first asks accessPermissionUtil with its own permission key and redirects home
 * with a flash message when access is denied. Handlers that touch the remote side call
 * billDotComUtil.doLogin() and take the session id from its body. They then post a form of devKey,
 * sessionId and a JSON data field to url plus a Crud path, and write through StoreService only
 * when response_message is exactly Success. The remote Department id is kept in storeUnqId and
 * addresses every later read, update, delete or undelete. Results reach the redirected page
 * through the msg and successMsg flash attributes.
 */
package com.dalvora.controller;

import com.dalvora.bill.BillApiHelper;
import com.dalvora.bill.BillApiHelperDelete;
import com.dalvora.bill.BillLoginResponse;
import com.dalvora.bill.Department;
import com.dalvora.bill.ReadSiteBillResponse;
import com.dalvora.entity.Store;
import com.dalvora.service.StoreService;
import com.dalvora.util.AccessPermissionUtil;
import com.dalvora.util.BillDotComUtil;
import com.dalvora.util.ReflectionUtil;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import org.apache.commons.collections4.map.HashedMap;
import org.apache.log4j.Logger;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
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
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

/**
 * Mapped under /store. Each handler returns a template under store/, errorpage/error, or a
 * redirect, never a response body.
 */
@Controller
@RequestMapping("/store")
public class StoreController {

	/**
	 * Local persistence for Store rows. The handlers use it for lookups, for the duplicate checks
	 * isStoreExist and isSiteExist, for full saves, and for updateIsActive on status-only changes.
	 */
	@Autowired
	private StoreService storeService;

	/**
	 * Takes a path-like key such as store/addNewStore, so permission is checked per action rather
	 * than per page.
	 */
	@Autowired
	AccessPermissionUtil accessPermissionUtil;
	/**
	 * Base address of the remote API. Handlers append paths like Crud/Create/Department.json
	 * directly, so the configured value has to carry its own trailing slash.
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
	 * Sent as the devKey form field on every remote Crud call, next to the session id from the
	 * login response.
	 */
	@Value("${devKey}")
	private String devKey;

	/**
	 * Supplies doLogin(), whose response body carries the session id each remote call needs. A
	 * null session id makes the calling handler skip the remote work and just redirect, with no
	 * message.
	 */
	@Autowired
	private BillDotComUtil billDotComUtil;

	private static Logger logger = Logger.getLogger(StoreController.class);
	/**
	 * Separate logger named apifile. It receives the error message and code of remote calls that
	 * did not answer Success, apart from the class logger.
	 */
	private static Logger apilog = Logger.getLogger("apifile");

	@GetMapping("/stores")
	public String stores(Model model, RedirectAttributes redirectAttributes) throws Exception {
		// The outer try covers the permission check and sends failures home. The inner try covers
		// the data work and sends failures to the error page. Every handler below repeats this
		// split.
		try {
			boolean accessStatus = accessPermissionUtil.isAccessPermission("store/stores");
			if (accessStatus == false) {
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
				return "redirect:/";
			}

			try {
				// Lists every store, active or not. storesIsActive reuses the same store/stores
				// view with a filtered list.
				List<Store> stores = storeService.findAll();
				model.addAttribute("stores", stores);
				return "store/stores";
			} catch (Exception e) {
				logger.info("store/stores,ERROR MESSAGES : " + e.getMessage());
				return "errorpage/error";
			}
		} catch (Exception e) {
			logger.info("store/stores,ERROR MESSAGES : " + e.getMessage());
			return "redirect:/";
		}
	}

	@GetMapping("/storesIsActive/{isActive}")
	public String storesByIsActive(Model model, @PathVariable("isActive") Boolean isActive,
			RedirectAttributes redirectAttributes) throws Exception {
		try {
			boolean accessStatus = accessPermissionUtil.isAccessPermission("store/storesIsActive");
			if (accessStatus == false) {
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
				return "redirect:/";
			}

			try {
				// The flag comes from the path, so /store/storesIsActive/false lists only
				// deactivated sites. A path value Spring cannot convert to Boolean is rejected
				// before this method runs.
				List<Store> stores = storeService.findAllByIsActive(isActive);
				model.addAttribute("stores", stores);
				return "store/stores";
			} catch (Exception e) {
				logger.info("store/stores,ERROR MESSAGES : " + e.getMessage());
				return "errorpage/error";
			}
		} catch (Exception e) {
			logger.info("store/storesIsActive,ERROR MESSAGES : " + e.getMessage());
			return "redirect:/";
		}
	}

	@GetMapping("/addStore")
	public String addStore(Model model, RedirectAttributes redirectAttributes) throws Exception {
		try {
			boolean accessStatus = accessPermissionUtil.isAccessPermission("store/addStore");
			if (accessStatus == true) {
				// An empty Store is bound as the form-backing object under the name store, which
				// addNewStore reads back through @ModelAttribute.
				Store store = new Store();
				model.addAttribute("store", store);
				return "store/addStore";
			} else {
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
				return "redirect:/";
			}
		} catch (Exception e) {
			logger.info("store/addStore,ERROR MESSAGES : " + e.getMessage());
			return "redirect:/";
		}
	}

	/**
	 * Creates the remote Department first and saves the local row only after the remote side
	 * returns an id, so rows created here always carry a storeUnqId.
	 */
	@PostMapping("/addNewStore")
	public String addNewStore(@ModelAttribute("store") Store store, RedirectAttributes redirectAttributes)
			throws Exception {
		try {
			boolean accessStatus = accessPermissionUtil.isAccessPermission("store/addNewStore");
			if (accessStatus == false) {
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
				return "redirect:/";
			}
			try {
				// Both local duplicate checks run before any remote call, so a rejected site never
				// creates a remote Department. The first check uses site number with name, the
				// second uses the site itself.
				if (storeService.isStoreExist(store.getStore(), store.getStoreName())) {
					redirectAttributes.addFlashAttribute("msg", store.getStoreName() + " already exists.");
					return "redirect:/store/stores";
				}
				if (storeService.isSiteExist(store)) {
					redirectAttributes.addFlashAttribute("msg", store.getSite() + " Site already exists.");
					return "redirect:/store/stores";
				}
				// A fresh RestTemplate per request. Only the Department call goes through it; the
				// login goes through billDotComUtil.
				RestTemplate template = new RestTemplate();
				ResponseEntity<BillLoginResponse> response = billDotComUtil.doLogin();

				// If the body or its response_data is null, the dereference throws and the inner
				// catch shows the error page. A null session id instead skips creation and
				// redirects with no flash message.
				if (response.getBody().getResponse_data().getSessionId() != null) {
					BillApiHelper helper = new BillApiHelper();
					Department department = new Department();
					department.setName(store.getStoreName());
					if (store.getStore() != null) {
						// The numeric site number travels as the Department shortName, so store
						// 105 is sent as "105". readStore parses it back into store.
						department.setShortName(String.valueOf(store.getStore()));
					}
					department.setDescription(store.getDescription());

					helper.setObj(department);
					HttpHeaders header = new HttpHeaders();

					ObjectMapper mapper = new ObjectMapper();
					MultiValueMap<String, String> maps = new LinkedMultiValueMap<>();
					maps.add("devKey", this.devKey);
					maps.add("sessionId", response.getBody().getResponse_data().getSessionId());
					// The Department is wrapped in BillApiHelper and serialized by Jackson into
					// the data field. Because the body is a MultiValueMap of strings, RestTemplate
					// sends all three fields form-encoded.
					maps.add("data", mapper.writeValueAsString(helper));
					HttpEntity<MultiValueMap<String, String>> ent = new HttpEntity<MultiValueMap<String, String>>(maps,
							header);
					ResponseEntity<BillLoginResponse> responses = template.exchange(this.url + "Crud/Create/Department.json",
							HttpMethod.POST, ent, BillLoginResponse.class);
					// The comparison is exact and case-sensitive. A null response_message throws
					// and goes to the error page rather than to the else branch.
					if (responses.getBody().getResponse_message().equals("Success")) {

						// The id the remote side assigned becomes storeUnqId, the only link later
						// handlers use to address this Department.
						String storeUnqId = responses.getBody().getResponse_data().getId();

						// The row is stored only when the remote id is non-null, and it is saved
						// as active and synchronized. A Success without an id saves nothing and
						// sets no message.
						if (responses.getBody().getResponse_data().getId() != null) {
							Date date = new Date();
							store.setCreatedDateTime(date);
							store.setStoreUnqId(storeUnqId);
							store.setIsActive(true);
							store.setSynchronized(true);
							storeService.save(store);
							redirectAttributes.addFlashAttribute("successMsg", "New site has been added");
						}
					} else {
						// The failure details go to the apilog file; the user sees only a generic
						// message.
						apilog.info(responses.getBody().getResponse_data().getError_message() + "ERROR MESSAGE : "
								+ responses.getBody().getResponse_data().getError_code() + ", URL: store/addNewStore");
						redirectAttributes.addFlashAttribute("msg",
								"Data could not be saved as Bill.com API return error.");
					}
				}
				return "redirect:/store/stores";
			} catch (Exception e) {
				logger.info("store/addNewStore,ERROR MESSAGES : " + e.getMessage());
				return "errorpage/error";
			}
		} catch (Exception e) {
			logger.info("store/deleteStore,ERROR MESSAGES : " + e.getMessage());
			return "redirect:/";
		}
	}

	/**
	 * Deactivates every store in turn. For each one it logs in again and deletes the remote
	 * Department by storeUnqId. On Success it marks the local row inactive through updateIsActive
	 * rather than removing it.
	 */
	@RequestMapping("/deleteAll")
	public String deleteAllSite(RedirectAttributes redirectAttributes) throws Exception {
		try {
			boolean accessStatus = accessPermissionUtil.isAccessPermission("store/deleteAll");
			if (accessStatus == false) {
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
				return "redirect:/";
			}
			try {
				// With no stores the loop does nothing, and the redirect carries no message.
				List<Store> stores = storeService.findAll();
				for (Store store : stores) {
					RestTemplate template = new RestTemplate();
					// An exception in any iteration ends the loop at that store and shows the
					// error page. Rows already marked inactive stay so, since each is written as
					// the loop goes.
					ResponseEntity<BillLoginResponse> response = billDotComUtil.doLogin();

					if (response.getBody().getResponse_data().getSessionId() != null) {
						BillApiHelperDelete delete = new BillApiHelperDelete();
						delete.setId(store.getStoreUnqId());
						HttpHeaders header = new HttpHeaders();
						ObjectMapper mapper = new ObjectMapper();
						MultiValueMap<String, String> maps = new LinkedMultiValueMap<>();

						maps.add("devKey", this.devKey);
						maps.add("sessionId", response.getBody().getResponse_data().getSessionId());
						maps.add("data", mapper.writeValueAsString(delete));
						HttpEntity<MultiValueMap<String, String>> ent = new HttpEntity<MultiValueMap<String, String>>(
								maps, header);

						ResponseEntity<BillLoginResponse> responses = template.exchange(this.url + "Crud/Delete/Department.json",
								HttpMethod.POST, ent, BillLoginResponse.class);

						// Every iteration sets successMsg or msg under the same keys, so later
						// stores overwrite earlier ones. After a run where some deletes succeed
						// and others fail, the page receives both a success and an error message.
						if (responses.getBody().getResponse_message().equals("Success")) {
							store.setIsActive(false);
							storeService.updateIsActive(store);
							redirectAttributes.addFlashAttribute("successMsg", "All sites have been deleted successfully.");
						} else {
							apilog.info(responses.getBody().getResponse_data().getError_message() + "ERROR MESSAGE :"
									+ responses.getBody().getResponse_data().getError_code()
									+ ", URL:store/deleteAll");
							redirectAttributes.addFlashAttribute("msg",
									"Data could not be delete as Bill.com API return error.");
						}
					}
				}
				return "redirect:/store/stores";
			} catch (Exception e) {
				logger.info("store/deleteAll,ERROR MESSAGES : " + e.getMessage());
				return "errorpage/error";
			}
		} catch (Exception e) {
			logger.info("store/deleteStore,ERROR MESSAGES : " + e.getMessage());
			return "redirect:/";
		}
	}

	/**
	 * Pulls the remote Department named by storeUnqId and copies its state over the local row:
	 * active flag, name, description, site number and both timestamps. It then marks the row
	 * synchronized at the current time. The remote values win on every copied field.
	 */
	@RequestMapping("/readStore/{id}")
	public String readStore(@PathVariable("id") Integer id, RedirectAttributes redirectAttributes) throws Exception {
		try {
			boolean accessStatus = accessPermissionUtil.isAccessPermission("store/readStore");
			if (accessStatus == false) {
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
				return "redirect:/";
			}
			try {
				Store existingStore = storeService.findById(id);
				RestTemplate template = new RestTemplate();
				ResponseEntity<BillLoginResponse> response = billDotComUtil.doLogin();

				if (response.getBody().getResponse_data().getSessionId() != null) {

					BillApiHelperDelete read = new BillApiHelperDelete();
					// The same helper the delete handlers use, with only its id set, forms the
					// read payload.
					read.setId(existingStore.getStoreUnqId());
					HttpHeaders header = new HttpHeaders();

					ObjectMapper mapper = new ObjectMapper();
					MultiValueMap<String, String> maps = new LinkedMultiValueMap<>();
					maps.add("devKey", this.devKey);
					maps.add("sessionId", response.getBody().getResponse_data().getSessionId());
					maps.add("data", mapper.writeValueAsString(read));

					HttpEntity<MultiValueMap<String, String>> ent = new HttpEntity<MultiValueMap<String, String>>(maps,
							header);
					// Decoded into ReadSiteBillResponse, unlike the other calls, because its
					// response_data carries the Department fields copied below.
					ResponseEntity<ReadSiteBillResponse> responses = template.exchange(this.url + "Crud/Read/Department.json",
							HttpMethod.POST, ent, ReadSiteBillResponse.class);

					if (responses.getBody().getResponse_message().equals("Success")) {
						System.out.println(
								"======ID====" + responses.getBody().getResponse_data().getId());
						System.out.println(
								"====Name=====" + responses.getBody().getResponse_data().getName());
						System.out.println(
								"====isActive=====" + responses.getBody().getResponse_data().getIsActive());
						System.out.println(
								"===Desc======" + responses.getBody().getResponse_data().getDescription());
						System.out.println(
								"===SortName======" + responses.getBody().getResponse_data().getShortName());

						// The remote active flag is a string. After trimming, exactly "1" means
						// active and anything else, such as "2", means inactive. A null flag
						// throws, and the whole sync ends on the error page.
						if (responses.getBody().getResponse_data().getIsActive().trim().equals("1")) {
							existingStore.setIsActive(true);
						} else {
							existingStore.setIsActive(false);
						}

						existingStore.setStoreName(responses.getBody().getResponse_data().getName());

						existingStore.setDescription(responses.getBody().getResponse_data().getDescription());

						try {

							// shortName holds the site number. "105" parses to 105, while null,
							// blank or text like "A5" throws and clears store to null instead of
							// aborting the sync.
							Integer store = Integer
									.parseInt(responses.getBody().getResponse_data().getShortName());

							if (store != null) {
								existingStore.setStore(store);

							}
						} catch (Exception e) {
							existingStore.setStore(null);
							System.out.println("=====" + e);
						}

						// Both timestamps come from the remote record and replace the local
						// created and updated times.
						existingStore.setCreatedDateTime(responses.getBody().getResponse_data().getCreatedTime());

						existingStore.setUpdatedDateTime(responses.getBody().getResponse_data().getUpdatedTime());

						existingStore.setSynchronized(true);

						existingStore.setLastSynchronizTime(new Date());
						// Persists every copied field, the new sync time and the synchronized flag
						// in one save.
						storeService.save(existingStore);

						redirectAttributes.addFlashAttribute("successMsg", "Site synchronized successfully.");

					} else {
						apilog.info(responses.getBody().getResponse_data() + "ERROR MESSAGE :"
								+ responses.getBody().getResponse_data() + ", URL:store/deleteStore");
						redirectAttributes.addFlashAttribute("msg",
								"Data could not be synchronize as Bill.com API return error.");
					}
				}
				return "redirect:/store/stores";

			} catch (Exception e) {
				logger.info("store/readStore,ERROR MESSAGES : " + e.getMessage());
				return "errorpage/error";
			}
		} catch (Exception e) {
			logger.info("store/deleteStore,ERROR MESSAGES : " + e.getMessage());
			return "redirect:/";
		}
	}

	/**
	 * Reactivates a site: the remote Department is undeleted first, and only then is the local row
	 * marked active through updateIsActive. As in deleteStore, success sets no flash message; only
	 * failure does.
	 */
	@RequestMapping("/undeleteStore/{id}")
	public String undeleteStore(@PathVariable("id") Integer id, RedirectAttributes redirectAttributes)
			throws Exception {
		try {
			boolean accessStatus = accessPermissionUtil.isAccessPermission("store/undeleteStore");
			if (accessStatus == false) {
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
				return "redirect:/";
			}
			try {
				Store existingStore = storeService.findById(id);
				RestTemplate template = new RestTemplate();
				ResponseEntity<BillLoginResponse> response = billDotComUtil.doLogin();

				if (response.getBody().getResponse_data().getSessionId() != null) {

					BillApiHelperDelete delete = new BillApiHelperDelete();
					delete.setId(existingStore.getStoreUnqId());
					HttpHeaders header = new HttpHeaders();

					ObjectMapper mapper = new ObjectMapper();
					MultiValueMap<String, String> maps = new LinkedMultiValueMap<>();
					maps.add("devKey", this.devKey);
					maps.add("sessionId", response.getBody().getResponse_data().getSessionId());
					maps.add("data", mapper.writeValueAsString(delete));
					HttpEntity<MultiValueMap<String, String>> ent = new HttpEntity<MultiValueMap<String, String>>(maps,
							header);

					ResponseEntity<BillLoginResponse> responses = template.exchange(this.url + "Crud/Undelete/Department.json",
							HttpMethod.POST, ent, BillLoginResponse.class);

					if (responses.getBody().getResponse_message().equals("Success")) {
						existingStore.setIsActive(true);
						// The id from the path is set again on the loaded entity, so the status
						// update targets the row named in the URL.
						existingStore.setId(id);
						storeService.updateIsActive(existingStore);
					} else {
						apilog.info(responses.getBody().getResponse_data().getError_message() + "ERROR MESSAGE :"
								+ responses.getBody().getResponse_data().getError_code() + ", URL:store/deleteStore");
						redirectAttributes.addFlashAttribute("msg",
								"Data could not be Undelete as Bill.com API return error.");
					}
				}
				return "redirect:/store/stores";
			} catch (Exception e) {
				logger.info("store/undeleteStore,ERROR MESSAGES : " + e.getMessage());
				return "errorpage/error";
			}
		} catch (Exception e) {
			logger.info("store/undeleteStore,ERROR MESSAGES : " + e.getMessage());
			return "redirect:/";
		}
	}

	/**
	 * Soft delete: the remote Department is deleted, but the local row is kept and only marked
	 * inactive. It therefore still shows in the full list and can be restored by undeleteStore.
	 */
	@RequestMapping("/deleteStore/{id}")
	public String deleteStore(@PathVariable("id") Integer id, RedirectAttributes redirectAttributes) throws Exception {
		try {
			boolean accessStatus = accessPermissionUtil.isAccessPermission("store/deleteStore");
			if (accessStatus == false) {
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
				return "redirect:/";
			}
			try {
				Store existingStore = storeService.findById(id);
				RestTemplate template = new RestTemplate();
				ResponseEntity<BillLoginResponse> response = billDotComUtil.doLogin();

				if (response.getBody().getResponse_data().getSessionId() != null) {
					BillApiHelperDelete delete = new BillApiHelperDelete();
					delete.setId(existingStore.getStoreUnqId());
					HttpHeaders header = new HttpHeaders();
					ObjectMapper mapper = new ObjectMapper();
					MultiValueMap<String, String> maps = new LinkedMultiValueMap<>();
					maps.add("devKey", this.devKey);
					maps.add("sessionId", response.getBody().getResponse_data().getSessionId());
					maps.add("data", mapper.writeValueAsString(delete));

					HttpEntity<MultiValueMap<String, String>> ent = new HttpEntity<MultiValueMap<String, String>>(maps,
							header);

					ResponseEntity<BillLoginResponse> responses = template.exchange(this.url + "Crud/Delete/Department.json",
							HttpMethod.POST, ent, BillLoginResponse.class);
					if (responses.getBody().getResponse_message().equals("Success")) {
						existingStore.setIsActive(false);
						existingStore.setId(id);
						storeService.updateIsActive(existingStore);
					} else {
						apilog.info(responses.getBody().getResponse_data().getError_message() + "ERROR MESSAGE :"
								+ responses.getBody().getResponse_data().getError_code() 
								+ ", URL:store/deleteStore");
						redirectAttributes.addFlashAttribute("msg",
								"Data could not be delete as Bill.com API return error.");
					}
				}
				return "redirect:/store/stores";
			} catch (Exception e) {
				logger.info("store/deleteStore,ERROR MESSAGES : " + e.getMessage());
				return "errorpage/error";
			}
		} catch (Exception e) {
			logger.info("store/deleteStore,ERROR MESSAGES : " + e.getMessage());
			return "redirect:/";
		}
	}

	/**
	 * Binds the stored row as the model for the editStore view. updateStore later reads id and
	 * storeUnqId from the object posted back.
	 */
	@RequestMapping("/getStore/{id}")
	public String getStore(@PathVariable("id") Integer id, Model model, RedirectAttributes redirectAttributes)
			throws Exception {
		try {
			boolean accessStatus = accessPermissionUtil.isAccessPermission("store/getStore");
			if (accessStatus == false) {
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
				return "redirect:/";
			}
			try {
				Store store = storeService.findById(id);
				model.addAttribute("store", store);
				return "store/editStore";
			} catch (Exception e) {
				logger.info("store/getStore,ERROR MESSAGES : " + e.getMessage());
				return "errorpage/error";
			}
		} catch (Exception e) {
			logger.info("store/getStore,ERROR MESSAGES : " + e.getMessage());
			return "redirect:/";
		}
	}

	/**
	 * Sends the edited fields to the remote Department first and saves locally only on Success.
	 * The saved object is the form-bound Store itself; only createdDateTime and the synchronized
	 * flag are carried over from the stored row.
	 */
	@RequestMapping("/updateStore")
	public String updateStore(@ModelAttribute("store") Store store, RedirectAttributes redirectAttributes) {
		try {
			boolean accessStatus = accessPermissionUtil.isAccessPermission("store/updateStore");
			if (accessStatus == false) {
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
				return "redirect:/";
			}
			try {

				RestTemplate template = new RestTemplate();
				// The stored row is loaded only to supply createdDateTime and the synchronized
				// flag to the object that gets saved.
				Store existingStore = storeService.findById(store.getId());
				// The login call is made before the site duplicate check, so a rejected edit still
				// performs it.
				ResponseEntity<BillLoginResponse> response = billDotComUtil.doLogin();

				// isSiteExist receives the edited store, and a positive result stops the edit
				// before anything is sent remotely.
				if (storeService.isSiteExist(store)) {
					redirectAttributes.addFlashAttribute("msg", store.getSite() + " Site already exists.");
					return "redirect:/store/stores";
				}

				if (response.getBody().getResponse_data().getSessionId() != null) {
					BillApiHelper update = new BillApiHelper();
					Department department = new Department();
					// The remote Department is addressed by the storeUnqId submitted with the
					// form, not the one on the loaded row.
					department.setId(store.getStoreUnqId());
					// Unboxing a null isActive throws and ends on the error page. true is sent as
					// "1" and false as "2", the same codes readStore decodes.
					if (store.getIsActive()) {
						department.setIsActive("1");
					} else {
						department.setIsActive("2");
					}
					department.setName(store.getStoreName());
					department.setDescription(store.getDescription());
					department.setShortName(store.getStore() != null ? String.valueOf(store.getStore()) : null);

					department.setName(store.getStoreName());

					if (store.getStore() != null) {
						department.setShortName(store.getStore().toString());

					}

					update.setObj(department);

					HttpHeaders header = new HttpHeaders();

					ObjectMapper mapper = new ObjectMapper();
					MultiValueMap<String, String> maps = new LinkedMultiValueMap<>();

					maps.add("devKey", this.devKey);
					maps.add("sessionId", response.getBody().getResponse_data().getSessionId());
					maps.add("data", mapper.writeValueAsString(update));
					HttpEntity<MultiValueMap<String, String>> ent = new HttpEntity<MultiValueMap<String, String>>(maps,
							header);

					ResponseEntity<BillLoginResponse> responses = template.exchange(this.url + "Crud/Update/Department.json",
							HttpMethod.POST, ent, BillLoginResponse.class);

					if (responses.getBody().getResponse_message().equals("Success")) {
						Date date = new Date();
						// On Success only updatedDateTime is stamped with the current time;
						// lastSynchronizTime keeps whatever the form bound.
						store.setUpdatedDateTime(date);
						store.setCreatedDateTime(existingStore.getCreatedDateTime());
						store.setSynchronized(existingStore.isSynchronized());

						storeService.save(store);
						redirectAttributes.addFlashAttribute("successMsg", "Site info updated successfully ");
					} else {
						apilog.info(responses.getBody().getResponse_data().getError_message() + "ERROR MESSAGE :"
								+ responses.getBody().getResponse_data().getError_code()
								+ ", URL: store/updateStore");
						redirectAttributes.addFlashAttribute("msg",
								"Data could not be Update as Bill.com API return error.");
					}

				}
				return "redirect:/store/stores";

			} catch (Exception e) {
				logger.info("store/updateStore,ERROR MESSAGES : " + e.getMessage());
				return "errorpage/error";
			}
		} catch (Exception e) {
			logger.info("store/updateStore,ERROR MESSAGES : " + e.getMessage());
			return "redirect:/";
		}
	}

	/**
	 * Imports stores from the first sheet of an uploaded workbook. Row 0 is the header: each
	 * header text is matched through fieldMapping to a Store property, and each later row becomes
	 * one Store filled through reflection. Valid rows that are not local duplicates are created
	 * remotely one at a time under a single login session, and only rows the remote side accepts
	 * are saved. Each row is counted as inserted, duplicate (notInserted) or invalid, and these
	 * counts with per-row lines make up one summary message.
	 */
	@RequestMapping("uploadInBulk")
	public String uploadInvoiceTemplate(MultipartFile file, Model model, RedirectAttributes redirectAttributes)
			throws IOException, Exception {
		try {
			boolean accessStatus = accessPermissionUtil.isAccessPermission("store/uploadInBulk");
			if (accessStatus == true) {
				// Keys are the exact header texts after trimming, and matching is case-sensitive.
				// A header "Site" fills the store property and "Active" fills isActive. Headers
				// not listed here are ignored.
				Map<String, String> fieldMapping = new HashedMap<String, String>();

				fieldMapping.put("Name", "storeName");
				fieldMapping.put("Short Name", "shortName");
				fieldMapping.put("Active", "isActive");
				fieldMapping.put("Description", "description");
				fieldMapping.put("ManagerFirstName", "managerFirstName");
				fieldMapping.put("ManagerLastName", "managerLastName");
				fieldMapping.put("Email", "storeEmail");
				fieldMapping.put("HallmarkAcct", "hmkAcct");
				fieldMapping.put("DM", "dm");
				fieldMapping.put("State", "state");
				fieldMapping.put("Site", "store");
				fieldMapping.put("Size", "size");

				// These templates hold @{...} placeholders that replaceAll fills in later. Each
				// problem row is appended as one <br> line, and only the lists the summary needs
				// are added to the final message.
				StringBuffer notInsertedRecordMessage = new StringBuffer(
						"<br>Following are those @{notInserted} records which were found duplicate:");
				StringBuffer invalidRecordMessage = new StringBuffer(
						"<br><br>Following are those @{invalid} records which had issues with(not duplicate):");

				String notInsertedMessage = "@{count}. Site name: @{storeName} ,Site number : @{store}.";
				String invalidExcelMessage = "Invalid File.";
				String invalidMessage = "@{count}. Site number: @{store} ,Site name : @{storeName}. Row Number: @{rowNum}";

				// Every non-null data row that is processed adds one to exactly one of these
				// tallies, so their sum is the number of rows read.
				int inserted = 0;
				int notInserted = 0;
				int invalid = 0;
				// Starts true, so when the session id is null and the file is never read, the
				// summary still comes out as No data found under successMsg.
				boolean isValidExcel = true;

				try {
					RestTemplate template = new RestTemplate();
					// One login serves the whole import; every row's create call reuses this
					// session id.
					ResponseEntity<BillLoginResponse> response = billDotComUtil.doLogin();

					if (response.getBody().getResponse_data().getSessionId() != null) {
						Workbook wb = null;
						try {
							// The stream is closed as soon as WorkbookFactory has read it. The
							// workbook itself is closed in the finally block.
							try (InputStream in = file.getInputStream()) {
								wb = WorkbookFactory.create(in);
							}
							Sheet sheet = wb.getSheetAt(0);
							Map<Integer, String> dataMapping = new HashedMap<Integer, String>();

							if (sheet != null) {
								Row excelsheetHeader = sheet.getRow(0);
								if (excelsheetHeader != null) {
									// getLastCellNum is one past the last cell index, so the loop
									// covers every header column and skips empty header cells. A
									// numeric header cell makes getStringCellValue throw, which
									// ends on the error page.
									short totalCell = excelsheetHeader.getLastCellNum();
									for (int i = 0; i < totalCell; i++) {
										String headerValue = excelsheetHeader.getCell(i) != null
												? excelsheetHeader.getCell(i).getStringCellValue()
												: null;
										if (headerValue != null && headerValue.length() > 0) {
											if (fieldMapping.get(headerValue.trim()) != null) {
												dataMapping.put(i, fieldMapping.get(headerValue.trim()));
											} else System.out
													.println("Cell " + headerValue + " is Ignored. no mapping found");
										}
									}
								}
							}
							// The file is accepted only if one header maps to storeName and
							// another to store, that is, both Name and Site columns exist.
							// Otherwise no rows are read and the summary is Invalid File.
							isValidExcel = (dataMapping.values().contains("storeName") && dataMapping.values().contains("store"));
							isValidExcel = isValidExcel && dataMapping.size() > 1;

							Boolean isValidData = true;

							if (isValidExcel) {
								// getLastRowNum is the last index, hence <=. Row 0 was the header,
								// so data starts at 1. Rows POI has no record of are skipped and
								// not counted.
								int totalRows = sheet.getLastRowNum();
								for (int i = 1; i <= totalRows; i++) {
									Row row = sheet.getRow(i);
									if (row != null) {
										int lastColumn = row.getLastCellNum();
										Store store = new Store();
										isValidData = true;
										for (int columnIndex = 0; columnIndex < lastColumn; columnIndex++) {

											// RETURN_BLANK_AS_NULL returns blank cells as null, so
											// they set nothing and leave the property at its
											// default.
											Cell cell = row.getCell(columnIndex, Row.MissingCellPolicy.RETURN_BLANK_AS_NULL);
											if (cell != null) {
												String value;

												String mappedProperty = dataMapping.get(columnIndex);
												// Every cell is first turned into a string. Numbers
												// are truncated to int, so 12.9 gives "12"; booleans
												// give "true" or "false"; other types are read as
												// strings.
												if (cell.getCellType().equals(CellType.NUMERIC)) {
													value = String
															.valueOf(Double.valueOf(cell.getNumericCellValue()).intValue());
												} else if (cell.getCellType().equals(CellType.BOOLEAN)) {
													value = String.valueOf(cell.getBooleanCellValue());
												} else if (cell.getCellType().equals(CellType._NONE)) {
													value = null;
												} else {
													value = cell.getStringCellValue();
												}
												// A column whose header had no mapping has no
												// property here, so its value is read but dropped.
												if (mappedProperty != null) {
													if (mappedProperty.equals("isActive")) {
														// Yes, or a TRUE boolean cell, gives true. A numeric
														// 1 arrives as "1" and gives false, as getBoolean
														// shows.
														Boolean boolVal = getBoolean(value);
														Method setterMethod = ReflectionUtil.setterMethodByProperty(
																mappedProperty, Store.class, Boolean.class);
														if (setterMethod != null) {
															setterMethod.invoke(store, boolVal);
														}

													} else if (mappedProperty.equals("store")) {
														try {
															Integer intVal = null;
															// Site numbers are taken only from numeric cells. A
															// text cell such as "105" sets store to null, which
															// fails the row check below.
															if (cell.getCellType().equals(CellType.NUMERIC)) {
																intVal = Double.valueOf(cell.getNumericCellValue())
																		.intValue();

																Method setterMethod = ReflectionUtil
																		.setterMethodByProperty(mappedProperty, Store.class,
																				Integer.class);
																if (setterMethod != null) {
																	setterMethod.invoke(store, intVal);
																}

															}else {																
																	intVal = null;
																	Method setterMethod = ReflectionUtil
																			.setterMethodByProperty(mappedProperty, Store.class,
																					Integer.class);
																	if (setterMethod != null) {
																		setterMethod.invoke(store, intVal);
																	}
																} 
														} catch (Exception e) {
															isValidData = false;
														}

													}

													else if (mappedProperty.equals("size")) {
														try {
															Integer intVal = null;
															// Size follows the same numeric-only rule, but a
															// null size does not make the row invalid.
															if (cell.getCellType().equals(CellType.NUMERIC)) {
																intVal = Double.valueOf(cell.getNumericCellValue())
																		.intValue();
																
																Method setterMethod = ReflectionUtil
																		.setterMethodByProperty(mappedProperty, Store.class,
																				Integer.class);
																if (setterMethod != null) {
																	setterMethod.invoke(store, intVal);
																}
																													} else {
																		intVal = null;
																		Method setterMethod = ReflectionUtil
																				.setterMethodByProperty(mappedProperty, Store.class,
																						Integer.class);
																		if (setterMethod != null) {
																			setterMethod.invoke(store, intVal);
																		}
																	}	
															
																															
															
														} catch (Exception e) {
															isValidData = false;
														}

													}

													else {
														try {
															// Any other mapped column is set as a string. If the
															// setter lookup or the call throws, the row is
															// marked invalid; a null lookup just drops the
															// value.
															Method setterMethod = ReflectionUtil
																	.setterMethodByProperty(mappedProperty, Store.class,
																			String.class);
															if (setterMethod != null) {
																setterMethod.invoke(store, value);
															}
														} catch (Exception e) {
															isValidData = false;
														}
													}
												}
											}
											// stop reading the row's remaining cells once one is invalid
											if (!isValidData) {
												break;
											}
										}
										boolean isRecodrdInserted = false;
										boolean isNewRecodrd = false;

										// A row passes only with a non-empty name and a positive
										// site number, so site 0 or -3 makes it invalid.
										isValidData = isValidData & (store.getStoreName() != null
												&& store.getStoreName().length() > 0 && store.getStore() != null
												&& (store.getStore().intValue() > 0));

										if (isValidData) {
											BillApiHelper helper = new BillApiHelper();
											Department department = new Department();
											// A row with no Active value is imported as active.
											if (store.getIsActive() == null) {
												store.setIsActive(true);
											}

											if (store.getIsActive()) {
												department.setIsActive("1");
											} else {
												department.setIsActive("2");
											}
											department.setName(store.getStoreName());
											department.setDescription(store.getDescription());
											department.setName(store.getStoreName());
											if (store.getStore() != null) {
												department.setShortName(store.getStore().toString());

											}
											helper.setObj(department);

											HttpHeaders header = new HttpHeaders();

											ObjectMapper mapper = new ObjectMapper();
											MultiValueMap<String, String> maps = new LinkedMultiValueMap<>();

											maps.add("devKey", this.devKey);
											maps.add("sessionId", response.getBody().getResponse_data().getSessionId());
											maps.add("data", mapper.writeValueAsString(helper));

											HttpEntity<MultiValueMap<String, String>> ent = new HttpEntity<MultiValueMap<String, String>>(
													maps, header);

											// Duplicates are judged locally by site number with
											// name before any remote call. A duplicate keeps
											// isValidData true and is therefore tallied under
											// notInserted.
											boolean isStoreExist = storeService.isStoreExist(store.getStore(),
													store.getStoreName());

											isNewRecodrd = false == isStoreExist;

											if (isNewRecodrd) {

												ResponseEntity<BillLoginResponse> responses = template.exchange(
														this.url + "Crud/Create/Department.json", HttpMethod.POST, ent,BillLoginResponse.class);
												
												// A remote refusal makes the row invalid, so it is
												// listed with the invalid rows. A Success without an
												// id saves nothing and leaves isValidData true, so
												// that row is tallied under notInserted.
												if (responses.getBody().getResponse_message().equals("Success")) {
													String storeUnqId = responses.getBody().getResponse_data().getId();

													if (responses.getBody().getResponse_data().getId() != null) {
														Date date = new Date();
														store.setCreatedDateTime(date);
														store.setStoreUnqId(storeUnqId);
														store.setSynchronized(true);
														storeService.save(store);
														isRecodrdInserted = true;
													}
												} else {
													isRecodrdInserted = false;
													isValidData = false;
													System.out.println(
															responses.getBody().getResponse_data().getError_message()
																	+ "ERROR MESSAGE :" + responses.getBody()
																			.getResponse_data().getError_code()
																	+ ", URL: store/uploadInBulk");
													apilog.info(
															responses.getBody().getResponse_data().getError_message()
																	+ "ERROR MESSAGE :" + responses.getBody()
																			.getResponse_data().getError_code()
																	+ ", URL: store/uploadInBulk");

												}
											}

										}
										// Rows are classed in this order: inserted, then invalid,
										// otherwise duplicate. rowNum in the invalid line is the
										// zero-based sheet index i, so the first data row is
										// reported as 1.
										if (isRecodrdInserted) {
											inserted++;
										} else if (!isValidData) {
											invalid++;
											String message = invalidMessage.replaceAll("@\\{count\\}",
													String.valueOf(invalid));
											message = message.replaceAll("@\\{store\\}",
													String.valueOf(store.getStore()));
											message = message.replaceAll("@\\{rowNum\\}", String.valueOf(i));
											if (store.getStoreName() != null) {
												// quoteReplacement stops a $ or backslash in a site
												// name from being read as a group reference by
												// replaceAll.
												message = message.replaceAll("@\\{storeName\\}",
														Matcher.quoteReplacement(store.getStoreName()));
											} else {
												message = message.replaceAll("@\\{storeName\\}", "null");
											}
											invalidRecordMessage.append("<br>");
											invalidRecordMessage.append(message);

										} else {
											notInserted++;

											String message = notInsertedMessage.replaceAll("@\\{count\\}",
													String.valueOf(notInserted));
											message = message.replaceAll("@\\{store\\}",
													String.valueOf(store.getStore()));

											if (store.getStoreName() != null) {
												message = message.replaceAll("@\\{storeName\\}",
														Matcher.quoteReplacement(store.getStoreName()));
											} else {
												message = message.replaceAll("@\\{storeName\\}", "null");
											}

											notInsertedRecordMessage.append("<br>");
											notInsertedRecordMessage.append(message);
										}
									}
								}
							}

						} catch (Exception e) {
							// Any failure while reading the workbook or calling the remote side
							// ends the whole import on the error page. Rows already saved stay
							// saved, and no summary is shown.
							e.printStackTrace();
							logger.info("store/uploadInBulk,ERROR MESSAGES : " + e.getMessage());
							return "errorpage/error";
						} finally {
							// The close runs on every path out of the try. A close failure returns
							// the error page, and that return overrides any return already under
							// way from the try.
							if (wb != null) {
								try {
									wb.close();
								} catch (IOException e) {
									e.printStackTrace();
									logger.info("store/uploadInBulk,ERROR MESSAGES : " + e.getMessage());
									return "errorpage/error";
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					logger.info("stores/uploadInBulk,ERROR MESSAGES : " + e.getMessage());
					return "errorpage/error";
				}
				// The summary comes from the three tallies. The branches below handle each case
				// with inserted == 0 explicitly and leave mixed results with inserted > 0 to the
				// final else.
				String responseMessage = "@{Inserted} out of @{Total} records have been successfully added.";

				String message = "No data found";

				if (!isValidExcel) {
					message = invalidExcelMessage;
				} else if (notInserted == 0 && invalid == 0 && inserted > 0) {
					message = "All records have been successfully added";
				} else if (notInserted == 0 && invalid == 0 && inserted == 0) {
					// nothing was read: keep "No data found"
				} else if (notInserted == 0 && invalid > 0 && inserted == 0) {
					message = "No record have been added as all records have been found invalid.";
				} else if (notInserted > 0 && invalid == 0 && inserted == 0) {
					message = "No record have been added as all records have been found duplicate.";
				} else if (notInserted > 0 && invalid > 0 && inserted == 0) {
					// With notInserted 3 and invalid 1 this reads "No record have been added. <br>
					// 3 out of 4 records have been found duplicate." followed by the list of the 1
					// invalid row. The larger group is named in the sentence and the other group's
					// list is appended. On a tie the sentence says invalid and the duplicate list
					// is appended.
					message = "No record have been added.";
					message = message + " <br> @{notInserted} out of @{Total} records have been found "
							+ (notInserted > invalid ? "duplicate." : "invalid.");

					message = message.replaceAll("@\\{notInserted\\}", String.valueOf(Math.max(notInserted, invalid)));
					message = message.replaceAll("@\\{Total\\}", String.valueOf(notInserted + invalid));

					if (notInserted > invalid) {
						message = message
								+ new String(invalidRecordMessage).replaceAll("@\\{invalid\\}", String.valueOf(invalid));
					} else {
						message = message + new String(notInsertedRecordMessage).replaceAll("@\\{notInserted\\}",
								String.valueOf(notInserted));
					}
				} else {
					// For example, 5 inserted, 2 duplicates and 1 invalid give "5 out of 8 records
					// have been successfully added.", followed by the duplicate list and then the
					// invalid list.
					message = responseMessage.replaceAll("@\\{Total\\}",
							String.valueOf(inserted + notInserted + invalid));
					message = message.replaceAll("@\\{Inserted\\}", String.valueOf(inserted));
					if (notInserted > 0) {
						message = message + new String(notInsertedRecordMessage).replaceAll("@\\{notInserted\\}",
								String.valueOf(notInserted));
					}
					if (invalid > 0) {
						message = message
								+ new String(invalidRecordMessage).replaceAll("@\\{invalid\\}", String.valueOf(invalid));
					}
				}
				System.out.println("\n\n\n Message ::::: " + message);
				// An unusable header layout is the only case sent as msg. Every other summary uses
				// successMsg, even one where nothing was added.
				redirectAttributes.addFlashAttribute(isValidExcel ? "successMsg" : "msg", message);
				return "redirect:/store/stores";
			} else {
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
				return "redirect:/";
			}
		} catch (Exception e) {
			e.printStackTrace();
			logger.info("store/uploadInBulk,ERROR MESSAGES : " + e.getMessage());
			return "redirect:/";
		}
	}

	/**
	 * Decodes the Active column. null counts as true, and only Active, Yes or true in any letter
	 * case count as true. Anything else, such as No or 1, is false.
	 */
	private Boolean getBoolean(String value) {
		if (null == value) {
			return true;
		}
		return value.equalsIgnoreCase("Active") || value.equalsIgnoreCase("Yes")
				|| value.equalsIgnoreCase("true");
	}

}
