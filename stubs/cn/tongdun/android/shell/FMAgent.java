// Stand-in for the tongdun device-fingerprint SDK's FMAgent. init() checks its arguments and
// records the environment; onEvent() returns the "black box" that the app sends with a
// registration. With no tongdun service here the black box is made locally: Base64 (no wrap) of
// "env|installId|time", where installId is a random UUID made once and kept in SharedPreferences
// "fmagent_stub". Before init() it returns "".
package cn.tongdun.android.shell;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import cn.tongdun.android.shell.exception.FMException;

import java.nio.charset.Charset;
import java.util.UUID;

public class FMAgent {
    public static final String ENV_PRODUCTION = "product";
    public static final String ENV_SANDBOX = "sandbox";

    private static String sEnv;

    public static synchronized void init(Context context, String env) throws FMException {
        if (context == null) {
            throw new FMException("context is null");
        }
        if (!ENV_PRODUCTION.equals(env) && !ENV_SANDBOX.equals(env)) {
            throw new FMException("unknown environment: " + env);
        }
        sEnv = env;
    }

    public static synchronized String onEvent(Context context) {
        if (sEnv == null || context == null) {
            return "";
        }
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences("fmagent_stub", Context.MODE_PRIVATE);
        String installId = prefs.getString("installId", null);
        if (installId == null) {
            installId = UUID.randomUUID().toString();
            prefs.edit().putString("installId", installId).apply();
        }
        String raw = sEnv + "|" + installId + "|" + System.currentTimeMillis();
        return Base64.encodeToString(raw.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
