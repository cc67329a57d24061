/*
 * Builds a vertical layout of one row, holding the edit field and a clear icon, above a thin
 * underline. The protected constructor takes the input type and default hint, so subclasses can
 * reuse the layout and add their own views to row. Focus changes and text changes both call
 * updateClearButton. Each text change also passes the trimmed text to every registered listener,
 * in the order they were added.
 */
package com.valdedex.yshfq.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * An account (mobile number) input: an edit field with a clear button, over a thin underline.
 * The clear button shows while the field is focused and not empty. In XML, android:hint replaces
 * the default hint.
 */
public class AccountEditText extends LinearLayout {
    /**
     * Only one attribute is requested, so index 0 in the TypedArray is android:hint.
     */
    private static final int[] ATTRS = {android.R.attr.hint};

    /**
     * Told the whole trimmed text after every change.
     */
    public interface EdtListener {
        void onTxtChangeListener(String content);
    }

    protected final EditText editText;
    /** The row of the edit field and its buttons. */
    protected final LinearLayout row;
    private final ImageView clearView;
    private final View lineView;
    /**
     * Duplicates are kept and called once per registration, and nothing removes a listener.
     */
    private final List<EdtListener> edtListeners = new ArrayList<>();

    public AccountEditText(Context context) {
        this(context, null);
    }

    public AccountEditText(Context context, AttributeSet attrs) {
        // Plain instances use phone input and a phone-number hint.
        this(context, attrs, InputType.TYPE_CLASS_PHONE, "请输入手机号");
    }

    protected AccountEditText(Context context, AttributeSet attrs, int inputType, String defaultHint) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;

        row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // Minimum 48 dp, converted to pixels, e.g. density 2 gives 96 px.
        row.setMinimumHeight((int) (48 * density));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        editText.setBackground(null);
        editText.setSingleLine(true);
        editText.setInputType(inputType);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        editText.setTextColor(0xFF333333);
        editText.setHintTextColor(0xFFBBBBBB);
        editText.setHint(defaultHint);
        // Width 0 with weight 1 makes the field take whatever width the 20 dp clear icon leaves.
        row.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        int size = (int) (20 * density);
        clearView = new ImageView(context);
        clearView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        clearView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        clearView.setVisibility(GONE);
        row.addView(clearView, new LayoutParams(size, size));

        lineView = new View(context);
        lineView.setBackgroundColor(0xFFE5E5E5);
        // Half a dp rounds down to 0 px below density 2, e.g. density 1.5 gives 0.75, then 0, so
        // Math.max keeps the line at least 1 px tall.
        addView(lineView, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, (int) (0.5f * density))));

        // This runs after the default hint is set, so an XML hint wins, and a missing one leaves
        // the default.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            CharSequence hint = a.getText(0);
            a.recycle();
            if (hint != null) {
                editText.setHint(hint);
            }
        }

        clearView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing triggers afterTextChanged, so listeners receive "" and the icon hides.
                editText.setText("");
            }
        });
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateClearButton();
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearButton();
                // Trimmed text, e.g. " 138 " reaches listeners as "138", so a change that only
                // adds spaces still notifies them with the same string.
                String content = getText();
                for (EdtListener listener : edtListeners) {
                    listener.onTxtChangeListener(content);
                }
            }
        });
    }

    private void updateClearButton() {
        // Both conditions must hold: an empty focused field or a filled unfocused one hides the
        // icon.
        boolean show = editText.hasFocus() && editText.getText().length() > 0;
        clearView.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Sets the account text (null empties the field), the cursor goes to its end.
     */
    public void setText(String text) {
        editText.setText(text == null ? "" : text);
        // setText has already notified listeners, and the cursor is then moved to the end of the
        // new text.
        editText.setSelection(editText.getText().length());
    }

    /**
     * The typed account with surrounding spaces removed.
     */
    public String getText() {
        return editText.getText().toString().trim();
    }

    public void setTextColor(int color) {
        editText.setTextColor(color);
    }

    public void setHintTextColor(int color) {
        editText.setHintTextColor(color);
    }

    /**
     * Colour of the underline.
     */
    public void setLineColor(int color) {
        lineView.setBackgroundColor(color);
    }

    /**
     * Adds a listener told after every change of the text.
     */
    public void addEdtTextChangeListener(EdtListener listener) {
        if (listener != null) {
            edtListeners.add(listener);
        }
    }
}
