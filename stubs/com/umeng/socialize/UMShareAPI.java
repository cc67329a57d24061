// Stand-in for the Umeng share SDK's UMShareAPI: a single instance with the result/release hooks
// that the app calls. No platform client is ever opened, so there is nothing to forward or free.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /** The real SDK finishes a platform client's callback here; the stand-in opens no client. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** The real SDK drops its reference to the sharing activity here; the stand-in holds none. */
    public void release() {
    }
}
