/*
 * Serves unverified purchase-order records held through UnverifiedPOZapierDao. It loads lists,
 * counts and per-column edit data into a Spring MVC Model, and forwards deletes, updates and
 * verification to that DAO. Bulk verification runs in the background: syncUnverifiedData takes a
 * VerifyPurchaseOrderThread bean from the ApplicationContext that Spring hands in through
 * setApplicationContext, and starts it. It skips this when the thread class's shared isRunning
 * flag shows one already active. Static helpers cover case-insensitive header lookup and
 * month/day/year date parsing.
 */
package com.dalvora.serviceImpl;

import com.dalvora.dao.POStoresDao;
import com.dalvora.dao.StoreDao;
import com.dalvora.dao.UnverifiedPOZapierDao;
import com.dalvora.dao.VendorDao;
import com.dalvora.entity.HeaderMasterPO;
import com.dalvora.entity.InputData;
import com.dalvora.entity.UnverifiedPoStatus;
import com.dalvora.entity.Vendor;
import com.dalvora.entity.ZapTempPO;
import com.dalvora.schedulers.VerifyPurchaseOrderThread;
import com.dalvora.service.PODetailsService;
import com.dalvora.service.POService;
import com.dalvora.service.POStoresService;
import com.dalvora.service.StoreService;
import com.dalvora.service.UnverifiedPOZapierService;
import com.dalvora.vo.Paging;
import com.dalvora.vo.ZapTempPoCountVo;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.ui.Model;

@Service
@Transactional
public class UnverifiedPOZapierServiceImpl implements UnverifiedPOZapierService, ApplicationContextAware {

	@Autowired
	UnverifiedPOZapierDao unverifiedPOZapierDao;
	
	@Autowired
	private POService poService;

	@Autowired
	private StoreService storeService;

	@Autowired
	private POStoresService poStoreService;

	@Autowired
	private PODetailsService poDetailService;
	
	@Autowired
	private StoreDao storeDao;
	
	@Autowired
	private POStoresDao poStoresDao;
	
	@Autowired
	private VendorDao vendorDao;
	
	/**
	 * Spring sets this through setApplicationContext when the bean is created; syncUnverifiedData
	 * uses it to obtain the worker thread bean.
	 */
	private ApplicationContext applicationContext;

	@Override
	@Transactional
	public boolean unverifiedPOZapierDetails(Model model) {
		boolean isSuccessfullySaved = true;
		try {
			List<Vendor> activeVendors=vendorDao.findAllByIsActive(true);
			Map<String, String> activeVendorsMap=new HashMap <String, String>();
			for (Vendor vendor : activeVendors) {
				// Vendors without a number are skipped. When two active vendors share a number,
				// the first one listed keeps its name in the map.
				if (vendor.getVendorNo()!= null) {
					 if(activeVendorsMap.get(vendor.getVendorNo())==null) {
						 activeVendorsMap.put(vendor.getVendorNo().toString(), vendor.getVendorName());
					 }
				}
			}
			model.addAttribute("zapPOList", unverifiedPOZapierDao.getZapPOList());
			model.addAttribute("list", unverifiedPOZapierDao.getPONumberZapPOList());
			model.addAttribute("activeVendorsMap", activeVendorsMap);
		} catch (Exception e) {
			System.out.println(" UnverifiedPOZapierServiceImpl :: unverifiedPOZapierDetails  =  "+e.getMessage());
			throw e;
		}
		return isSuccessfullySaved;
	}

	@Override
	@Transactional
	public List<String> getDuplicateData(Paging paging) {
		return unverifiedPOZapierDao.getDuplicateData(paging);
    }
	
	@Override
	public String syncUnverifiedData() 
	{
		//== Don't run multiple instance of same thread
		//== isRunning = true if thread is running else false
		if(VerifyPurchaseOrderThread.isRunning.get()) {
			return "AlreadyRunning";
		}
			
		// Taking the thread from the ApplicationContext lets Spring supply its dependencies.
		// start() runs it in the background, and this method returns "Started" without waiting.
		VerifyPurchaseOrderThread processPo=applicationContext.getBean(VerifyPurchaseOrderThread.class);
		processPo.start();
		
		return "Started";
	}


	@Override
	@Transactional
	public int editZapTempPOZapierDetails(Model model,String poNumber) {
		int size=0;
		try {
			Map<String, List<String>> mapByHeader = new HashMap<>();
			//===Get All Header===================================================
			List<HeaderMasterPO> list = unverifiedPOZapierDao.findAllHeading();
			HeaderMasterPO idHeader = new HeaderMasterPO();
			idHeader.setCode_temp("id");
			idHeader.setName("Id");
			idHeader.setCode("id");
			// The id header is appended after the DAO's headers, so the map also gets the values
			// findHeaderList returns for the id column.
			list.add(idHeader);
			List<String> code_temp_list = list.stream().map(s -> s.getCode_temp()).collect(Collectors.toList());
			//================get values corresponds to header=====================
			for (String col_name : code_temp_list) {
				mapByHeader.put(col_name, unverifiedPOZapierDao.findHeaderList(poNumber,col_name));
			}
			// size is one less than the number of values under the first header, i.e. the last
			// valid index: 5 values give 4, and none give -1. The added id header means list is
			// never empty here, so get(0) exists.
			size=mapByHeader.get(code_temp_list.get(0)).size()-1;
			 model.addAttribute("size", size);  
			 model.addAttribute("map", mapByHeader);
			 model.addAttribute("list", list);
			 model.addAttribute("poNumber", poNumber);
		} catch (Exception e) {
			System.out.println(" UnverifiedPOZapierServiceImpl :: editZapTempPOZapierDetails  =  "+e.getMessage());
			throw e;
		}
		return size;
	}

	/***
	 * 
	 * @param inputDataSet Array Of Objects
	 * @param code of Name
	 * @return the values of the first entry whose label matches, or null
	 */
	public static String[] findDataByHeaderName(InputData[] inputDataSet, String code) {
		// Matching ignores case and stops at the first hit, so with duplicate labels only the
		// first entry's values come back.
		for (InputData input : inputDataSet) {
			if (input.getLabelName().equalsIgnoreCase(code)) {
				return input.getValue();
			}
		}
		return null;
	}

	/**
	 * Parses a month/day/year string with slashes into a java.sql.Date. A parse error or a null
	 * argument prints a message and yields null instead of throwing. A new formatter is made per
	 * call. SimpleDateFormat is lenient by default, so an out-of-range day or month rolls over
	 * rather than failing.
	 */
	public static Date stringToDate(String stringDate) {
		try {
			// Instantiating the SimpleDateFormat class
			SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
			// Parsing the given String to Date object
			java.util.Date utilDate = formatter.parse(stringDate);
			// Only the millisecond value is kept; for this pattern it is midnight of that day in
			// the default time zone.
			Date sqldate = new Date(utilDate.getTime());
			return sqldate;

		} catch (Exception e) {
			System.out.println("Exception in Order Date Parse ::  " + e.getMessage());
		}
		return null;

	}
	
	/****
	 * check array is null or array length is 0
	 * @param arr 
	 * @return boolean
	 */
	public boolean checknullAndLength(String[] arr) {
		if(arr==null)
		{
			return true;
		}else if (arr.length==0) {
			return true;
		}
		return false;
	}
	/*******
	 * Position of the store id in the list, or -1 if absent
	 * @param storeIds
	 * @param storeId
	 * @return index of storeId
	 */
	private Integer indexOfStore(List<Integer> storeIds,Integer storeId) {
		return storeIds.indexOf(storeId);
	}

	@Override
	@Transactional
	public void deleteByPoNumber(String poNumber) {
		unverifiedPOZapierDao.deleteByPoNumber(poNumber);
	}

	@Override
	@Transactional
	public boolean deleteByZapTempPoById(Long id) {
		return unverifiedPOZapierDao.deleteByZapTempPoById(id);
	}

	@Override
	public List<ZapTempPoCountVo> findPoNumberOrderByCount() {
		return unverifiedPOZapierDao.findPoNumberOrderByCount();
	}

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		this.applicationContext = applicationContext;
	}

	@Override
	@Transactional
	public List<UnverifiedPoStatus> findAllUnverifiedPoStatus() {
		return unverifiedPOZapierDao.findAllUnverifiedPoStatus();
	} 
	
	@Override
	@Transactional
	public ZapTempPO findZapTempPoById(Long id){
		return unverifiedPOZapierDao.findZapTempPoById(id);
	}
	
	@Override
	@Transactional
	public void updateZapTempPo(ZapTempPO zapTempPO) {
		unverifiedPOZapierDao.updateZapTempPo(zapTempPO);
	}

	@Override
	@Transactional
	public boolean verifyUnverifiedPoByPoNumber(Long poNumber) 
	{
		return unverifiedPOZapierDao.verifyUnverifiedPoByPoNumber(poNumber);
	}

	/**
	 * The count lookups in this and the following methods each return the DAO's Long unchanged,
	 * under the class-level transaction.
	 */
	@Override
	public Long findTotalNoOfUnverifiedPO() 
	{
		return unverifiedPOZapierDao.findTotalNoOfUnverifiedPO();
	}

	@Override
	public Long findNoOfErroredUnverifiedPO() 
	{
		return unverifiedPOZapierDao.findNoOfErroredUnverifiedPO();
	}
	
	@Override
	public Long findDuplicatePO() 
	{
		return unverifiedPOZapierDao.findDuplicatePO();
	}
	
	@Override
	public Long findVendorIDNotExists() 
	{
		return unverifiedPOZapierDao.findVendorIDNotExists();
	}
	
	@Override
	public Long findSiteNotExists() 
	{
		return unverifiedPOZapierDao.findSiteNotExists();
	}
	
	
}
