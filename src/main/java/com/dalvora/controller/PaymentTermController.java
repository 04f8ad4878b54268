/*
 * Lists payment terms and pushes the ones not yet known to an external billing API.
 * Synchronisation logs in once through billDotComUtil, then walks every stored term and posts only
 * those with an empty unique id to the create endpoint as form fields. On a "Success" reply it
 * writes the returned id, name and net due back into the term and saves it, so a later run skips
 * it. Both handlers check access first, and synchronisation sums the per-term outcomes into a
 * single flash message.
 */
package com.dalvora.controller;

import com.dalvora.bill.BillApiHelper;
import com.dalvora.bill.BillLoginResponse;
import com.dalvora.bill.BillPaymentTerm;
import com.dalvora.bill.PaymentTermResponce;
import com.dalvora.entity.PaymentTerm;
import com.dalvora.service.PaymentTermService;
import com.dalvora.util.AccessPermissionUtil;
import com.dalvora.util.BillDotComUtil;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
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
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

@Controller
@RequestMapping(value = "/paymentTerm")
public class PaymentTermController {

	@Autowired
	private PaymentTermService paymentTermService;
	
	@Autowired
	AccessPermissionUtil accessPermissionUtil;

	/**
	 * Base address of the billing API; the endpoint path is appended by plain string
	 * concatenation, so this value must end where "Crud/Create/PaymentTerm.json" can follow
	 * directly.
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
	 * Sent as the "devKey" form field with every create request.
	 */
	@Value("${devKey}")
	private String devKey;

	private static Logger logger = Logger.getLogger(StoreController.class);
	/**
	 * A separate named logger that receives the per-term API failure lines, apart from the general
	 * logger.
	 */
	private static Logger apilog = Logger.getLogger("apifile");

	/**
	 * Supplies the login call whose response carries the session id used by every request in one
	 * sync run.
	 */
	@Autowired
	private BillDotComUtil billDotComUtil;

	@GetMapping("/paymentTerms")
	public String paymentTerms(Model model, RedirectAttributes redirectAttributes) throws Exception {

		try {
			
			boolean accessStatus = accessPermissionUtil.isAccessPermission("paymentTerm/paymentTerms");
			if(!accessStatus) {
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
				return "redirect:/";
			}

			try {
				List<PaymentTerm> paymentTerms = paymentTermService.findAll();
				model.addAttribute("paymentTerm", paymentTerms);
				return "paymentTerm/paymentTerms";
			} catch (Exception e) {
				logger.info("paymentTerm/paymentTerms,ERROR MESSAGES : " + e.getMessage());
				return "errorpage/error";
			}
		} catch(Exception e) {
			logger.info("paymentTerm/paymentTerms,ERROR MESSAGES : " + e.getMessage());
			return "redirect:/";
		}
	}

	/**
	 * Method to synchronize payment term data to bill.com
	 * 
	 * @param RedirectAttributes
	 * @return String
	 */
	@RequestMapping({ "/synchronizepaymentTerm" })
	public String synchronizePaymentTerms(RedirectAttributes redirectAttributes) {
		
		/**Check uer is allow to perform the action or not**/
		boolean accessStatus = accessPermissionUtil.isAccessPermission("paymentTerm/synchronizepaymentTerm");
		
		// The permission check above sits outside the try, so an exception it throws is not caught
		// in this method; a refusal redirects home with a "msg" flash.
		if(accessStatus == true)
		{
			try {
				List<PaymentTerm> paymentTerms = paymentTermService.findAll();
				// One RestTemplate and one login session serve every create call made in the loop
				// below.
				RestTemplate template = new RestTemplate();
				/** Get session id **/
				ResponseEntity<BillLoginResponse> response = billDotComUtil.doLogin();
				// If no session id comes back, nothing is sent and no flash message is set, but
				// the list page is still shown.
				if (response.getBody().getResponse_data().getSessionId() != null) {
	
					/** Request wrapper sent to bill.com */
					BillApiHelper helper = null;
					/** Payment term bill.com properties **/
					BillPaymentTerm billPaymentTerm = null;
	
					PaymentTerm paymentTerm = null;
					
					int count=0;
					int failed=0;
					/** Iterate payment terms **/
					Iterator<PaymentTerm> iterator = paymentTerms.iterator();
					while (iterator.hasNext()) {
	
						paymentTerm = iterator.next();
	
						// Only terms whose unique id is the empty string are sent; terms already
						// holding a remote id are skipped and counted nowhere.
						if (paymentTerm.getUniqueId().equals("")) {
							helper = new BillApiHelper();
							billPaymentTerm = new BillPaymentTerm();
							// The name is trimmed before sending; the stored value is overwritten
							// later only if the API reports success.
							billPaymentTerm.setName(paymentTerm.getName().trim());
							billPaymentTerm.setNetDue(paymentTerm.getNetDue());
							helper.setObj(billPaymentTerm);
							HttpHeaders header = new HttpHeaders();
							ObjectMapper mapper = new ObjectMapper();
							// The request carries three form fields: devKey, sessionId and "data",
							// which holds the JSON form of the helper wrapping the term.
							MultiValueMap<String, String> maps = new LinkedMultiValueMap<String, String>();
							maps.add("devKey", devKey);
							maps.add("sessionId", response.getBody().getResponse_data().getSessionId());
							maps.add("data", mapper.writeValueAsString(helper));
							HttpEntity<MultiValueMap<String, String>> ent = new HttpEntity<MultiValueMap<String, String>>(maps,
									header);
							
							/**Api call**/
							ResponseEntity<PaymentTermResponce> responses = template.exchange(url + "Crud/Create/PaymentTerm.json", HttpMethod.POST,
									ent, PaymentTermResponce.class);
								
							// Success is judged by the exact response message "Success"; any other
							// message counts as a failure for this term.
							if(responses.getBody().getResponse_message().equals("Success"))
							{
	
								/** Copy bill.com response into the payment term **/
								paymentTerm.setUniqueId(responses.getBody().getResponse_data().getId());
								paymentTerm.setName(responses.getBody().getResponse_data().getName());
								paymentTerm.setNetDue(responses.getBody().getResponse_data().getNetDue());
								System.out.println(responses.getBody().getResponse_data().getId());
								System.out.println(responses.getBody().getResponse_data().getName());
								System.out.println(responses.getBody().getResponse_data().getNetDue());
								System.out.println(responses.getBody().getResponse_data());
								// Saving the returned id marks the term as synchronised, so the
								// empty-id test above skips it on later runs.
								paymentTermService.save(paymentTerm);
								count ++;
							}else {
								
								failed ++;
								apilog.info(responses.getBody().getResponse_data() + "ERROR MESSAGE :" + responses.getBody().getResponse_data() + ", URL: paymentTerm/synchronizepaymentTerm");
							}
								
						}
					}
					
					// Any failure outranks successes. Example: of 3 unsynced terms, 2 succeed and
					// 1 fails, so the error message is shown even though 2 were saved. With count
					// and failed both 0, every term already had an id or the list was empty.
					if (failed > 0) {
						redirectAttributes.addFlashAttribute("msg", "Data could not be saved as Bill.com API return error.");
					} else if (count == 0) {
						redirectAttributes.addFlashAttribute("msg", "Payment terms already exists onto bill.com.");
					} else {
						redirectAttributes.addFlashAttribute("successMsg",
								"Payment terms successfully uploaded to bill.com");
					}
					
				}
				return "redirect:/paymentTerm/paymentTerms";
			} catch (Exception e) {
				// An exception ends the loop early; terms saved before it stay saved, and the user
				// sees the error page.
				e.printStackTrace();
				logger.info("paymentTerm/synchronizepaymentTerm,ERROR MESSAGES : " + e.getMessage());
				return "errorpage/error";
			}
		} else {
			redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
			return "redirect:/";
		}
	}
}
