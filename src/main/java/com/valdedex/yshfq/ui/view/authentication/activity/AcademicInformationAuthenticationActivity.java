/*
 * Shows a screen built from layout_academic_information_authentication, titled with a fixed
 * string. The title bar's right action opens the customer-service screen. Taps on submitBtn reach
 * Onclick through AcademicInformationAuthenticationActivity_ViewBinding.
 */
package com.valdedex.yshfq.ui.view.authentication.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.utils.TitleManager;

/**
 * 学信认证
 */

public class AcademicInformationAuthenticationActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.layout_academic_information_authentication;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleManager.setTitleTxt("学信认证");
        // The right layout is labelled with contact_customer_service, and tapping it starts
        // ContactCustomerServiceActivity from this screen's context.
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
