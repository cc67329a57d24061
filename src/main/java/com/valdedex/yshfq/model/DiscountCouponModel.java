/*
 * Reply model for one page of the user's coupons, with the paging counts stored next to the list.
 */
package com.valdedex.yshfq.model;

import java.util.List;

/**
 * 我的优惠券列表的响应
 */
public class DiscountCouponModel extends BaseModel {

    public DiscountCouponData data;

    public static class DiscountCouponData {
        private List<DicountCouponBean> list;
        // 总条数
        private int total;
        // 总页数
        private int pages;

        public List<DicountCouponBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public int getPages() {
            return pages;
        }
    }

    /**
     * 一张优惠券
     */
    public static class DicountCouponBean {
        public String id;               // 我的优惠券id
        /**
         * Tells which amount field applies: activityMoney for type 2 and interestFreeTime for type
         * 1.
         */
        public int activityType;        // 免息券 1   代金券 2
        public String activityName;     // 标题
        public String activityMoney;    // 代金券金额
        /**
         * This is text, not a number, so parse it before doing any arithmetic with it.
         */
        public String interestFreeTime; // 免息天数
        public int usingRules;          // 抵扣规则 1 抵扣利息，其他抵扣金额
        public int status;              // 0 未使用 1 已使用 2 过期
        public long usingTime;          // 使用时间
        public long expirationTime;     // 过期时间
    }
}
