// Stand-in for the MagicWindow SDK's MLinkAPIFactory: hands out the MLink deep-link router.
package cn.magicwindow;

import android.content.Context;

public class MLinkAPIFactory {
    public static MLink createAPI(Context context) {
        return MLink.getInstance(context);
    }
}
