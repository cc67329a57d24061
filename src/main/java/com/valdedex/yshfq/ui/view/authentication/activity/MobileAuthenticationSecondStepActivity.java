/*
 * Runs the second step of phone verification. The code button starts ButtonVerifyCodeUtils with a
 * request (opt 101, scene verbMobile) for the number passed in from step one. Next submits the
 * typed code together with the step-one values (opt 215). Every request value other than the typed
 * code comes from the launching intent, so this screen relies on the mobile, orderId and
 * mobilePassword extras. When processSubmitResult is called, it posts BusAuthentication, shows the
 * message and finishes.
 */
package com.valdedex.yshfq.ui.view.authentication.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.busevent.BusAuthentication;
import com.valdedex.yshfq.model.BaseModel;
import com.valdedex.yshfq.presenter.PhoneAuthenSecondP;
import com.valdedex.yshfq.utils.ButtonVerifyCodeUtils;
import com.valdedex.yshfq.utils.StringUtils;
import com.valdedex.yshfq.utils.T;
import com.valdedex.yshfq.utils.TitleManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机认证 第二步
 */

public class MobileAuthenticationSecondStepActivity extends BaseActivity<PhoneAuthenSecondP> {
    @BindView(R.id.nextStepTv)
    TextView nextStepTv;
    @BindView(R.id.edt_phoneVerifCode)
    EditText phoneVerifyCodeEdt;
    @BindView(R.id.get_verification_code_btn)
    Button getVeriCodeBtn;


    @Override
    public int getLayoutId() {
        return R.layout.layout_mobile_authentication_second_step;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleManager.setTitleTxt("手机认证");
        // The right-hand title action opens ContactCustomerServiceActivity, as on the result
        // screen.
        titleManager.setRightLayout(R.string.contact_customer_service, 0, new TitleManager.RightLayoutListener() {
            @Override
            public void rightOnListener() {
                //联系客服
                Router.newIntent(context).to(ContactCustomerServiceActivity.class).launch();
            }
        });
    }

    @OnClick({R.id.nextStepTv, R.id.get_verification_code_btn})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.get_verification_code_btn:
                // Each tap builds a fresh ButtonVerifyCodeUtils with the button, 60 and the code
                // request map, and starts it.
                new ButtonVerifyCodeUtils((BaseActivity) context, getVeriCodeBtn, 60, getMsgCodeRequestMap()).start();
                break;
            case R.id.nextStepTv:
                // Only an empty code is rejected here; any non-empty text is submitted as typed.
                if (StringUtils.isEmpty(phoneVerifyCodeEdt.getText().toString())) {
                    T.showShort(context, "请输入短信验证码");
                    break;
                }
                mPresent.submitAuthenMsg(getSubmitMap());
                break;
        }
    }

    @Override
    public Object newP() {
        return new PhoneAuthenSecondP();
    }

    /**
     * getStringExtra returns null for a missing extra, and that null goes into the map unchanged;
     * type is always 20001.
     */
    public Map<String, String> getSubmitMap() {
        Map<String, String> map = new HashMap<>();
        map.put("verifyCode", phoneVerifyCodeEdt.getText().toString());
        map.put("mobile", getIntent().getStringExtra("mobile"));
        map.put("type", "20001");
        map.put("orderId", getIntent().getStringExtra("orderId"));
        map.put("mobilePassword", getIntent().getStringExtra("mobilePassword"));
        map.put("opt", "215");
        return map;
    }

    /**
     * Carries only the mobile from the intent, the scene and opt 101, with no user id.
     */
    public Map<String, String> getMsgCodeRequestMap() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", getIntent().getStringExtra("mobile"));
        map.put("scene", "verbMobile");
        map.put("opt", "101");
        return map;
    }

    /**
     * Posts BusAuthentication before finishing so subscribers learn phone verification is done,
     * then passes the message to T.showLong.
     */
    public void processSubmitResult(BaseModel model) {
        BusProvider.getBus().post(new BusAuthentication());
        T.showLong(context, model.getMsg());
        finish();
    }
}
