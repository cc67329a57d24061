/*
 * Gathers one loan's repayment summary in a nested record of public fields. Amounts are doubles
 * and times mostly longs, but totalPeriod and nextRepaymentTime are strings, and isInsurance and
 * isRepayment are int codes.
 */
package com.valdedex.yshfq.model;

public class RepaymentModel extends BaseModel {

	public RepaymentData data;

	public static class RepaymentData {

		public double loanMoney;
		public double waitPayMoney;
		public long applyTime;
		public String loanRecordId;
		public long releaseTime;
		public double repaymentCorpus;
		public double interest;
		public String signToken;
		public String billId;
		public String billNo;
		public int isInsurance;
		public double currentRepayment;
		public String totalPeriod;
		public String nextRepaymentTime;
		public int isRepayment;

	}

}
