/*
 * Adds a clear button to the end of the edit row and keeps its visibility in step with the edit
 * field. The constructor creates the button hidden and attaches three listeners to the field: a
 * click listener that empties it, a text watcher and a focus listener. Text changes and focus
 * changes both call one visibility check, so the button's state is only re-evaluated on those
 * events.
 */
package com.valdedex.yshfq.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * A LabelEditRow with a clear button after the edit field. The button shows while the field is
 * enabled, focused and not empty, and a tap on it empties the field.
 */
public class LabelClearEditRow extends LabelEditRow {
    private ImageView clearView;

    public LabelClearEditRow(Context context) {
        this(context, null);
    }

    public LabelClearEditRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Held final so the listeners below capture it; it is null only when a subclass's layout
        // lacks an edit field.
        final EditText edit = getEditText();
        float density = getResources().getDisplayMetrics().density;
        // 20 dp as pixels, e.g. density 2 gives a 40 px square icon.
        int size = (int) (20 * density);
        clearView = new ImageView(context);
        clearView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        clearView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        clearView.setVisibility(GONE);
        LayoutParams params = new LayoutParams(size, size);
        params.leftMargin = (int) (8 * density);
        addView(clearView, params);
        // Without an edit field the button stays hidden and has no click action.
        if (edit == null) {
            return;
        }
        clearView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text fires the watcher below, which hides the button again.
                edit.setText("");
            }
        });
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearButton();
            }
        });
        // A view keeps only one focus listener, so a caller setting its own later replaces this
        // one and the button stops following focus.
        edit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateClearButton();
            }
        });
    }

    private void updateClearButton() {
        EditText edit = getEditText();
        boolean show = edit.isEnabled() && edit.hasFocus() && edit.getText().length() > 0;
        clearView.setVisibility(show ? VISIBLE : GONE);
    }
}
