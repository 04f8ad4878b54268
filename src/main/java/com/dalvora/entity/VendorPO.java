/*
 * Represents a vendor purchase order as a JPA entity on table vendor_po, linked to one Vendor and
 * owning a lazily loaded list of POStores rows that are saved and removed along with it. Only the
 * id, PO number, dates, totals and the two flags are columns. The many @Transient lists, strings
 * and value objects travel on the same object but are never read from or written to the database.
 * The link to POStores is stored from the POStores side, which is why add sets the back-reference
 * on each child it attaches.
 */
package com.dalvora.entity;

import com.dalvora.vo.PODetailsVO;
import com.dalvora.vo.StoreVO;
import com.dalvora.vo.VendorPOVO;
import com.dalvora.vo.VendorVO;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "vendor_po")
public class VendorPO {

    private static final long serialVersionUID = 1L;

    /**
     * The database identity column fills this in when the row is inserted, so it is null on
     * objects that have not been persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "vendor_po_id")
    private Integer id;

    /**
     * The unique flag feeds schema generation: where the table carries this constraint, inserting
     * a second order with the same PO number fails at the database.
     */
    @Column(unique = true)
    private String poNumber;
    private Date orderDate;
    private Date shipDate;
    private Date cancelDate;
    private Double orderTotal;
    private Double finalTotal;
    /**
     * Being primitive, this defaults to false and can never be null, whereas isActive stays null
     * until it is set.
     */
    private boolean isZapData;
    private Boolean isActive;
    /**
     * The column name is given explicitly, so the field name expecteDate does not have to match
     * the column expected_date.
     */
    @Column(name = "expected_date")
    private Date expecteDate;

    @OneToMany(cascade = CascadeType.ALL, mappedBy = "vendorPO", fetch = FetchType.LAZY)
    @JsonIgnore
    private List<POStores> poStores;

    /**
     * Many-to-one is eager by JPA default, so the vendor is loaded together with the order through
     * the vendor_id column.
     */
    @ManyToOne
    @JoinColumn(name = "vendor_id")
    private Vendor vendor;

    @Transient
    private List<String[]> storeNumber;

    @Transient
    private List<Store> storeNumbers;


    /**
     * The rows here are Integer arrays, while the parallel per-item fields around it hold String
     * arrays and batteriesIncluded holds Boolean arrays.
     */
    @Transient
    private List<Integer[]> siteNumber;

    @Transient
    private List<String[]> upc;

    @Transient
    private List<String[]> itemNumber;

    @Transient
    private List<String[]> description;

    @Transient
    private List<String[]> unitCost;

    @Transient
    private List<String[]> discountedCost;

    @Transient
    private List<String[]> pack;

    @Transient
    private List<String[]> retail;

    @Transient
    private List<String[]> gmPercent;

    @Transient
    private String vendorId;

    @Transient
    private List<String[]> itemGroup;

    @Transient
    private List<String[]> itemGroupRepl;

    @Transient
    private List<String[]> itemGroupSpec;

    @Transient
    private String vendorName;

    @Transient
    private String repEmail;

    @Transient
    private String repPhoneNumber;

    @Transient
    private String terms;

    @Transient
    private String discountMethod;

    @Transient
    private Double discountPercentOnSubtotal;

    @Transient
    private Double discountPercentOnEachProduct;

    @Transient
    private List<String[]> theme;

    @Transient
    private List<Boolean[]> batteriesIncluded;

    @Transient
    private List<String[]> detailedDescription;

    @Transient
    private String[] tableSeqNo;

    /**
     * JPA needs this no-argument constructor to create instances when it loads rows.
     */
    public VendorPO() {
        super();
    }

    @Transient
    private List<String[]> cbm;

    @Transient
    private String orderDateCpmvert;

    @Transient
    private String shipDateConvert;

    @Transient
    private String cancelDateConvert;

    @Transient
    private PODetailsVO poDetail;

    /**
     * Holds a VendorPOVO. getVendorPO and setVendorPO read and write this transient field, which
     * is separate from the vendorPO field on POStores that the poStores mapping names.
     */
    @Transient
    private VendorPOVO vendorPO;

    @Transient
    private VendorVO vendorVO;

    @Transient
    private List<StoreVO> storesVO;


    public VendorVO getVendorVO() {
        return vendorVO;
    }


    public void setVendorVO(VendorVO vendorVO) {
        this.vendorVO = vendorVO;
    }


    public List<StoreVO> getStoresVO() {
        return storesVO;
    }


    public void setStoresVO(List<StoreVO> storesVO) {
        this.storesVO = storesVO;
    }


    public PODetailsVO getPoDetail() {
        return poDetail;
    }


    public void setPoDetail(PODetailsVO poDetail) {
        this.poDetail = poDetail;
    }


    public VendorPOVO getVendorPO() {
        return vendorPO;
    }


    public void setVendorPO(VendorPOVO vendorPO) {
        this.vendorPO = vendorPO;
    }


    /**
     * poStores is stored as given rather than through add, so the vendorPO reference on each
     * element is not set here. Callers must set it on each child for the link to be stored.
     * isActive stays null and isZapData false.
     */
    public VendorPO(String poNumber, Date orderDate, Date shipDate, Date cancelDate, Double orderTotal,
                    Double finalTotal, List<POStores> poStores, Vendor vendor) {
        this.poNumber = poNumber;
        this.orderDate = orderDate;
        this.shipDate = shipDate;
        this.cancelDate = cancelDate;
        this.orderTotal = orderTotal;
        this.finalTotal = finalTotal;
        this.poStores = poStores;
        this.vendor = vendor;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getPoNumber() {
        return poNumber;
    }

    public void setPoNumber(String poNumber) {
        this.poNumber = poNumber;
    }

    public Date getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(Date orderDate) {
        this.orderDate = orderDate;
    }

    public Date getShipDate() {
        return shipDate;
    }

    public void setShipDate(Date shipDate) {
        this.shipDate = shipDate;
    }

    public Date getCancelDate() {
        return cancelDate;
    }

    public void setCancelDate(Date cancelDate) {
        this.cancelDate = cancelDate;
    }

    public Double getOrderTotal() {
        return orderTotal;
    }

    public void setOrderTotal(Double orderTotal) {
        this.orderTotal = orderTotal;
    }

    public Double getFinalTotal() {
        return finalTotal;
    }

    public void setFinalTotal(Double finalTotal) {
        this.finalTotal = finalTotal;
    }

    /**
     * Returns the managed collection itself. With LAZY fetching, Hibernate loads the elements on
     * first access, and that access fails if the persistence context is already closed. It is null
     * on a new object until add or setPoStores runs.
     */
    public List<POStores> getPoStores() {
        return poStores;
    }


    /**
     * This only swaps the list reference; unlike add, it sets no back-reference on the elements.
     */
    public void setPoStores(List<POStores> poStores) {
        this.poStores = poStores;
    }

    public Vendor getVendor() {
        return vendor;
    }

    public void setVendor(Vendor vendor) {
        this.vendor = vendor;
    }

    public List<String[]> getStoreNumber() {
        return storeNumber;
    }

    public void setStoreNumber(List<String[]> storeNumber) {
        this.storeNumber = storeNumber;
    }

    public List<Integer[]> getSiteNumber() {
        return siteNumber;
    }

    public void setSiteNumber(List<Integer[]> siteNumber) {
        this.siteNumber = siteNumber;
    }

    public List<String[]> getUpc() {
        return upc;
    }

    public void setUpc(List<String[]> upc) {
        this.upc = upc;
    }

    public List<String[]> getItemNumber() {
        return itemNumber;
    }

    public void setItemNumber(List<String[]> itemNumber) {
        this.itemNumber = itemNumber;
    }

    public List<String[]> getDescription() {
        return description;
    }

    public void setDescription(List<String[]> description) {
        this.description = description;
    }

    public List<String[]> getUnitCost() {
        return unitCost;
    }

    public void setUnitCost(List<String[]> unitCost) {
        this.unitCost = unitCost;
    }

    public List<String[]> getDiscountedCost() {
        return discountedCost;
    }

    public void setDiscountedCost(List<String[]> discountedCost) {
        this.discountedCost = discountedCost;
    }

    public List<String[]> getPack() {
        return pack;
    }

    public void setPack(List<String[]> pack) {
        this.pack = pack;
    }

    public List<String[]> getRetail() {
        return retail;
    }

    public void setRetail(List<String[]> retail) {
        this.retail = retail;
    }

    public List<String[]> getGmPercent() {
        return gmPercent;
    }

    public void setGmPercent(List<String[]> gmPercent) {
        this.gmPercent = gmPercent;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public List<String[]> getItemGroup() {
        return itemGroup;
    }

    public void setItemGroup(List<String[]> itemGroup) {
        this.itemGroup = itemGroup;
    }

    public List<String[]> getItemGroupRepl() {
        return itemGroupRepl;
    }

    public void setItemGroupRepl(List<String[]> itemGroupRepl) {
        this.itemGroupRepl = itemGroupRepl;
    }

    public List<String[]> getItemGroupSpec() {
        return itemGroupSpec;
    }

    public void setItemGroupSpec(List<String[]> itemGroupSpec) {
        this.itemGroupSpec = itemGroupSpec;
    }

    public String getRepEmail() {
        return repEmail;
    }

    public void setRepEmail(String repEmail) {
        this.repEmail = repEmail;
    }

    public String getRepPhoneNumber() {
        return repPhoneNumber;
    }

    public void setRepPhoneNumber(String repPhoneNumber) {
        this.repPhoneNumber = repPhoneNumber;
    }

    public String getTerms() {
        return terms;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public String getDiscountMethod() {
        return discountMethod;
    }

    public void setDiscountMethod(String discountMethod) {
        this.discountMethod = discountMethod;
    }

    public Double getDiscountPercentOnSubtotal() {
        return discountPercentOnSubtotal;
    }

    public void setDiscountPercentOnSubtotal(Double discountPercentOnSubtotal) {
        this.discountPercentOnSubtotal = discountPercentOnSubtotal;
    }

    public Double getDiscountPercentOnEachProduct() {
        return discountPercentOnEachProduct;
    }

    public void setDiscountPercentOnEachProduct(Double discountPercentOnEachProduct) {
        this.discountPercentOnEachProduct = discountPercentOnEachProduct;
    }

    public List<String[]> getTheme() {
        return theme;
    }

    public void setTheme(List<String[]> theme) {
        this.theme = theme;
    }

    public List<Boolean[]> getBatteriesIncluded() {
        return batteriesIncluded;
    }

    public void setBatteriesIncluded(List<Boolean[]> batteriesIncluded) {
        this.batteriesIncluded = batteriesIncluded;
    }

    public List<String[]> getDetailedDescription() {
        return detailedDescription;
    }

    public void setDetailedDescription(List<String[]> detailedDescription) {
        this.detailedDescription = detailedDescription;
    }

    public List<String[]> getCbm() {
        return cbm;
    }

    public void setCbm(List<String[]> cbm) {
        this.cbm = cbm;
    }

    /**
     * The list is created on first use, so add works on a new object whose poStores is still null.
     * Pointing tempStores' vendorPO at this object is what makes the link persist, because
     * POStores is the owning side. A null argument is appended first and then throws
     * NullPointerException, which leaves the null in the list.
     */
    public void add(POStores tempStores) {
        if (poStores == null) {
            poStores = new ArrayList<>();
        }
        poStores.add(tempStores);
        tempStores.setVendorPO(this);
    }

    public String[] getTableSeqNo() {
        return tableSeqNo;
    }

    public void setTableSeqNo(String[] tableSeqNo) {
        this.tableSeqNo = tableSeqNo;
    }

    public List<Store> getStoreNumbers() {
        return storeNumbers;
    }

    public void setStoreNumbers(List<Store> storeNumbers) {
        this.storeNumbers = storeNumbers;
    }

    /**
     * Both setIsZapData and setZapData write the field this reads.
     */
    public boolean getIsZapData() {
        return isZapData;
    }

    public void setIsZapData(boolean isZapData) {
        this.isZapData = isZapData;
    }

    public String getOrderDateCpmvert() {
        return orderDateCpmvert;
    }

    public void setOrderDateCpmvert(String orderDateCpmvert) {
        this.orderDateCpmvert = orderDateCpmvert;
    }

    public String getShipDateConvert() {
        return shipDateConvert;
    }

    public void setShipDateConvert(String shipDateConvert) {
        this.shipDateConvert = shipDateConvert;
    }

    public String getCancelDateConvert() {
        return cancelDateConvert;
    }

    public void setCancelDateConvert(String cancelDateConvert) {
        this.cancelDateConvert = cancelDateConvert;
    }

    public Date getExpecteDate() {
        return expecteDate;
    }

    public void setExpecteDate(Date expecteDate) {
        this.expecteDate = expecteDate;
    }

    /**
     * Same effect as setIsZapData, since both assign isZapData.
     */
    public void setZapData(boolean isZapData) {
        this.isZapData = isZapData;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }


    /**
     * Prints only the id, PO number, dates and totals. Because poStores and vendor are left out,
     * calling toString does not trigger loading of the lazy collection.
     */
    @Override
    public String toString() {
        return "VendorPO [id=" + id + ", poNumber=" + poNumber + ", orderDate=" + orderDate + ", shipDate=" + shipDate
                + ", cancelDate=" + cancelDate + ", orderTotal=" + orderTotal + ", finalTotal=" + finalTotal + "]";
    }


}
