package com.valdedex.yshfq.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.valdedex.yshfq.net.Constant;

/**
 * Notes when the user leaves the app with the home key. The system sends
 * ACTION_CLOSE_SYSTEM_DIALOGS with the extra "reason" = "homekey" then; this writes
 * "presshome" = true and "presshometime" = now to the "savetime" preferences, which
 * BaseActivity.onResume reads to end a session after a long absence.
 */
public class ObservationTimeRegister extends BroadcastReceiver {

    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            return;
        }
        if (!SYSTEM_DIALOG_REASON_HOME_KEY.equals(intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY))) {
            return;
        }
        SharedPreferences savetime = context.getSharedPreferences(SharedPref.FILE_NAME, Context.MODE_PRIVATE);
        savetime.edit()
                .putBoolean(Constant.PRESSHOME, true)
                .putLong(Constant.PRESSHOMETIME, System.currentTimeMillis())
                .apply();
    }
}
