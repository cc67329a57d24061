/*
 * Settings screen whose buttons open password change, about, feedback, a logout dialog and an
 * online-service dialog. At start it requests the online-service data, and processOnlineService
 * stores the result in mOnlineService. The service dialog opens only once that field is non-null,
 * so a tap before the data arrives does nothing. Inside the dialog the user can copy a fixed name
 * to the clipboard, close the dialog, or close it and launch WeChat.
 */
package com.valdedex.yshfq.ui.view.accountcenter.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.model.OnLineServiceModel;
import com.valdedex.yshfq.net.NetParameter;
import com.valdedex.yshfq.presenter.BaseModelP;
import com.valdedex.yshfq.ui.view.safe.activity.ModifyPwdActivity;
import com.valdedex.yshfq.widget.CustomDialog;
import com.valdedex.yshfq.widget.DialogManager;

public class SettingActivity extends BaseActivity {

    /**
     * Kept as a field so the dialog's own click listeners can dismiss it.
     */
    private CustomDialog dialog;
    private OnLineServiceModel.OnlineService mOnlineService;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleManager.setTitleTxt(R.string.setting);
        // The cast depends on newP returning a BaseModelP.
        BaseModelP p = (BaseModelP) getP();
        p.getOnlineServiceData(NetParameter.getOnlineServiceMap());
    }

    @Override
    public BaseModelP newP() {
        return new BaseModelP();
    }

    @OnClick({R.id.ll_pwd_set, R.id.ll_about_us, R.id.ll_service, R.id.ll_suggestion, R.id.btn_login_out})
    void onClick(View view) {

        switch (view.getId()) {
            case R.id.ll_pwd_set:
                Router.newIntent(context)
                        .to(ModifyPwdActivity.class)
                        .launch();
                break;

            case R.id.ll_about_us:
                Router.newIntent(context)
                        .to(AboutUsActivity.class)
                        .launch();
                break;

            case R.id.ll_suggestion:
                Router.newIntent(context)
                        .to(SuggestFreeBackActivity.class)
                        .launch();
                break;

            case R.id.ll_service:
                showOnlineServiceDialog();
                break;

            case R.id.btn_login_out:
                DialogManager.logoutDialog(context, true);
                break;
        }
    }

    private void showOnlineServiceDialog() {
        // Without this guard a tap before the online-service data arrives would open an empty
        // dialog, so the tap is ignored.
        if (mOnlineService != null) {
            View dialogView = View.inflate(context, R.layout.layout_online_service, null);
                dialog = new CustomDialog.Builder(context)
                    .cancelTouchout(true)
                    .view(dialogView)
                    .heightDimenRes(R.dimen.dialog_online_service_height)
                    .widthDimenRes(R.dimen.dialog_online_service_width)
                    .style(R.style.Dialog)
                    .addViewOnclick(R.id.tv_copy, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            // 将文本内容放到系统剪贴板里。
                            ClipData mClipData = ClipData.newPlainText("Label", "易生活官微");
                            cm.setPrimaryClip(mClipData);
                            showTs("已复制");

                        }
                    })
                    .addViewOnclick(R.id.iv_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    })
                    .addViewOnclick(R.id.iv_open_wechat, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Dismissed first so the dialog is closed before the activity hands
                            // control to WeChat.
                            dialog.dismiss();

                            openWechat();


                        }
                    })

                    .build();
            dialog.show();
        }
    }


    private void openWechat() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // Targets WeChat's launcher activity by explicit component. If WeChat is not
            // installed, startActivity throws ActivityNotFoundException, which is caught below.
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Required so WeChat starts in its own task rather than on top of this one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showTs("检查到您手机没有安装微信，请安装后使用该功能");
        }
    }

    @Override
    public void processOnlineService(OnLineServiceModel model) {
        // Each response replaces the stored data, and the next dialog opening uses the latest one.
        mOnlineService = model.getData();
    }

    public void dialPhoneNumber(String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in. It does not place the call,
        // so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        // resolveActivity returns null when no app can handle the intent, and then nothing is
        // started instead of throwing.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }


}
