// Stand-in for the MagicWindow SDK's MLinkCallback: what to do when a deep link is routed.
package cn.magicwindow.mlink;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

public interface MLinkCallback {
    void execute(Map<String, String> params, Uri uri, Context context);
}
