/*
 * Stand-in for the AutoLayout library's (com.zhy.autolayout) AutoUtils: the helper that the app's
 * list adapters call on every freshly inflated row.
 *
 * The library converts sizes written in "design px" (a 750px-wide design) to screen px. This
 * app's resources give their sizes in dp/sp, which Android has already converted for the screen's
 * density when the row is inflated, and the Auto*Layout stand-ins lay out as their plain
 * counterparts. Scaling a row a second time by screen width / 750 would make rows disagree with
 * the rest of the screen, so autoSize keeps the row's sizes as inflated: the plainest behaviour
 * that matches how the rest of the tree is laid out.
 */
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {

    private AutoUtils() {
    }

    /**
     * Fits a freshly inflated row to the screen. Its sizes are dp/sp already (see the class
     * comment), so the row is left as inflated.
     */
    public static void autoSize(View view) {
    }
}
