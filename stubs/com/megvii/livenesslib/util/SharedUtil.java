// Stand-in for the megvii liveness SDK's SharedUtil: string values kept in SharedPreferences
// "megvii_shared".
package com.megvii.livenesslib.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedUtil {
    private final SharedPreferences prefs;

    public SharedUtil(Context context) {
        prefs = context.getSharedPreferences("megvii_shared", Context.MODE_PRIVATE);
    }

    /** The stored value, or null when none has been saved. */
    public String getStringValueByKey(String key) {
        return prefs.getString(key, null);
    }

    public void saveStringValue(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
