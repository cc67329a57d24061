package com.valdedex.yshfq.ui.view.authentication.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.net.NormalXApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.shove.security.Encrypt;
import com.valdedex.yshfq.BaseApplication;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.model.PersonJDInfoEntity;
import com.valdedex.yshfq.net.Constant;
import com.valdedex.yshfq.presenter.JDAuthenticationP;
import com.valdedex.yshfq.utils.T;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 京东认证, step one: the user's JD account and password are submitted (opt PERSON_JD_SUBMIT,
 * password 3DES-encrypted like the app's own). On success JD sends a passcode, which
 * JDAuthenticationSecondStepActivity submits.
 */
public class JDAuthenticationActivity extends BaseActivity<JDAuthenticationP> {

    @BindView(R.id.JDAccountEdt)
    EditText JDAccountEdt;
    @BindView(R.id.JDPwdEdt)
    EditText JDPwdEdt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_jd_authentication;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleManager.setTitleTxt("京东认证");
    }

    @Override
    public JDAuthenticationP newP() {
        return new JDAuthenticationP();
    }

    @OnClick(R.id.submitBtn)
    public void onClick(View view) {
        if (StringUtils.isBlank(JDAccountEdt.getText().toString())) {
            T.showShort(context, "请输入京东账号");
        } else if (StringUtils.isEmpty(JDPwdEdt.getText().toString())) {
            T.showShort(context, "请输入密码");
        } else {
            mPresent.submitPersonBaseInfo(getSubmitRequestMap());
        }
    }

    public Map<String, String> getSubmitRequestMap() {
        Map<String, String> map = new HashMap<>();
        map.put("opt", Constant.PERSON_JD_SUBMIT);
        map.put("userId", BaseApplication.getInstance().getEncryptedUserId());
        map.put("username", JDAccountEdt.getText().toString().trim());
        map.put("password", Encrypt.encrypt3DES(JDPwdEdt.getText().toString(), NormalXApi.DESKey));
        return map;
    }

    /**
     * The account was accepted: step two asks for the passcode for the same account.
     */
    public void processGetMsgCodeResult(PersonJDInfoEntity entity) {
        if (entity != null && StringUtils.isNotEmpty(entity.getMsg())) {
            T.showShort(context, entity.getMsg());
        }
        Router.newIntent(context).to(JDAuthenticationSecondStepActivity.class)
                .putString("username", JDAccountEdt.getText().toString().trim())
                .launch();
        finish();
    }
}
