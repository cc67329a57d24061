/*
 * Shows a result screen titled 通讯录认证, with a title-bar action that opens
 * ContactCustomerServiceActivity and back and retry views that both just close the screen.
 */
package com.valdedex.yshfq.ui.view.authentication.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.utils.TitleManager;

public class MailListAuthenticationResultActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.layout_mail_list_authentication_result;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleManager.setTitleTxt("通讯录认证");
        // The right-hand title area shows the contact_customer_service string and launches the
        // service screen when tapped.
        titleManager.setRightLayout(R.string.contact_customer_service, 0, new TitleManager.RightLayoutListener() {
            @Override
            public void rightOnListener() {
                Router.newIntent(context).to(ContactCustomerServiceActivity.class).launch();
            }
        });
    }

    @OnClick({R.id.backTv, R.id.retryTv})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.backTv:
                finish();
                break;
            // Retry behaves the same as back: it only finishes, returning to whichever screen
            // started this one.
            case R.id.retryTv:
                finish();
                break;
        }
    }
}
