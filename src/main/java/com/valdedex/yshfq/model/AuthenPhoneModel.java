/*
 * Response model for the phone pre-check; its PhoneInfo payload carries only the mobile number, as
 * a string.
 */
package com.valdedex.yshfq.model;

/**
 * 申请预审接口
 */

public class AuthenPhoneModel extends BaseModel {

    PhoneInfo data;

    public PhoneInfo getData() {
        return data;
    }

    public void setData(PhoneInfo data) {
        this.data = data;
    }

    public static class PhoneInfo {
        public String mobile;
    }
}
