/*
 * Shows a static contact-customer-service screen: it inflates its layout and sets a fixed title,
 * with no other behavior.
 */
package com.valdedex.yshfq.ui.view.authentication.activity;

import android.os.Bundle;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;

/**
 * 联系客服
 */
public class ContactCustomerServiceActivity extends BaseActivity{
    @Override
    public int getLayoutId() {
        return R.layout.layout_contact_customer_service;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleManager.setTitleTxt("联系客服");
    }
}
