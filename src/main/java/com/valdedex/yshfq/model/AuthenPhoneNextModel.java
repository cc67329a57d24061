/*
 * Response for the verification-code request: it adds a success flag and a ResultInfo payload
 * holding orderId, a result code and tips.
 */
package com.valdedex.yshfq.model;

/**
 * 申请验证码
 */

public class AuthenPhoneNextModel extends BaseModel {

    ResultInfo data;

    public boolean success;

    public ResultInfo getData() {
        return data;
    }

    public void setData(ResultInfo data) {
        this.data = data;
    }


    //计算是否需要短信验证码的类
    public static class ResultInfo {

        public String orderId;

        public int result;

        public String tips;

        //代表是否需要后续进行验证码操作
        public boolean isGoNext() {
            // This is true only for result codes 10013, 10000 and 10004; for example, 10001 gives
            // false.
            return result == 10013 || result == 10000 || result == 10004;
        }
    }
}
