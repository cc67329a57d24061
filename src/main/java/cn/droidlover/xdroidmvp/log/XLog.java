package cn.droidlover.xdroidmvp.log;

import android.util.Log;

/**
 * The framework's debug log.
 */
public class XLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
