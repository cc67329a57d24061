/*
 * Customer support screen that shows the app version, a service phone number and a WeChat account;
 * the phone and WeChat values come from a CheckVersionP result. initData reads the local version
 * name and starts the check. processCheckVersionResult stores the server version, update flag,
 * download path, phone and WeChat values in fields that the click handler reads later. Taps dial
 * the stored phone, offer an update when the server version is newer, or copy the WeChat account
 * to the clipboard and open WeChat.
 */
package com.valdedex.yshfq.ui.view.safe.activity;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.model.CheckVersionBean;
import com.valdedex.yshfq.presenter.CheckVersionP;
import com.valdedex.yshfq.utils.AppUtils;
import com.valdedex.yshfq.utils.StringUtils;
import com.valdedex.yshfq.utils.T;
import com.valdedex.yshfq.widget.DialogManager;

public class ServiceSupportActivity extends BaseActivity{
    @BindView(R.id.versionTv)
    TextView versionTv;
    @BindView(R.id.weixinTv)
    TextView weixinTv;
    @BindView(R.id.mobileTv)
    TextView mobileTv;

    boolean promotionType;
    String apkPath;
    String  localVersion;
    /**
     * Empty until the check result arrives; an empty wechat makes the feedback tap copy the app
     * name instead.
     */
    String wechat="";
    String phone="";
    /**
     * Null until the check result arrives; the version tap tests this before comparing versions.
     */
    String  serviceVersion;

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_service_support;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleManager.setTitleTxt("客服支持");
        // The local version name is kept for the comparisons in processCheckVersionResult and in
        // the version tap.
        localVersion= AppUtils.getVersionName(context);
        versionTv.setText("当前版本"+localVersion);
        CheckVersionP mCheckVersionP= (CheckVersionP) getP();
        mCheckVersionP.checkVersion();
    }
    @Override
    public CheckVersionP newP() {
        return new CheckVersionP();
    }

    @Override
    public void processCheckVersionResult(CheckVersionBean checkVersionBean) {
        serviceVersion=checkVersionBean.getData().getVersion();
        promotionType=checkVersionBean.getData().isPromotionType();
        apkPath=checkVersionBean.getData().getDownloadUrl();
        // A compareVersion result above zero means the server version is newer, and the local
        // version text stays shown; otherwise the text changes to 已是最新版本 (already the latest
        // version).
        if(AppUtils.compareVersion(serviceVersion,localVersion)>0){
            versionTv.setText("当前版本"+localVersion);
        }else{
            versionTv.setText("已是最新版本");
        }
        mobileTv.setText("固定电话："+checkVersionBean.getData().getPhone());
        weixinTv.setText("微信服务号："+checkVersionBean.getData().getWechat());
        wechat=checkVersionBean.getData().getWechat();
        phone=checkVersionBean.getData().getPhone();

    }

    @OnClick({R.id.mobileLayout,R.id.versionLayout,R.id.feedbackLayout})
    public void Onclick(View view) {
        switch(view.getId()){
            case R.id.mobileLayout:
                dialPhoneNumber(phone);
                break;
            case R.id.versionLayout:
                // A version tap does nothing until a result has arrived and the server version is
                // newer. Without storage write permission the tap only requests it, with request
                // code 201, and the update dialog appears on a later tap once the permission is
                // granted.
                if(serviceVersion!=null&&AppUtils.compareVersion(serviceVersion,localVersion)>0){
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE    ) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 201);
                    }else {
                        DialogManager.updateDialog(context,promotionType,apkPath);
                    }
                }
                break;
            case R.id.feedbackLayout:
                if (AppUtils.isWeixinAvilible(context)) {
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the WeChat account, or the app name when the account is empty, before
                    // switching to WeChat.
                    cm.setText(StringUtils.isEmpty(wechat)?context.getResources().getString(R.string.app_name):wechat);
                    AppUtils.toWX(context);
                }else{
                    T.showShort(context, "你还没有安装微信");
                }

                break;
        }
    }
    public void dialPhoneNumber(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        // The dial screen is started only when some app can handle the tel: intent; otherwise the
        // tap does nothing.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivity(intent);
        }
    }
}
