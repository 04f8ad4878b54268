/*
 * Manages item groups through server-rendered pages: listing them, showing a blank add form,
 * creating one unless its name already exists, loading one into an edit form, saving edits and
 * deleting by id. Each handler first asks AccessPermissionUtil about its own itemGroup key and, on
 * refusal, redirects to the root with a msg flash attribute. Changes redirect back to the list
 * page rather than rendering a view directly. Exceptions are logged at info level and mostly
 * turned into the error view.
 */
package com.dalvora.controller;

import com.dalvora.entity.ItemGroup;
import com.dalvora.service.ItemGroupService;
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

@Controller
@RequestMapping(value = "/itemGroup")
public class ItemGroupController {

	/**
	 * Backs every read and write of item groups in this controller.
	 */
	@Autowired
	private ItemGroupService itemGroupService;
	@Autowired
	AccessPermissionUtil accessPermissionUtil;
	
	private static Logger logger = Logger.getLogger(ItemGroupController.class);

	
	/**
	 * The outer catch covers a failing permission check and sends the user to the root, while the
	 * inner one covers the lookup and shows the error view.
	 */
	@GetMapping(value = "/itemGroups")
	public String itemGroups(Model model, RedirectAttributes redirectAttributes) throws Exception {
		try {
		boolean accessStatus = accessPermissionUtil.isAccessPermission("itemGroup/itemGroups");
		if(!accessStatus) {
			redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
			return "redirect:/";
		}
		try{
			List<ItemGroup> itemGroups = itemGroupService.findAll();
			model.addAttribute("itemGroups", itemGroups);
			return "itemGroup/itemGroups";
			
		}catch(Exception e){
			logger.info("itemGroup/itemGroups,ERROR MESSAGES : " + e.getMessage());
			return  "errorpage/error";
		}
		}catch(Exception e){
			logger.info("itemGroup/itemGroups,ERROR MESSAGES : " + e.getMessage());
			return  "redirect:/";
		}
	}

	
	/**
	 * Puts an empty ItemGroup in the model so the add form has an object to bind its fields to.
	 */
	@GetMapping(value = "/addItemGroup")
	public String addItemGroup(Model model, RedirectAttributes redirectAttributes) throws Exception {
		try {
		boolean accessStatus = accessPermissionUtil.isAccessPermission("itemGroup/addItemGroup");
		if(!accessStatus) {
			redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
			return "redirect:/";
		}
		try{
		ItemGroup itemGroup = new ItemGroup();
		model.addAttribute("itemGroup",itemGroup);
		return "itemGroup/addItemGroup";
		
	}catch(Exception e){
		logger.info("itemGroup/addItemGroup,ERROR MESSAGES : " + e.getMessage());
		return  "errorpage/error";
	}
	}catch(Exception e){
		logger.info("itemGroup/addItemGroup,ERROR MESSAGES : " + e.getMessage());
		return  "redirect:/";
	}
	}

	
	/**
	 * Creates a group from the bound form fields unless a group with the same name already exists.
	 */
	@PostMapping(value = "/addNewItemGroup")
	public String addNewItemGroup(@ModelAttribute ItemGroup itemGroup, RedirectAttributes redirectAttributes) throws Exception {
		
				// Unlike in the GET handlers, an exception from this check is not caught here and
				// propagates out of the method.
				boolean accessStatus = accessPermissionUtil.isAccessPermission("itemGroup/addNewItemGroup");
				if(accessStatus) {
				try{
				// Uniqueness is checked by name only, before saving; submitting Fasteners when a
				// Fasteners group exists redirects to the list with a msg flash attribute and
				// saves nothing.
				if (itemGroupService.isItemGroupExist(itemGroup.getName())) {
					try{
					redirectAttributes.addFlashAttribute("msg","ItemGroup already exists ");
					return "redirect:/itemGroup/itemGroups";
				}catch(Exception e){
					logger.info("itemGroup/addNewItemGroup,ERROR MESSAGES : " + e.getMessage());
					return  "errorpage/error";
				}	
				}
				
				try{
					// Reaching this save means the name check passed; success is reported under
					// the successMsg flash key, distinct from the msg key used for refusals and
					// duplicates.
					itemGroupService.save(itemGroup);
					redirectAttributes.addFlashAttribute("successMsg", "New ItemGroup added successfully ");
					return "redirect:/itemGroup/itemGroups";
				}catch(Exception e){
					logger.info("itemGroup/addNewItemGroup,ERROR MESSAGES : " + e.getMessage());
					return  "errorpage/error";
				}
		}catch(Exception e){
			logger.info("itemGroup/addNewItemGroup,ERROR MESSAGES : " + e.getMessage());
			return  "errorpage/error";
		}
	}else {
		redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
		return "redirect:/";
	}
	}

	/**
	 * Loads the group by its path id into the edit form; a failure at either level shows the error
	 * view rather than redirecting.
	 */
	@GetMapping(value = "/getItemGroup/{itemGroupId}")
	public String getItemGroup(@PathVariable("itemGroupId") Integer itemGroupId, Model model, RedirectAttributes redirectAttributes) throws Exception {
		try {
			boolean accessStatus = accessPermissionUtil.isAccessPermission("itemGroup/getItemGroup");
			if(!accessStatus) {
				redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
				return "redirect:/";
			}
			try{
		ItemGroup itemGroup = itemGroupService.findById(itemGroupId);
		model.addAttribute("itemGroup", itemGroup);
		return "itemGroup/editItemGroup";
		
	}catch(Exception e){
		logger.info("itemGroup/getItemGroup,ERROR MESSAGES : " + e.getMessage());
		return "errorpage/error";
	}
	}catch(Exception e){
		logger.info("itemGroup/getItemGroup,ERROR MESSAGES : " + e.getMessage());
		return "errorpage/error";
	}
	}

	
	/**
	 * Saves through the same service call used for creation, but without the duplicate-name check
	 * that addNewItemGroup performs; a failing permission check is not caught here.
	 */
	@PostMapping(value = "/updateItemGroup")
	public String updateItemGroup(@ModelAttribute ItemGroup itemGroup, RedirectAttributes redirectAttributes) throws Exception {
		boolean accessStatus = accessPermissionUtil.isAccessPermission("itemGroup/updateItemGroup");
		if(accessStatus) {
		try{
		itemGroupService.save(itemGroup);
		return "redirect:/itemGroup/itemGroups";
	}catch(Exception e){
		logger.info("itemGroup/updateItemGroup,ERROR MESSAGES : " + e.getMessage());
		return "errorpage/error";
	}	
	}else {
		redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
		return "redirect:/";
	}
	}

	
	/**
	 * Deletes by path id and returns to the list; a failing delete shows the error view, and a
	 * failing permission check propagates.
	 */
	@PostMapping(value = "/deleteItemGroup/{itemGroupId}")
	public String deleteItemGroup(@PathVariable("itemGroupId") Integer itemGroupId, RedirectAttributes redirectAttributes) throws Exception {
		boolean accessStatus = accessPermissionUtil.isAccessPermission("itemGroup/deleteItemGroup");
		if(accessStatus) {
		try{
		itemGroupService.deleteById(itemGroupId);
		return "redirect:/itemGroup/itemGroups";
	}catch(Exception e){
		logger.info("itemGroup/deleteItemGroup,ERROR MESSAGES : " + e.getMessage());
		return "errorpage/error";
	}	
	}else {
		redirectAttributes.addFlashAttribute("msg", "You don't have permission for this action.");
		return "redirect:/";
	}
	}	
}
