/*
 * Describes one loan's payment detail and its bill rows. The data field and the nested records are
 * mostly public fields set directly, while four summary fields are private and reached through
 * accessors.
 */
package com.valdedex.yshfq.model;

import java.util.List;

public class PaymentDetailModel extends BaseModel {

	/**
	 * Public with no accessor, so callers reach it directly and see null until it is assigned.
	 */
	public PaymentDetailData data;

	public static class PaymentDetailData {

		public long applyTime;
		public double loanMoney;
		public String billNo;
		public double repaymentAmount;
		private int loanPeriod;
		private double interestRate;
		private double interest;
		private String realName;
		public double waitPayMoney;
		/**
		 * May be null until filled; each BillData entry is one bill row.
		 */
		public List<BillData> billList;
		public double realRepayment;

		public double getInterest() {
			return interest;
		}

		public void setInterest(double interest) {
			this.interest = interest;
		}

		public String getRealName() {
			return realName;
		}

		public void setRealName(String realName) {
			this.realName = realName;
		}

		public int getLoanPeriod() {
			return loanPeriod;
		}

		public void setLoanPeriod(int loanPeriod) {
			this.loanPeriod = loanPeriod;
		}

		public double getInterestRate() {
			return interestRate;
		}

		public void setInterestRate(double interestRate) {
			this.interestRate = interestRate;
		}
	}

	/**
	 * A separate static class, so rows can be built without a PaymentDetailModel; period is a
	 * string while status is an int code.
	 */
	public static class BillData {
		public double repaymentCorpus;
		public String period;
		public long repaymentTime;
		public int status;
	}

}
