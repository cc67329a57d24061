/*
 * Shows a centered dialog, 80% of the screen wide, with a drawable resource image and one button.
 * A tap on the button runs the caller's optional listener and then dismisses the dialog.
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
import android.widget.ImageView;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.utils.ScreenUtil;

public class ShowImgDialog extends Dialog {
	private Activity act;
	private LayoutInflater mInflater;

	public ShowImgDialog(Context context
			,int resource,View.OnClickListener listener) {
		// Uses the action_sheet style as the default theme.
		this(context, R.style.action_sheet,resource, listener);
	}

	@SuppressLint("InflateParams")
	public ShowImgDialog(Context context, int theme,
			int resource,final View.OnClickListener listener) {
		super(context, theme);
		// The context must be an Activity, or this cast throws ClassCastException.
		act = (Activity) context;
		mInflater = LayoutInflater.from(context);
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_show_img, null, false);
		Button btn_pos = view.findViewById(R.id.btn_pos);
		ImageView imageView=view.findViewById(R.id.imageView);
		
		btn_pos.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A null listener is allowed; the button then only closes the dialog.
				if(listener!=null){
					listener.onClick(v);
				}
				dismiss();
			}
		});
		imageView.setImageResource(resource);
		setContentView(view);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		int screenW = ScreenUtil.getScreenWidth(context);
		// For example, a 1080-pixel-wide screen gives 864, and truncation drops any fraction.
		wl.width = (int) (screenW * 0.8);
		window.setGravity(Gravity.CENTER);
	}

}
