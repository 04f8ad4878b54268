/*
 * Spring MVC controller that lists, creates, edits, deletes, restores and bulk-imports
 * chart-of-account records, keeping a local table in step with the Bill.com API. Every handler
 * first checks AccessPermissionUtil for its own route key; a denied check sets a flash message and
 * redirects home. Each remote call starts with billDotComUtil.doLogin. It then posts devKey,
 * sessionId and a JSON data field to a Crud/<Action>/ChartOfAccount.json path appended to the
 * configured url. Local rows change through ChartOfAccountService only when the reply message
 * equals Success. The remote id returned on create is stored as chartOfAccUnqId and identifies the
 * record in every later read, update, delete and undelete.
 */
package com.dalvora.controller;

import com.dalvora.bill.BillApiHelper;
import com.dalvora.bill.BillApiHelperDelete;
import com.dalvora.bill.BillChartOfAccount;
import com.dalvora.bill.BillLoginResponse;
import com.dalvora.bill.ReadChartBillResponse;
import com.dalvora.entity.AccountsType;
import com.dalvora.entity.ChartOfAccount;
import com.dalvora.model.ChartOfAccountModel;
import com.dalvora.service.AccountsTypeService;
import com.dalvora.service.ChartOfAccountService;
import com.dalvora.util.AccessPermissionUtil;
import com.dalvora.util.BillDotComUtil;
import com.dalvora.util.ReflectionUtil;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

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
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.util.HtmlUtils;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

/**
 * All routes sit under /chartOfAccount. Handlers return either a view name or a redirect: string.
 * Notices travel to the next page as flash attributes: msg carries errors and denials, and
 * successMsg carries confirmations.
 */
@Controller
@RequestMapping("/chartOfAccount")
public class ChartOfAccountController {

	/**
	 * Holds all local lookups and writes. That includes the duplicate check on account number plus
	 * name, and updateIsActive, which the delete and undelete handlers use instead of a full save.
	 */
	@Autowired
	private ChartOfAccountService chartOfAccountService;

	/**
	 * Used only by the bulk upload, to turn an account-type name from the sheet into the numeric
	 * id stored on ChartOfAccount.
	 */
	@Autowired
	AccountsTypeService accountsTypeService;

	/**
	 * Asked once per handler with a route string. The string must match the permission entries,
	 * because a false result short-circuits the whole handler.
	 */
	@Autowired
	AccessPermissionUtil accessPermissionUtil;

	/**
	 * Base address for the remote API. The Crud paths are appended with a plain concat and no
	 * separator, so the configured value must already end with the path separator.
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
	 * Sent as the devKey form field alongside the session id in every remote request built here.
	 */
	@Value("${devKey}")
	private String devKey;

	/**
	 * doLogin returns the login response whose session id authorises the next request.
	 * Single-record handlers log in once per request, deleteChartOfAccountAll logs in once per
	 * row, and the bulk upload reuses one session for every row.
	 */
	@Autowired
	private BillDotComUtil billDotComUtil;
	
	/**
	 * General logger for caught exceptions. The message text is logged, not the stack trace.
	 */
	private static Logger logger = Logger.getLogger(ChartOfAccountController.class);

	/**
	 * Separate named logger for error replies from the remote API, keeping them apart from
	 * exception logging.
	 */
	private static Logger apilog = Logger.getLogger("apifile");


	 /**
	  * Lists every record and fills createdConvert with the created date formatted as two-digit
	  * month, two-digit day and four-digit year, for the view to display.
	  */
	 @GetMapping("/chartOfAccounts") 
	 public String chartOfAccount(Model model,RedirectAttributes redirectAttributes) throws Exception { 
		 // Same layout as most handlers: an outer try sends unexpected failures home, while the
		 // inner try sends failures in the actual work to the error view.
		 try {
		 boolean accessStatus = accessPermissionUtil.isAccessPermission("chartOfAccount/chartOfAccounts");
		 if(accessStatus) { 
			 try {
	  
				 List<ChartOfAccountModel> chartOfAccounts=chartOfAccountService.findChartAccount(); 
				 for (ChartOfAccountModel chart : chartOfAccounts) { 
					 if(chart.getCreated()!=null && !chart.getCreated().equals("")) {
				  
					 // A new SimpleDateFormat per row, because that class is not thread-safe and
					 // must not be shared between concurrent requests. Rows with no created date
					 // keep a null createdConvert.
					 chart.setCreatedConvert(new SimpleDateFormat("MM-dd-yyyy").format(chart.getCreated())); 
					 }
	  
				 } 
				 model.addAttribute("chartOfAccounts", chartOfAccounts); 
			 } catch (Exception e) { 
				  logger.info("chartOfAccount/chartOfAccounts,ERROR MESSAGES : " + e.getMessage()); 
				  return "errorpage/error"; 
			 } 
		 } else { 
			  redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action."); return "redirect:/"; 
		 }
	 return "chartOfAccount/chartOfAccounts"; 
		 } catch (Exception e) {
			 logger.info("chartOfAccount/chartOfAccounts,ERROR MESSAGES : " + e.getMessage());
			 return "redirect:/";
		 }
	 }
	 

	/**
	 * Same listing as chartOfAccount but filtered on the isActive path segment, for example
	 * /chartOfAccountsIsActive/false for the soft-deleted rows. It renders the same view.
	 */
	@GetMapping("/chartOfAccountsIsActive/{isActive}")
	public String chartOfAccountByIsActive(Model model, @PathVariable("isActive") Boolean isActive,RedirectAttributes redirectAttributes)
			throws Exception {
		try {
		boolean accessStatus = accessPermissionUtil.isAccessPermission("chartOfAccount/chartOfAccountsIsActive");
		if (accessStatus) {
			try {
				List<ChartOfAccountModel> chartOfAccounts=chartOfAccountService.findAllByIsActive(isActive);

				for (ChartOfAccountModel chart : chartOfAccounts) { 
					 if(chart.getCreated()!=null && !chart.getCreated().equals("")) {
				  
					 chart.setCreatedConvert(new SimpleDateFormat("MM-dd-yyyy").format(chart.getCreated())); 
					 }
	  
				 }

				model.addAttribute("chartOfAccounts", chartOfAccounts);
			} catch (Exception e) {
				logger.info("chartOfAccount/chartOfAccountsIsActive,ERROR MESSAGES : "+e.getMessage());
				return "errorpage/error";
			}
		} else {
			redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
			return "redirect:/";
		}
		return "chartOfAccount/chartOfAccounts";
		} catch (Exception e) {
			logger.info("chartOfAccount/chartOfAccounts,ERROR MESSAGES : "+e.getMessage());
			return "redirect:/";
		}
	}
	
	/**
	 * Prepares the add form: an empty ChartOfAccount for binding and the full account-type list
	 * for the type selector.
	 */
	@GetMapping("/addChartOfAccount")
	public String addChartOfAccount(Model model,RedirectAttributes redirectAttributes) throws Exception {
		try {
		boolean accessStatus = accessPermissionUtil.isAccessPermission("chartOfAccount/addChartOfAccount");
		if (accessStatus) {
			try {
				ChartOfAccount chartOfAccount = new ChartOfAccount();
				List<AccountsType> accountsTypeList = chartOfAccountService.findAccountsTypeAll();

				model.addAttribute("chartOfAccount", chartOfAccount);
				model.addAttribute("accountsTypeList", accountsTypeList);
			} catch (Exception e) {
				logger.info("chartOfAccount/addChartOfAccount,ERROR MESSAGES : "+e.getMessage());
				return "errorpage/error";
			}
		} else {
			redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
			return "redirect:/";
		}
		return "chartOfAccount/addChartOfAccount";
		} catch (Exception e) {
			logger.info("chartOfAccount/addChartOfAccount,ERROR MESSAGES : "+e.getMessage());
			return "redirect:/";
		}
	}

	/**
	 * Creates a record remotely first and locally second, so a local row exists only for accounts
	 * the API accepted. Duplicates, meaning an existing match on account number and name, are
	 * rejected before any remote call.
	 */
	@PostMapping("/addNewChartOfAccount")
	public String addNewChartOfAccount(@ModelAttribute("chartOfAccount") ChartOfAccount chartOfAccount,RedirectAttributes redirectAttributes) throws JsonProcessingException, Exception {
		try {
		boolean accessStatus = accessPermissionUtil.isAccessPermission("chartOfAccount/addNewChartOfAccount");
		
		if(accessStatus) {
			
			try {
				// The duplicate case returns straight to the list with an error flash, without
				// logging in.
				if(chartOfAccountService.isChartOfAccountExist(chartOfAccount.getAccountNumber(), chartOfAccount.getName())){
					redirectAttributes.addFlashAttribute("msg", "Chart of account already exists ");
					return "redirect:/chartOfAccount/chartOfAccounts";
				}
					else {
						
						try {
							RestTemplate template = new RestTemplate();

							ResponseEntity<BillLoginResponse> response=billDotComUtil.doLogin();
							
							// If login yields no session id, nothing is created and no message is
							// set. The method falls through to the plain list redirect.
							if(response.getBody().getResponse_data().getSessionId()!=null) {

								BillApiHelper helper=new BillApiHelper();

								BillChartOfAccount create=new BillChartOfAccount();
								create.setName(chartOfAccount.getName());
								create.setAccountNumber(chartOfAccount.getAccountNumber());
								// The type field holds the account-type id, sent as its string
								// form. A null type throws here and the request ends on the error
								// view.
								create.setAccountType(chartOfAccount.getType().toString());
								create.setDescription(chartOfAccount.getDescription());

								helper.setObj(create);

								HttpHeaders header=new HttpHeaders();

								ObjectMapper mapper = new ObjectMapper();

								MultiValueMap<String, String> maps=new LinkedMultiValueMap<String, String>();
								maps.add("devKey", devKey);
								maps.add("sessionId", response.getBody().getResponse_data().getSessionId());
								// The record travels as JSON inside the helper wrapper, under the
								// data form field, rather than as the request body itself.
								maps.add("data",mapper.writeValueAsString(helper));

								HttpEntity<MultiValueMap<String, String>> ent=new HttpEntity<MultiValueMap<String,String>>(maps,header);

								// RestTemplate writes a MultiValueMap of strings as an
								// application/x-www-form-urlencoded body, which is how devKey,
								// sessionId and data reach the API as separate fields.
								ResponseEntity<BillLoginResponse> responses=template.exchange(url.concat("Crud/Create/ChartOfAccount.json"), HttpMethod.POST, ent, BillLoginResponse.class);

								// Only the exact, case-sensitive text Success counts as accepted.
								// Any other reply takes the error branch.
								if(responses.getBody().getResponse_message().equals("Success")) {
									
									String chartUnqId=responses.getBody().getResponse_data().getId();
									
									// A Success reply without an id saves nothing and sets no
									// flash message, so the user just sees the list again.
									if(responses.getBody().getResponse_data().getId()!=null) {

										Date date = new Date();
										// The local row is stamped as created now, linked to the
										// remote id, active and synchronised before its first
										// save.
										chartOfAccount.setCreated(date);
										chartOfAccount.setChartOfAccUnqId(chartUnqId);
										chartOfAccount.setIsActive(true);
										chartOfAccount.setSynchronized(true);
										chartOfAccountService.save(chartOfAccount);
    									redirectAttributes.addFlashAttribute("successMsg", "New chart of account added successfully ");

									}

								}else {
									// Logs the API's error message and code to the API log, then
									// tells the user the save failed.
									apilog.info(responses.getBody().getResponse_data().getError_message()+"ERROR MESSAGE : "+responses.getBody().getResponse_data().getError_code()+ ", URL:chartOfAccount/addNewChartOfAccount");
									redirectAttributes.addFlashAttribute("msg", "Data could not be saved as Bill.com API return error.");
								}

							}

						} catch (Exception e) {
							logger.info("chartOfAccount/addNewChartOfAccount,ERROR MESSAGES : "+e.getMessage());
							return "errorpage/error";
						}
						
						
					
				} 
				
			} catch (Exception e) {
				logger.info("chartOfAccount/addNewChartOfAccount,ERROR MESSAGES : "+e.getMessage());
				return "errorpage/error";
			}
			
		}else {
			redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
			return "redirect:/";
		}
		
		return "redirect:/chartOfAccount/chartOfAccounts";
		} catch (Exception e) {
			logger.info("chartOfAccount/addNewChartOfAccount,ERROR MESSAGES : "+e.getMessage());
			return "redirect:/";
		}
	}
	
	/**
	 * Soft-deletes every record. For each row it logs in, sends a remote delete for its stored
	 * remote id and, on Success, only flips isActive to false locally. Rows stay in the table. An
	 * exception on any row stops the loop there and shows the error view, leaving earlier rows
	 * already changed.
	 */
	@PostMapping("/deleteChartOfAccountAll")
	public String deleteChartOfAccountAll(RedirectAttributes redirectAttributes) throws JsonProcessingException, Exception {
		try {
		boolean accessStatus = accessPermissionUtil.isAccessPermission("chartOfAccount/deleteChartOfAccountAll");
		
		if(accessStatus) {
			try {
				List<ChartOfAccount> accounts=chartOfAccountService.findAll();
				
				for (ChartOfAccount chartOfAccount : accounts) {
				
					RestTemplate template = new RestTemplate();

					ResponseEntity<BillLoginResponse> response=billDotComUtil.doLogin();
					
					if(response.getBody().getResponse_data().getSessionId()!=null) {

						BillApiHelperDelete delete = new BillApiHelperDelete();
						delete.setId(chartOfAccount.getChartOfAccUnqId());

						HttpHeaders header=new HttpHeaders();

						ObjectMapper mapper = new ObjectMapper();

						MultiValueMap<String, String> maps=new LinkedMultiValueMap<String, String>();
						maps.add("devKey", devKey);
						maps.add("sessionId", response.getBody().getResponse_data().getSessionId());
						maps.add("data",mapper.writeValueAsString(delete));

						HttpEntity<MultiValueMap<String, String>> ent=new HttpEntity<MultiValueMap<String,String>>(maps,header);

						ResponseEntity<BillLoginResponse> responses=template.exchange(url.concat("Crud/Delete/ChartOfAccount.json"), HttpMethod.POST, ent, BillLoginResponse.class);

						if(responses.getBody().getResponse_message().equals("Success")) {

		
							chartOfAccount.setIsActive(false);
							chartOfAccountService.updateIsActive(chartOfAccount);
						
							// The success flash is added only while no error flash exists. Example
							// with rows A ok, B failing, C ok: A adds successMsg, B removes it and
							// adds msg, and C sees msg and adds nothing, so only the error shows.
							if (!redirectAttributes.getFlashAttributes().containsKey("msg")) {
								redirectAttributes.addFlashAttribute("successMsg", "All chart of accounts have been deleted successfully.");
							}
						}else {
							// Clearing successMsg here keeps a mixed result from showing both a
							// success and an error notice.
							redirectAttributes.getFlashAttributes().remove("successMsg");
							apilog.info(responses.getBody().getResponse_data().getError_message()+"ERROR MESSAGE : "+responses.getBody().getResponse_data().getError_code()+ ", URL:chartOfAccount/deleteChartOfAccount");
							redirectAttributes.addFlashAttribute("msg", "Data could not be delete as Bill.com API return error.");
						}

					}
					
				}
				

			} catch (Exception e) {
				logger.info("chartOfAccount/deleteChartOfAccountAll,ERROR MESSAGES : "+e.getMessage());
				return "errorpage/error";
			}
		}else {
			redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
			return "redirect:/";
		}
		
		return "redirect:/chartOfAccount/chartOfAccounts";
		} catch (Exception e) {
			logger.info("chartOfAccount/deleteChartOfAccountAll,ERROR MESSAGES : "+e.getMessage());
			return "redirect:/";
		}
	}
	@RequestMapping("/readChartOfAccount/{id}")
	public String readChartOfAccount(@PathVariable("id") Integer id,RedirectAttributes redirectAttributes) throws JsonProcessingException, Exception {
		try {
		boolean accessStatus = accessPermissionUtil.isAccessPermission("chartOfAccount/readChartOfAccount");
		
		if(accessStatus) {

			try {
				
				// The read request reuses the delete helper because both only carry the remote id.
				ChartOfAccount existingChartOfAccount = chartOfAccountService.findById(id);
				
				RestTemplate template = new RestTemplate();

				ResponseEntity<BillLoginResponse> response=billDotComUtil.doLogin();
				
				if(response.getBody().getResponse_data().getSessionId()!=null) {

					BillApiHelperDelete read = new BillApiHelperDelete();
					read.setId(existingChartOfAccount.getChartOfAccUnqId());

					HttpHeaders header=new HttpHeaders();

					ObjectMapper mapper = new ObjectMapper();

					MultiValueMap<String, String> maps=new LinkedMultiValueMap<String, String>();
					maps.add("devKey", devKey);
					maps.add("sessionId", response.getBody().getResponse_data().getSessionId());
					maps.add("data",mapper.writeValueAsString(read));

					HttpEntity<MultiValueMap<String, String>> ent=new HttpEntity<MultiValueMap<String,String>>(maps,header);

					ResponseEntity<ReadChartBillResponse> responses=template.exchange(url.concat("Crud/Read/ChartOfAccount.json"), HttpMethod.POST, ent, ReadChartBillResponse.class);

					if(responses.getBody().getResponse_message().equals("Success")) {

						System.out.println("=========="+responses.getBody().getResponse_data().getId());
						System.out.println("=========="+responses.getBody().getResponse_data().getName());

						System.out.println("=========="+responses.getBody().getResponse_data().getIsActive());
						System.out.println("=========="+responses.getBody().getResponse_data().getAccountNumber());

						System.out.println("=========="+responses.getBody().getResponse_data().getAccountType());
						System.out.println("=========="+responses.getBody().getResponse_data().getDescription());
						System.out.println("=========="+responses.getBody().getResponse_data().getCa1099Type());
						
						// The remote active flag is trimmed and compared with 1. Any other value
						// gives inactive, and a null flag throws and ends on the error view.
						if(responses.getBody().getResponse_data().getIsActive().trim().equals("1")) {
							
							existingChartOfAccount.setIsActive(true);
						}else {
							
							existingChartOfAccount.setIsActive(false);
						}
						
						existingChartOfAccount.setName(responses.getBody().getResponse_data().getName());
						existingChartOfAccount.setAccountNumber(responses.getBody().getResponse_data().getAccountNumber());
						// The remote account type must be numeric text. A non-numeric value throws
						// NumberFormatException, the row is not saved and the error view is shown.
						existingChartOfAccount.setType(Integer.parseInt(responses.getBody().getResponse_data().getAccountType()));
						existingChartOfAccount.setDescription(responses.getBody().getResponse_data().getDescription());
						// Created and updated times come from the API rather than being stamped
						// locally, so the local row mirrors the remote timestamps.
						existingChartOfAccount.setCreated(responses.getBody().getResponse_data().getCreatedTime());
						existingChartOfAccount.setUpdated(responses.getBody().getResponse_data().getUpdatedTime());
						existingChartOfAccount.setSynchronized(true);
						existingChartOfAccount.setLastSynchronizTime(new Date());
						chartOfAccountService.save(existingChartOfAccount);
						redirectAttributes.addFlashAttribute("successMsg", "Chart of account synchronized successfully.");
					}else {
						// On failure the whole response_data object is written to the API log
						// through its string form.
						apilog.info(responses.getBody().getResponse_data()+"ERROR MESSAGE : "+responses.getBody().getResponse_data()+ ", URL:chartOfAccount/deleteChartOfAccount");
						redirectAttributes.addFlashAttribute("msg", "Data could not be synchronize as Bill.com API return error.");
					}

				}

			} catch (Exception e) {
				logger.info("chartOfAccount/deleteChartOfAccount,ERROR MESSAGES : "+e.getMessage());
				return "errorpage/error";
			}
		}else {
			redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
			return "redirect:/";
		}
		return "redirect:/chartOfAccount/chartOfAccounts";
		} catch (Exception e) {
			logger.info("chartOfAccount/deleteChartOfAccount,ERROR MESSAGES : "+e.getMessage());
			return "redirect:/";
		}
	}
	/**
	 * Restores a soft-deleted record: a remote Undelete for its stored remote id, then isActive
	 * set back to true locally. Success adds no flash message.
	 */
	@RequestMapping("/undeleteChartOfAccount/{id}")
	public String undeleteChartOfAccount(@PathVariable("id") Integer id,RedirectAttributes redirectAttributes) throws JsonProcessingException, Exception {
		try {
		boolean accessStatus = accessPermissionUtil.isAccessPermission("chartOfAccount/undeleteChartOfAccount");
		if(accessStatus) {

			try {
				
				ChartOfAccount existingChartOfAccount = chartOfAccountService.findById(id);
				
				RestTemplate template = new RestTemplate();

				ResponseEntity<BillLoginResponse> response=billDotComUtil.doLogin();
				
				if(response.getBody().getResponse_data().getSessionId()!=null) {

					BillApiHelperDelete delete = new BillApiHelperDelete();
					delete.setId(existingChartOfAccount.getChartOfAccUnqId());

					HttpHeaders header=new HttpHeaders();

					ObjectMapper mapper = new ObjectMapper();

					MultiValueMap<String, String> maps=new LinkedMultiValueMap<String, String>();
					maps.add("devKey", devKey);
					maps.add("sessionId", response.getBody().getResponse_data().getSessionId());
					maps.add("data",mapper.writeValueAsString(delete));

					HttpEntity<MultiValueMap<String, String>> ent=new HttpEntity<MultiValueMap<String,String>>(maps,header);

					ResponseEntity<BillLoginResponse> responses=template.exchange(url.concat("Crud/Undelete/ChartOfAccount.json"), HttpMethod.POST, ent, BillLoginResponse.class);

					if(responses.getBody().getResponse_message().equals("Success")) {

						
						existingChartOfAccount.setIsActive(true);
						// Sets the key to the path id so updateIsActive targets the same row that
						// was loaded.
						existingChartOfAccount.setId(id);
						chartOfAccountService.updateIsActive(existingChartOfAccount);
					}else {
						apilog.info(responses.getBody().getResponse_data().getError_message()+"ERROR MESSAGE : "+responses.getBody().getResponse_data().getError_code()+ ", URL:chartOfAccount/deleteChartOfAccount");
						redirectAttributes.addFlashAttribute("msg", "Data could not be Undelete as Bill.com API return error.");
					}

				}

			} catch (Exception e) {
				logger.info("chartOfAccount/undeleteChartOfAccount,ERROR MESSAGES : "+e.getMessage());
				return "errorpage/error";
			}
		}else {
			redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
			return "redirect:/";
		}
		return "redirect:/chartOfAccount/chartOfAccounts";
		} catch (Exception e) {
			logger.info("chartOfAccount/undeleteChartOfAccount,ERROR MESSAGES : "+e.getMessage());
			return "redirect:/";
		}
	}

	/**
	 * Soft-deletes one record. Only POST is mapped here. A successful remote delete just clears
	 * isActive through updateIsActive, and the row stays listed under the inactive filter.
	 */
	@PostMapping("/deleteChartOfAccount/{id}")
	public String deleteChartOfAccount(@PathVariable("id") Integer id,RedirectAttributes redirectAttributes) throws JsonProcessingException, Exception {
		try {
		boolean accessStatus = accessPermissionUtil.isAccessPermission("chartOfAccount/deleteChartOfAccount");
		if(accessStatus) {

			try {
				
				ChartOfAccount existingChartOfAccount = chartOfAccountService.findById(id);
				
				RestTemplate template = new RestTemplate();

				ResponseEntity<BillLoginResponse> response=billDotComUtil.doLogin();
				
				if(response.getBody().getResponse_data().getSessionId()!=null) {

					BillApiHelperDelete delete = new BillApiHelperDelete();
					delete.setId(existingChartOfAccount.getChartOfAccUnqId());

					HttpHeaders header=new HttpHeaders();

					ObjectMapper mapper = new ObjectMapper();

					MultiValueMap<String, String> maps=new LinkedMultiValueMap<String, String>();
					maps.add("devKey", devKey);
					maps.add("sessionId", response.getBody().getResponse_data().getSessionId());
					maps.add("data",mapper.writeValueAsString(delete));

					HttpEntity<MultiValueMap<String, String>> ent=new HttpEntity<MultiValueMap<String,String>>(maps,header);

					ResponseEntity<BillLoginResponse> responses=template.exchange(url.concat("Crud/Delete/ChartOfAccount.json"), HttpMethod.POST, ent, BillLoginResponse.class);

					if(responses.getBody().getResponse_message().equals("Success")) {

						existingChartOfAccount.setIsActive(false);
						existingChartOfAccount.setId(id);
						chartOfAccountService.updateIsActive(existingChartOfAccount);
					}else {
						apilog.info(responses.getBody().getResponse_data().getError_message()+"ERROR MESSAGE : "+responses.getBody().getResponse_data().getError_code()+ ", URL:chartOfAccount/deleteChartOfAccount");
						redirectAttributes.addFlashAttribute("msg", "Data could not be delete as Bill.com API return error.");
					}

				}

			} catch (Exception e) {
				logger.info("chartOfAccount/deleteChartOfAccount,ERROR MESSAGES : "+e.getMessage());
				return "errorpage/error";
			}
		}else {
			redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
			return "redirect:/";
		}
		return "redirect:/chartOfAccount/chartOfAccounts";
		} catch (Exception e) {
			logger.info("chartOfAccount/deleteChartOfAccount,ERROR MESSAGES : "+e.getMessage());
			return "redirect:/";
		}
	}

	/**
	 * Loads one record plus the account-type list into the edit form. Unlike the other handlers,
	 * the outer catch also ends on the error view.
	 */
	@RequestMapping("/getChartOfAccount/{id}")
	public String getChartOfAccount(@PathVariable("id") Integer id,Model model,RedirectAttributes redirectAttributes) {
		try {
		boolean accessStatus = accessPermissionUtil.isAccessPermission("chartOfAccount/getChartOfAccount");
		
		if(accessStatus) {

			try {
				ChartOfAccount chartOfAccount = chartOfAccountService.findById(id);
				List<AccountsType> accountsTypeList = chartOfAccountService.findAccountsTypeAll();
				model.addAttribute("chartOfAccount", chartOfAccount);
				model.addAttribute("accountsTypeList", accountsTypeList);
			} catch (Exception e) {
				logger.info("chartOfAccount/getChartOfAccount,ERROR MESSAGES : "+e.getMessage());
				return "errorpage/error";
			}
		}else {
			redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
			return "redirect:/";
		}
		return "chartOfAccount/editChartOfAccount";
		} catch (Exception e) {
			logger.info("chartOfAccount/getChartOfAccount,ERROR MESSAGES : "+e.getMessage());
			return "errorpage/error";
		}
	}

	/**
	 * Pushes edited fields to the API, then saves the bound form object locally. There is no outer
	 * try here, so an exception from the permission check reaches Spring's own error handling.
	 */
	@RequestMapping("/updateChartOfAccount")
	public String updateChartOfAccount(@ModelAttribute("chartOfAccount") ChartOfAccount chartOfAccount,RedirectAttributes redirectAttributes) throws JsonProcessingException, Exception {
		
		boolean accessStatus = accessPermissionUtil.isAccessPermission("chartOfAccount/updateChartOfAccount");

		if(accessStatus) {
			
			try {
				RestTemplate template = new RestTemplate();

				// The stored row is read before the remote call. Only its created date and
				// synchronised flag are kept, because the bound form object is saved whole and
				// would otherwise overwrite them.
				ChartOfAccount existingChartOfAccount=chartOfAccountService.findById(chartOfAccount.getId());

					ResponseEntity<BillLoginResponse> response=billDotComUtil.doLogin();

					if(response.getBody().getResponse_data().getSessionId()!=null) {

						BillApiHelper helper=new BillApiHelper();

						BillChartOfAccount update=new BillChartOfAccount();
						// The remote record is chosen by the chartOfAccUnqId the form submits, so
						// the edit form has to carry it through unchanged.
						update.setId(chartOfAccount.getChartOfAccUnqId());
						update.setName(chartOfAccount.getName());

						// Bill.com uses "1" for active and "2" for inactive
						if(chartOfAccount.getIsActive()) {
							update.setIsActive("1");
						}else {
							update.setIsActive("2");
						}
						update.setAccountNumber(chartOfAccount.getAccountNumber());
						update.setAccountType(chartOfAccount.getType().toString());
						update.setDescription(chartOfAccount.getDescription());

						helper.setObj(update);

						HttpHeaders header=new HttpHeaders();

						ObjectMapper mapper = new ObjectMapper();

						MultiValueMap<String, String> maps=new LinkedMultiValueMap<String, String>();
						maps.add("devKey", devKey);
						maps.add("sessionId", response.getBody().getResponse_data().getSessionId());
						maps.add("data",mapper.writeValueAsString(helper));

						HttpEntity<MultiValueMap<String, String>> ent=new HttpEntity<MultiValueMap<String,String>>(maps,header);

						ResponseEntity<BillLoginResponse> responses=template.exchange(url.concat("Crud/Update/ChartOfAccount.json"), HttpMethod.POST, ent, BillLoginResponse.class);

						// As with create, the local save needs both a Success reply and a non-null
						// id. Otherwise the local row keeps its old values.
						if(responses.getBody().getResponse_message().equals("Success")) {
							
							String chartUnqId=responses.getBody().getResponse_data().getId();
							if(responses.getBody().getResponse_data().getId()!=null) {
									 
								// Replaces the remote id with the one the API returned and stamps
								// the update time before saving.
								chartOfAccount.setChartOfAccUnqId(chartUnqId);
								Date date = new Date();
								chartOfAccount.setUpdated(date);
								chartOfAccount.setCreated(existingChartOfAccount.getCreated());
								chartOfAccount.setSynchronized(existingChartOfAccount.isSynchronized());
								chartOfAccountService.save(chartOfAccount);
								redirectAttributes.addFlashAttribute("successMsg", " Chart of Account Info has updated Successfully  ");

							}

						}else {
							apilog.info(responses.getBody().getResponse_data().getError_message()+"ERROR MESSAGE :"+responses.getBody().getResponse_data().getError_code()+ ", URL: chartOfAccount/updateChartOfAccount");
							redirectAttributes.addFlashAttribute("msg", "Data could not be Update as Bill.com API return error.");
						}

					}

				} catch (Exception e) {
					logger.info("chartOfAccount/updateChartOfAccount,ERROR MESSAGES : "+e.getMessage());
					return "errorpage/error";
				}
		
		}else {
			redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
			return "redirect:/";
		}
		return "redirect:/chartOfAccount/chartOfAccounts";
	}

	/**
	 * Bulk import from the first sheet of an uploaded workbook. Row 0 is a header whose cell texts
	 * choose which property each column fills. Each later row becomes a ChartOfAccount, is
	 * validated, and, if it is new, is created remotely and then saved. The flash message reports
	 * how many rows were inserted, duplicate or invalid.
	 */
	@RequestMapping("uploadInBulk")
	public String uploadChartTemplate(MultipartFile file, Model model, RedirectAttributes redirectAttributes)throws IOException, Exception {
		try {
		boolean accessStatus = accessPermissionUtil.isAccessPermission("chartOfAccount/uploadInBulk");

		if (accessStatus) {

			// Header text, trimmed and case-sensitive, mapped to ChartOfAccount property names.
			// Headers not listed here are ignored.
			Map<String, String> fieldMapping = new HashedMap<String, String>();
			fieldMapping.put("Name", "name");
			fieldMapping.put("Active", "isActive");
			fieldMapping.put("Account Number", "accountNumber");
			fieldMapping.put("Account Type", "type");
			fieldMapping.put("Description", "description");

			// These templates use @{...} placeholders filled in later with replaceAll. The two
			// buffers collect one line per duplicate or invalid row for the final message, which
			// is HTML, hence the <br> separators.
			StringBuffer notInsertedRecordMessage = new StringBuffer("<br>Following are those @{notInserted} records which were found duplicate:");
			StringBuffer invalidRecordMessage = new StringBuffer("<br><br>Following are those @{invalid} records which had issues with(not duplicate):");
			String notInsertedMessage = "@{count}. Name: @{name} ,account Number : @{accountNumer}.";
			String invalidExcelMessage = "Invalid File.";
			String invalidMessage = "@{count}. account Number: @{accountNumer} ,Name : @{name}. Row Number: @{rowNum}";
			int inserted = 0;
			int notInserted = 0;
			int invalid = 0;
			boolean isValidExcel = true;
			try {
				
				RestTemplate template = new RestTemplate();

				// One login serves the whole file. If it yields no session id, nothing is read and
				// the else branch below reports the failure.
				ResponseEntity<BillLoginResponse> response=billDotComUtil.doLogin();
				
				if(response.getBody().getResponse_data().getSessionId()!=null) {
					
						Workbook wb = null;
						InputStream in = null;
						try {
							in = file.getInputStream();
							// WorkbookFactory detects the workbook format from the stream, so both
							// older binary and newer XML spreadsheets are accepted.
							wb = WorkbookFactory.create(in);

							Sheet sheet = wb.getSheetAt(0);
							Row row = null;

							// column index -> ChartOfAccount property, taken from the header row
							Map<Integer, String> dataMapping = new HashedMap<Integer, String>();
							if (sheet != null) {
								Row excelsheetHeader = sheet.getRow(0);
								if (excelsheetHeader != null) {
									// getLastCellNum is one past the last cell index, or -1 for an
									// empty row, so the strict less-than loop covers every header
									// cell.
									short totalCell = excelsheetHeader.getLastCellNum();
									for (int i = 0; i < totalCell; i++) {

										// Header cells are read as text. A numeric header cell
										// throws, which ends the import on the error view.
										String headerValue = (excelsheetHeader.getCell(i) != null)
												? excelsheetHeader.getCell(i).getStringCellValue()
														: null;

												if (null == headerValue || headerValue.length() <= 0) {
													continue;
												}

												if (fieldMapping.get(headerValue.trim()) == null) {
													System.out.println(
															"Cell " + headerValue + " is Ignored. no mapping found");
												} else {
													// Example: headers Name, Notes, Account Type,
													// Account Number give {0: name, 2: type, 3:
													// accountNumber}, and column 1 is ignored.
													dataMapping.put(i, fieldMapping.get(headerValue.trim()));
												}
									}
								}
							}

							// A file is valid only when the mapped columns include name and type
							// and more than two columns are mapped. Name plus Account Type alone
							// gives a size of 2 and is rejected as an invalid file.
							isValidExcel = dataMapping.values().contains("name")
									&& dataMapping.values().contains("type");
							isValidExcel = isValidExcel && dataMapping.size() > 2;
							Boolean isValidData = true;
							if (isValidExcel) {
								// getLastRowNum is the zero-based index of the last row, so the
								// inclusive loop starting at 1 reads every data row after the
								// header. Missing rows are skipped without being counted.
								int totalRows = sheet.getLastRowNum();
								for (int r = 1; r <= totalRows; r++) {
									row = sheet.getRow(r);
									if (row == null) {
										continue;
									}else {
										
										// A fresh account per row, with isValidData reset, so one
										// bad row does not taint the next.
										int lastColumn = row.getLastCellNum();
										ChartOfAccount account = new ChartOfAccount();

										isValidData = true;
										for (int columnIndex = 0; columnIndex < lastColumn; columnIndex++) {
											// Blank cells come back as null and are skipped,
											// leaving that property unset on the account.
											Cell cell = row.getCell(columnIndex, Row.MissingCellPolicy.RETURN_BLANK_AS_NULL);

											if (cell == null) {
												continue;
											} else {
												String mappedProperty = dataMapping.get(columnIndex);
												String value = null;
												// Numeric cells are truncated to an integer and then
												// turned into text. For example, account number 1001
												// typed as a number becomes "1001", and 12.9 becomes
												// "12".
												if (cell.getCellType().equals(CellType.NUMERIC)) {
													value = String
															.valueOf(Double.valueOf(cell.getNumericCellValue()).intValue());
												} else {
													if (cell.getCellType().equals(CellType.BOOLEAN)) {
														value = String.valueOf(cell.getBooleanCellValue());
													} else {

														if (cell.getCellType().equals(CellType._NONE)) {

														} else {
															// Any other cell type is read as text. If POI
															// refuses that for the cell, the row is marked
															// invalid.
															try {
																value = cell.getStringCellValue();
															} catch (Exception e) {
																isValidData = false;
															}
														}
													}
												}
												if (mappedProperty != null) {
													// The Active column goes through getBoolean, so a
													// missing or unreadable value counts as active.
													if (mappedProperty.equals("isActive")) {
														Boolean boolVal = getBoolean(value);
														// ReflectionUtil finds the setter by property name
														// and parameter type. When none is found the value
														// is silently dropped.
														Method setterMethod = ReflectionUtil.setterMethodByProperty(
																mappedProperty, ChartOfAccount.class, Boolean.class);
														if (setterMethod != null) {
															setterMethod.invoke(account, boolVal);
														}
													} else if (mappedProperty.equals("type")) {

														try {
															Integer intVal = null;

															// The type column is always read as text, whatever
															// value was computed above, so a numeric Account
															// Type cell throws and the row becomes invalid.
															System.out.println("============" + cell.getStringCellValue());
															String accountTypeName=cell.getStringCellValue();
															// The type name is resolved to its id. A failed
															// lookup that throws, including a null result, marks
															// the row invalid, while a found type with a null id
															// sets a null type.
															AccountsType accountsType=accountsTypeService.findByAccountsType(accountTypeName);

															if(accountsType.getId()!=null) {

																intVal=accountsType.getId();
																Method setterMethod = ReflectionUtil.setterMethodByProperty(
																		mappedProperty, ChartOfAccount.class, Integer.class);
																if (setterMethod != null) {

																	setterMethod.invoke(account, intVal);
																}
															}else {

																intVal=null;
																Method setterMethod = ReflectionUtil.setterMethodByProperty(
																		mappedProperty, ChartOfAccount.class, Integer.class);
																if (setterMethod != null) {
																	setterMethod.invoke(account, intVal);
																}
															}
														} catch (Exception e) {
															isValidData = false;
														}

													} else {
														try {
															Method setterMethod = ReflectionUtil.setterMethodByProperty(
																	mappedProperty, ChartOfAccount.class, String.class);
															if (setterMethod != null) {
																setterMethod.invoke(account, value);
															}
														} catch (Exception e) {
															isValidData = false;
														}
													}
												}
											}
											// Stops reading cells once the row is invalid. Later
											// columns stay unset, but the row is still reported.
											if (isValidData == false) {
												break;
											}
										}
										boolean isRecodrdInserted = false;
										boolean isNewRecodrd = false;
										// The non-short-circuit & keeps an earlier failure. The
										// row also needs a non-empty name and an account number of
										// 1 to 7 characters. For example, "1001" passes and
										// "12345678" fails.
										isValidData = isValidData & (account.getName() != null
												&& account.getName().length() > 0
												&& account.getAccountNumber() != null
												&& account.getAccountNumber().length() > 0
												&& account.getAccountNumber().length() < 8);
										if (isValidData) {


											BillApiHelper helper=new BillApiHelper();

											BillChartOfAccount create=new BillChartOfAccount();
											
											// Copies properties whose names and types match onto
											// the remote object first. The explicit setters below
											// then override name, account number, type,
											// description and the active flag.
											BeanUtils.copyProperties(account, create);
											
											// An absent Active value defaults to true locally and
											// is sent as "1", matching how getBoolean treats
											// missing values.
											if(account.getIsActive()==null) {
												account.setIsActive(true);
												if(account.getIsActive()) {
													create.setIsActive("1");
												}
											}else if(account.getIsActive()) {
												create.setIsActive("1");
											}else {
												create.setIsActive("2");
											}
											
											create.setName(account.getName());
											create.setAccountNumber(account.getAccountNumber());

											// The account type is set only when the type column
											// resolved to an id.
											if(account.getType()!=null) {
												create.setAccountType(account.getType().toString());
											}
											
											create.setDescription(account.getDescription());

											helper.setObj(create);

											HttpHeaders header=new HttpHeaders();

											ObjectMapper mapper = new ObjectMapper();

											MultiValueMap<String, String> maps=new LinkedMultiValueMap<String, String>();
											maps.add("devKey", devKey);
											maps.add("sessionId", response.getBody().getResponse_data().getSessionId());
											maps.add("data",mapper.writeValueAsString(helper));

											HttpEntity<MultiValueMap<String, String>> ent=new HttpEntity<MultiValueMap<String,String>>(maps,header);
											
											// A record matching an existing account number and
											// name is not sent. It keeps isValidData true and is
											// never inserted, so it is counted in the duplicate
											// list.
											boolean isChartOfAccountExist=chartOfAccountService.isChartOfAccountExist(account.getAccountNumber(),account.getName());
											
											isNewRecodrd = false == isChartOfAccountExist;
											
											if(isNewRecodrd) {
												ResponseEntity<BillLoginResponse> responses=template.exchange(url.concat("Crud/Create/ChartOfAccount.json"), HttpMethod.POST, ent, BillLoginResponse.class);

												if(responses.getBody().getResponse_message().equals("Success")) {
													String chartOfAccountUnqId=responses.getBody().getResponse_data().getId();

													// Only a Success reply with a remote id saves the
													// row. A Success reply without an id leaves the row
													// uninserted but still valid, so it is reported with
													// the duplicates.
													if(chartOfAccountUnqId!=null) {


														account.setChartOfAccUnqId(chartOfAccountUnqId);
														Date date = new Date();
														account.setCreated(date);
														
														account.setSynchronized(true);
														chartOfAccountService.save(account);
														isRecodrdInserted = true;
													}

												}else {
													// A remote error marks the row invalid, so API
													// rejections appear in the invalid list, not the
													// duplicate list.
													isRecodrdInserted = false;
													isValidData = false;
													System.out.println(responses.getBody().getResponse_data().getError_message()+"ERROR MESSAGE :"+responses.getBody().getResponse_data().getError_code()+ ", URL: chartOfAccount/uploadInBulk");
													apilog.info(responses.getBody().getResponse_data().getError_message()+"ERROR MESSAGE :"+responses.getBody().getResponse_data().getError_code()+ ", URL: chartOfAccount/uploadInBulk");
												}

											}

										}

										// Each row that reaches this point lands in exactly one
										// group: inserted, invalid, or the duplicate list for rows
										// that were valid but not inserted.
										if (isRecodrdInserted) {
											inserted++;
										} else {
											if (!isValidData) {
												// Cell text is HTML-escaped before it goes into the
												// message, because the message is rendered as HTML.
												// The count is one-based: the first invalid row is
												// listed as 1.
												String message = invalidMessage.replaceAll("@\\{count\\}",
														String.valueOf(invalid + 1));
												message = message.replaceAll("@\\{accountNumer\\}",
														HtmlUtils.htmlEscape(String.valueOf(account.getAccountNumber())));
												// r is the sheet row index with the header at 0, so
												// the first data row is reported as row 1.
												message = message.replaceAll("@\\{rowNum\\}", String.valueOf(r));
												if (account.getName() != null) {
													message = message.replaceAll("@\\{name\\}", HtmlUtils.htmlEscape(account.getName()));
												} else {
													message = message.replaceAll("@\\{name\\}", "null");
												}
												invalidRecordMessage.append("<br>");
												invalidRecordMessage.append(message);
												invalid++;
											} else {
												String message = notInsertedMessage.replaceAll("@\\{count\\}",
														String.valueOf(notInserted + 1));
												message = message.replaceAll("@\\{accountNumer\\}",
														HtmlUtils.htmlEscape(String.valueOf(account.getAccountNumber())));
												if (account.getName() != null) {
													message = message.replaceAll("@\\{name\\}", HtmlUtils.htmlEscape(account.getName()));
												} else {
													message = message.replaceAll("@\\{name\\}", "null");
												}
												notInsertedRecordMessage.append("<br>");
												notInsertedRecordMessage.append(message);
												notInserted++;
											}
										}
									}
									
								}
							}
						} catch (Exception e) {
							// Any failure while reading the file ends on the error view. The
							// finally block still closes the workbook and then the input stream.
							e.printStackTrace();
							logger.info("chartOfAccount/uploadInBulk,ERROR MESSAGES : "+e.getMessage());
							return "errorpage/error";
						} finally {
							if (wb != null) {
								try {
									wb.close();
								} catch (IOException e) {
									e.printStackTrace();
									logger.info("chartOfAccount/uploadInBulk,ERROR MESSAGES : "+e.getMessage());
									return "errorpage/error";
								}
							}
							if (in != null) {
								in.close();
							}
						}
				} else {
					// Reached when login produced no session id. No rows are read.
					redirectAttributes.addFlashAttribute("msg", "Data could not be saved as Bill.com API return error.");
					return "redirect:/chartOfAccount/chartOfAccounts";
				}
			} catch (Exception e) {
				e.printStackTrace();
				logger.info("chartOfAccount/uploadInBulk,ERROR MESSAGES : "+e.getMessage());
				return "errorpage/error";
			}
			// Chooses the summary. Example: 3 inserted, 1 duplicate and 2 invalid give "3 out of 6
			// records have been successfully added." followed by the duplicate list and the
			// invalid list.
			String responseMessage = "@{Inserted} out of @{Total} records have been successfully added.";
			String message = "No data found";
			if (isValidExcel == false) {
				message = invalidExcelMessage;
			} else if (notInserted == 0 && invalid == 0 && inserted > 0) {
				message = "All records have been successfully added";
			} else if (notInserted == 0 && invalid == 0 && inserted == 0) {
				// do nothing
			} else if (notInserted == 0 && invalid > 0 && inserted == 0) {
				message = "No record have been added as all records have been found invalid.";
			} else if (notInserted > 0 && invalid == 0 && inserted == 0) {
				message = "No record have been added as all records have been found duplicate.";
			} else if (notInserted > 0 && invalid > 0 && inserted == 0) {
				// With nothing inserted but both duplicates and invalid rows, the larger group is
				// counted in the summary line and the other group's list is appended. Example: 2
				// duplicates and 1 invalid give "2 out of 3 records have been found duplicate."
				// plus the invalid list. A tie reports invalid and appends the duplicate list.
				message = "No record have been added.";

				message = message + " <br> @{notInserted} out of @{Total} records have been found "
						+ (notInserted > invalid ? "duplicate." : "invalid.");
				message = message.replaceAll("@\\{notInserted\\}", String.valueOf(Math.max(notInserted, invalid)));
				message = message.replaceAll("@\\{Total\\}", String.valueOf(notInserted + invalid));
				if (notInserted > invalid) {
					message += new String(invalidRecordMessage).replaceAll("@\\{invalid\\}", String.valueOf(invalid));
				} else {
					message += new String(notInsertedRecordMessage).replaceAll("@\\{notInserted\\}",
							String.valueOf(notInserted));
				}
			} else {
				message = responseMessage.replaceAll("@\\{Total\\}",
						String.valueOf(inserted + notInserted + invalid));
				message = message.replaceAll("@\\{Inserted\\}", String.valueOf(inserted));
				if (notInserted > 0) {
					message += new String(notInsertedRecordMessage).replaceAll("@\\{notInserted\\}",
							String.valueOf(notInserted));
				}

				if (invalid > 0) {
					message += new String(invalidRecordMessage).replaceAll("@\\{invalid\\}",
							String.valueOf(invalid));
				}
			}
			System.out.println("\n\n\n Message ::::: " + message);
			// The summary goes out as successMsg only when the file was valid and at least one row
			// was inserted. Otherwise it is shown as an error.
			redirectAttributes.addFlashAttribute(isValidExcel && inserted > 0 ? "successMsg" : "msg", message);
		} else {
			redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
			return "redirect:/";
		}
		} catch (Exception e) {
			e.printStackTrace();
			logger.info("chartOfAccount/uploadInBulk,ERROR MESSAGES : "+e.getMessage());
			return "redirect:/";
		}
		return "redirect:/chartOfAccount/chartOfAccounts";
	}

	/**
	 * Turns an Active cell into a flag. A null value gives true, and Active, Yes or true in any
	 * case give true. Anything else gives false, including "No", "Inactive" and a numeric 1, which
	 * arrives as "1".
	 */
	private Boolean getBoolean(String value) {
		if (null == value) {
			return true;
		}
		return value.equalsIgnoreCase("Active") || value.equalsIgnoreCase("Yes") || value.equalsIgnoreCase("true");
	}
}
