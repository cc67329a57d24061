package com.valdedex.yshfq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * One choice of a single-choice grid: a check box showing the choice's text and whether it is
 * selected. The box itself takes no touches, so taps reach the grid's item click handler, which
 * decides the selection and calls setChecked.
 */
public class RadioEntryItemView extends FrameLayout implements Checkable {
    public CheckBox checkBox;

    public RadioEntryItemView(Context context) {
        this(context, null);
    }

    public RadioEntryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        checkBox = new CheckBox(context);
        checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        checkBox.setTextColor(0xFF333333);
        checkBox.setGravity(Gravity.CENTER_VERTICAL);
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        checkBox.setFocusableInTouchMode(false);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        addView(checkBox, params);
    }

    @Override
    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return checkBox.isChecked();
    }

    @Override
    public void toggle() {
        checkBox.toggle();
    }
}
