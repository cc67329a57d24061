/*
 * Shows a screen built from layout_ali_pay_authentication under a fixed title. The title bar's
 * right action opens the customer-service screen. Taps on submitBtn reach Onclick through
 * AliPayAuthenticationActivity_ViewBinding.
 */
package com.valdedex.yshfq.ui.view.authentication.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.utils.TitleManager;

//支付宝芝麻信用认证
public class AliPayAuthenticationActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.layout_ali_pay_authentication;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleManager.setTitleTxt("支付宝芝麻信用认证");
        // Labels the right layout with contact_customer_service, and a tap on it starts
        // ContactCustomerServiceActivity from this screen.
        titleManager.setRightLayout(R.string.contact_customer_service, 0, new TitleManager.RightLayoutListener() {
            @Override
            public void rightOnListener() {
                Router.newIntent(context).to(ContactCustomerServiceActivity.class).launch();
            }
        });
    }

    @OnClick(R.id.submitBtn)
    public void Onclick(View v) {
        switch (v.getId()) {

        }
    }
}
