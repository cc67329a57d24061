/*
 * Runs the first step of phone verification. On start, the PhoneAuthenP presenter is asked for the
 * bound mobile number (opt 213), which is shown once processInitResult is called. Tapping next
 * with a non-empty service password submits the number and password (opt 214). processSubmitResult
 * then does one of three things: it finishes the flow, it launches
 * MobileAuthenticationSecondStepActivity with the order and credentials, or it shows the server's
 * tips and stays.
 */
package com.valdedex.yshfq.ui.view.authentication.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.valdedex.yshfq.BaseApplication;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.busevent.BusAuthentication;
import com.valdedex.yshfq.model.AuthenPhoneModel;
import com.valdedex.yshfq.model.AuthenPhoneNextModel;
import com.valdedex.yshfq.presenter.PhoneAuthenP;
import com.valdedex.yshfq.utils.StringUtils;
import com.valdedex.yshfq.utils.T;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机认证 第一步
 */

public class MobileAuthenticationFiestStepActivity extends BaseActivity<PhoneAuthenP> {
    @BindView(R.id.txt_bandedPhone)
    TextView mBindedPhoneTv;
    @BindView(R.id.nextStepTv)
    TextView nextStepTv;
    @BindView(R.id.edt_phoneServicePwd)
    EditText mPhoneServicePwdEdt;
    @BindView(R.id.verticalView)
    View verticalView;
    @BindView(R.id.setPwdLayout)
    AutoLinearLayout setPwdLayout;
    @BindView(R.id.inputLayoutPwd)
    AutoLinearLayout inputLayoutPwd;


    @Override
    public int getLayoutId() {
        return R.layout.layout_mobile_authentication_first_step;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleManager.setTitleTxt("手机认证");
        // Requests the bound number right away; until processInitResult runs, mBindedPhoneTv holds
        // whatever text the layout sets, and that text is what the submit map sends.
        mPresent.initData(getInitRequestMap());
    }

    @Override
    public Object newP() {
        return new PhoneAuthenP();
    }


    public Map<String, String> getInitRequestMap() {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "213");
        map.put("userId", BaseApplication.getInstance().getEncryptedUserId());
        return map;
    }

    @OnClick({R.id.nextStepTv})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.nextStepTv:
                // Only emptiness is checked; on empty input the break skips the submit after
                // passing a prompt to T.showShort.
                if (StringUtils.isEmpty(mPhoneServicePwdEdt.getText().toString())) {
                    T.showShort(context, "请输入手机服务密码");
                    break;
                }
                //提交
                mPresent.submitPhoneServicePwd(getSubmitRequestMap());

                break;
        }
    }
    //初始化页面数据
    public void processInitResult(AuthenPhoneModel bean) {
        // The number shown here is later read back from this view as the mobile value for the
        // submit and for the second step.
        mBindedPhoneTv.setText(bean.getData().mobile);
    }

    /**
     * Builds the submit parameters: opt 214, the encrypted user id, the displayed mobile and the
     * typed service password.
     */
    public Map<String, String> getSubmitRequestMap() {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "214");
        map.put("userId", BaseApplication.getInstance().getEncryptedUserId());
        map.put("mobile", mBindedPhoneTv.getText().toString());
        map.put("mobilePassword", mPhoneServicePwdEdt.getText().toString());
        return map;
    }

    /**
     * Null data means no second step is needed, so it posts BusAuthentication, shows msg and
     * finishes. Data with isGoNext() true moves to step two. Otherwise, the tips text is shown and
     * the user stays to try again.
     */
    public void processSubmitResult(AuthenPhoneNextModel model) {
        //当不需要第二步验证时
        if (model.getData() == null) {
            T.showLong(context, model.getMsg());
            BusProvider.getBus().post(new BusAuthentication());
            finish();
        } else {
            if (model.getData().isGoNext()) {
                // result is turned into text with +"", so a value 1 becomes "1". The second step
                // reads orderId, mobile and mobilePassword back from these extras.
                Router.newIntent(context).to(MobileAuthenticationSecondStepActivity.class)
                        .putString("orderId", model.getData().orderId)
                        .putString("type", model.getData().result+"")
                        .putString("mobile",mBindedPhoneTv.getText().toString())
                        .putString("mobilePassword",mPhoneServicePwdEdt.getText().toString())
                        .launch();
                // Finishing here means going back from step two does not return to this screen.
                finish();
            } else {
                T.showLong(context, model.getData().tips);
            }
        }

    }
}
