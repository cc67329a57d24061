/*
 * Shows a centered, cancelable dialog, 80% of the screen wide, with a given message and one button
 * that only dismisses it.
 */
package com.valdedex.yshfq.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.utils.ScreenUtil;

public class ShowMessageOKDialog extends Dialog {
	private Activity act;
	private LayoutInflater mInflater;

	public ShowMessageOKDialog(Context context, String msg) {
		// Uses the action_sheet style as the default theme.
		this(context, R.style.action_sheet, msg);
	}

	@SuppressLint("InflateParams")
	public ShowMessageOKDialog(Context context, int theme, String msgString) {
		super(context, theme);
		// The context must be an Activity, or this cast throws ClassCastException.
		act = (Activity) context;
		mInflater = LayoutInflater.from(context);
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_show_message_ok, null, false);
		Button btn_pos = view.findViewById(R.id.btn_pos);
		TextView txt_msg = view.findViewById(R.id.txt_msg);
		btn_pos.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// The text is set on the inflated view before it becomes the content view.
		txt_msg.setText(msgString);
		setContentView(view);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		int screenW = ScreenUtil.getScreenWidth(context);
		// For example, a 720-pixel-wide screen gives 576, and truncation drops any fraction.
		wl.width = (int) (screenW * 0.8);
		window.setGravity(Gravity.CENTER);
	}

}
