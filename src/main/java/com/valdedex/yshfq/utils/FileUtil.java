package com.valdedex.yshfq.utils;

import android.util.Base64;

public class FileUtil {

    /**
     * Base64 text of the bytes, on one line (no line breaks). Null gives null.
     */
    public static String byte2Base64StringFun(byte[] data) {
        if (data == null) {
            return null;
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
