/*
 * Shows a screen for resetting the service password by reusing the mobile-authentication
 * first-step layout and changing which of its parts are visible.
 */
package com.valdedex.yshfq.ui.view.authentication.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.utils.TitleManager;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 重置服务密码
 */

public class ResetServicePwdActivity extends BaseActivity {

    @BindView(R.id.resetHintTv)
    TextView resetHintTv;
    @BindView(R.id.verticalView)
    View verticalView;
    @BindView(R.id.inputLayoutPwd)
    AutoLinearLayout inputLayoutPwd;
    @BindView(R.id.setPwdLayout)
    AutoLinearLayout setPwdLayout;
    @BindView(R.id.resetLayout)
    AutoRelativeLayout resetLayout;
    @BindView(R.id.nextStepTv)
    TextView nextStepTv;

    @Override
    public int getLayoutId() {
        return R.layout.layout_mobile_authentication_first_step;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleManager.setTitleTxt("重置服务密码");
        // The title bar's right action opens the customer-service screen.
        titleManager.setRightLayout(R.string.contact_customer_service, 0, new TitleManager.RightLayoutListener() {
            @Override
            public void rightOnListener() {
                Router.newIntent(context).to(ContactCustomerServiceActivity.class).launch();
            }
        });
        // Hides the reset block, the divider and the password input of the shared layout, and
        // shows the hint and set-password block, so only the parts for this screen remain; the
        // shared next button gets this screen's label.
        resetLayout.setVisibility(View.GONE);
        verticalView.setVisibility(View.GONE);
        inputLayoutPwd.setVisibility(View.GONE);
        resetHintTv.setVisibility(View.VISIBLE);
        setPwdLayout.setVisibility(View.VISIBLE);
        nextStepTv.setText("重置服务密码");

    }

    @OnClick({R.id.resetServicePwdTv, R.id.nextStepTv})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.resetServicePwdTv:
            case R.id.nextStepTv:
                break;
        }
    }
}
