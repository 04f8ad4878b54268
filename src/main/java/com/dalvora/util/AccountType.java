/*
 * Enumerates account categories, each pairing an uppercase display label with a fixed integer code
 * from 0 to 16. The code is exposed as the public field value, and the label is read and replaced
 * through getName and setName, which changes it on the shared constant itself.
 */
package com.dalvora.util;

public enum AccountType {
	Unspecified("UNSPECIFIED", 0), AccountsPayable("ACCOUNTS PAYABLE", 1), AccountsReceivable("ACCOUNTS RECEIVABLE", 2),
	Bank("BANK", 3), CostofGoodsSold("COST OF GOODS SOLD", 4), CreditCard("CREDIT CARD", 5), Equity("EQUITY", 6),
	Expense("EXPENSE", 7), FixedAsset("FIXED ASSET", 8), Income("INCOME", 9), LongTermLiability("LONG TERM LIABILITY", 10),
	OtherAsset("OTHER ASSET", 11), OtherCurrentAsset("OTHER CURRENT ASSET", 12), OtherCurrentLiability("OTHER CURRENT LIABILITY", 13),
	OtherExpense("OTHER EXPENSE", 14), OtherIncome("OTHER INCOME", 15), NonPosting("NON POSTING", 16);
	
	public int value;
	private String name;
	
	private AccountType(String name, int value){
		this.name = name;
		this.value = value;
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Sets only the code and leaves name null, so getName would return null for a constant built
	 * through this constructor.
	 */
	private AccountType(int value){
		this.value = value;
	}

}
