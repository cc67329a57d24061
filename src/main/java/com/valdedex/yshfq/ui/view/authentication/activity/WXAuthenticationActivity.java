/*
 * Shows a fixed-layout authentication screen titled "微信认证". Its only behaviour is a title-bar
 * right button that opens ContactCustomerServiceActivity.
 */
package com.valdedex.yshfq.ui.view.authentication.activity;

import android.os.Bundle;

import cn.droidlover.xdroidmvp.router.Router;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.utils.TitleManager;

public class WXAuthenticationActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.layout_wx_authentication;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        titleManager.setTitleTxt("微信认证");
        // The right layout is labelled with R.string.contact_customer_service. Each tap launches
        // ContactCustomerServiceActivity through Router.
        titleManager.setRightLayout(R.string.contact_customer_service, 0, new TitleManager.RightLayoutListener() {
            @Override
            public void rightOnListener() {
                Router.newIntent(context).to(ContactCustomerServiceActivity.class).launch();
            }
        });
    }
}
