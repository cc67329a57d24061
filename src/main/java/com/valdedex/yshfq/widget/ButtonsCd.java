/*
 * Runs a countdown on a TextView used as a button: each tick shows the whole seconds left and
 * keeps the view disabled and grey, and when time runs out it becomes clickable again with the
 * retry label and orange styling; nothing happens until the caller calls start().
 */
package com.valdedex.yshfq.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.valdedex.yshfq.R;

/**
 * CountDownTimer 按钮倒计时简单的实现
 */
public class ButtonsCd extends CountDownTimer {
    private TextView btn;

    public ButtonsCd(long millisInFuture, long countDownInterval, TextView btn) {
        super(millisInFuture, countDownInterval); // 参数依次为总时长,和计时的时间间隔
        this.btn = btn;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the remainder, so 59999 ms left shows (59秒).
        btn.setText("(" + millisUntilFinished / 1000 + "秒)");
        btn.setBackgroundResource(R.drawable.shape_dominate_disable_gray);
        btn.setEnabled(false);
        btn.setTextColor(btn.getContext().getResources().getColor(R.color.jx_label_text_minor));
    }

    @Override
    public void onFinish() {
        btn.setText("重新获取");
        btn.setEnabled(true);
        btn.setBackgroundResource(R.drawable.selector_bt_hollow_orange);
        btn.setTextColor(btn.getContext().getResources().getColor(R.color.selector_text_orange));
    }
}
