/*
 * Shows short or long toasts in the context given at construction; XActivity and XFragment each
 * create one lazily.
 */
package cn.droidlover.xdroidmvp.mvp;

import android.content.Context;
import android.widget.Toast;

/**
 * Small view helpers shared by activities and fragments.
 */
public class VDelegate {

    private final Context context;

    public VDelegate(Context context) {
        this.context = context;
    }

    /**
     * Call on the main thread, as Toast needs a looper.
     */
    public void toastShort(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void toastLong(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
