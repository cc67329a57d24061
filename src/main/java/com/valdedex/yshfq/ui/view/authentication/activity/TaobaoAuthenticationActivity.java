/*
 * Drives an account authentication flow: the user enters an account and password, the screen
 * exchanges requests with TBAuthenticationP, and the flow ends in a web view. Submit validates
 * both inputs and requests a result for the current tid. processGetMsgCodeResult stores the
 * returned tid and login url, and opens the url in the external app when its package is installed.
 * commonProcessOwnErrorResult branches on the returned status, and processGetResult launches
 * TaoBaoWebViewActivity with the returned url and closes this screen.
 */
package com.valdedex.yshfq.ui.view.authentication.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.valdedex.yshfq.BaseApplication;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.model.PersonTBInfoEntity;
import com.valdedex.yshfq.presenter.TBAuthenticationP;
import com.valdedex.yshfq.utils.PhoneUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class TaobaoAuthenticationActivity extends BaseActivity {
    @BindView(R.id.TBAccountEdt)
    EditText TBAccountEdt;
    @BindView(R.id.TBPwdEdt)
    EditText TBPwdEdt;
    TBAuthenticationP mTBAuthenticationP;
    /**
     * Task id from the server; it is empty until processGetMsgCodeResult stores one and is sent
     * with every opt 223 result request.
     */
    String tid = "";
    String loginUrl;

    @Override
    public int getLayoutId() {
        return R.layout.layout_tb_authentication;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleManager.setTitleTxt("淘宝认证");
        mTBAuthenticationP = (TBAuthenticationP) getP();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public Object newP() {
        return new TBAuthenticationP();
    }

    @OnClick(R.id.submitBtn)
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.submitBtn:
                // The result request uses whatever tid is held at that moment, which is the empty
                // string before any server response has arrived.
                if (checkInfo())
                    mTBAuthenticationP.getInfo(getTBResultRequestMap(tid));
                break;
        }
    }

    /**
     * The account is checked before the password, and only the first missing one gets a toast.
     */
    public boolean checkInfo() {
        boolean hasInfo = false;
        if (StringUtils.isEmpty(TBAccountEdt.getText().toString())) {
            com.valdedex.yshfq.utils.T.showShort(context, "请输入淘宝账号");
        } else if (StringUtils.isEmpty(TBPwdEdt.getText().toString())) {
            com.valdedex.yshfq.utils.T.showShort(context, "请输入密码");
        } else {
            hasInfo = true;
        }
        return hasInfo;
    }

    /**
     * Builds the opt 216 request carrying the encrypted user id and the typed credentials; within
     * this class only the status -1/-2 branch sends it.
     */
    public Map<String, String> getSubmitRequestMap() {
        Map<String, String> paraMap = new HashMap<>();
        paraMap.put("opt", "216");
        paraMap.put("userId", BaseApplication.getInstance().getEncryptedUserId());
        paraMap.put("username", TBAccountEdt.getText().toString());
        paraMap.put("password", TBPwdEdt.getText().toString());
        return paraMap;
    }

    /**
     * Builds the opt 223 request that asks for the result of the task identified by tid.
     */
    public Map<String, String> getTBResultRequestMap(String tid) {
        Map<String, String> paraMap = new HashMap<>();
        paraMap.put("opt", "223");
        paraMap.put("tid", tid);
        return paraMap;
    }

    public void processGetMsgCodeResult(PersonTBInfoEntity mPersonTBInfoEntity) {
        if (mPersonTBInfoEntity != null) {
            PersonTBInfoEntity.PersonInfo mPersonInfo = mPersonTBInfoEntity.getData();
            tid = mPersonInfo.getTid();
            loginUrl = mPersonInfo.getUrl();
            openTaobaoShopping(mPersonInfo.getUrl());
        }
    }

    public void commonProcessOwnErrorResult(PersonTBInfoEntity mPersonTBInfoEntity) {
        PersonTBInfoEntity.PersonInfo mPersonInfo = mPersonTBInfoEntity.getData();
        if (mPersonInfo != null) {
            String status = mPersonInfo.getStatus();
            // Status "1" or "2" requests the result again for the stored tid, skipped when no tid
            // has been received yet. Status "-1" or "-2" resubmits the credentials, but only when
            // the package checked below is installed. Any other status only shows its message.
            if ("1".equals(status) || "2".equals(status)) {
                if (!StringUtils.isEmpty(tid)) {
                    mTBAuthenticationP.getInfo(getTBResultRequestMap(tid));
                }
            } else if ("-1".equals(status) || "-2".equals(status)) {
                if (PhoneUtils.checkPackage(context, "com.taobao.taobao"))
                    mTBAuthenticationP.submitPersonBaseInfo(getSubmitRequestMap());
            } else {
                com.valdedex.yshfq.utils.T.showShort(context, mPersonInfo.getMsg());
            }

        } else {
            // Without a data object, only the top-level message is shown.
            com.valdedex.yshfq.utils.T.showShort(context, mPersonTBInfoEntity.getMsg());
        }
    }

    public void processGetResult(PersonTBInfoEntity mPersonTBInfoEntity) {
        String url = mPersonTBInfoEntity.getUrl();
        Router.newIntent(context).to(TaoBaoWebViewActivity.class).putString("title", "淘宝认证").putString("url", url).launch();
        finish();
    }

    /**
     * 打开淘宝
     */
    private void openTaobaoShopping(String url) {
        // Does nothing when the package is not installed; otherwise the url goes to whichever
        // activity handles ACTION_VIEW for it.
        if (PhoneUtils.checkPackage(context, "com.taobao.taobao")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    }

}
