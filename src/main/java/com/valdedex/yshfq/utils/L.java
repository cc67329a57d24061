package com.valdedex.yshfq.utils;

import android.util.Log;

/**
 * Debug log with the app's tag.
 */
public class L {

    private static final String TAG = "yshfq";

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }
}
