/*
 * Maps one row of the vendors table to a JPA entity holding a vendor's identity, address, contact,
 * payment, tax, invitation, balance and synchronization data. Because @Id sits on a field, the
 * provider reads and writes the fields directly. Columns therefore follow field names, and
 * accessor names never affect the mapping. Every method reads or writes exactly one field with no
 * check or conversion. Values reach the database only when a caller persists or merges the
 * instance.
 */
package com.dalvora.entity;

import java.sql.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * JPA builds instances through the implicit no-argument constructor. After it runs, every field is
 * null except isSynchronized, which is false.
 */
@Entity
@Table(name = "vendors")
public class Vendor {

	/**
	 * IDENTITY has the database generate the key on insert, so id stays null on a new Vendor until
	 * it has been persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "vendor_id")
	private Integer id;

	/**
	 * vendorNo is separate from the generated id. Nothing in this class ties the two together or
	 * keeps vendorNo unique.
	 */
	private Integer vendorNo;
	private String vendorName;
	private String vendorUnqId;
	/**
	 * isActive is a Boolean wrapper with three states: true, false, and null for a column with no
	 * value. Unboxing it in a plain condition throws NullPointerException when it is null.
	 */
	private Boolean isActive;
	/**
	 * isSynchronized is a primitive, so it starts false and cannot hold null. Its accessors
	 * isSynchronized() and setSynchronized() give the bean property synchronized, while the column
	 * still follows the field name isSynchronized.
	 */
	private boolean isSynchronized;
	/**
	 * Declared as java.util.Date because the import makes plain Date refer to java.sql.Date.
	 */
	private java.util.Date lastSynchronizTime;
	/**
	 * The four address lines, city, state, postalCode and country are independent free-form
	 * strings. None is derived from another, and none is required here.
	 */
	private String addressLine1;
	private String addressLine2;
	private String addressLine3;
	private String addressLine4;
	private String city;
	private String state;
	private String postalCode;
	private String country;
	/**
	 * Emails and phone numbers are kept exactly as set; no format check runs in this class.
	 */
	private String primaryEmail;
	private String phoneNumber;
	private String paymentNotificationEmail;
	private String paymentContactPhone;
	/**
	 * accNumber is a String, so leading zeros and non-digit characters survive, unlike the Integer
	 * codes further down.
	 */
	private String accNumber;
	private String nameOnCheck;
	private String companyName;
	private String fax;
	private String contactFirstName;
	private String contactLastName;
	private String paymentPurpose;
	private String vendorVCardRemitEmail;
	private String remitEmail;
	/**
	 * paymentMethod holds text, while prefPmtMethod holds an Integer code. This class does not
	 * keep the two in step.
	 */
	private String paymentMethod;
	private String paymentusMerchantId;
	private String discountOptions;
	/**
	 * taxId is text and taxIdType is a separate Integer; setting one never changes the other.
	 */
	private String taxId;
	private String autoSave;
	/**
	 * Currencies and bankCountry are stored as given; no conversion happens here.
	 */
	private String billCurrency;
	private String paymentCurrency;
	private String bankCountry;
	/**
	 * Each Boolean flag from here down can be null as well as true or false, so readers should
	 * test for null before unboxing.
	 */
	private Boolean track1099;
	private Boolean sendNotifications;
	private Boolean enabledCombinePayments;
	private Boolean hasBankAccountAutoPay;
	private Boolean sendInviteForPrivateVendor;
	private Boolean enableFundedInvite;
	private Boolean allowConnectedVendorEditAddress;
	private Boolean informConnectedVendorAddressSyncModified;
	private Boolean isAccountNumberRequired;
	/**
	 * The accessors for this field are getEBillEnabled and setEBillEnabled. JavaBeans
	 * introspection therefore names the property EBillEnabled, keeping both leading capitals,
	 * rather than eBillEnabled. The column is unaffected because the mapping uses the field.
	 */
	private Boolean eBillEnabled;
	/**
	 * These Integer counts and codes keep null distinct from zero, so a count never recorded is
	 * not the same as a count of 0.
	 */
	private Integer externalBillPayIn12m;
	private Integer since;
	private Integer numberOfInvitesSent;
	private Integer unmodifiedBillsCount;
	private Integer vendorBankAccountStatus;
	/**
	 * glCode is an Integer, so a code written with leading zeros, such as 0042, is stored as 42.
	 */
	private Integer glCode;
	private Integer paymentTermId;
	private Integer payBy;
	private Integer taxIdType;
	private Integer accountType;
	private Integer prefPmtMethod;
	private Integer billSyncPref;
	private Integer prefRemitEmail;
	private Integer orgVCardOptOutCustReason;
	/**
	 * Neither discount percentage is applied to any amount in this class, and neither is
	 * range-checked. Negative values, or values above 100, are kept as set.
	 */
	private Double discountPercentOnSubtotal;
	private Double discountPercentOnEachProduct;
	/**
	 * balance and lastBalanceUpdate are independent fields. Setting balance does not touch
	 * lastBalanceUpdate, so a caller changing one must set the other too.
	 */
	private Double balance;
	private Date lastBalanceUpdate;
	/**
	 * Enroll and decline dates are separate fields. Nothing here stops both from being set or puts
	 * them in order.
	 */
	private Date vcardEnrollDate;
	private Date vcardDeclineDate;
	private Date lastPaymentDate;
	/**
	 * created and updated are not filled by this class or by any annotation on it, so callers must
	 * set them before saving.
	 */
	private Date created;
	private Date updated;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getVendorNo() {
		return vendorNo;
	}

	public void setVendorNo(Integer vendorNo) {
		this.vendorNo = vendorNo;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	public String getVendorUnqId() {
		return vendorUnqId;
	}

	public void setVendorUnqId(String vendorUnqId) {
		this.vendorUnqId = vendorUnqId;
	}

	/**
	 * Returns the wrapper as stored, possibly null. The name getIsActive gives the bean property
	 * isActive.
	 */
	public Boolean getIsActive() {
		return isActive;
	}

	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}

	/**
	 * The is prefix is the JavaBeans getter form for a primitive boolean.
	 */
	public boolean isSynchronized() {
		return isSynchronized;
	}

	public void setSynchronized(boolean isSynchronized) {
		this.isSynchronized = isSynchronized;
	}

	/**
	 * Returns the stored object itself, so a caller that calls setTime on it changes this entity's
	 * value.
	 */
	public java.util.Date getLastSynchronizTime() {
		return lastSynchronizTime;
	}

	public void setLastSynchronizTime(java.util.Date lastSynchronizTime) {
		this.lastSynchronizTime = lastSynchronizTime;
	}

	public String getAddressLine1() {
		return addressLine1;
	}

	public void setAddressLine1(String addressLine1) {
		this.addressLine1 = addressLine1;
	}

	public String getAddressLine2() {
		return addressLine2;
	}

	public void setAddressLine2(String addressLine2) {
		this.addressLine2 = addressLine2;
	}

	public String getAddressLine3() {
		return addressLine3;
	}

	public void setAddressLine3(String addressLine3) {
		this.addressLine3 = addressLine3;
	}

	public String getAddressLine4() {
		return addressLine4;
	}

	public void setAddressLine4(String addressLine4) {
		this.addressLine4 = addressLine4;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getPrimaryEmail() {
		return primaryEmail;
	}

	public void setPrimaryEmail(String primaryEmail) {
		this.primaryEmail = primaryEmail;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getPaymentNotificationEmail() {
		return paymentNotificationEmail;
	}

	public void setPaymentNotificationEmail(String paymentNotificationEmail) {
		this.paymentNotificationEmail = paymentNotificationEmail;
	}

	public String getPaymentContactPhone() {
		return paymentContactPhone;
	}

	public void setPaymentContactPhone(String paymentContactPhone) {
		this.paymentContactPhone = paymentContactPhone;
	}

	public String getAccNumber() {
		return accNumber;
	}

	public void setAccNumber(String accNumber) {
		this.accNumber = accNumber;
	}

	public String getNameOnCheck() {
		return nameOnCheck;
	}

	public void setNameOnCheck(String nameOnCheck) {
		this.nameOnCheck = nameOnCheck;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getContactFirstName() {
		return contactFirstName;
	}

	public void setContactFirstName(String contactFirstName) {
		this.contactFirstName = contactFirstName;
	}

	public String getContactLastName() {
		return contactLastName;
	}

	public void setContactLastName(String contactLastName) {
		this.contactLastName = contactLastName;
	}

	public String getPaymentPurpose() {
		return paymentPurpose;
	}

	public void setPaymentPurpose(String paymentPurpose) {
		this.paymentPurpose = paymentPurpose;
	}

	public String getVendorVCardRemitEmail() {
		return vendorVCardRemitEmail;
	}

	public void setVendorVCardRemitEmail(String vendorVCardRemitEmail) {
		this.vendorVCardRemitEmail = vendorVCardRemitEmail;
	}

	public String getRemitEmail() {
		return remitEmail;
	}

	public void setRemitEmail(String remitEmail) {
		this.remitEmail = remitEmail;
	}

	public String getPaymentMethod() {
		return paymentMethod;
	}

	public void setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	public String getPaymentusMerchantId() {
		return paymentusMerchantId;
	}

	public void setPaymentusMerchantId(String paymentusMerchantId) {
		this.paymentusMerchantId = paymentusMerchantId;
	}

	public String getDiscountOptions() {
		return discountOptions;
	}

	public void setDiscountOptions(String discountOptions) {
		this.discountOptions = discountOptions;
	}

	public String getTaxId() {
		return taxId;
	}

	public void setTaxId(String taxId) {
		this.taxId = taxId;
	}

	public String getAutoSave() {
		return autoSave;
	}

	public void setAutoSave(String autoSave) {
		this.autoSave = autoSave;
	}

	public String getBillCurrency() {
		return billCurrency;
	}

	public void setBillCurrency(String billCurrency) {
		this.billCurrency = billCurrency;
	}

	public String getPaymentCurrency() {
		return paymentCurrency;
	}

	public void setPaymentCurrency(String paymentCurrency) {
		this.paymentCurrency = paymentCurrency;
	}

	public String getBankCountry() {
		return bankCountry;
	}

	public void setBankCountry(String bankCountry) {
		this.bankCountry = bankCountry;
	}

	public Boolean getTrack1099() {
		return track1099;
	}

	public void setTrack1099(Boolean track1099) {
		this.track1099 = track1099;
	}

	public Boolean getSendNotifications() {
		return sendNotifications;
	}

	public void setSendNotifications(Boolean sendNotifications) {
		this.sendNotifications = sendNotifications;
	}

	public Boolean getEnabledCombinePayments() {
		return enabledCombinePayments;
	}

	public void setEnabledCombinePayments(Boolean enabledCombinePayments) {
		this.enabledCombinePayments = enabledCombinePayments;
	}

	public Boolean getHasBankAccountAutoPay() {
		return hasBankAccountAutoPay;
	}

	public void setHasBankAccountAutoPay(Boolean hasBankAccountAutoPay) {
		this.hasBankAccountAutoPay = hasBankAccountAutoPay;
	}

	public Boolean getSendInviteForPrivateVendor() {
		return sendInviteForPrivateVendor;
	}

	public void setSendInviteForPrivateVendor(Boolean sendInviteForPrivateVendor) {
		this.sendInviteForPrivateVendor = sendInviteForPrivateVendor;
	}

	public Boolean getEnableFundedInvite() {
		return enableFundedInvite;
	}

	public void setEnableFundedInvite(Boolean enableFundedInvite) {
		this.enableFundedInvite = enableFundedInvite;
	}

	public Boolean getAllowConnectedVendorEditAddress() {
		return allowConnectedVendorEditAddress;
	}

	public void setAllowConnectedVendorEditAddress(Boolean allowConnectedVendorEditAddress) {
		this.allowConnectedVendorEditAddress = allowConnectedVendorEditAddress;
	}

	public Boolean getInformConnectedVendorAddressSyncModified() {
		return informConnectedVendorAddressSyncModified;
	}

	public void setInformConnectedVendorAddressSyncModified(Boolean informConnectedVendorAddressSyncModified) {
		this.informConnectedVendorAddressSyncModified = informConnectedVendorAddressSyncModified;
	}

	public Boolean getIsAccountNumberRequired() {
		return isAccountNumberRequired;
	}

	public void setIsAccountNumberRequired(Boolean isAccountNumberRequired) {
		this.isAccountNumberRequired = isAccountNumberRequired;
	}

	public Boolean getEBillEnabled() {
		return eBillEnabled;
	}

	public void setEBillEnabled(Boolean eBillEnabled) {
		this.eBillEnabled = eBillEnabled;
	}

	public Integer getExternalBillPayIn12m() {
		return externalBillPayIn12m;
	}

	public void setExternalBillPayIn12m(Integer externalBillPayIn12m) {
		this.externalBillPayIn12m = externalBillPayIn12m;
	}

	public Integer getSince() {
		return since;
	}

	public void setSince(Integer since) {
		this.since = since;
	}

	public Integer getNumberOfInvitesSent() {
		return numberOfInvitesSent;
	}

	public void setNumberOfInvitesSent(Integer numberOfInvitesSent) {
		this.numberOfInvitesSent = numberOfInvitesSent;
	}

	public Integer getUnmodifiedBillsCount() {
		return unmodifiedBillsCount;
	}

	public void setUnmodifiedBillsCount(Integer unmodifiedBillsCount) {
		this.unmodifiedBillsCount = unmodifiedBillsCount;
	}

	public Integer getVendorBankAccountStatus() {
		return vendorBankAccountStatus;
	}

	public void setVendorBankAccountStatus(Integer vendorBankAccountStatus) {
		this.vendorBankAccountStatus = vendorBankAccountStatus;
	}

	public Integer getGlCode() {
		return glCode;
	}

	public void setGlCode(Integer glCode) {
		this.glCode = glCode;
	}

	public Integer getPaymentTermId() {
		return paymentTermId;
	}

	public void setPaymentTermId(Integer paymentTermId) {
		this.paymentTermId = paymentTermId;
	}

	public Integer getPayBy() {
		return payBy;
	}

	public void setPayBy(Integer payBy) {
		this.payBy = payBy;
	}

	public Integer getTaxIdType() {
		return taxIdType;
	}

	public void setTaxIdType(Integer taxIdType) {
		this.taxIdType = taxIdType;
	}

	public Integer getAccountType() {
		return accountType;
	}

	public void setAccountType(Integer accountType) {
		this.accountType = accountType;
	}

	public Integer getPrefPmtMethod() {
		return prefPmtMethod;
	}

	public void setPrefPmtMethod(Integer prefPmtMethod) {
		this.prefPmtMethod = prefPmtMethod;
	}

	public Integer getBillSyncPref() {
		return billSyncPref;
	}

	public void setBillSyncPref(Integer billSyncPref) {
		this.billSyncPref = billSyncPref;
	}

	public Integer getPrefRemitEmail() {
		return prefRemitEmail;
	}

	public void setPrefRemitEmail(Integer prefRemitEmail) {
		this.prefRemitEmail = prefRemitEmail;
	}

	public Integer getOrgVCardOptOutCustReason() {
		return orgVCardOptOutCustReason;
	}

	public void setOrgVCardOptOutCustReason(Integer orgVCardOptOutCustReason) {
		this.orgVCardOptOutCustReason = orgVCardOptOutCustReason;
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

	/**
	 * May return null when no balance is stored; unboxing it into a double then throws
	 * NullPointerException.
	 */
	public Double getBalance() {
		return balance;
	}

	public void setBalance(Double balance) {
		this.balance = balance;
	}

	/**
	 * Returns the stored java.sql.Date object itself, not a copy, so mutating it changes this
	 * entity.
	 */
	public Date getLastBalanceUpdate() {
		return lastBalanceUpdate;
	}

	public void setLastBalanceUpdate(Date lastBalanceUpdate) {
		this.lastBalanceUpdate = lastBalanceUpdate;
	}

	public Date getVcardEnrollDate() {
		return vcardEnrollDate;
	}

	public void setVcardEnrollDate(Date vcardEnrollDate) {
		this.vcardEnrollDate = vcardEnrollDate;
	}

	public Date getVcardDeclineDate() {
		return vcardDeclineDate;
	}

	public void setVcardDeclineDate(Date vcardDeclineDate) {
		this.vcardDeclineDate = vcardDeclineDate;
	}

	public Date getLastPaymentDate() {
		return lastPaymentDate;
	}

	public void setLastPaymentDate(Date lastPaymentDate) {
		this.lastPaymentDate = lastPaymentDate;
	}

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}

	public Date getUpdated() {
		return updated;
	}

	public void setUpdated(Date updated) {
		this.updated = updated;
	}

}
