/*
 * Product type entry that extends BaseIdName with loan bounds: minimum and maximum rate, period,
 * amount and fixed interest, plus an aprType code. It repeats the bound fields of
 * ApplyLoanInitBean and adds the fixed-interest pair. All of its accessors are plain getters and
 * setters.
 */
package com.valdedex.yshfq.model;

public class BaseProcuctType extends BaseIdName {
    /**
     * Bounds come in min and max pairs that are stored as given, so nothing stops a minimum from
     * exceeding its maximum.
     */
    private double maxLoanApr;//最大利率
    private double minLoanApr;//最小利率

    private int maxLoanPeriod;  //最高周期
    private int minLoanPeriod;  //最低周期
    private double maxLoanAmount;  //最高借款
    private double minLoanAmount;  //最低借款
    /**
     * aprType is an int code that this class does not interpret. Choosing between the rate range
     * and the fixed-interest range therefore happens outside this class.
     */
    private int aprType;//利率类型
    private double minFixedInterest;//固定最低利率
    private double maxFixedInterest;//固定最高利率

    public double getMinFixedInterest() {
        return minFixedInterest;
    }

    public void setMinFixedInterest(double minFixedInterest) {
        this.minFixedInterest = minFixedInterest;
    }

    public double getMaxFixedInterest() {
        return maxFixedInterest;
    }

    public void setMaxFixedInterest(double maxFixedInterest) {
        this.maxFixedInterest = maxFixedInterest;
    }

    public int getAprType() {
        return aprType;
    }

    public void setAprType(int aprType) {
        this.aprType = aprType;
    }

    public double getMaxLoanAmount() {
        return maxLoanAmount;
    }

    public void setMaxLoanAmount(double maxLoanAmount) {
        this.maxLoanAmount = maxLoanAmount;
    }

    public double getMaxLoanApr() {
        return maxLoanApr;
    }

    public void setMaxLoanApr(double maxLoanApr) {
        this.maxLoanApr = maxLoanApr;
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

    public double getMinLoanApr() {
        return minLoanApr;
    }

    public void setMinLoanApr(double minLoanApr) {
        this.minLoanApr = minLoanApr;
    }

    public int getMinLoanPeriod() {
        return minLoanPeriod;
    }

    public void setMinLoanPeriod(int minLoanPeriod) {
        this.minLoanPeriod = minLoanPeriod;
    }
}
