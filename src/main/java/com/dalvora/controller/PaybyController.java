/*
 * Serves the create, list, edit and delete pages for Payby records. Each handler first asks
 * accessPermissionUtil whether a path-style key such as "payby/addNewPayby" is allowed, and on
 * refusal redirects home with a "msg" flash. Only after that does it call PaybyService and return
 * a view name or a redirect. Most handlers nest two try blocks: failures inside the inner one show
 * the error page, while a failing permission check reaches the outer catch and redirects home. Add
 * and update refuse a name that isPayByExist reports as taken and send the user back to the list.
 */
package com.dalvora.controller;

import com.dalvora.entity.Payby;
import com.dalvora.service.PaybyService;
import com.dalvora.util.AccessPermissionUtil;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

/**
 * Controller class for Payby
 * 
 **/
@Controller
@RequestMapping(value = "/payby")
public class PaybyController {

	@Autowired
	private PaybyService paybyService;
	
	/**
	 * Asked by every handler before any data access, with a key naming the action being attempted.
	 */
	@Autowired
	AccessPermissionUtil accessPermissionUtil;


	/** Logger **/
	private static Logger logger = Logger.getLogger(PaybyController.class);

	/**
	 * @Api use:This method is using for get all Payby data from database
	 */
	@GetMapping("/paybyData")
	public String Paybys(Model model, RedirectAttributes redirectAttributes) throws Exception {

		// The outer catch only sees exceptions from the permission check, because the inner block
		// catches its own, so a broken check redirects home instead of showing the error page.
		try {
			boolean accessStatus = accessPermissionUtil.isAccessPermission("payby/paybyData");
			if(!accessStatus) {
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
				return "redirect:/";
			}

			try {
				List<Payby> paybys = paybyService.findAll();
				// The list is exposed under the singular name "payby", which is the name the list
				// view must read.
				model.addAttribute("payby", paybys);
				return "payby/paybyData";
			} catch (Exception e) {
				logger.info("payby/paybyData,ERROR MESSAGES : " + e.getMessage());
				return "errorpage/error";
			}
		} catch(Exception e) {
			logger.info("payby/paybyData,ERROR MESSAGES : " + e.getMessage());
			return "redirect:/";
		}
	}

	/**
	 * @Api use:this method is using for redirect to addPayby page
	 */
	@GetMapping("/addPayby")
	public String addPayby(Model model, RedirectAttributes redirectAttributes) throws Exception {
		// Unlike the other handlers there is a single try, so an exception from the permission
		// check here shows the error page rather than redirecting home.
		try {
			boolean accessStatus = accessPermissionUtil.isAccessPermission("payby/addPayby");
			if(accessStatus) {
				// A blank Payby backs the add form so the view has an object whose fields it can
				// bind.
				Payby payby = new Payby();
				model.addAttribute("payby", payby);
				return "payby/addPayby";
			}
			redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
			return "redirect:/";
		} catch(Exception e) {
			logger.info("payby/paybyData,ERROR MESSAGES : " + e.getMessage());
			return "errorpage/error";
		}
	}

	/**
	 * @Api use:This method is using for add new Payby in database
	 */
	@PostMapping("/addNewPayby")
	public String addNewPayby(@ModelAttribute Payby payby, RedirectAttributes redirectAttributes) throws Exception {
		try {
			boolean accessStatus = accessPermissionUtil.isAccessPermission("payby/addNewPayby");
			if(!accessStatus) {
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
				return "redirect:/";
			}

			try {
				// A taken name stops the insert before save and returns to the list with a "msg"
				// flash, not the error page.
				if(paybyService.isPayByExist(payby.getPaybyName()))
				{
					redirectAttributes.addFlashAttribute("msg", "Payby already exists ");
					return "redirect:/payby/paybyData";
				}
				paybyService.save(payby);
				redirectAttributes.addFlashAttribute("successMsg", "New Payby successfully added");
				return "redirect:/payby/paybyData";
			} catch (Exception e) {
				logger.info("payby/addNewPayby,ERROR MESSAGES : " + e.getMessage());
				return "errorpage/error";
			}
		} catch(Exception e) {
			logger.info("payby/addNewPayby,ERROR MESSAGES : " + e.getMessage());
			return "redirect:/";
		}
	}

	/**
	 * @Api use:This method is using for get payby by id
	 */
	@GetMapping("/getPayby/{paybyId}")
	public String getPayby(@PathVariable("paybyId") Integer paybyId, Model model, RedirectAttributes redirectAttributes) throws Exception {
		try {
			boolean accessStatus = accessPermissionUtil.isAccessPermission("payby/getPayby");
			if(!accessStatus) {
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
				return "redirect:/";
			}

			try {
				// The fetched record fills the edit form; an exception during the lookup is logged
				// and shows the error page.
				Payby payby = paybyService.findById(paybyId);
				model.addAttribute("payby", payby);
				return "payby/editPayby";
			} catch (Exception e) {
				logger.info("payby/getPayby,ERROR MESSAGES : " + e.getMessage());
				return "errorpage/error";
			}
		} catch(Exception e) {
			logger.info("payby/getPayby,ERROR MESSAGES : " + e.getMessage());
			return "redirect:/";
		}
	}

	/**
	 * @Api use:This method is using for update payby
	 */
	@PostMapping("/updatePayby")
	public String updatePayby(@ModelAttribute Payby payby, RedirectAttributes redirectAttributes) throws Exception {
		try {
			boolean accessStatus = accessPermissionUtil.isAccessPermission("payby/updatePayby");
			if(!accessStatus) {
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
				return "redirect:/";
			}

			try {
				
				// A taken name is refused only when it differs, ignoring case, from the record's
				// stored name, so keeping or recasing its own name passes. Example: record 5 named
				// "Cash" renamed "CASH" passes because equalsIgnoreCase matches, but renaming it
				// to "Card" when "Card" exists elsewhere is refused. findById runs only when the
				// name is taken, because && short-circuits.
				if(paybyService.isPayByExist(payby.getPaybyName()) && !payby.getPaybyName().equalsIgnoreCase(paybyService.findById(payby.getId()).getPaybyName()))
				{
					redirectAttributes.addFlashAttribute("msg", "Payby already exists ");
					return "redirect:/payby/paybyData";
				}
				// Once the name check passes, the bound object, including the id it carried from
				// the form, is handed to save.
				paybyService.save(payby);
				redirectAttributes.addFlashAttribute("successMsg", "Payby info updated successfully ");
				return "redirect:/payby/paybyData";
			} catch (Exception e) {
				logger.info("payby/updatePayby,ERROR MESSAGES : " + e.getMessage());
				return "errorpage/error";
			}
		} catch(Exception e) {
			logger.info("payby/updatePayby,ERROR MESSAGES : " + e.getMessage());
			return "redirect:/";
		}
	}

	/**
	 * @Api use:This method is using for delete payby by id
	 */
	@PostMapping("/deletePayby/{paybyId}")
	public String deletePayby(@PathVariable("paybyId") Integer paybyId, RedirectAttributes redirectAttributes) throws Exception {
		try {
			boolean accessStatus = accessPermissionUtil.isAccessPermission("payby/deletePayby");
			if(!accessStatus) {
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
				return "redirect:/";
			}

			try {
				// A successful delete sets no flash message, so the list simply reloads.
				paybyService.deleteById(paybyId);
				return "redirect:/payby/paybyData";
			} catch (Exception e) {
				logger.info("payby/deletePayby,ERROR MESSAGES : " + e.getMessage());
				return "errorpage/error";
			}
		} catch(Exception e) {
			logger.info("payby/deletePayby,ERROR MESSAGES : " + e.getMessage());
			return "redirect:/";
		}
	}

}
