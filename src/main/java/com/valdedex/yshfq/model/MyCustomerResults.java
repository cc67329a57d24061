/*
 * Reply model of the customer list. Apart from code and message, it only declares UserInfo, the
 * type of one customer row, and holds no list field of its own.
 */
package com.valdedex.yshfq.model;

/**
 * 我的客户列表的响应
 */
public class MyCustomerResults extends BaseModel {

    /**
     * 一个客户
     */
    public static class UserInfo {
        /**
         * Row fields have getters only, so a row cannot be changed after it is filled.
         */
        private String userName;
        private String sex;
        private String mobile;
        private String businessName;    // 企业名称
        private String productName;
        private long createDate;

        public String getUserName() {
            return userName;
        }

        public String getSex() {
            return sex;
        }

        public String getMobile() {
            return mobile;
        }

        public String getBusinessName() {
            return businessName;
        }

        public String getProductName() {
            return productName;
        }

        public long getCreateDate() {
            return createDate;
        }
    }
}
