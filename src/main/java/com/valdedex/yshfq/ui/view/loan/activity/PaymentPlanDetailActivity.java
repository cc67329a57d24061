/*
 * Shows a loan's repayment bill. initData reads loanRecordId, gives the list a vertical
 * ScrollLinearLayoutManager, and sends a detail request through the PaymentPlanDetailP presenter.
 * processInitResult fills in the amount, bill number, apply date and totals, and attaches a
 * PaymentDetailAdapter when a bill list is present.
 */
package com.valdedex.yshfq.ui.view.loan.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.model.PaymentDetailModel;
import com.valdedex.yshfq.net.NetParameter;
import com.valdedex.yshfq.presenter.PaymentPlanDetailP;
import com.valdedex.yshfq.ui.adapter.PaymentDetailAdapter;
import com.valdedex.yshfq.utils.StringUtils;
import com.valdedex.yshfq.utils.TimeUtils;
import com.valdedex.yshfq.widget.ScrollLinearLayoutManager;

public class PaymentPlanDetailActivity extends BaseActivity {

    private PaymentPlanDetailP mP;
    private String loanRecordId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_details;
    }

    @BindView(R.id.tv_borrow_amt)
    TextView mTvBorrowAmt;
    @BindView(R.id.tv_bid_no)
    TextView mTvBidNo;
    @BindView(R.id.tv_des)
    TextView mTvDes;
    @BindView(R.id.tv_repay)
    TextView mTvRepay;
    @BindView(R.id.tv_already_repay)
    TextView mTvAlreadyRepay;
    @BindView(R.id.tv_un_repay)
    TextView mTvUnRepay;
    @BindView(R.id.rcv)
    RecyclerView mRcv;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleManager.setTitleTxt(R.string.repayment_bill_details);
        loanRecordId = getIntent().getStringExtra("loanRecordId");
        // The layout manager is set here, but the list stays empty until processInitResult
        // attaches an adapter.
        ScrollLinearLayoutManager linearLayoutManager = new ScrollLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRcv.setLayoutManager(linearLayoutManager);

        mP = getP();
        // Builds its parameters with getProductDetailsInitMap; a null loanRecordId is passed along
        // as is.
        mP.sendPaymentDetetailsInitRequest(NetParameter.getProductDetailsInitMap(loanRecordId));
    }

    private PaymentDetailModel.PaymentDetailData mData;
    private PaymentDetailAdapter mAdapter;

    /**
     * When model.data is null, the screen is left unchanged. All three totals go through
     * StringUtils.parseAmount, but only the borrowed amount gets the 元 suffix.
     */
    public void processInitResult(PaymentDetailModel model) {
        mData = model.data;
        if (mData != null) {
            mTvBorrowAmt.setText(StringUtils.parseAmount(mData.loanMoney) + "元");
            mTvBidNo.setText("订单标号：" + mData.billNo);
            // applyTime is shown as a date in the description line, using
            // TimeUtils.DATE_FORMAT_DATE.
            mTvDes.setText(TimeUtils.getTime(mData.applyTime, TimeUtils.DATE_FORMAT_DATE));//借款时间

            mTvAlreadyRepay.setText(StringUtils.parseAmount(mData.realRepayment));
            mTvRepay.setText(StringUtils.parseAmount(mData.repaymentAmount));
            mTvUnRepay.setText(StringUtils.parseAmount(mData.waitPayMoney));

            // Without a bill list, no adapter is set and the list stays as before. Each call that
            // has a list builds a fresh adapter instead of updating the old one.
            if (mData.billList != null) {
                mAdapter = new PaymentDetailAdapter(context);
                mAdapter.setDataList(mData.billList);
                mRcv.setAdapter(mAdapter);

            }
        }
    }

    @Override
    public PaymentPlanDetailP newP() {
        return new PaymentPlanDetailP();
    }
}
