/*
 * Reply model for one page of loans shown on the borrowing and repayment screens, with the fee
 * breakdown of each loan.
 */
package com.valdedex.yshfq.model;

import java.util.List;

/**
 * 借款/还款列表的响应
 */
public class RepaymentListBean extends BaseModel {

    public RepaymentListData data;

    public static class RepaymentListData {
        private List<RepaymentData> list;
        // 总页数
        private int pages;

        public List<RepaymentData> getList() {
            return list;
        }

        public int getPages() {
            return pages;
        }
    }

    /**
     * 一笔借款
     */
    public static class RepaymentData {
        public String loanId;               // 借款id
        public String loanNo;               // 订单编号
        public double loanMoney;            // 借款金额
        public int loanPeriod;              // 借款周期
        /**
         * Interest and the two fees are separate doubles, and no total field exists. Adding
         * 1000.0, 30.0, 10.0 and 5.0 gives 1045.0, but sums of doubles can leave tiny rounding
         * errors, so round before displaying them.
         */
        public double interest;             // 利息
        public double certificationCosts;   // 认证费
        public double loanServiceFee;       // 服务费
        public int overdueDays;             // 逾期天数
        public String bankCompany;          // 银行
        public String bankAccount;          // 银行卡号
        public long createTime;             // 借款时间
        public int loanStatus;              // 借款状态，5 待还款
    }
}
