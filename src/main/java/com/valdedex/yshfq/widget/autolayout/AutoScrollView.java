package com.valdedex.yshfq.widget.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The ScrollView of the app's auto-sized layouts. Sizes in this app's resources are dp/sp, which
 * Android already fits to the screen (see com.zhy.autolayout.utils.AutoUtils), so it scrolls and
 * lays out exactly as a ScrollView.
 */
public class AutoScrollView extends ScrollView {

    public AutoScrollView(Context context) {
        super(context);
    }

    public AutoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
