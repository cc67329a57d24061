/*
 * Reply model of the personal-centre home page, with the account figures held in data.
 */
package com.valdedex.yshfq.model;

/**
 * 个人中心首页的响应：额度、手机号、头像、未读消息数和优惠券数
 */
public class CustomerMainBean extends BaseModel {

    AccountData data;

    public AccountData getData() {
        return data;
    }

    public void setData(AccountData data) {
        this.data = data;
    }

    public static class AccountData {
        public double quota;            // 可用额度
        public double totalQuota;       // 总额度
        public String mobile;
        /**
         * A relative path: the full image address is the service address followed by this value.
         */
        public String photo;            // 头像路径，接在服务地址后面
        public int unReadNotice;        // 未读消息数
        public int cashCouponCount;     // 现金券张数
        public int interestTicketCount; // 免息券张数
        public String name;
    }
}
