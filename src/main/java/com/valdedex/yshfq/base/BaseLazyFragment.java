/*
 * XLazyFragment-based counterpart of BaseFragment: no presenter by default, a reused loading
 * dialog and the same -500 / TIME_OUT error handling.
 */
package com.valdedex.yshfq.base;

import android.app.Dialog;
import android.os.Bundle;

import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;

import com.valdedex.yshfq.model.BaseModel;
import com.valdedex.yshfq.net.Constant;
import com.valdedex.yshfq.ui.view.login.activity.LoginActivity;
import com.valdedex.yshfq.utils.T;
import com.valdedex.yshfq.utils.UiManager;
import com.valdedex.yshfq.widget.ShoveDialog;

public class BaseLazyFragment<P extends IPresent> extends XLazyFragment {
    private Dialog mLoadingDialog;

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


    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = ShoveDialog.getLoadingDialog(context, "正在处理...");
        }
        // Shown on each call with no check that the fragment or its host is still alive;
        // hiddenDialog dismisses it but keeps the instance for reuse.
        mLoadingDialog.show();
    }

    public void hiddenDialog() {
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
    }

    public void showTs(String msg) {
        getvDelegate().toastShort(msg);
    }



    /**
     * Codes -500 and anything other than Constant.TIME_OUT show the server message; TIME_OUT
     * switches to LoginActivity.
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
}
