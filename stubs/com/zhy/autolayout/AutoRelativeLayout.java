/*
 * Stand-in for the AutoLayout library's (com.zhy.autolayout) AutoRelativeLayout: a RelativeLayout used by the app's
 * layouts and bound by type in its screens. It lays out exactly as android.widget.RelativeLayout; sizes in
 * this app's resources are given in dp/sp, which Android already fits to the screen, so there is
 * no design-px conversion to do (see utils.AutoUtils).
 */
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AutoRelativeLayout extends RelativeLayout {

    public AutoRelativeLayout(Context context) {
        super(context);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
