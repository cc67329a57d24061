/*
 * Stand-in for the AutoLayout library's (com.zhy.autolayout) AutoFrameLayout: a FrameLayout used by the app's
 * layouts and bound by type in its screens. It lays out exactly as android.widget.FrameLayout; sizes in
 * this app's resources are given in dp/sp, which Android already fits to the screen, so there is
 * no design-px conversion to do (see utils.AutoUtils).
 */
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AutoFrameLayout extends FrameLayout {

    public AutoFrameLayout(Context context) {
        super(context);
    }

    public AutoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
