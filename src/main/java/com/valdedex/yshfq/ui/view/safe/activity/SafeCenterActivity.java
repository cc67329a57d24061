/*
 * Settings screen that shows the account's mobile number and opens CheckMobileActivity for either
 * a password change or a number change. Each onResume asks SafeCenterP to load the account data
 * with the OPT 109 request from getInitRequestMap. processInitData then writes the returned number
 * into mobieTv. Both click targets forward the text that mobieTv holds at the moment of the tap.
 */
package com.valdedex.yshfq.ui.view.safe.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.valdedex.yshfq.BaseApplication;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.model.SafeCenterInitBean;
import com.valdedex.yshfq.presenter.SafeCenterP;
import com.valdedex.yshfq.utils.T;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人设置
 */
public class SafeCenterActivity extends BaseActivity implements SafeCenterP.InitView {
    @BindView(R.id.mobieTv)
    TextView mobieTv;
    SafeCenterP mSafeCenterP;

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_safe_center;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleManager.setTitleTxt("个人设置");
        mSafeCenterP= (SafeCenterP) getP();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, using the presenter fetched in initData.
        mSafeCenterP.initData(getInitRequestMap());
    }

    @Override
    public SafeCenterP newP() {
        return new SafeCenterP();
    }

    @OnClick({R.id.modifyPasswordLayout,R.id.modifyMobileLayout})
    public void Onclick(View view) {
        switch (view.getId()){
            case R.id.modifyPasswordLayout:
                // Both rows open the same screen with the number from mobieTv; only the flag
                // differs, MODIFY_PWD here and MODIFY_PHONE in the next case.
                Router.newIntent(context)
                        .to(CheckMobileActivity.class)
                        .putString("mobile",mobieTv.getText().toString())
                        .putInt("flag",CheckMobileActivity.MODIFY_PWD)
                        .launch();//修改密码
                break;
            case R.id.modifyMobileLayout:
                Router.newIntent(context)
                        .to(CheckMobileActivity.class)
                        .putString("mobile",mobieTv.getText().toString())
                        .putInt("flag",CheckMobileActivity.MODIFY_PHONE)
                        .launch();//修改手机号码
                break;
        }
    }

    public Map<String, String> getInitRequestMap(){
        Map<String,String> map=new HashMap<>();
        // Same request as in PersonSettingsActivity: OPT 109 plus the encrypted user id.
        map.put("OPT","109");
        map.put("userId", BaseApplication.getInstance().getEncryptedUserId());
        return map;
    }

    public void processInitData(SafeCenterInitBean safeCenterInitBean) {
        // Code 1 updates the number; any other code toasts the server message and the view keeps
        // its text.
        if (safeCenterInitBean.getCode() == 1) {
            mobieTv.setText(safeCenterInitBean.getMobile());
        } else {
            T.showShort(context, safeCenterInitBean.getMsg());
        }
    }

}
