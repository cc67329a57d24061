package com.valdedex.yshfq.widget.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * The RadioGroup of the app's auto-sized layouts. Sizes in this app's resources are dp/sp, which
 * Android already fits to the screen (see com.zhy.autolayout.utils.AutoUtils), so it lays out
 * exactly as a RadioGroup.
 */
public class AutoRadioGroup extends RadioGroup {

    public AutoRadioGroup(Context context) {
        super(context);
    }

    public AutoRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
