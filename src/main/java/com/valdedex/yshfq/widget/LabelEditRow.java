package com.valdedex.yshfq.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdedex.yshfq.R;

/**
 * A form row: an optional red star (required field), a label and an edit field, side by side.
 * The row builds its views in code; a subclass may instead give a layout through getLayoutRes(),
 * which is inflated into the row, and then look its views up in findViews() (this class looks up
 * R.id.row_label as the label and R.id.row_value as the edit field when the layout has them).
 * In XML, android:text gives the label and android:hint the edit field's hint.
 */
public class LabelEditRow extends LinearLayout {
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.hint};

    private TextView starView;
    private TextView labelView;
    private EditText valueEdit;

    public LabelEditRow(Context context) {
        this(context, null);
    }

    public LabelEditRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int layoutRes = getLayoutRes();
        if (layoutRes != 0) {
            inflate(context, layoutRes, this);
        } else {
            buildRow(context);
        }
        findViews();
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            CharSequence label = a.getText(0);
            CharSequence hint = a.getText(1);
            a.recycle();
            if (label != null && labelView != null) {
                labelView.setText(label);
            }
            if (hint != null && getEditText() != null) {
                getEditText().setHint(hint);
            }
        }
    }

    /**
     * The layout to inflate into the row, or 0 (the default) to build the row in code.
     */
    protected int getLayoutRes() {
        return 0;
    }

    /**
     * Looks up the row's views after the layout was inflated. Views that the layout lacks keep
     * the ones built in code (none, when a layout is used).
     */
    protected void findViews() {
        View label = findViewById(R.id.row_label);
        if (label instanceof TextView) {
            labelView = (TextView) label;
        }
        View value = findViewById(R.id.row_value);
        if (value instanceof EditText) {
            valueEdit = (EditText) value;
        }
    }

    private void buildRow(Context context) {
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (15 * density);
        setPadding(pad, 0, pad, 0);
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
        LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelParams.rightMargin = (int) (10 * density);
        addView(labelView, labelParams);

        valueEdit = new EditText(context);
        valueEdit.setBackground(null);
        valueEdit.setTextColor(0xFF333333);
        valueEdit.setHintTextColor(0xFFBBBBBB);
        valueEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        valueEdit.setSingleLine(true);
        valueEdit.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        addView(valueEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    /**
     * The row's edit field.
     */
    public EditText getEditText() {
        return valueEdit;
    }

    public void setLabel(String label) {
        if (labelView != null) {
            labelView.setText(label);
        }
    }

    /**
     * Shows the red star before the label (a required field) or hides it.
     */
    public void setStarVisible(boolean visible) {
        if (starView != null) {
            starView.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
