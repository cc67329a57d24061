/*
 * Shows the loan terms for the loanRecordId given by the starting Intent and drives the apply
 * step. initData asks for the protocol and the loan details, and subscribes to BusSignInsure
 * events until the activity is destroyed. Applying submits the protocol checkbox state.
 * processSubmitResult answers by sending a sign-insure request for the same loan, and
 * processSignInsureSubmitResult then either opens a signing page in WebViewAuthActivity or posts
 * BusSignInsure(0). That event reaches this screen's own subscription, which opens
 * BorrowSuccessActivity and closes this screen.
 */
package com.valdedex.yshfq.ui.view.loan.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.base.WebViewActivity;
import com.valdedex.yshfq.base.WebViewAuthActivity;
import com.valdedex.yshfq.busevent.BusSignInsure;
import com.valdedex.yshfq.model.BaseModel;
import com.valdedex.yshfq.model.ProtocolBean;
import com.valdedex.yshfq.model.SignInsureSubmitModel;
import com.valdedex.yshfq.model.StartBorrowModel;
import com.valdedex.yshfq.net.NetParameter;
import com.valdedex.yshfq.presenter.StartBorrowP;
import com.valdedex.yshfq.utils.ProtocolUtils;
import com.valdedex.yshfq.utils.StringUtils;
import com.valdedex.yshfq.utils.T;

import io.reactivex.functions.Consumer;

/**
 * function：借款
 */

public class StartBorrowActivity extends BaseActivity {
    @BindView(R.id.tv_borrower_name)
    TextView mTvBorrowerName;
    @BindView(R.id.tv_borrow_amt)
    TextView mTvBorrowAmt;
    @BindView(R.id.tv_aging_periods)
    TextView mTvAgingPeriods;
    @BindView(R.id.tv_repayment_plan)
    TextView mTvRepaymentPlan;
    @BindView(R.id.tv_credit_fee)
    TextView mTvCreditFee;
    @BindView(R.id.tv_incomeAmt)
    TextView mTvIncomeAmt;
    @BindView(R.id.tv_first_period_capital)
    TextView mTvFirstPeriodCapital;
    @BindView(R.id.tv_first_period_interest)
    TextView mTvFirstPeriodInterest;
    @BindView(R.id.btn_apply_now)
    Button mBtnApplyNow;
    @BindView(R.id.cb_protocol)
    CheckBox mCbProtocol;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;
    private StartBorrowP mP;
    /**
     * Identifies the loan; it is read once from the Intent and sent with the init request, to the
     * repayment-plan screen and with the sign-insure submit.
     */
    private String mLoanRecordId;
    private StartBorrowModel.StartBorrowData mData;
    private ProtocolBean.ProtocolData mProtocolData;
    private ProtocolUtils mProtocolUtils;

    @Override
    public int getLayoutId() {
        return R.layout.activity_start_borrow;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleManager.setTitleTxt(R.string.start_borrow);

        mLoanRecordId = getIntent().getStringExtra("loanRecordId");

        getProtocol();

        mP = getP();
        // bindUntilEvent(DESTROY) disposes this subscription when the activity is destroyed, so an
        // event posted later does not start screens from a dead activity. Only code 0 moves on: it
        // opens BorrowSuccessActivity with type 2 and finishes this screen, and any other code
        // leaves the screen as it is after the log line.
        BusProvider.getBus().toFlowable(BusSignInsure.class)
                .compose(this.<BusSignInsure>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<BusSignInsure>() {
            @Override
            public void accept(BusSignInsure signInsure) throws Exception {

                Log.d("TAG","签约成功--到借款页面。。。");
                // getP() is read again when the event arrives, and a null result skips the
                // navigation.
                mP = getP();
                if(mP != null){
                    if(signInsure.getCode()==0){
                        Router.newIntent(context)
                                .to(BorrowSuccessActivity.class)
                                .putInt("type",2)
                                .launch();
                        finish();
                    }
                }
            }
        });
        mP.sendStartBorrowInitRequest(NetParameter.getStartBorrowInitMap(mLoanRecordId));
    }

    private void getProtocol() {
        mProtocolUtils = new ProtocolUtils(this);
        mProtocolUtils.getProtocolRequest(NetParameter.getProtocolMap("2"), "2");
    }

    @Override
    public StartBorrowP newP() {
        return new StartBorrowP();
    }

    @OnClick({R.id.tv_repayment_plan, R.id.btn_apply_now,R.id.tv_protocol})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_protocol:
                if (mProtocolData == null) {
                    return;
                }
                Router.newIntent(context)
                        .to(WebViewActivity.class)
                        .putString("title",mProtocolData.title)
                        .putBoolean("isProtocol",true)
                        .putString("html",mProtocolData.content)
                        .launch();
                break;
            case R.id.tv_repayment_plan:
                // mData is set only by processInitResult; while it is null the tap does nothing.
                // For example, interestRate "0.05" gives "按日计息  日利率0.05%".
                if (mData == null) {
                    return;
                }
                String apr_str = "按日计息  日利率" + mData.interestRate + "%";
                // The plan screen gets the same loan values shown here: loanMoney in its
                // String.valueOf form, loanPeriod and interestRate unchanged, plus the rate label
                // built above.
                Router.newIntent(context)
                        .to(PaymentPlanActivity.class)
                        .putString("apr_str", apr_str)
                        .putInt("type", 1)
                        .putString("loanRecordId", mLoanRecordId)
                        .putString("loanMoney",String.valueOf(mData.loanMoney))
                        .putString("period",mData.loanPeriod)
                        .putString("interest",mData.interestRate)
                        .launch();
                break;
            case R.id.btn_apply_now:
                // The protocol checkbox is not tested here; its boolean state is sent in the
                // submit map instead.
                mP.sendStartBorrowSubmitRequest(NetParameter.getStartBorrowSubmitMap(mCbProtocol.isChecked()));
                break;
        }
    }

    @Override
    public void progressProtocloMoreResult(ProtocolBean model, String code) {
        if (model != null){
            mProtocolData = model.getData();
            mTvProtocol.setText("《"+mProtocolData.title+"》");
        }
    }

    /**
     * A null data leaves the labels untouched. Amounts pass through StringUtils.parseAmount and
     * get a "元" suffix, and the period count gets "期", so a loanPeriod of 12 shows as "12期".
     */
    public void processInitResult(StartBorrowModel model) {
        mData = model.data;
        if (mData != null) {
            mTvBorrowerName.setText(mData.userName);
            mTvBorrowAmt.setText(StringUtils.parseAmount(mData.loanMoney) + "元");
            mTvAgingPeriods.setText(mData.loanPeriod + "期");
            mTvCreditFee.setText(StringUtils.parseAmount(mData.totalServiceFee) + "元");
            mTvIncomeAmt.setText(StringUtils.parseAmount(mData.realLoanMoney) + "元");
            mTvFirstPeriodCapital.setText(StringUtils.parseAmount(mData.firstRepaymentCorpus) + "元");
            mTvFirstPeriodInterest.setText(StringUtils.parseAmount(mData.firstInterest) + "元");
        }
    }

    /**
     * Ignores the reply's content and starts the sign-insure step for this loan, with type "1" and
     * mLoanRecordId in the places where SignInsureActivity passes its type and msgId.
     */
    public void processSubmitResult(BaseModel model) {
        mP.sendSignInsureSubMitRequest(NetParameter.getSignInsureSubmitMap("1", mLoanRecordId));
    }

    public void processSignInsureSubmitResult(SignInsureSubmitModel model) {
        // With an empty URL no page is opened: the reply message goes to T.showShort and
        // BusSignInsure(0) is posted, which this activity's own subscription turns into the
        // success screen. Otherwise the URL opens in WebViewAuthActivity with type 0, not for a
        // result.
        if (StringUtils.isEmpty(model.getUrl())) {
            T.showShort(context, model.getMsg());
            BusProvider.getBus().post(new BusSignInsure(0));
        } else {
            Router.newIntent(context)
                    .putString("title", "签约投保")
                    .putString("html", model.getUrl())
                    .putInt("type", 0)
                    .to(WebViewAuthActivity.class)
                    .launch();
        }
    }
}
