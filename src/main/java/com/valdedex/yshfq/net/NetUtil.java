package com.valdedex.yshfq.net;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.Toast;

/**
 * Checks a presenter makes before it sends a request: its screen is still there, and the
 * device is online.
 */
public class NetUtil {

    public static boolean isSurvival(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isSurvival(Fragment fragment) {
        return fragment != null && fragment.isAdded() && isSurvival(fragment.getActivity());
    }

    /**
     * Without a connection the user is told so and false is returned.
     */
    public static boolean checkNetwork(Context context) {
        if (cn.droidlover.xdroidmvp.net.NetUtil.netState(context)) {
            return true;
        }
        Toast.makeText(context, "网络无连接", Toast.LENGTH_SHORT).show();
        return false;
    }

    public static boolean checkNetwork(Fragment fragment) {
        return checkNetwork(fragment.getActivity());
    }
}
