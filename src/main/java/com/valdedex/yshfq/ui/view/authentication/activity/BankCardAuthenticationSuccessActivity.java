/*
 * Shows the bound bank card after verification. initData sends BankCardListP the request map from
 * NetParameter.getBankCardListMap, and processResult takes the reply and fills in the bank name,
 * the account text formatted by StringUtils.parseBankCardHint, and the bank logo. Tapping
 * tv_change opens BankCardAuthenticationActivity again to verify another card.
 */
package com.valdedex.yshfq.ui.view.authentication.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.router.Router;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.model.BankCardListModel;
import com.valdedex.yshfq.net.NetParameter;
import com.valdedex.yshfq.presenter.BankCardListP;
import com.valdedex.yshfq.utils.StringUtils;

public class BankCardAuthenticationSuccessActivity extends BaseActivity {

    @BindView(R.id.iv_bankcard_bg)
    ImageView mIvBankcardBg;
    @BindView(R.id.tv_bankname)
    TextView mTvBankname;
    @BindView(R.id.tv_bankType)
    TextView mTvBankType;
    @BindView(R.id.tv_change)
    TextView mTvChange;
    @BindView(R.id.tv_bankAcct)
    TextView mTvBankAcct;
    private BankCardListP mP;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bankcard_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleManager.setTitleTxt(R.string.bankcard_auth_success);
        mP = (BankCardListP) getP();
        mP.sendBankCardListRequest(NetParameter.getBankCardListMap());
    }

    @Override
    public BankCardListP newP() {
        return new BankCardListP();
    }

    public void processResult(BankCardListModel model) {
        if (model != null) {

            // A null model is ignored; otherwise every view is filled from the single data object
            // of the reply.
            BankCardListModel.BankCardListData data = model.getData();
            mTvBankname.setText(data.bankName);
            mTvBankAcct.setText(StringUtils.parseBankCardHint(data.account));
            // The logo is loaded from data.bank_logo, with bank_error given for both image options
            // and FIT_CENTER scaling.
            ILFactory.getLoader().loadNet(mIvBankcardBg, data.bank_logo,
                    new ILoader.Options(R.mipmap.bank_error, R.mipmap.bank_error).scaleType(ImageView.ScaleType.FIT_CENTER));
        }
    }

    @OnClick({R.id.tv_change})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_change:
                // This screen is not finished here, so pressing back on the verification screen
                // returns to it.
                Router.newIntent(context)
                        .to(BankCardAuthenticationActivity.class)
                        .launch();
                break;
        }
    }
}
