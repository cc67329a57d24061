package com.valdedex.yshfq.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * A password input: AccountEditText with hidden text and an optional "显示" box that shows the
 * password while checked. The box is hidden until setCheckBoxVisibily() is called.
 */
public class PwdEditText extends AccountEditText {
    private static final int HIDDEN = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
    private static final int SHOWN = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;

    private final CheckBox showBox;

    public PwdEditText(Context context) {
        this(context, null);
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs, HIDDEN, "请输入密码");
        showBox = new CheckBox(context);
        showBox.setButtonDrawable((Drawable) null);
        showBox.setText("显示");
        showBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        showBox.setTextColor(0xFF333333);
        showBox.setVisibility(GONE);
        LayoutParams boxParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        boxParams.leftMargin = (int) (10 * getResources().getDisplayMetrics().density);
        row.addView(showBox, boxParams);
        showBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changing the input type keeps the text; the cursor is put back at the end.
                editText.setInputType(isChecked ? SHOWN : HIDDEN);
                showBox.setText(isChecked ? "隐藏" : "显示");
                editText.setSelection(editText.getText().length());
            }
        });
    }

    /**
     * Shows the "显示" box that lets the user see the password.
     */
    public void setCheckBoxVisibily() {
        showBox.setVisibility(VISIBLE);
    }

    /**
     * The typed password, exactly as typed.
     */
    @Override
    public String getText() {
        return editText.getText().toString();
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        showBox.setTextColor(color);
    }
}
