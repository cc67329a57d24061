// Stand-in for the Umeng share SDK's WBShareCallBackActivity: the activity the Weibo client calls
// back into after a share. The stand-in never opens the Weibo client, so there is no result to
// deliver: when started it just closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
