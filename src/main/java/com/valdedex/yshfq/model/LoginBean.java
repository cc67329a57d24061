/*
 * Reply model of login and registration. Check isSuccess before reading data, which stays null
 * until it is set.
 */
package com.valdedex.yshfq.model;

/**
 * 登录/注册的响应：成功时带回用户 id
 */
public class LoginBean extends BaseModel {

    LoginData data;

    public LoginData getData() {
        return data;
    }

    public void setData(LoginData data) {
        this.data = data;
    }

    public static class LoginData {
        public String userId;
    }
}
