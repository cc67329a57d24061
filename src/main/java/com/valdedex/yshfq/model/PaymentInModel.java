/*
 * Reply model for one page of repayment records with the total page count; each row covers one
 * period.
 */
package com.valdedex.yshfq.model;

import java.util.List;

/**
 * 回款记录列表的响应
 */
public class PaymentInModel extends BaseModel {

    public PaymentInList data;

    public static class PaymentInList {
        private List<PaymentInData> list;
        // 总页数
        private int pages;

        public List<PaymentInData> getList() {
            return list;
        }

        public int getPages() {
            return pages;
        }
    }

    /**
     * 一期还款
     */
    public static class PaymentInData {
        public int period;              // 期数
        /**
         * This is a double, so amounts added up across periods can pick up rounding error;
         * BigDecimal keeps cents exact.
         */
        public double repaymentCorpus;  // 还款金额
        public long repaymentTime;      // 还款时间
    }
}
