/*
 * Reply model for one page of past loans, with the total page count.
 */
package com.valdedex.yshfq.model;

import java.util.List;

/**
 * 历史账单（借款记录）列表的响应
 */
public class HistoryBillModel extends BaseModel {

    public HistoryBillList data;

    public static class HistoryBillList {
        private List<HistoryBillData> list;
        // 总页数
        private int pages;

        public List<HistoryBillData> getList() {
            return list;
        }

        /**
         * This is a page count, not a row count. Loading more should stop once the next page
         * number would exceed it; for example, with pages 2 there is no page 3 to request.
         */
        public int getPages() {
            return pages;
        }
    }

    /**
     * 一笔借款
     */
    public static class HistoryBillData {
        public long createTime;     // 借款时间
        public double loanMoney;    // 借款金额
        public int loanStatus;      // 借款状态:-3 坏账,-1 审批被拒,0 审批中,5 待还款,6 已还款
    }
}
