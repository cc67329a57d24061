/*
 * Reports a click as a double click when it comes within 1500 ms of the last accepted one, using
 * one static timestamp shared by all callers.
 */
package com.valdedex.yshfq.utils;

public class ButtonUtils {
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1500L) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
