/*
 * Base fragment with no presenter by default, since newP returns null. It provides a reusable
 * small loading dialog, a full-screen loading dialog with its own message, and the same
 * server-error handling as BaseActivity.
 */
package com.valdedex.yshfq.base;

import android.app.Dialog;
import android.os.Bundle;

import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.valdedex.yshfq.model.BaseModel;
import com.valdedex.yshfq.net.Constant;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.ui.view.login.activity.LoginActivity;
import com.valdedex.yshfq.utils.T;
import com.valdedex.yshfq.utils.UiManager;
import com.valdedex.yshfq.widget.ShoveDialog;

public class BaseFragment<P extends IPresent> extends XFragment {
    private Dialog mLoadingDialog;
    private Dialog mLoadingFullScreenDialog;

    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = ShoveDialog.getLoadingDialog(context, "正在处理...");
        }
        // Shown without any liveness check, unlike the full-screen dialog.
        mLoadingDialog.show();
    }

    public void hiddenDialog() {
        // Dismisses but keeps the instance, so later showLoading calls reuse it.
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
    }

    public void showTs(String msg) {
        getvDelegate().toastShort(msg);
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }



    /**
     * -500 and other codes toast the server message; Constant.TIME_OUT opens the login screen.
     */
    public void commonProcessBaseErrorResult(BaseModel baseModel) {
        //通用  -105/-500

        if (baseModel.getCode() == -500) {
            T.showShort(context, baseModel.getMsg());
        } else if (baseModel.getCode() == Constant.TIME_OUT) {
            UiManager.switcher(context, LoginActivity.class);
        } else {
            T.showShort(context, baseModel.getMsg());
        }

    }

    public void showFullScreenLoading(String msg) {
        if (mLoadingFullScreenDialog == null) {
            // msg is used only when the dialog is built; while an instance exists, a different
            // message is ignored.
            mLoadingFullScreenDialog = ShoveDialog.getLoadingFullScreenDialog(context, msg);
        }
        if (NetUtil.isSurvival(context)) {
            if (!mLoadingFullScreenDialog.isShowing())
                mLoadingFullScreenDialog.show();
        }
    }

    public void hiddenFullScreenDialog() {
        if ((mLoadingFullScreenDialog != null) && (NetUtil.isSurvival(context))) {
            if (mLoadingFullScreenDialog.isShowing()) {
                mLoadingFullScreenDialog.dismiss();
                // Dropped after dismissal, so the next call builds a dialog showing its new
                // message.
                mLoadingFullScreenDialog = null;
            }

        }
    }
}
