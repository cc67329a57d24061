/*
 * Describes one loan order's overdue and repayment state as flat private fields behind getters and
 * setters. The record is the BaseModel subclass itself rather than a nested data object. Amounts
 * are doubles, dates longs, and state and periodUnit are raw int codes passed through unchanged.
 */
package com.valdedex.yshfq.model;

public class SalesManData extends BaseModel {

	private String id;
	/**
	 * Kept apart from id; the two identifiers have separate accessors and nothing links them.
	 */
	private String loanRecordId;
	private String productName;
	private double loanAmount;
	private String userName;
	private int totalPeriod;
	private long shouldRepayDate;
	/**
	 * overdueDay and overdueAmount are stored as given; nothing here derives them from
	 * shouldRepayDate or loanAmount.
	 */
	private int overdueDay;
	private double overdueAmount;
	/**
	 * loanterm, period and totalPeriod are three separate ints with no relation enforced between
	 * them; the accessor is getLoanterm with a lowercase t.
	 */
	private int loanterm;
	private int period;
	// 订单逾期状态
	private int state;
	private long createDate;
	private String withholdPactNo;
	/**
	 * A raw unit code with no validation; getPeriodUnit returns whatever was set.
	 */
	private int periodUnit;

	public int getPeriodUnit() {
		return periodUnit;
	}

	public void setPeriodUnit(int periodUnit) {
		this.periodUnit = periodUnit;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public long getCreateDate() {
		return createDate;
	}

	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getLoanterm() {
		return loanterm;
	}

	public void setLoanterm(int loanterm) {
		this.loanterm = loanterm;
	}

	public String getLoanRecordId() {
		return loanRecordId;
	}

	public void setLoanRecordId(String loanRecordId) {
		this.loanRecordId = loanRecordId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getWithholdPactNo() {
		return withholdPactNo;
	}

	public void setWithholdPactNo(String withholdPactNo) {
		this.withholdPactNo = withholdPactNo;
	}

	public double getLoanAmount() {
		return loanAmount;
	}

	public void setLoanAmount(double loanAmount) {
		this.loanAmount = loanAmount;
	}

	public double getOverdueAmount() {
		return overdueAmount;
	}

	public void setOverdueAmount(double overdueAmount) {
		this.overdueAmount = overdueAmount;
	}

	public int getOverdueDay() {
		return overdueDay;
	}

	public void setOverdueDay(int overdueDay) {
		this.overdueDay = overdueDay;
	}

	public int getPeriod() {
		return period;
	}

	public void setPeriod(int period) {
		this.period = period;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getTotalPeriod() {
		return totalPeriod;
	}

	public void setTotalPeriod(int totalPeriod) {
		this.totalPeriod = totalPeriod;
	}

	public long getShouldRepayDate() {
		return shouldRepayDate;
	}

	public void setShouldRepayDate(long shouldRepayDate) {
		this.shouldRepayDate = shouldRepayDate;
	}
}
