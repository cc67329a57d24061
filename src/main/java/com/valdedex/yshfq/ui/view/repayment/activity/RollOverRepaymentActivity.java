/*
 * Roll-over repayment screen that supplies its layout and binds the views for periods, interest,
 * penalty interest, repayment time and interest payable, plus the pay button and protocol
 * checkbox. After the base setup it sets the title from a string resource. Clicks on btn_pay reach
 * onClick through the generated binding.
 */
package com.valdedex.yshfq.ui.view.repayment.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;

public class RollOverRepaymentActivity extends BaseActivity {
    @BindView(R.id.tv_periods)
    TextView mTvPeriods;
    @BindView(R.id.tv_interest)
    TextView mTvInterest;
    @BindView(R.id.tv_interest_penalty)
    TextView mTvInterestPenalty;
    @BindView(R.id.tv_repayment_time)
    TextView mTvRepaymentTime;
    @BindView(R.id.tv_pay_interest)
    TextView mTvPayInterest;
    @BindView(R.id.btn_pay)
    Button mBtnPay;
    @BindView(R.id.cb_protocol)
    CheckBox mCbProtocol;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;

    @Override
    public int getLayoutId() {
        return R.layout.activity_roll_over_repayment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Base setup runs first, so titleManager is ready before the title is set.
        super.initData(savedInstanceState);
        titleManager.setTitleTxt(R.string.activity_roll_over_title);
    }

    @OnClick({R.id.btn_pay})
    void onClick(View view){
        switch (view.getId()){

        }
    }
}
