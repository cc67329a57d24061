/*
 * Carries one page of loan orders plus per-status counts for a listing. The outer object holds the
 * paging totals and status tallies, and each row is a LoanInfo with its own accessors. Every value
 * comes in through a setter and leaves through a getter, with no checking or derivation on the
 * way.
 */
package com.valdedex.yshfq.model;

import java.io.Serializable;
import java.util.List;

/**
 * The totals are independent fields: nothing here makes the status counts add up to totalSize, or
 * makes list hold totalSize rows, so callers should not assume either.
 */
public class CustomerResults extends BaseModel {

	/**
	 * Rows of the current page; there is no initializer, so getList returns null until setList is
	 * called.
	 */
	List<LoanInfo> list;
	// 总条数
	int totalSize;
	// 总页数
	int totalPage;
	// 已通过
	int totalPass;
	// 已退回
	int totalReturn;
	// 已报废
	int totalScrap;
	// 待申请
	int totalNoApply;
	// 审核中
	int totalAuditing;

	/**
	 * A non-static inner class, so each instance keeps a hidden reference to an enclosing
	 * CustomerResults and cannot be created without one. The two expand flags are public fields
	 * with no accessors, unlike the rest of the row.
	 */
	public class LoanInfo implements Serializable {

		// 业务订单状态
		private int loanState;
		private String id;
		private String userId;
		private String userName;
		private String sex;
		private String mobile;
		/**
		 * A long with no unit conversion in this class; getCreateDate returns it unchanged.
		 */
		private long createDate;
		private String auditorName;
		private String productName;
		// 签章状态 0/1 未签章/已签章
		private int signDataState;
		private double loanAmount;
		private String occupation;
		private boolean isUpload;
		// 还款方式名称
		private String repaymentTypeName;
		// 实际借款周期
		private int loanPeriod;
		// 折扣方式名称
		private String discountTypeName;
		// 售后订单状态
		private int state;

		// 贷款详情页显示字段
		private String merchantProductId;

		// 顶部展开
		public boolean isTopExpand;
		// 底部展开
		public boolean isBottomExpand;
		// 当前贷款期数
		private int period;
		// 总贷款期数
		private int totalPeriod;
		/**
		 * Held as given; nothing here derives it from loanAmount, totalInterest or the period
		 * fields.
		 */
		private double shouldTotalAmount;
		private long shouldRepayDate;
		// 协议编号
		private String withholdPactNo;
		// 周期单位 ：0：日， 1：周，2：月
		private int periodUnit;
		// 总利息
		private double totalInterest;

		/**
		 * loanState and state are separate codes with separate accessors; setting one leaves the
		 * other unchanged.
		 */
		public int getLoanState() {
			return loanState;
		}

		public void setLoanState(int loanState) {
			this.loanState = loanState;
		}

		public double getShouldTotalAmount() {
			return shouldTotalAmount;
		}

		public void setShouldTotalAmount(double shouldTotalAmount) {
			this.shouldTotalAmount = shouldTotalAmount;
		}

		public long getShouldRepayDate() {
			return shouldRepayDate;
		}

		public void setShouldRepayDate(long shouldRepayDate) {
			this.shouldRepayDate = shouldRepayDate;
		}

		/**
		 * Nothing here keeps period within 1..totalPeriod; both are stored exactly as given.
		 */
		public int getPeriod() {
			return period;
		}

		public void setPeriod(int period) {
			this.period = period;
		}

		public int getTotalPeriod() {
			return totalPeriod;
		}

		public void setTotalPeriod(int totalPeriod) {
			this.totalPeriod = totalPeriod;
		}

		public String getWithholdPactNo() {
			return withholdPactNo;
		}

		public void setWithholdPactNo(String withholdPactNo) {
			this.withholdPactNo = withholdPactNo;
		}

		/**
		 * Returns the raw code; values outside those in the field comment pass through unchecked.
		 */
		public int getPeriodUnit() {
			return periodUnit;
		}

		public void setPeriodUnit(int periodUnit) {
			this.periodUnit = periodUnit;
		}

		public double getTotalInterest() {
			return totalInterest;
		}

		public void setTotalInterest(double totalInterest) {
			this.totalInterest = totalInterest;
		}

		public String getRepaymentTypeName() {
			return repaymentTypeName;
		}

		public void setRepaymentTypeName(String repaymentTypeName) {
			this.repaymentTypeName = repaymentTypeName;
		}

		public int getLoanPeriod() {
			return loanPeriod;
		}

		public void setLoanPeriod(int loanPeriod) {
			this.loanPeriod = loanPeriod;
		}

		public String getDiscountTypeName() {
			return discountTypeName;
		}

		public void setDiscountTypeName(String discountTypeName) {
			this.discountTypeName = discountTypeName;
		}

		public String getMerchantProductId() {
			return merchantProductId;
		}

		public void setMerchantProductId(String merchantProductId) {
			this.merchantProductId = merchantProductId;
		}

		public String getOccupation() {
			return occupation;
		}

		public void setOccupation(String occupation) {
			this.occupation = occupation;
		}

		public int getSignDataState() {
			return signDataState;
		}

		public void setSignDataState(int signDataState) {
			this.signDataState = signDataState;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public String getSex() {
			return sex;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public double getLoanAmount() {
			return loanAmount;
		}

		public void setLoanAmount(double loanAmount) {
			this.loanAmount = loanAmount;
		}

		public String getAuditorName() {
			return auditorName;
		}

		public void setAuditorName(String auditorName) {
			this.auditorName = auditorName;
		}

		public String getProductName() {
			return productName;
		}

		public void setProductName(String productName) {
			this.productName = productName;
		}

		public long getCreateDate() {
			return createDate;
		}

		public void setCreateDate(long createDate) {
			this.createDate = createDate;
		}

		/**
		 * The getter drops the get prefix while the setter is setIsUpload, so the two accessors do
		 * not share one bean property name.
		 */
		public boolean isUpload() {
			return isUpload;
		}

		public void setIsUpload(boolean isUpload) {
			this.isUpload = isUpload;
		}

		public int getState() {
			return state;
		}

		public void setState(int state) {
			this.state = state;
		}
	}

	public int getTotalReturn() {
		return totalReturn;
	}

	public void setTotalReturn(int totalReturn) {
		this.totalReturn = totalReturn;
	}

	public int getTotalScrap() {
		return totalScrap;
	}

	public void setTotalScrap(int totalScrap) {
		this.totalScrap = totalScrap;
	}

	public int getTotalNoApply() {
		return totalNoApply;
	}

	public void setTotalNoApply(int totalNoApply) {
		this.totalNoApply = totalNoApply;
	}

	public int getTotalAuditing() {
		return totalAuditing;
	}

	public void setTotalAuditing(int totalAuditing) {
		this.totalAuditing = totalAuditing;
	}

	public int getTotalPass() {
		return totalPass;
	}

	public void setTotalPass(int totalPass) {
		this.totalPass = totalPass;
	}

	// 未通过
	int totalNoPass;

	/**
	 * totalNoPass is declared down among the accessors, away from the other counts, but it is one
	 * more independent tally like them.
	 */
	public int getTotalNoPass() {
		return totalNoPass;
	}

	public void setTotalNoPass(int totalNoPass) {
		this.totalNoPass = totalNoPass;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	public int getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(int totalSize) {
		this.totalSize = totalSize;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made through it show up in this
	 * object.
	 */
	public List<LoanInfo> getList() {
		return list;
	}

	/**
	 * Keeps the given reference as is, null included.
	 */
	public void setList(List<LoanInfo> list) {
		this.list = list;
	}

	/**
	 * Overrides BaseModel and always returns false, even when list is null or totalSize is zero.
	 */
	@Override
	public boolean isNull() {
		return false;
	}

}
