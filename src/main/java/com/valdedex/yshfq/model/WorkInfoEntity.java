/*
 * Reply model of the user's saved work details. Every value is a string, income included, and they
 * sit in data, which stays null until it is set.
 */
package com.valdedex.yshfq.model;

/**
 * 工作信息的响应
 */
public class WorkInfoEntity extends BaseModel {

    WorkInfo data;

    public WorkInfo getData() {
        return data;
    }

    public static class WorkInfo {
        private String industry;            // 行业
        private String job;                 // 职位
        /**
         * This is text, not a number, so parse it before comparing: in string order "900" sorts
         * after "10000".
         */
        private String income;              // 月收入
        private String company;             // 单位名称
        /**
         * The area-level address and the detailed address are kept in separate fields, so a full
         * address has to join the two.
         */
        private String companyAddr;         // 单位地址
        private String companyDetaileAddr;  // 单位详细地址
        private String companyPhone;        // 单位电话

        public String getIndustry() {
            return industry;
        }

        public String getJob() {
            return job;
        }

        public String getIncome() {
            return income;
        }

        public String getCompany() {
            return company;
        }

        public String getCompanyAddr() {
            return companyAddr;
        }

        public String getCompanyDetaileAddr() {
            return companyDetaileAddr;
        }

        public String getCompanyPhone() {
            return companyPhone;
        }
    }
}
