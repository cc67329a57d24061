/*
 * Builds a centred confirmation dialog from the layout_cancel_repay_sure layout. Tapping the
 * cancel label closes the dialog, and tapping the repay label passes the click on to the listener
 * the caller gave. The dialog also closes on back press or on a touch outside it. The context must
 * be an Activity, because the constructor casts it to one.
 */
package com.valdedex.yshfq.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.utils.ScreenUtil;

public class CancelRepayDialog extends Dialog {
    private Activity act;
    private LayoutInflater mInflater;

    public CancelRepayDialog(Context context, String hintContent, View.OnClickListener listener) {
        // Uses the action_sheet style as the dialog theme.
        this(context, R.style.action_sheet, hintContent, listener);
    }

    public CancelRepayDialog(Context context, int theme, String hintContent, View.OnClickListener listener){
        super(context, theme);
        // Throws ClassCastException when the context is not an Activity, for example an
        // application context.
        act = (Activity) context;
        mInflater = LayoutInflater.from(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_cancel_repay_sure, null, false);
        TextView repayAmountTv = dialogView.findViewById(R.id.repayAmountTv);
        TextView loanNumberTv = dialogView.findViewById(R.id.loanNumberTv);
        TextView loanAmountTv = dialogView.findViewById(R.id.loanAmountTv);
        TextView interestTv = dialogView.findViewById(R.id.interestTv);
        TextView quickTrialTv = dialogView.findViewById(R.id.qiuckTrialTv);
        TextView accountManagementTv = dialogView.findViewById(R.id.accountManagementTv);
        TextView cancelTv = dialogView.findViewById(R.id.cancelTv);
        TextView repayTv = dialogView.findViewById(R.id.repayTv);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the cancel label closes the dialog by itself.
                CancelRepayDialog.this.dismiss();
            }
        });
        repayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A repay tap does not dismiss the dialog, so it stays open unless the listener
                // closes it; with a null listener the tap does nothing.
                if (listener != null)listener.onClick(v);
            }
        });
        setContentView(dialogView);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int width = ScreenUtil.getScreenWidth(context);
        // Width is 80% of the screen width, truncated to an int: a 1080 px wide screen gives 864
        // px.
        lp.width = (int) (width * 0.8);
        dialogWindow.setGravity(Gravity.CENTER);
    }
}
