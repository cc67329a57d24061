package com.valdedex.yshfq.utils;

import android.content.Context;

import com.valdedex.yshfq.BaseApplication;

import java.util.regex.Pattern;

/**
 * Login state and phone number check.
 */
public class LoginManager {

    /**
     * Mainland China mobile number: 11 digits, a 1 followed by 3 to 9.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobiPhoneNum(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * Same test as BaseApplication.isUserLogin: a user id is stored.
     */
    public static boolean isLogin(Context context) {
        return BaseApplication.getInstance().isUserLogin();
    }
}
