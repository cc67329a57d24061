/*
 * Initialization data for the loan application form, carried on a BaseModel envelope. It holds the
 * selectable products, the occupation, counter, repayment-way, industry, salesman and
 * interest-subsidy lists, the user type and mobile, the commodity list, and the rate, period and
 * amount bounds. Every member is a plain getter and setter pair with no validation, so callers get
 * exactly what was set, and a list that was never set stays null.
 */
package com.valdedex.yshfq.model;

import java.util.List;

/**
 * 申请贷款初始化
 */

public class ApplyLoanInitBean extends BaseModel {

    /**
     * Products use BaseSelectItem entries and the code lists use BaseCodeValue. Industries and
     * salesmen use BaseIdName and are declared further down, beside their accessors.
     */
    private List<BaseSelectItem> productList; // 产品列表
    private List<BaseCodeValue> occupationList; // 职业列表
    private List<BaseCodeValue> counterList;
    private List<BaseCodeValue> repaymentWay;
    private String industryId;
    private String salesmanId;
    private int userType;//用户类型
    private String mobile;
    /**
     * The two rate bounds are separate doubles that are never compared, so nothing here ensures
     * minLoanApr is at most maxLoanApr.
     */
    private double maxLoanApr;//最大利率
    private double minLoanApr;//最小利率
    /**
     * childList holds CustomModel entries. list holds CommodityBean entries and is exposed through
     * getList and setList.
     */
    private List<CustomModel> childList;
    private List<CommodityBean> list;//商品列表
    /**
     * These four bound fields have no private modifier, so classes in the model package can read
     * and write them directly as well as through the getters.
     */
    int maxLoanPeriod;  //最高周期
    int minLoanPeriod;  //最低周期
    double maxLoanAmount;  //最高借款
    double minLoanAmount;  //最低借款
    /**
     * aprType is a raw int code; this class gives its values no meaning.
     */
    private int aprType;//利率类型

    private List<BaseCodeValue> interestSubsidyList; // 利息补贴列表

    public int getAprType() {
        return aprType;
    }

    public void setAprType(int aprType) {
        this.aprType = aprType;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public double getMaxLoanApr() {
        return maxLoanApr;
    }

    public void setMaxLoanApr(double maxLoanApr) {
        this.maxLoanApr = maxLoanApr;
    }

    public double getMinLoanApr() {
        return minLoanApr;
    }

    public void setMinLoanApr(double minLoanApr) {
        this.minLoanApr = minLoanApr;
    }

    public List<BaseSelectItem> getProductList() {
        return productList;
    }

    public void setProductList(List<BaseSelectItem> productList) {
        this.productList = productList;
    }

    public List<BaseCodeValue> getOccupationList() {
        return occupationList;
    }

    public void setOccupationList(List<BaseCodeValue> occupationList) {
        this.occupationList = occupationList;
    }

    public List<BaseCodeValue> getRepaymentWay() {
        return repaymentWay;
    }

    public void setRepaymentWay(List<BaseCodeValue> repaymentWay) {
        this.repaymentWay = repaymentWay;
    }

    public List<BaseCodeValue> getCounterList() {
        return counterList;
    }

    public void setCounterList(List<BaseCodeValue> counterList) {
        this.counterList = counterList;
    }

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public String getSalesmanId() {
        return salesmanId;
    }

    public void setSalesmanId(String salesmanId) {
        this.salesmanId = salesmanId;
    }

    public List<BaseIdName> getIndustryList() {
        return industryList;
    }

    public void setIndustryList(List<BaseIdName> industryList) {
        this.industryList = industryList;
    }

    public List<BaseIdName> getSalesmanList() {
        return salesmanList;
    }

    public void setSalesmanList(List<BaseIdName> salesmanList) {
        this.salesmanList = salesmanList;
    }

    /**
     * These are declared after the accessors that use them, which is allowed because field order
     * in a Java class does not affect the methods.
     */
    private List<BaseIdName> industryList; // 行业列表
    private List<BaseIdName> salesmanList; // 信贷员列表

    public List<CustomModel> getChildList() {
        return childList;
    }

    public void setChildList(List<CustomModel> childList) {
        this.childList = childList;
    }

    /**
     * Period bounds are ints and amount bounds are doubles. As with the rates, no setter keeps min
     * at or below max, so setting min 12 and max 6 stores both unchanged.
     */
    public int getMinLoanPeriod() {
        return minLoanPeriod;
    }

    public void setMinLoanPeriod(int minLoanPeriod) {
        this.minLoanPeriod = minLoanPeriod;
    }

    public int getMaxLoanPeriod() {
        return maxLoanPeriod;
    }

    public void setMaxLoanPeriod(int maxLoanPeriod) {
        this.maxLoanPeriod = maxLoanPeriod;
    }

    public double getMinLoanAmount() {
        return minLoanAmount;
    }

    public void setMinLoanAmount(double minLoanAmount) {
        this.minLoanAmount = minLoanAmount;
    }

    public double getMaxLoanAmount() {
        return maxLoanAmount;
    }

    public void setMaxLoanAmount(double maxLoanAmount) {
        this.maxLoanAmount = maxLoanAmount;
    }

    public List<BaseCodeValue> getInterestSubsidyList() {
        return interestSubsidyList;
    }

    public void setInterestSubsidyList(List<BaseCodeValue> interestSubsidyList) {
        this.interestSubsidyList = interestSubsidyList;
    }

    public List<CommodityBean> getList() {
        return list;
    }

    public void setList(List<CommodityBean> list) {
        this.list = list;
    }
}
