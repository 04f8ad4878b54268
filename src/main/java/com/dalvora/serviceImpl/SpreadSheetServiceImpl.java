/*
 * Spring service that fronts the spreadsheet DAO for staged invoice rows (ZapTemp and ZapData)
 * and, in save, turns a JSON approval request into stored invoice records. The request's
 * inputDataSet holds column-wise label and value arrays. settingInvoiceDetailsData gathers them
 * into an InvoiceTemp, updateDataInZapTemp writes the first row back onto the staged ZapTemp, and
 * getInvoiceDetailsEntity turns that row into an InvoiceDetails entity. save then resolves store,
 * vendor and PO, stops on an existing invoice number, saves the invoice and an optional store
 * link, and finally calls updateTempData with the invoice number. Most other public methods pass
 * straight through to a DAO inside the class-wide transaction.
 */
package com.dalvora.serviceImpl;

import com.dalvora.dao.PODao;
import com.dalvora.dao.SpreadSheetDao;
import com.dalvora.dao.StoreDao;
import com.dalvora.dao.VendorDao;
import com.dalvora.entity.HeadingMasterEntity;
import com.dalvora.entity.InputData;
import com.dalvora.entity.InvoiceDetails;
import com.dalvora.entity.InvoiceItemTemp;
import com.dalvora.entity.InvoiceStoreEntity;
import com.dalvora.entity.InvoiceStoreVO;
import com.dalvora.entity.InvoiceTemp;
import com.dalvora.entity.RequestBean;
import com.dalvora.entity.Store;
import com.dalvora.entity.Vendor;
import com.dalvora.entity.VendorPO;
import com.dalvora.entity.ZapData;
import com.dalvora.entity.ZapTemp;
import com.dalvora.model.InvoiceVendorVO;
import com.dalvora.service.InvoiceDetailsService;
import com.dalvora.service.SpreadSheetService;
import com.dalvora.vo.InvoiceFilterVo;
import com.dalvora.vo.Paging;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class SpreadSheetServiceImpl implements SpreadSheetService {

    /**
     * Set once by the constructor and used by almost every method; it is the only dependency not
     * injected into a field.
     */
    private SpreadSheetDao spreadSheetDao;

    /**
     * Used only by save, to check whether an invoice number already exists before any invoice row
     * is written.
     */
    @Autowired
    private InvoiceDetailsService invoiceDetailsService;

    /**
     * Looks up a VendorPO by PO number, both in save and in checkPoNumber.
     */
    @Autowired
    private PODao poDao;

    /**
     * Resolves the store number from the request to a Store record in save; a miss makes save
     * return nostore.
     */
    @Autowired
    private StoreDao storeDao;
    /**
     * Resolves the vendor number from the request to a Vendor record in save; a miss makes save
     * return novendor.
     */
    @Autowired
    private VendorDao vendorDao;

    @PersistenceContext
    private EntityManager entityManager;

    @Autowired SpreadSheetService spreadSheetService;

    /**
     * The Spring container calls this with the SpreadSheetDao bean; the other collaborators are
     * injected into their fields afterwards.
     */
    @Autowired
    public SpreadSheetServiceImpl(SpreadSheetDao spreadSheetDao) {
        this.spreadSheetDao = spreadSheetDao;
    }

    @Override
    @Transactional
    public List<ZapTemp> findAll() {
        return spreadSheetDao.findAll( );
    }

    @Override
    @Transactional
    public List<ZapTemp> findFiltered(InvoiceFilterVo invoiceFilterVo) {
        return spreadSheetDao.findFiltered(invoiceFilterVo);
    }

    @Override
    @Transactional
    public ZapTemp findOne(String documentId) {
        return spreadSheetDao.findOne(documentId);
    }

    /**
     * Copies each property with a matching name and assignable type from the staged ZapTemp onto a
     * new ZapData. It saves that copy first, then the ZapTemp itself, so both tables get the same
     * values within one transaction.
     */
    @Override
    @Transactional
    public void update(ZapTemp zap) {
        ZapData zapData=new ZapData();
        BeanUtils.copyProperties(zap,zapData);
        spreadSheetDao.save(zapData);
        spreadSheetDao.save(zap);
    }


    @Override
    @Transactional
    public List<InvoiceDetails> findAllData() {
        return spreadSheetDao.findAllData();
    }

    @Override
    @Transactional
    public ZapData findDataByDocumentId(String documentId) {
        return spreadSheetDao.findDataByDocumentId(documentId);
    }

    @Override
    @Transactional
    public List<HeadingMasterEntity> findAllHeading() {
        return spreadSheetDao.findAllHeading();
    }

    @Override
    @Transactional
    public List<String> findPonumber() {
        return spreadSheetDao.findPoNumber();
    }

    @Override
    @Transactional
    public List<ZapTemp> getLIstByPoNumber(String poNumber) {
        return spreadSheetDao.getLIstByPoNumber(poNumber);
    }

    @Override
    @Transactional
    public List<String> findInvoiceNumber() {
        return spreadSheetDao.findInvoiceNumber();
    }

    @Override
    @Transactional
    public List<ZapTemp> getLIstByInvoiceNumber(String invoiceNumber) {
        return spreadSheetDao.getLIstByInvoiceNumber(invoiceNumber);
    }

    /**
     * Passes the invoice number and a column name through to the DAO unchanged; the column string
     * is not checked here.
     */
    @Override
    @Transactional
    public List<String> findHeaderList(String invoiceNumber, String column) {
        return spreadSheetDao.findHeaderList(invoiceNumber, column);
    }

    /**
     * Returns success when the invoice is stored, nostore or novendor when a given store or vendor
     * number has no match, and yes when the invoice number already exists. A ParseException from a
     * badly formatted date column and a NumberFormatException from a bad number both propagate to
     * the caller.
     */
    @Override
    @Transactional
    public String save(ZapData zap) throws ParseException {
        String msg = "success";
        Gson gson = new Gson();
        RequestBean beanVO = gson.fromJson(zap.getJson_value(), RequestBean.class);

        // Integer.parseInt throws NumberFormatException when the row count is missing or not
        // numeric, which stops the save before anything is read from the columns.
        int rowCount = Integer.parseInt(beanVO.getData().getRowCount()); // inputs come column-wise; row count tells the number of elements per column
        InvoiceTemp invoiceDetailsVO = settingInvoiceDetailsData(beanVO); // collects each labelled column's values into the temp VO
        // This runs before the store, vendor and duplicate checks, so the staged ZapTemp is
        // updated even when save later returns nostore, novendor or yes. Those are normal returns,
        // not exceptions, so Spring's default rollback rule does not undo the update.
        updateDataInZapTemp(invoiceDetailsVO);
        // getInvoiceDetailsEntity's loop runs once, so this list holds one entity built from index
        // 0 of each column, and the get(0) calls below read that entity.
        List<InvoiceDetails> invoiceDetailsEntity = getInvoiceDetailsEntity(invoiceDetailsVO, rowCount);  //converting vo into Entity
        List<InvoiceDetails> savedInvoiceDetails = new ArrayList<>();

        // Resolve store, vendor and PO for the first invoice row
        VendorPO vendorPO = null;
        // invoiceNumber_req is kept until the end so the same number reaches updateTempData after
        // all inserts.
        String invoiceNumber_req=invoiceDetailsEntity.get(0).getInvoicenumber();
        String store_req=invoiceDetailsEntity.get(0).getStore();
        Integer vendor_req=invoiceDetailsEntity.get(0).getVendor();
        Store storeDetails=null;
        // storeId stays 0 when the request has no store value. The store-link step below needs
        // both a found Store and a non-zero id before it writes anything.
        Integer storeId=0;
        if(store_req!=null)
        {
            // A store number that is given but unknown ends the save with nostore before any
            // InvoiceDetails row is inserted.
            storeDetails=storeDao.findByStoreNumber(store_req);

                if(storeDetails==null)
                {
                   return "nostore";
                }
            storeId=storeDetails.getId();
        }
        Vendor vendor=null;
        // vendorId stays 0 when no vendor number is present, and that 0 is written onto every
        // saved row through setVendor below.
        Integer vendorId=0;
        if(vendor_req!=null)
        {
            // The numeric vendor from the request, for example 1234, is looked up as the string
            // "1234". The matching Vendor's database id then replaces 1234 on each saved row.
            vendor=vendorDao.findByVendorNo(vendor_req.toString());
            if(vendor==null)
            {
                return "novendor";
            }
            vendorId=vendor.getId();
        }
        if (invoiceDetailsEntity!=null && !invoiceDetailsEntity.isEmpty()) {
            String poNumber = invoiceDetailsEntity.get(0).getPonumber();
            String invoicenumber = invoiceDetailsEntity.get(0).getInvoicenumber();
            // calling comman method from Invoice-service
            // checking invoice is already avaiable or not.
                if(invoicenumber!=null){
                // An invoice number that already exists ends the save with yes, so submitting the
                // same invoice twice adds no second InvoiceDetails row. The staged-row update made
                // earlier still stands.
                boolean exists=invoiceDetailsService.isInvoiceDetailsExist(invoicenumber);
                if (exists){return "yes";}
                }

                // Get the PO according to po number
                if (poNumber != null && !poNumber.isEmpty()) {

                   // If no PO matches, vendorPO stays null and the rows are saved without a PO id.
                   // A blank or absent PO number skips the lookup entirely.
                   vendorPO= poDao.findByPoNumber(poNumber);
                   zap.setPo_number(poNumber);
                }
            }

        for (InvoiceDetails invoiceDetails:invoiceDetailsEntity) {
            // Setting po id and vendor id from the looked-up PO and vendor.
            if(vendorPO!=null)
            {
                // venderId receives the PO's id, not the vendor's; the vendor's id goes to
                // setVendor two lines below.
                invoiceDetails.setVenderId( vendorPO.getId());
            }
            // Every saved row is flagged as Zap data and set to REVIEWING, which replaces any
            // invStatus value taken from the request.
            invoiceDetails.setIsZapData(true);
            invoiceDetails.setInvStatus("REVIEWING");
            invoiceDetails.setVendor(vendorId);
            // The entity returned by the DAO is the one added to the list, so settingDataForStore
            // reads invoiceDetailsId from these returned objects.
            invoiceDetails= spreadSheetDao.saveInvoiceDetails(invoiceDetails);
            savedInvoiceDetails.add(invoiceDetails);
        } // invoice details saved here

        // store values from the request collected here
        InvoiceStoreVO invoiceStoreVO = settingDataForStore(beanVO, savedInvoiceDetails);

        // A store link is written only when a Store was found. getInvoiceStoreEntity returns one
        // entity tied to the first saved invoice id, and its store_id is set from the looked-up
        // Store, not from the raw request value.
        if(storeDetails!=null) {
            List<InvoiceStoreEntity> storeEntities = getInvoiceStoreEntity(invoiceStoreVO, rowCount);
            for (InvoiceStoreEntity invoiceStoreEntity : storeEntities) {
                if(storeId!=0) {
                    invoiceStoreEntity.setStore_id(storeId);
                    spreadSheetDao.saveInvoiceDetails(invoiceStoreEntity);
                }
            } // invoice store links saved here
        }
        // This is the last step, so it runs only if every insert above finished without an
        // exception.
        spreadSheetDao.updateTempData(invoiceNumber_req);
        System.out.println("Invoice Approved.... :)");

        return msg;
    }

    /**
     * Writes the first value (index 0) of each non-blank column onto the ZapTemp whose id comes
     * from the id column, then saves it through updateZapTemp. Columns that are absent or blank
     * leave the stored field as it was, because the row is loaded first and only then overwritten.
     */
    private void updateDataInZapTemp(InvoiceTemp temp) {
        ZapTemp zapTempVo = new ZapTemp();
        // i is fixed at 0, so only the first row of each column reaches the staged record.
        int i=0;
        if(temp.getId() != null && !temp.getId()[i].isEmpty()) {
            zapTempVo.setId(Long.parseLong(temp.getId()[i]));
        }
        // The new ZapTemp above only carries the parsed id into findbyId. The loaded row replaces
        // it, so the setters below change the persisted record instead of building a fresh one.
        zapTempVo = spreadSheetService.findbyId(zapTempVo.getId());
        if(temp.getInvoicenumber() != null && !temp.getInvoicenumber()[i].isEmpty()) {
            zapTempVo.setInvoice_number(temp.getInvoicenumber()[i]);
        }
        if(temp.getPonumber() != null && !temp.getPonumber()[i].isEmpty()) {
            zapTempVo.setPo_number(temp.getPonumber()[i]);
        }
        if(temp.getStore() != null && !temp.getStore()[i].isEmpty()) {
            zapTempVo.setStore(temp.getStore()[i]);
        }
        if(temp.getDueDate() != null && !temp.getDueDate()[i].isEmpty()) {
            zapTempVo.setDueDate(temp.getDueDate()[i]);
        }
        if(temp.getInvSubtotal() != null && !temp.getInvSubtotal()[i].isEmpty()) {
            zapTempVo.setSubTotal(temp.getInvSubtotal()[i]);
        }
        if(temp.getInvTotal() != null && !temp.getInvTotal()[i].isEmpty()) {
            zapTempVo.setTotals_total(temp.getInvTotal()[i]);
        }
        if(temp.getInvoiceDate() != null && !temp.getInvoiceDate()[i].isEmpty()) {
            zapTempVo.setInvoice_date(temp.getInvoiceDate()[i]);
        }
        if(temp.getShippingMethod() != null && !temp.getShippingMethod()[i].isEmpty()) {
            zapTempVo.setShipping_method(temp.getShippingMethod()[i]);
        }
        if(temp.getDocumentid() != null && !temp.getDocumentid()[i].isEmpty()) {
            zapTempVo.setDocument_id(temp.getDocumentid()[i]);
        }
        if(temp.getFileName() != null && !temp.getFileName()[i].isEmpty()) {
            zapTempVo.setFilename(temp.getFileName()[i]);
        }
        if(temp.getRemoteId() != null && !temp.getRemoteId()[i].isEmpty()) {
            zapTempVo.setRemote_id(temp.getRemoteId()[i]);
        }
        if(temp.getPaymentTerm() != null && !temp.getPaymentTerm()[i].isEmpty()) {
            zapTempVo.setPayment_term(temp.getPaymentTerm()[i]);
        }
        if(temp.getFreight() != null && !temp.getFreight()[i].isEmpty()) {
            zapTempVo.setFreight(temp.getFreight()[i]);
        }
        if(temp.getVendor() != null && !temp.getVendor()[i].isEmpty()) {
            // The vendor column is stored as vendorNo on the staged row, while save turns the same
            // value into a Vendor database id for InvoiceDetails.
            zapTempVo.setVendorNo(temp.getVendor()[i]);
        }
        spreadSheetService.updateZapTemp(zapTempVo);
    }

   /**
    * Walks every input entry and, matching its label without regard to case, stores that column's
    * value array on the matching InvoiceTemp field; null entries, blank labels and unlisted labels
    * are ignored. vendorNo, vendor and vendorUnqId all call setVendor, so whichever of them comes
    * last in the input decides the vendor column.
    */
   public InvoiceTemp settingInvoiceDetailsData(RequestBean beanVO)
   {
           InvoiceTemp  invoice=new InvoiceTemp ();
           for (InputData head : beanVO.getData().getInputDataSet()) {
               if (head != null &&  !head.getLabelName().isEmpty()) {
                   if (head.getLabelName().equalsIgnoreCase("id")) {
                       // findDataByHeaderName is handed the entry itself, so it returns the values
                       // of the first entry with the same label. If the input holds both Store and
                       // store, both resolve to the first one's values.
                       invoice.setId(findDataByHeaderName(beanVO.getData().getInputDataSet(), head));
                   }else if (head.getLabelName().equalsIgnoreCase("invoicenumber")) {
                       invoice.setInvoicenumber(findDataByHeaderName(beanVO.getData().getInputDataSet(), head));
                   }else if (head.getLabelName().equalsIgnoreCase("ponumber")) {
                       invoice.setPonumber(findDataByHeaderName(beanVO.getData().getInputDataSet(), head));
                   }else if (head.getLabelName().equalsIgnoreCase("store")) {
                       invoice.setStore(findDataByHeaderName(beanVO.getData().getInputDataSet(), head));
                   }
                   else if (head.getLabelName().equalsIgnoreCase("vendorNo")) {
                       invoice.setVendor(findDataByHeaderName(beanVO.getData().getInputDataSet(), head));
                   }
                   else if (head.getLabelName().equalsIgnoreCase("invStatus")) {
                       invoice.setInvStatus(findDataByHeaderName(beanVO.getData().getInputDataSet(), head));
                   }
                   else if (head.getLabelName().equalsIgnoreCase("invSubtotal")) {
                       invoice.setInvSubtotal(findDataByHeaderName(beanVO.getData().getInputDataSet(), head));
                   }
                   else if (head.getLabelName().equalsIgnoreCase("invTotal")) {
                       invoice.setInvTotal(findDataByHeaderName(beanVO.getData().getInputDataSet(), head));
                   }
                   else if (head.getLabelName().equalsIgnoreCase("invoiceDate")) {
                       invoice.setInvoiceDate(findDataByHeaderName(beanVO.getData().getInputDataSet(), head));
                   }
                   else if (head.getLabelName().equalsIgnoreCase("documentId")) {
                       invoice.setDocumentid(findDataByHeaderName(beanVO.getData().getInputDataSet(), head));
                   }
                   else if (head.getLabelName().equalsIgnoreCase("remoteID")) {
                       invoice.setRemoteId(findDataByHeaderName(beanVO.getData().getInputDataSet(), head));
                   }
                   else if (head.getLabelName().equalsIgnoreCase("fileName")) {
                       invoice.setFileName(findDataByHeaderName(beanVO.getData().getInputDataSet(), head));
                   }
                   else if (head.getLabelName().equalsIgnoreCase("paymentTerm")) {
                       invoice.setPaymentTerm(findDataByHeaderName(beanVO.getData().getInputDataSet(), head));
                   }
                   else if (head.getLabelName().equalsIgnoreCase("freight")) {
                       invoice.setFreight(findDataByHeaderName(beanVO.getData().getInputDataSet(), head));
                   }
                   else if (head.getLabelName().equalsIgnoreCase("tax")) {
                       invoice.setTax(findDataByHeaderName(beanVO.getData().getInputDataSet(), head));
                   }
                   else if (head.getLabelName().equalsIgnoreCase("shippingMethod")) {
                       invoice.setShippingMethod(findDataByHeaderName(beanVO.getData().getInputDataSet(), head));
                   }
                   else if (head.getLabelName().equalsIgnoreCase("dueDate")) {
                       invoice.setDueDate(findDataByHeaderName(beanVO.getData().getInputDataSet(), head));
                   }
                   else if (head.getLabelName().equalsIgnoreCase("vendor")) {
                       invoice.setVendor(findDataByHeaderName(beanVO.getData().getInputDataSet(), head));
                   }
                   else if (head.getLabelName().equalsIgnoreCase("discountOnEntireSubtotal")) {
                       invoice.setDiscountOnEntireSubtotal(findDataByHeaderName(beanVO.getData().getInputDataSet(), head));
                   }
                   else if (head.getLabelName().equalsIgnoreCase("discountOptions")) {
                       invoice.setDiscountOptions(findDataByHeaderName(beanVO.getData().getInputDataSet(), head));
                   }
                   else if (head.getLabelName().equalsIgnoreCase("discountPercentOnEachProduct")) {
                       invoice.setDiscountPercentOnEachProduct(findDataByHeaderName(beanVO.getData().getInputDataSet(), head));
                   }
                   else if (head.getLabelName().equalsIgnoreCase("discountPercentOnSubtotal")) {
                       invoice.setDiscountPercentOnSubtotal(findDataByHeaderName(beanVO.getData().getInputDataSet(), head));
                   }
                   else if (head.getLabelName().equalsIgnoreCase("extendedUnitPrice")) {
                       invoice.setExtendedUnitPrice(findDataByHeaderName(beanVO.getData().getInputDataSet(), head));
                   }
                   else if (head.getLabelName().equalsIgnoreCase("invShipping")) {
                       invoice.setInvShipping(findDataByHeaderName(beanVO.getData().getInputDataSet(), head));
                   }
                   else if (head.getLabelName().equalsIgnoreCase("originalUnitPrice")) {
                       invoice.setOriginalUnitPrice(findDataByHeaderName(beanVO.getData().getInputDataSet(), head));
                   }
                   else if (head.getLabelName().equalsIgnoreCase("qb")) {
                       invoice.setQb(findDataByHeaderName(beanVO.getData().getInputDataSet(), head));
                   }
                   else if (head.getLabelName().equalsIgnoreCase("invoiceLink")) {
                       invoice.setInvoiceLink(findDataByHeaderName(beanVO.getData().getInputDataSet(), head));
                   }
                   else if (head.getLabelName().equalsIgnoreCase("vendorUnqId")) {
                       invoice.setVendor(findDataByHeaderName(beanVO.getData().getInputDataSet(), head));
                   }
                   else if (head.getLabelName().equalsIgnoreCase("storeUnqId")) {
                       invoice.setStoreUnqId(findDataByHeaderName(beanVO.getData().getInputDataSet(), head));
                   }
                   else if (head.getLabelName().equalsIgnoreCase("invSubtotal")) {
                       invoice.setInvSubtotal(findDataByHeaderName(beanVO.getData().getInputDataSet(), head));
                   }
                   else if (head.getLabelName().equalsIgnoreCase("invoiceUnqId")) {
                       invoice.setInvoiceUnqId(findDataByHeaderName(beanVO.getData().getInputDataSet(), head));
                   }
                   else if (head.getLabelName().equalsIgnoreCase("venderId")) {
                       invoice.setVenderId(findDataByHeaderName(beanVO.getData().getInputDataSet(), head));
                   }
                   else if (head.getLabelName().equalsIgnoreCase("purchargeOrderAutoId")) {
                       invoice.setPurchargeOrderAutoId(findDataByHeaderName(beanVO.getData().getInputDataSet(), head));
                   }
                   else if (head.getLabelName().equalsIgnoreCase("document_id")) {
                       invoice.setDocument_id(findDataByHeaderName(beanVO.getData().getInputDataSet(), head));
                   }
                   else if (head.getLabelName().equalsIgnoreCase("vender_id")) {
                       invoice.setVender_id(findDataByHeaderName(beanVO.getData().getInputDataSet(), head));
                   }
                   else if (head.getLabelName().equalsIgnoreCase("payment_Term")) {
                       invoice.setPayment_Term(findDataByHeaderName(beanVO.getData().getInputDataSet(), head));
                   }
                   else if (head.getLabelName().equalsIgnoreCase("firstParseDate")) {
                       invoice.setFirstParseDate(findDataByHeaderName(beanVO.getData().getInputDataSet(), head));
                   }
                   else if (head.getLabelName().equalsIgnoreCase("importedDate")) {
                       invoice.setImportedDate(findDataByHeaderName(beanVO.getData().getInputDataSet(), head));
                   }
                   else if (head.getLabelName().equalsIgnoreCase("lastParseDate")) {
                       invoice.setLastParseDate(findDataByHeaderName(beanVO.getData().getInputDataSet(), head));
                   }
                   else if (head.getLabelName().equalsIgnoreCase("layoutModelsubTotal")) {
                       // The label layoutModelsubTotal fills the layoutModel field, which
                       // getInvoiceDetailsEntity later copies onto the entity.
                       invoice.setLayoutModel(findDataByHeaderName(beanVO.getData().getInputDataSet(), head));
                   }

               }
           }

       return invoice;
   }

    /**
     * Linear, case-insensitive scan that returns the value array of the first entry whose label
     * matches, or null when none does. The converters treat that null as an absent column through
     * their null checks.
     */
    public static String[] findDataByHeaderName(InputData[] inputDataSet, InputData inputData) {
        for (InputData input : inputDataSet) {
            if (input.getLabelName().equalsIgnoreCase(inputData.getLabelName())) {
                return input.getValue();
            }
        }
        return null;
    }

    /**
     * Builds the store-link VO from the request's store column and the ids of the saved invoices
     * as strings, in list order. For one saved invoice with id 41, invoices_id becomes {"41"}.
     */
    public InvoiceStoreVO settingDataForStore(RequestBean beanVO, List<InvoiceDetails> invoiceDetails) {
        InvoiceStoreVO invoiceStore = new InvoiceStoreVO();
        for (InputData head : beanVO.getData().getInputDataSet()) {
            if (head != null && !head.getLabelName().isEmpty()) {
                if (head.getLabelName().equalsIgnoreCase("store")) {
                    invoiceStore.setStore_id(findDataByHeaderName(beanVO.getData().getInputDataSet(), head));
                }
            }
        }
        // The id array is sized from the saved list, so an empty list gives an empty array rather
        // than null.
        int arrSize = invoiceDetails.size();
        String[] invoiceIds = new String[arrSize];

        for (int i = 0; i < arrSize; i++) {
            invoiceIds[i] = String.valueOf(invoiceDetails.get(i).getInvoiceDetailsId());
        }
        invoiceStore.setInvoices_id(invoiceIds);
        return invoiceStore;
    }
    /**
     * Same shape as settingDataForStore, but it takes the vendorNo column and fills an
     * InvoiceVendorVO with the saved invoice ids as strings, in list order.
     */
    public InvoiceVendorVO settingDataForVendor(RequestBean beanVO, List<InvoiceDetails> invoiceDetails) {
        InvoiceVendorVO invoiceVendorVO = new InvoiceVendorVO();
        for (InputData head : beanVO.getData().getInputDataSet()) {
            if (head != null && !head.getLabelName().isEmpty()) {
                if (head.getLabelName().equalsIgnoreCase("vendorNo")) {
                    invoiceVendorVO.setVendor_id(findDataByHeaderName(beanVO.getData().getInputDataSet(), head));
                }
            }
        }
        int arrSize = invoiceDetails.size();
        String[] invoiceIds = new String[arrSize];

        for (int i = 0; i < arrSize; i++) {
            invoiceIds[i] = String.valueOf(invoiceDetails.get(i).getInvoiceDetailsId());
        }
        invoiceVendorVO.setInvoices_id(invoiceIds);
        return invoiceVendorVO;
    }

    // builds the store link entity for the first saved invoice
    public List<InvoiceStoreEntity> getInvoiceStoreEntity(InvoiceStoreVO temp, int rowCount) {
        // The loop runs once and parses only invoices_id[0] with Integer.parseInt, so one link is
        // made for the first saved invoice, and a non-numeric id throws. The invoiceStoreId branch
        // is taken only when no invoice ids are set; save fills store_id afterwards.
        List<InvoiceStoreEntity> stores = new ArrayList<InvoiceStoreEntity>();
        for (int i = 0; i < 1; i++) {
            InvoiceStoreEntity store = new InvoiceStoreEntity();
            if(temp.getInvoices_id() !=null) {
            	store.setInvoicesId(Integer.parseInt(temp.getInvoices_id()[0]));
            }else if(temp.getInvoiceStoreId() !=null) {
            	store.setInvoiceStoreId(Integer.parseInt(temp.getInvoiceStoreId()[i]));
            }
            stores.add(store);
        }
        return stores;
    }
    
    /**
     * Builds one InvoiceDetails from index 0 of each InvoiceTemp column; a blank or missing column
     * leaves the field unset. Number columns go through Double.parseDouble, so "12.50" becomes
     * 12.5, and text that is not a number throws NumberFormatException.
     */
    public List<InvoiceDetails> getInvoiceDetailsEntity(InvoiceTemp temp, int rowCount) throws ParseException {
        List<InvoiceDetails> invoiceDetails = new ArrayList<InvoiceDetails>();
        for (int i = 0; i < 1; i++) {
            InvoiceDetails invoiceDetail = new InvoiceDetails();
            if(temp.getDocumentid()!=null && !temp.getDocumentid()[i].isEmpty()) {
                invoiceDetail.setDocumentId(temp.getDocumentid()[i]);
            }
            if(temp.getFileName()!=null && !temp.getFileName()[i].isEmpty()) {
                invoiceDetail.setFileName(temp.getFileName()[i]);
            }
            if(temp.getRemoteId()!=null && !temp.getRemoteId()[i].isEmpty()) {
                invoiceDetail.setRemoteID(temp.getRemoteId()[i]);
            }
            if(temp.getImportedDate()!=null && !temp.getImportedDate()[i].isEmpty()) {
                // Dates must follow MM/dd/yyyy and are stored as java.sql.Date at local midnight.
                // Another layout throws ParseException. SimpleDateFormat is lenient by default, so
                // a month value of 13 rolls into the following year instead of failing.
                Date dateInv = new SimpleDateFormat("MM/dd/yyyy").parse(temp.getImportedDate()[i]);
                java.sql.Date dateInvV = new java.sql.Date(dateInv.getTime());
                invoiceDetail.setImportedDate(dateInvV);
            }
            if(temp.getInvoicenumber()!=null && !temp.getInvoicenumber()[i].isEmpty()) {
                invoiceDetail.setInvoicenumber(temp.getInvoicenumber()[i]);
            }
            if(temp.getShippingMethod()!=null && !temp.getShippingMethod()[i].isEmpty()) {
                invoiceDetail.setShippingMethod(temp.getShippingMethod()[i]);
            }
            if(temp.getPaymentTerm()!=null && !temp.getPaymentTerm()[i].isEmpty()) {
                invoiceDetail.setPaymentTerm(temp.getPaymentTerm()[i]);
            }if(temp.getSubTotal()!=null && !temp.getSubTotal()[i].isEmpty()) {
                invoiceDetail.setSubTotal(temp.getSubTotal()[i]);
            }
            if(temp.getFreight()!=null && !temp.getFreight()[i].isEmpty()) {
                invoiceDetail.setFreight(temp.getFreight()[i]);
            }
            if(temp.getDueDate()!=null && !temp.getDueDate()[i].isEmpty()) {
                Date dateInv = new SimpleDateFormat("MM/dd/yyyy").parse(temp.getDueDate()[i]);
                java.sql.Date dateInvV = new java.sql.Date(dateInv.getTime());
                invoiceDetail.setDueDate(dateInvV);
            }
            if(temp.getInvoiceDate()!=null && !temp.getInvoiceDate()[i].isEmpty()) {
                Date dateInv = new SimpleDateFormat("MM/dd/yyyy").parse(temp.getInvoiceDate()[i]);
                java.sql.Date dateInvV = new java.sql.Date(dateInv.getTime());
                invoiceDetail.setInvoiceDate(dateInvV);
            }
            if(temp.getInvShipping()!=null && !temp.getInvShipping()[i].isEmpty()) {
                invoiceDetail.setInvShipping(Double.parseDouble(temp.getInvShipping()[i]));
            }
            // Any status copied here is replaced with REVIEWING when save persists the row.
            if(temp.getInvStatus()!=null && !temp.getInvStatus()[i].isEmpty()) {
                invoiceDetail.setInvStatus(temp.getInvStatus()[i]);
            }
            if(temp.getInvSubtotal()!=null && !temp.getInvSubtotal()[i].isEmpty()) {
                invoiceDetail.setInvSubtotal(Double.parseDouble(temp.getInvSubtotal()[i]));
            }
            if(temp.getInvTotal()!=null && !temp.getInvTotal()[i].isEmpty()) {
                invoiceDetail.setInvTotal(Double.parseDouble(temp.getInvTotal()[i]));
            }
            if(temp.getPonumber()!=null && !temp.getPonumber()[i].isEmpty()) {
                invoiceDetail.setPonumber(temp.getPonumber()[i]);
            }
            if(temp.getStore()!=null && !temp.getStore()[i].isEmpty()) {
                invoiceDetail.setStore(temp.getStore()[i]);
            }
            if(temp.getTax()!=null && !temp.getTax()[i].isEmpty()) {
                invoiceDetail.setTax(Double.parseDouble(temp.getTax()[i]));
            }
            if(temp.getExtendedUnitPrice()!=null && !temp.getExtendedUnitPrice()[i].isEmpty()) {
                invoiceDetail.setExtendedUnitPrice(Double.parseDouble(temp.getExtendedUnitPrice()[i]));
            }
            if(temp.getInvoiceLink()!=null && !temp.getInvoiceLink()[i].isEmpty()) {
                invoiceDetail.setInvoiceLink(temp.getInvoiceLink()[i]);
            }
            if(temp.getVendor()!=null && !temp.getVendor()[i].isEmpty()) {
                // Integer.parseInt turns the vendor column into a number. save then overwrites it
                // with the looked-up Vendor id, or with 0 when no vendor was given.
                invoiceDetail.setVendor(Integer.parseInt(temp.getVendor()[i]));
            }
            if(temp.getDiscountOnEntireSubtotal()!=null && !temp.getDiscountOnEntireSubtotal()[i].isEmpty()) {
                invoiceDetail.setDiscountOnEntireSubtotal(Double.parseDouble(temp.getDiscountOnEntireSubtotal()[i]));
            }
            if(temp.getDiscountOptions()!=null && !temp.getDiscountOptions()[i].isEmpty()) {
                invoiceDetail.setDiscountOptions(temp.getDiscountOptions()[i]);
            }
            if(temp.getDiscountPercentOnEachProduct()!=null && !temp.getDiscountPercentOnEachProduct()[i].isEmpty()) {
                invoiceDetail.setDiscountPercentOnEachProduct(Double.parseDouble(temp.getDiscountPercentOnEachProduct()[i]));
            }
            if(temp.getDiscountPercentOnSubtotal()!=null && !temp.getDiscountPercentOnSubtotal()[i].isEmpty()) {
                invoiceDetail.setDiscountPercentOnSubtotal(Double.parseDouble(temp.getDiscountPercentOnSubtotal()[i]));
            }
            if(temp.getOriginalUnitPrice()!=null && !temp.getOriginalUnitPrice()[i].isEmpty()) {
                invoiceDetail.setOriginalUnitPrice(Double.parseDouble(temp.getOriginalUnitPrice()[i]));
            }
            if(temp.getProductReceived()!=null && !temp.getProductReceived()[i].isEmpty()) {
                invoiceDetail.setProductReceived(temp.getProductReceived()[i]);
            }
            if(temp.getQb()!=null && !temp.getQb()[i].isEmpty()) {
                invoiceDetail.setQb(temp.getQb()[i]);
            }
            if(temp.getReceiveLink()!=null && !temp.getReceiveLink()[i].isEmpty()) {
                invoiceDetail.setReceiveLink(temp.getReceiveLink()[i]);
            }
            if(temp.getLayoutModel()!=null && !temp.getLayoutModel()[i].isEmpty()) {
                invoiceDetail.setLayoutModel(temp.getLayoutModel()[i]);
            }
            // Of the three parse timestamps on InvoiceTemp, only firstParseDate is copied onto the
            // entity here; importedDate is handled above with the same pattern.
            if(temp.getFirstParseDate()!=null && !temp.getFirstParseDate()[i].isEmpty()) {
                Date dateInv = new SimpleDateFormat("MM/dd/yyyy").parse(temp.getFirstParseDate()[i]);
                java.sql.Date dateInvV = new java.sql.Date(dateInv.getTime());
                invoiceDetail.setFirstParseDate(dateInvV);
            }

            invoiceDetails.add(invoiceDetail);

        }

        return invoiceDetails;
    }

    /**
     * Builds the invoice-item VO from the item columns, plus the ids of the given invoices as an
     * int array in list order. discountOptions and discountedCost both fill discountedCost, so the
     * one that comes later in the input wins.
     */
    public InvoiceItemTemp settingDataForInvoiceItems(RequestBean beanVO, List<InvoiceDetails> invoiceDetails) {
        InvoiceItemTemp itemTemp = new InvoiceItemTemp();
        InputData[] inputDataSet = beanVO.getData().getInputDataSet();

        for (InputData head : inputDataSet) {
            if (head != null && !head.getLabelName().isEmpty()) {
                if (head.getLabelName().equalsIgnoreCase("discountOptions")) {
                    itemTemp.setDiscountedCost(findDataByHeaderName(inputDataSet, head));
                }
                else if(head.getLabelName().equalsIgnoreCase("item_1")) {
					itemTemp.setItem_1(findDataByHeaderName(inputDataSet, head));
                }
				else if(head.getLabelName().equalsIgnoreCase("item_2")) {
					itemTemp.setItem_2(findDataByHeaderName(inputDataSet, head));
                }
				else if(head.getLabelName().equalsIgnoreCase("item_3")) {
					itemTemp.setItem_3(findDataByHeaderName(inputDataSet, head));
                }
				else if(head.getLabelName().equalsIgnoreCase("item_5")) {
					itemTemp.setItem_5(findDataByHeaderName(inputDataSet, head));
                }
				else if(head.getLabelName().equalsIgnoreCase("item_4")) {
					itemTemp.setItem_4(findDataByHeaderName(inputDataSet, head));
                }
				else if(head.getLabelName().equalsIgnoreCase("item_6")) {
					itemTemp.setItem_6(findDataByHeaderName(inputDataSet, head));
                }
				else if(head.getLabelName().equalsIgnoreCase("item_7")) {
					itemTemp.setItem_7(findDataByHeaderName(inputDataSet, head));
                }
				else if(head.getLabelName().equalsIgnoreCase("item_8")) {
					itemTemp.setItem_8(findDataByHeaderName(inputDataSet, head));
                }
				else if(head.getLabelName().equalsIgnoreCase("item_9")) {
					itemTemp.setItem_9(findDataByHeaderName(inputDataSet, head));
                }
				else if(head.getLabelName().equalsIgnoreCase("description")) {
					itemTemp.setDescription(findDataByHeaderName(inputDataSet, head));
                }
				else if(head.getLabelName().equalsIgnoreCase("discountedCost")) {
					itemTemp.setDiscountedCost(findDataByHeaderName(inputDataSet, head));
                }
				else if(head.getLabelName().equalsIgnoreCase("itemNumber")) {
					itemTemp.setItemNumber(findDataByHeaderName(inputDataSet, head));
                }
				else if(head.getLabelName().equalsIgnoreCase("invoice_itemcol")) {
					itemTemp.setInvoice_itemcol(findDataByHeaderName(inputDataSet, head));
                }
				else if(head.getLabelName().equalsIgnoreCase("unitCost")) {
					itemTemp.setUnitCost(findDataByHeaderName(inputDataSet, head));
                }
				else if(head.getLabelName().equalsIgnoreCase("upc")) {
					itemTemp.setUpc(findDataByHeaderName(inputDataSet, head));
                }
				else if(head.getLabelName().equalsIgnoreCase("po_stores_id")) {
					itemTemp.setPo_stores_id(findDataByHeaderName(inputDataSet, head));
                }
				else if(head.getLabelName().equalsIgnoreCase("gmPercent")) {
					itemTemp.setGmPercent(findDataByHeaderName(inputDataSet, head));
                }
				else if(head.getLabelName().equalsIgnoreCase("pack")) {
					itemTemp.setPack(findDataByHeaderName(inputDataSet, head));
                }
				else if(head.getLabelName().equalsIgnoreCase("retail")) {
					itemTemp.setRetail(findDataByHeaderName(inputDataSet, head));
                }
				else if(head.getLabelName().equalsIgnoreCase("itemGroup")) {
					itemTemp.setItemGroup(findDataByHeaderName(inputDataSet, head));
                }
				else if(head.getLabelName().equalsIgnoreCase("itemGroupRepl")) {
					itemTemp.setItemGroupRepl(findDataByHeaderName(inputDataSet, head));
                }
				else if(head.getLabelName().equalsIgnoreCase("itemGroupSpec")) {
					itemTemp.setItemGroupSpec(findDataByHeaderName(inputDataSet, head));
                }
				else if(head.getLabelName().equalsIgnoreCase("batteriesIncluded")) {
					itemTemp.setBatteriesIncluded(findDataByHeaderName(inputDataSet, head));
                }
				else if(head.getLabelName().equalsIgnoreCase("themes")) {
					itemTemp.setThemes(findDataByHeaderName(inputDataSet, head));
                }
            }
        }
        // Unlike the store and vendor builders, ids are kept as int here. For saved ids 41 and 42
        // the array is {41, 42}.
        int arrSize = invoiceDetails.size();
        int[] invoiceIds = new int[arrSize];

        for (int i = 0; i < arrSize; i++) {
            invoiceIds[i] = invoiceDetails.get(i).getInvoiceDetailsId();
        }
        itemTemp.setInvoices_id(invoiceIds);
        return itemTemp;
    }

    /**
     * The same operation save runs at its end through the DAO; this exposes it on its own for a
     * single invoice number.
     */
    @Override
    @Transactional
    public void updateTempData(String invoice_number) {
        spreadSheetDao.updateTempData(invoice_number);
    }

    /**
     * The same PO lookup save performs, returned as-is from poDao, including whatever poDao yields
     * for an unknown number.
     */
    @Override
    @Transactional
    public VendorPO checkPoNumber(String poNumber) {
        return poDao.findByPoNumber(poNumber);
    }

    @Override
    @Transactional
    public InvoiceDetails saveInvoiceDetails(InvoiceDetails invoiceDetail) {
        return spreadSheetDao.saveInvoiceDetails(invoiceDetail);
    }

    /**
     * updateDataInZapTemp loads the staged row through this method via the self-reference, before
     * applying the request's values.
     */
    @Override
    @Transactional
    public ZapTemp findbyId(Long id) {
        return spreadSheetDao.findbyId(id);
    }

    /**
     * Receives the row that updateDataInZapTemp loaded and edited, and returns the DAO's result.
     */
    @Override
    @Transactional
    public ZapTemp updateZapTemp(ZapTemp zapTemp) {
        return spreadSheetDao.updateZapTemp(zapTemp);
    }

    /**
     * Overload for store-link entities. save calls the matching DAO overload directly for each
     * InvoiceStoreEntity it builds.
     */
    @Override
    @Transactional
    public void saveInvoiceDetails(InvoiceStoreEntity invoiceStoreEntity) {
        spreadSheetDao.saveInvoiceDetails(invoiceStoreEntity);

    }

    /**
     * Passes the paging settings through; the DAO decides how duplicates are detected and which
     * invoice numbers are returned.
     */
    @Override
    @Transactional
    public List<String> getDuplicateDataInvoice(Paging paging) {
        return spreadSheetDao.getDuplicateDataInvoice(paging);
    }

    @Override
    @Transactional
    public void deleteByInvoiceNo(String invoiceNo) {
        spreadSheetDao.deleteByInvoiceNo(invoiceNo);
    }

    /**
     * The id collection is handed to the DAO as one string; any splitting or parsing is done
     * there.
     */
    @Override
    @Transactional
    public boolean updateTempDataByIdCollection(String idCollection) {
        return spreadSheetDao.updateTempDataByIdCollection(idCollection);
    }

    @Override
    @Transactional
    public List<ZapTemp> findPaginatedUnverifiedInvoice(Paging paging) {
        return spreadSheetDao.findPaginatedUnverifiedInvoice(paging);
    }

    @Override
    @Transactional
    public List<ZapTemp> findUnverifiedInvoiceDetailsByInvoiceNumber(String invoice_number) {
        return spreadSheetDao.findUnverifiedInvoiceDetailsByInvoiceNumber(invoice_number);
    }

    @Override
    @Transactional
    public boolean saveZapTempInvoiceDetails(ZapTemp zapTemp) {
        return spreadSheetDao.saveZapTempInvoiceDetails(zapTemp);
    }
    
    /**
     * Passes the invoice numbers as one list, so the DAO can update them together in this
     * transaction.
     */
    @Override
    @Transactional
    public boolean setInvoicesVerifiedByUser(ArrayList<String> invoiceNumbers) {
        return spreadSheetDao.setInvoicesVerifiedByUser(invoiceNumbers);
    }

    @Override
    @Transactional
    public Boolean deleteByZapTempId(Long zapTempId) {
        return spreadSheetDao.deleteByZapTempId(zapTempId);
    }

    @Override
    public Long findTotalNoOfUnverifiedInvoice() {
        return spreadSheetDao.findTotalNoOfUnverifiedInvoice();
    }

    @Override
    public Long findTotalErroredUnverifiedInvoices() {
        return spreadSheetDao.findTotalErroredUnverifiedInvoices();
    }

    @Override
    public Long findDuplicateInvoices() {
        return spreadSheetDao.findDuplicateInvoices();
    }

    @Override
    public Long findVendorIDNotExistsInvoices() {
        return spreadSheetDao.findVendorIDNotExistsInvoices();
    }

    @Override
    public Long findSiteNotExistsInvoices() {
        return spreadSheetDao.findSiteNotExistsInvoices();
    }

    @Override
    public Long findTotalNoOfVerifiedInvoices() {
        return spreadSheetDao.findTotalNoOfVerifiedInvoices();
    }
    
    /**
     * Hands the status string to the DAO unchanged and returns its count.
     */
    @Override
    public Long findInvoicesCount(String status) {
    	return spreadSheetDao.findInvoicesCount(status);
    }

}
