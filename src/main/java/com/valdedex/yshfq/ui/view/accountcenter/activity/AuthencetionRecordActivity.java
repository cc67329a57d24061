/*
 * Menu screen listing three authentication records, each row opening its own screen. The
 * basic-info and profession screens are launched with the isFromAuth boolean extra set to true,
 * the identity-card result screen with no extras.
 */
package com.valdedex.yshfq.ui.view.accountcenter.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.BasicInfoActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.IdCardAuthenticationResultActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.ProfessionInfoActivity;

public class AuthencetionRecordActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_record;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleManager.setTitleTxt(R.string.basic_info);
    }

    /**
     * Clicks on these three row ids are routed here; the switch has a case for each, so any click
     * starts a screen.
     */
    @OnClick({R.id.rl_mine_info, R.id.rl_work_info, R.id.rl_identity_info})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_mine_info:
                Router.newIntent(context).to(BasicInfoActivity.class).putBoolean("isFromAuth", true).launch();
                break;
            case R.id.rl_work_info:
                Router.newIntent(context).to(ProfessionInfoActivity.class).putBoolean("isFromAuth", true).launch();
                break;
            case R.id.rl_identity_info:
                // Unlike the two cases above, this launch carries no isFromAuth extra.
                Router.newIntent(context).to(IdCardAuthenticationResultActivity.class).launch();
                break;
        }
    }
}
