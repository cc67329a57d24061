// Stand-in for the XG (Tencent) push SDK's XGPushConfig: the debug switch and the device token.
// There is no push server: the token is made on the device by XGPushManager.registerPush and kept
// in the SharedPreferences file "tpush_stub" (key "token"), so it stays the same across starts.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

public class XGPushConfig {
    static final String PREFS = "tpush_stub";
    static final String KEY_TOKEN = "token";

    private static boolean debug;

    public static void enableDebug(Context context, boolean enable) {
        debug = enable;
    }

    /** The token from registerPush, or "" before the device has been registered. */
    public static String getToken(Context context) {
        return prefs(context).getString(KEY_TOKEN, "");
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
