package com.valdedex.yshfq.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tappable form row: an optional red star, a label, a value text on the right and an arrow
 * after it. In XML, android:text gives the label and android:hint the value's hint.
 */
public class LabelTextRow extends LinearLayout {
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.hint};

    private final TextView starView;
    private final TextView labelView;
    private final TextView valueView;
    private final TextView arrowView;

    public LabelTextRow(Context context) {
        this(context, null);
    }

    public LabelTextRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            int pad = (int) (15 * density);
            setPadding(pad, getPaddingTop(), pad, getPaddingBottom());
        }
        setMinimumHeight((int) (48 * density));

        starView = new TextView(context);
        starView.setText("*");
        starView.setTextColor(0xFFFF3B30);
        starView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        starView.setVisibility(GONE);
        addView(starView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        labelView = new TextView(context);
        labelView.setTextColor(0xFF333333);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        labelView.setSingleLine(true);
        addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        valueView = new TextView(context);
        valueView.setTextColor(0xFF999999);
        valueView.setHintTextColor(0xFFBBBBBB);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        valueView.setSingleLine(true);
        valueView.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        LayoutParams valueParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        valueParams.leftMargin = (int) (10 * density);
        addView(valueView, valueParams);

        arrowView = new TextView(context);
        arrowView.setText("›");
        arrowView.setTextColor(0xFFBBBBBB);
        arrowView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        LayoutParams arrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowParams.leftMargin = (int) (6 * density);
        addView(arrowView, arrowParams);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            CharSequence label = a.getText(0);
            CharSequence hint = a.getText(1);
            a.recycle();
            if (label != null) {
                labelView.setText(label);
            }
            if (hint != null) {
                valueView.setHint(hint);
            }
        }
    }

    public void setLabel(String label) {
        labelView.setText(label);
    }

    /**
     * Sets the value shown on the right of the row.
     */
    public void setText(CharSequence text) {
        valueView.setText(text);
    }

    /**
     * The value shown on the right of the row (never null).
     */
    public CharSequence getText() {
        return valueView.getText();
    }

    /**
     * Shows the red star before the label (a required field) or hides it.
     */
    public void setStarVisible(boolean visible) {
        starView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Shows or hides the arrow at the end of the row (shown by default).
     */
    public void setDrawArrow(boolean drawArrow) {
        arrowView.setVisibility(drawArrow ? VISIBLE : GONE);
    }
}
