/*
 * Builds a centred alert whose views and dialog are all created in code by builder(), which also
 * resets both button flags. The setters fill those views and record which buttons were requested,
 * and show() turns the flags into visibility just before displaying. Each button's click handler
 * runs the caller's listener and then dismiss(), which is also safe to call when nothing is open.
 * Calling builder() again discards the earlier views and any buttons set on them.
 */
package com.valdedex.yshfq.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdedex.yshfq.R;

/**
 * A centred alert with a title, a message and up to two buttons side by side (negative on the
 * left, positive on the right), built in code:
 * new P2pAlertDialog(ctx).builder().setTitle(..).setMsg(..).setPositiveButton(..).show().
 * A button click runs its listener and then closes the dialog. A button without a text/listener
 * is not shown; with neither set, a "确定" button just closes the dialog.
 */
public class P2pAlertDialog {
    private final Context context;
    /**
     * Null until builder() runs, which dismiss() checks for.
     */
    private Dialog dialog;
    private TextView titleView;
    private TextView msgView;
    private TextView negativeView;
    private TextView positiveView;
    private View buttonDivider;
    /**
     * Set by the button setters and read only by show(), which hides any button not requested.
     */
    private boolean showNegative = false;
    private boolean showPositive = false;

    public P2pAlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Builds the dialog's views; call it first.
     */
    public P2pAlertDialog builder() {
        float density = context.getResources().getDisplayMetrics().density;
        showNegative = false;
        showPositive = false;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // The window background is made transparent further down so that these 8 dp rounded
        // corners stay visible.
        background.setCornerRadius(8 * density);
        root.setBackground(background);

        int pad = (int) (20 * density);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(0xFF333333);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(pad, pad, pad, 0);
        titleView.setVisibility(View.GONE);
        root.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        msgView = new TextView(context);
        msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        msgView.setTextColor(0xFF666666);
        msgView.setGravity(Gravity.CENTER);
        msgView.setPadding(pad, pad, pad, pad);
        msgView.setVisibility(View.GONE);
        root.addView(msgView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // A hairline of at least one pixel: density 1.5 gives 0.75, which truncates to 0 and is
        // raised to 1, while density 3 gives 1.
        int line = Math.max(1, (int) (0.5f * density));
        View divider = new View(context);
        divider.setBackgroundColor(0xFFE5E5E5);
        root.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, line));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (46 * density)));

        // Added first so it sits on the left; both buttons have weight 1, so they share the width
        // equally, and when one is GONE the other takes the full width.
        negativeView = makeButton(0xFF666666);
        buttons.addView(negativeView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        buttonDivider = new View(context);
        buttonDivider.setBackgroundColor(0xFFE5E5E5);
        buttons.addView(buttonDivider, new LinearLayout.LayoutParams(line, LinearLayout.LayoutParams.MATCH_PARENT));
        positiveView = makeButton(0xFFFF8A00);
        buttons.addView(positiveView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));

        dialog = new Dialog(context, R.style.CustomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCancelable(true);
        // The back key closes the dialog, but a tap outside it does not.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // 80 percent of the screen width, e.g. 1080 px gives 864 px.
            params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        return this;
    }

    private TextView makeButton(int color) {
        TextView button = new TextView(context);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        button.setVisibility(View.GONE);
        return button;
    }

    public P2pAlertDialog setTitle(String title) {
        titleView.setText(title);
        // A null or empty title hides the view, so no top padding is left behind.
        titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        return this;
    }

    public P2pAlertDialog setMsg(String msg) {
        msgView.setText(msg);
        msgView.setVisibility(msg == null || msg.length() == 0 ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * The right-hand button; the listener (may be null) runs before the dialog closes.
     */
    public P2pAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        showPositive = true;
        // A null or empty text falls back to the default label, so the button is never blank.
        setButton(positiveView, text == null || text.length() == 0 ? "确定" : text, listener);
        return this;
    }

    /**
     * The left-hand button; the listener (may be null) runs before the dialog closes.
     */
    public P2pAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        showNegative = true;
        setButton(negativeView, text == null || text.length() == 0 ? "取消" : text, listener);
        return this;
    }

    /**
     * Each call replaces the button's click listener, so setting the same button twice keeps only
     * the last listener.
     */
    private void setButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs while the dialog is still showing; the dialog closes
                // only after it returns.
                if (listener != null) {
                    listener.onClick(v);
                }
                dismiss();
            }
        });
    }

    /**
     * Shows the dialog (showing it again while it is open changes nothing).
     */
    public void show() {
        // With no button requested, the alert still gets one positive button that only closes it.
        if (!showPositive && !showNegative) {
            setPositiveButton("确定", null);
        }
        positiveView.setVisibility(showPositive ? View.VISIBLE : View.GONE);
        negativeView.setVisibility(showNegative ? View.VISIBLE : View.GONE);
        // The divider between the buttons only makes sense when both are shown.
        buttonDivider.setVisibility(showPositive && showNegative ? View.VISIBLE : View.GONE);
        dialog.show();
    }

    public void dismiss() {
        // Does nothing before builder() has run or once the dialog is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
