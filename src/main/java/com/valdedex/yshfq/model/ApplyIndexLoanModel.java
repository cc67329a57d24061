/*
 * Response model for the loan application home screen. ApplyIndexloanData bundles the loan and
 * bill ids with a sign token, the loan status, the verification flags in AuthData, a review status
 * and reject reason for each section, and the carousel banners.
 */
package com.valdedex.yshfq.model;

import java.util.List;

public class ApplyIndexLoanModel extends BaseModel {
    ApplyIndexloanData data;

    public ApplyIndexloanData getData() {
        return data;
    }

    public void setData(ApplyIndexloanData data) {
        this.data = data;
    }

    /**
     * The person, work and contacts sections each pair an int status with a String reject reason.
     * This class does not interpret the status values.
     */
    public static class ApplyIndexloanData {
        public String signToken;
        public String loanRecordId;
        public String billId;
        //认证相关信息
        public AuthData verb;
        /*基本流程状态*/
        public int loanStatus;

        //个人信息
        public int person_info_status;
        public String person_info_reject_reason;
        //职业信息
        public int work_info_status;
        public String work_info_reject_reason;
        //联系人信息
        public int contacts_info_status;
        public String contacts_info_reject_reason;
        //轮播图
        public List<BannerData> carouselList;
    }

    /**
     * One carousel entry; every field, including size, status and the times, is kept as a String.
     */
    public static class BannerData {
        public String createTime;
        public String carouselName;
        public String imgUrl;
        public String delFlag;
        public String id;
        public String size;
        public String updateTime;
        public String jumpUrl;
        public String status;
        public String space;
    }

    public static class AuthData {
        /*身份证认证标志位*/
        public int idNumberVerb;
        /*银行卡认证标志位*/
        public int bankVerb;
        /*联系人认证标志位*/
        public int contactListVerb;
        /*手机认证标志位*/
        public int mobileVerb;
        /*芝麻信用认证标志位*/
        public int zmxyVerb;
        /*工作信息标志位*/
        public int workVerb;
        /*个人信息标志位*/
        public int personVerb;
    }
}
