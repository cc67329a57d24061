/*
 * Shows email-provider buttons for credit card verification. Each tap opens ThirdPartyActivity
 * with the same credit-card title and a channelCode unique to that button. This screen's own title
 * comes from the caller's "title" intent extra.
 */
package com.valdedex.yshfq.ui.view.authentication.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;

public class CreditCardCertificationActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_credit_card_certification;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The caller supplies the title, so the same layout can appear under different headings.
        titleManager.setTitleTxt(getIntent().getStringExtra("title"));
    }

    /**
     * The eight buttons differ only in channelCode, running from "003001" to "003008" in the order
     * listed here. Adding a provider needs a new id in this list and a matching case below.
     */
    @OnClick({R.id.email_163, R.id.email_126, R.id.email_qq, R.id.email_139, R.id.email_sina, R.id.email_outlook
            , R.id.email_alibaba, R.id.email_souhu})
        void onClick(View view) {
        switch (view.getId()) {
            case R.id.email_163:
                // ThirdPartyActivity receives two string extras, the title and the channelCode
                // that identifies which button was tapped.
                Router.newIntent(context)
                        .putString("title", "信用卡认证")
                        .putString("channelCode", "003001")
                        .to(ThirdPartyActivity.class)
                        .launch();
                break;
            case R.id.email_126:
                Router.newIntent(context)
                        .putString("title", "信用卡认证")
                        .putString("channelCode", "003002")
                        .to(ThirdPartyActivity.class).launch();
                break;
            case R.id.email_qq:
                Router.newIntent(context)
                        .putString("title", "信用卡认证")
                        .putString("channelCode", "003003")
                        .to(ThirdPartyActivity.class).launch();
                break;
            case R.id.email_139:
                Router.newIntent(context)
                        .putString("title", "信用卡认证")
                        .putString("channelCode", "003004")
                        .to(ThirdPartyActivity.class).launch();

                break;
            case R.id.email_sina:
                Router.newIntent(context)
                        .putString("title", "信用卡认证")
                        .putString("channelCode", "003005")
                        .to(ThirdPartyActivity.class).launch();

                break;
            case R.id.email_outlook:
                Router.newIntent(context)
                        .putString("title", "信用卡认证")
                        .putString("channelCode", "003006")
                        .to(ThirdPartyActivity.class).launch();

                break;
            case R.id.email_alibaba:
                Router.newIntent(context)
                        .putString("title", "信用卡认证")
                        .putString("channelCode", "003007")
                        .to(ThirdPartyActivity.class).launch();

                break;
            case R.id.email_souhu:
                Router.newIntent(context)
                        .putString("title", "信用卡认证")
                        .putString("channelCode", "003008")
                        .to(ThirdPartyActivity.class).launch();

                break;

        }
    }


}
