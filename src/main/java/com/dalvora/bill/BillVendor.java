/*
 * Holds one vendor record as a flat mutable bean: identity and status, a postal address, general
 * and payment contacts, a payment term reference, several preference and type codes, and four
 * date-like values. Every field is a String. Each accessor reads or writes one field directly,
 * with no checks and no derived values. ReadVendorResponse carries one instance as its
 * response_data.
 */
package com.dalvora.bill;

public class BillVendor {

	/**
	 * id has the same String form as the id fields of the other holders in this package, and it is
	 * never generated here.
	 */
	private String id;
	/**
	 * isActive is a String, not a boolean, so any text set here passes through unchanged.
	 */
	private String isActive;
	private String name;
	private String shortName;
	/**
	 * There are four free-form address lines, plus separate city, state, country and zip fields.
	 * None of them is required, trimmed or validated, and the class does not combine them into one
	 * address.
	 */
	private String address1;
	private String address2;
	private String address3;
	private String address4;
	private String addressCity;
	private String addressState;
	private String addressCountry;
	private String addressZip;
	/**
	 * The general and payment contacts are independent. Setting email does not fill paymentEmail,
	 * and setting phone does not fill paymentPhone, so a caller that wants both must set both.
	 */
	private String email;
	private String phone;
	private String paymentEmail;
	private String paymentPhone;
	/**
	 * This holds an id in the same String form as BillPaymentTerm.id. Nothing here resolves it,
	 * checks that such a term exists, or keeps the two in step.
	 */
	private String paymentTermId;
	/**
	 * payBy, taxIdType, accountType, prefPmtMethod, billSyncPref, prefRemitEmail and
	 * orgVCardOptOutCustReason are opaque Strings. The class defines no fixed set of allowed
	 * values for them and does not check any value given.
	 */
	private String payBy;
	private String taxIdType;
	private String accountType;
	private String prefPmtMethod;
	private String billSyncPref;
	private String prefRemitEmail;
	private String orgVCardOptOutCustReason;
	/**
	 * lastBalanceUpdate, vcardEnrollDate, vcardDeclineDate and lastPaymentDate are Strings, unlike
	 * the Date fields in Department and BillChartOfAccount. They are never parsed here, and
	 * sorting them only compares text, so two dates written in different formats will not order
	 * correctly.
	 */
	private String lastBalanceUpdate;
	private String vcardEnrollDate;
	private String vcardDeclineDate;
	private String lastPaymentDate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getAddress1() {
		return address1;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public String getAddress2() {
		return address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public String getAddress3() {
		return address3;
	}

	public void setAddress3(String address3) {
		this.address3 = address3;
	}

	public String getAddress4() {
		return address4;
	}

	public void setAddress4(String address4) {
		this.address4 = address4;
	}

	public String getAddressCity() {
		return addressCity;
	}

	public void setAddressCity(String addressCity) {
		this.addressCity = addressCity;
	}

	public String getAddressState() {
		return addressState;
	}

	public void setAddressState(String addressState) {
		this.addressState = addressState;
	}

	public String getAddressCountry() {
		return addressCountry;
	}

	public void setAddressCountry(String addressCountry) {
		this.addressCountry = addressCountry;
	}

	public String getAddressZip() {
		return addressZip;
	}

	public void setAddressZip(String addressZip) {
		this.addressZip = addressZip;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPaymentEmail() {
		return paymentEmail;
	}

	public void setPaymentEmail(String paymentEmail) {
		this.paymentEmail = paymentEmail;
	}

	public String getPaymentPhone() {
		return paymentPhone;
	}

	public void setPaymentPhone(String paymentPhone) {
		this.paymentPhone = paymentPhone;
	}

	public String getPaymentTermId() {
		return paymentTermId;
	}

	public void setPaymentTermId(String paymentTermId) {
		this.paymentTermId = paymentTermId;
	}

	public String getPayBy() {
		return payBy;
	}

	public void setPayBy(String payBy) {
		this.payBy = payBy;
	}

	public String getTaxIdType() {
		return taxIdType;
	}

	public void setTaxIdType(String taxIdType) {
		this.taxIdType = taxIdType;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getPrefPmtMethod() {
		return prefPmtMethod;
	}

	public void setPrefPmtMethod(String prefPmtMethod) {
		this.prefPmtMethod = prefPmtMethod;
	}

	public String getBillSyncPref() {
		return billSyncPref;
	}

	public void setBillSyncPref(String billSyncPref) {
		this.billSyncPref = billSyncPref;
	}

	public String getPrefRemitEmail() {
		return prefRemitEmail;
	}

	public void setPrefRemitEmail(String prefRemitEmail) {
		this.prefRemitEmail = prefRemitEmail;
	}

	public String getOrgVCardOptOutCustReason() {
		return orgVCardOptOutCustReason;
	}

	public void setOrgVCardOptOutCustReason(String orgVCardOptOutCustReason) {
		this.orgVCardOptOutCustReason = orgVCardOptOutCustReason;
	}

	public String getLastBalanceUpdate() {
		return lastBalanceUpdate;
	}

	public void setLastBalanceUpdate(String lastBalanceUpdate) {
		this.lastBalanceUpdate = lastBalanceUpdate;
	}

	public String getVcardEnrollDate() {
		return vcardEnrollDate;
	}

	public void setVcardEnrollDate(String vcardEnrollDate) {
		this.vcardEnrollDate = vcardEnrollDate;
	}

	public String getVcardDeclineDate() {
		return vcardDeclineDate;
	}

	public void setVcardDeclineDate(String vcardDeclineDate) {
		this.vcardDeclineDate = vcardDeclineDate;
	}

	public String getLastPaymentDate() {
		return lastPaymentDate;
	}

	public void setLastPaymentDate(String lastPaymentDate) {
		this.lastPaymentDate = lastPaymentDate;
	}

}
