package com.valdedex.yshfq.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An edit field for an 11-digit mobile number that groups what is typed as "138 1234 5678".
 * getText() holds the grouped text, so callers remove the spaces to get the number.
 * At most 11 characters (13 with the two spaces) can be entered.
 */
public class PhoneEditText extends EditText {
    private static final int MAX_CHARS = 11;

    private boolean formatting = false;

    public PhoneEditText(Context context) {
        super(context);
        init();
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_PHONE);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_CHARS + 2)});
        // Added in the constructor, so it runs before any watcher a screen adds: those see the
        // grouped text.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                format(s);
            }
        });
    }

    /**
     * Rewrites s as groups of 3, 4 and 4 characters separated by single spaces, keeping the cursor
     * after the same character it followed.
     */
    private void format(Editable s) {
        String text = s.toString();
        String raw = text.replace(" ", "");
        if (raw.length() > MAX_CHARS) {
            raw = raw.substring(0, MAX_CHARS);
        }
        StringBuilder grouped = new StringBuilder(raw.length() + 2);
        for (int i = 0; i < raw.length(); i++) {
            if (i == 3 || i == 7) {
                grouped.append(' ');
            }
            grouped.append(raw.charAt(i));
        }
        String result = grouped.toString();
        if (result.equals(text)) {
            return;
        }

        // Characters (not spaces) before the cursor, so the cursor can be put back after the same one.
        int cursor = Selection.getSelectionEnd(s);
        if (cursor < 0 || cursor > text.length()) {
            cursor = text.length();
        }
        int charsBefore = 0;
        for (int i = 0; i < cursor; i++) {
            if (text.charAt(i) != ' ') {
                charsBefore++;
            }
        }
        charsBefore = Math.min(charsBefore, raw.length());

        formatting = true;
        try {
            s.replace(0, s.length(), result);
        } finally {
            formatting = false;
        }

        int newCursor = 0;
        int seen = 0;
        while (newCursor < result.length() && seen < charsBefore) {
            if (result.charAt(newCursor) != ' ') {
                seen++;
            }
            newCursor++;
        }
        Selection.setSelection(s, Math.min(newCursor, s.length()));
    }
}
