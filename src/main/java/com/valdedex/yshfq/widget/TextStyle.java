package com.valdedex.yshfq.widget;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Builds styled text piece by piece: every piece given to span() is appended in this style's
 * colour and size (in sp). clear() starts a new text.
 */
public class TextStyle {
    private final int color;
    private final int textSizeSp;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public TextStyle(int color, int textSizeSp) {
        this.color = color;
        this.textSizeSp = textSizeSp;
    }

    /**
     * Drops everything appended so far.
     */
    public TextStyle clear() {
        builder.clear();
        builder.clearSpans();
        return this;
    }

    /**
     * Appends text in this style. Null or empty text appends nothing.
     */
    public TextStyle span(CharSequence text) {
        if (text == null || text.length() == 0) {
            return this;
        }
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(textSizeSp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * The text built so far, as a copy that later calls do not change.
     */
    public CharSequence getText() {
        return new SpannableStringBuilder(builder);
    }
}
