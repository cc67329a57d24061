/*
 * Shows an invite QR code and shares an invite link to WeChat, WeChat Moments, QQ or Qzone through
 * the Umeng share API. initData asks the InviteP presenter for the invite QR code, and
 * processResult takes an InviteQRCodeModel, storing the share link in mShare_url and loading the
 * QR image. Until mShare_url is set, every share click shows a toast and returns. QQ and Qzone
 * shares first check storage permissions, and when a prompt is needed, sharePosition and the model
 * field let onRequestPermissionsResult resume the share through share().
 */
package com.valdedex.yshfq.ui.view.accountcenter.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.model.InviteQRCodeModel;
import com.valdedex.yshfq.model.ShareModel;
import com.valdedex.yshfq.net.NetParameter;
import com.valdedex.yshfq.net.ServiceConfig;
import com.valdedex.yshfq.presenter.InviteP;
import com.valdedex.yshfq.utils.AppUtils;
import com.valdedex.yshfq.utils.QRCodeUtils;
import com.valdedex.yshfq.utils.ShareUtils;
import com.valdedex.yshfq.utils.StringUtils;
import com.valdedex.yshfq.utils.T;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class InviteFriendsActivity extends BaseActivity {

    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;

    private InviteP mP;
    /**
     * Full invite link, built in processResult from the root URL plus the returned link, and null
     * until that succeeds.
     */
    private String mShare_url;
    /**
     * The share content from the most recent click, reused by share() after a permission prompt.
     */
    ShareModel model;
    /**
     * The QQ-side target awaiting permission: 0 means QQ and 1 means Qzone, as share() maps it.
     */
    int sharePosition;


    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_friends;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleManager.setTitleTxt(R.string.invite_friends);
        mP = (InviteP) getP();
        mP.getInviteQRCode(NetParameter.getInviteQRCodeMap());

    }

    @Override
    public InviteP newP() {
        return new InviteP();
    }


    /**
     * 运行时权限申请，已有权限时返回true
     */
    private boolean requestPermission() {


        // Returns true below API 23 or when both write and read storage are granted. Otherwise it
        // asks for the first missing one, write before read, with request code 201, and returns
        // false, so the share continues later in onRequestPermissionsResult.
        boolean permission = false;
        // >=6.0做动态权限判断，6.0以下使用清单文件配置的权限
        if (Build.VERSION.SDK_INT >= 23) {

            // 检查是否有WRITE_EXTERNAL_STORAGE权限
            int permissionWrite = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionWrite != PackageManager.PERMISSION_GRANTED) {
                // 申请权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 201);
            } else {
                int permissionRead = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (permissionRead != PackageManager.PERMISSION_GRANTED) {
                    // 申请权限
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 201);
                } else {
                    // Both permissions granted, so the caller may share at once.
                    return true;
                }
            }
        } else {
            permission = true;
        }
        return permission;
    }


    @OnClick({R.id.tv_wechat, R.id.tv_wechat_circle, R.id.tv_qq, R.id.tv_qzone})
    void onClick(View view) {

        String title = "易生活分期";
        // The model is rebuilt on every click before the empty check, so share() always sees the
        // content of the last click.
        model = new ShareModel(null, title, mShare_url, getString(R.string.share_content));

        if (StringUtils.isEmpty(mShare_url)) {
            T.showShort(context, "分享链接不能为空");
            return;
        }

        switch (view.getId()) {
            case R.id.tv_wechat:

                if (!AppUtils.isWeixinAvilible(context))
                    T.showShort(context, "请安装微信客户端");
                else
                    ShareUtils.getInstance(model).sharePlatform(context, SHARE_MEDIA.WEIXIN);

                break;
            case R.id.tv_wechat_circle:
                if (!AppUtils.isWeixinAvilible(context))
                    T.showShort(context, "请安装微信客户端");
                else
                    ShareUtils.getInstance(model).sharePlatform(context, SHARE_MEDIA.WEIXIN_CIRCLE);

                break;
            case R.id.tv_qq:
                // Recorded before the permission check so a granted prompt resumes a QQ share
                // rather than Qzone.
                sharePosition = 0;
                if (!AppUtils.isQQClientAvailable(context))
                    T.showShort(context, "请安装QQ客户端");
                else {
                    // A false result means a prompt was shown; the share then happens only if the
                    // callback reports a grant.
                    if (requestPermission())
                        ShareUtils.getInstance(model).sharePlatform(context, SHARE_MEDIA.QQ);
                }

                break;
            case R.id.tv_qzone:
                sharePosition = 1;
                if (!AppUtils.isQQClientAvailable(context))
                    T.showShort(context, "请安装QQ客户端");
                else {
                    if (requestPermission())
                        ShareUtils.getInstance(model).sharePlatform(context, SHARE_MEDIA.QZONE);
                }

                break;
            default:
                break;
        }

    }

    public void processResult(InviteQRCodeModel result){

        if (result != null) {
            QRCodeUtils qrCodeUtils = new QRCodeUtils();
            qrCodeUtils.modifyLogo(context, BitmapFactory.decodeResource(getResources(), R.mipmap.icon_white_bg), BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo));
            // If getData() returns null or the concatenation fails, the exception is printed and
            // swallowed, and mShare_url keeps its previous value, which stays null on the first
            // response.
            try {
                mShare_url = ServiceConfig.getRootUrl() + result.getData().link;
                // The QR image is loaded only when the response carries a non-empty image path,
                // which is also resolved against the root URL.
                if(!StringUtils.isEmpty(result.getData().url))
                    ILFactory.getLoader().loadNet(mIvQrCode, ServiceConfig.getRootUrl() + result.getData().url, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void share(int position) {

        // model stays null until a share button has been clicked, and then nothing is shared.
        if (model != null) {
            // Any position other than 0 goes to Qzone, so 1 and any other value behave alike.
            ShareUtils.getInstance(model).sharePlatform(context, position == 0 ? SHARE_MEDIA.QQ : SHARE_MEDIA.QZONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 201 is the code requestPermission uses for both the write and the read request.
        if (requestCode == 201) {
            // 如果用户允许权限
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                share(sharePosition);
            } else {
                T.showShort(context, "该操作需要读写SD卡权限！");
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is handed to UMShareAPI so it can process what the share clients
        // send back.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI instance tied to this activity after the base teardown.
        UMShareAPI.get(this).release();
    }

}
