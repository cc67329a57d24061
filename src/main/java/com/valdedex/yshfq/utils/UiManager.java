package com.valdedex.yshfq.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Screen switching.
 */
public class UiManager {

    /**
     * Starts the activity cls. From a context that is not an activity the screen opens in a new
     * task, as Android requires.
     */
    public static void switcher(Context context, Class<?> cls) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
