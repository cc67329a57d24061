/*
 * Holds a borrowing quote in a nested record; the money values are doubles while loanPeriod and
 * interestRate are kept as strings.
 */
package com.valdedex.yshfq.model;

public class StartBorrowModel extends BaseModel {
	public StartBorrowData data;

	public static class StartBorrowData {
		public String userName;
		public double realLoanMoney;
		public double loanMoney;
		public String loanPeriod;
		public double firstInterest;
		public String interestRate;
		public double totalServiceFee;
		public double firstRepaymentCorpus;
	}
}
