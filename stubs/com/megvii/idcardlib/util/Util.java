// Stand-in for the megvii ID-card scan SDK's Util: only the toast helper the app calls.
package com.megvii.idcardlib.util;

import android.content.Context;
import android.widget.Toast;

public class Util {
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
