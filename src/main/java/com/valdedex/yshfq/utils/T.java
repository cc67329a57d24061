package com.valdedex.yshfq.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast helper. Null or empty messages and a null context show nothing.
 */
public class T {

    private static Toast sToast;

    public static void showShort(Context context, CharSequence message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, CharSequence message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    /**
     * Short toast that replaces the one this method showed last, so quick repeated messages do not
     * queue up.
     */
    public static void showToast(Context context, CharSequence message) {
        if (context == null || StringUtils.isEmpty(message)) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        sToast.show();
    }

    private static void show(Context context, CharSequence message, int duration) {
        if (context == null || StringUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context, message, duration).show();
    }
}
