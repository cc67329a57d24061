/*
 * Variant of LabelEditRow that uses the base_left_clear_edit_row layout and exposes its row_value
 * EditText, which findViews looks up after the parent's own lookups.
 */
package com.valdedex.yshfq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.valdedex.yshfq.R;

public class LabelLeftClearEditRow extends LabelEditRow {
    /**
     * Stays null until findViews runs; getEditText returns it as it is.
     */
    EditText editText;

    public LabelLeftClearEditRow(Context context) {
        super(context);
    }

    public LabelLeftClearEditRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.base_left_clear_edit_row;
    }

    @Override
    protected void findViews() {
        super.findViews();
        editText = findViewById(R.id.row_value);
    }

    @Override
    public EditText getEditText() {
        return editText;
    }

}
