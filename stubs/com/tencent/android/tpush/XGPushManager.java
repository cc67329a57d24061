// Stand-in for the XG (Tencent) push SDK's XGPushManager: device registration and account binding
// without a push server. registerPush makes a device token locally (a random UUID without dashes,
// made once and kept in SharedPreferences "tpush_stub"/"token") and reports it to the callback's
// onSuccess on the main looper. appendAccount adds the account to the string set kept in
// SharedPreferences "tpush_stub" under "accounts", where it can be seen.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class XGPushManager {
    static final String KEY_ACCOUNTS = "accounts";

    public static void registerPush(Context context, final XGIOperateCallback callback) {
        SharedPreferences prefs = XGPushConfig.prefs(context);
        String token = prefs.getString(XGPushConfig.KEY_TOKEN, "");
        if (TextUtils.isEmpty(token)) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(XGPushConfig.KEY_TOKEN, token).apply();
        }
        if (callback == null) {
            return;
        }
        final String result = token;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result, 0);
            }
        });
    }

    public static void appendAccount(Context context, String account) {
        if (TextUtils.isEmpty(account)) {
            return;
        }
        SharedPreferences prefs = XGPushConfig.prefs(context);
        Set<String> accounts = new HashSet<>(prefs.getStringSet(KEY_ACCOUNTS, new HashSet<String>()));
        accounts.add(account);
        prefs.edit().putStringSet(KEY_ACCOUNTS, accounts).apply();
    }
}
