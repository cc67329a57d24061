package com.valdedex.yshfq.ui.view.authentication.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.valdedex.yshfq.BaseApplication;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.busevent.BusAuthentication;
import com.valdedex.yshfq.model.BaseModel;
import com.valdedex.yshfq.net.Constant;
import com.valdedex.yshfq.presenter.JDCodeAuthenticationP;
import com.valdedex.yshfq.utils.T;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 京东认证, step two: submits the passcode JD sent for the account of step one (extra "username";
 * opt PERSON_JD_CODE_SUBMIT). Success ends the JD authentication.
 */
public class JDAuthenticationSecondStepActivity extends BaseActivity<JDCodeAuthenticationP> {

    @BindView(R.id.JDCodeEdt)
    EditText JDCodeEdt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_jd_authentication_second_step;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleManager.setTitleTxt("京东认证");
    }

    @Override
    public JDCodeAuthenticationP newP() {
        return new JDCodeAuthenticationP();
    }

    @OnClick(R.id.submitBtn)
    public void onClick(View view) {
        if (StringUtils.isBlank(JDCodeEdt.getText().toString())) {
            T.showShort(context, "请输入京东口令");
        } else {
            mPresent.submitPersonBaseInfo(getSubmitRequestMap());
        }
    }

    public Map<String, String> getSubmitRequestMap() {
        Map<String, String> map = new HashMap<>();
        map.put("opt", Constant.PERSON_JD_CODE_SUBMIT);
        map.put("userId", BaseApplication.getInstance().getEncryptedUserId());
        map.put("username", getIntent().getStringExtra("username"));
        map.put("code", JDCodeEdt.getText().toString().trim());
        return map;
    }

    public void processGetMsgCodeResult(BaseModel model) {
        if (model != null && StringUtils.isNotEmpty(model.getMsg())) {
            T.showShort(context, model.getMsg());
        }
        BusProvider.getBus().post(new BusAuthentication());
        finish();
    }
}
