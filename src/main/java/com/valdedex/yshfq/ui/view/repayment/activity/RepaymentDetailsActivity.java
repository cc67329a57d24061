/*
 * Shows one repayment's details and submits the repayment after the user confirms. initData asks
 * the presenter for the details, and processInitResult stores them in mData and fills the labels;
 * both click targets stay inert until that happens. The confirm dialog sends the bill number and
 * signToken through sendRepaymentSubmitRequest. The presenter answers with processSubmitResult or
 * processSubmitFailedResult, which open the result screen with type 1 or 0, or a web page.
 */
package com.valdedex.yshfq.ui.view.repayment.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.base.WebViewActivity;
import com.valdedex.yshfq.busevent.BusRefershRepayment;
import com.valdedex.yshfq.model.RepaymentModel;
import com.valdedex.yshfq.model.RepaymentSubmitModel;
import com.valdedex.yshfq.net.NetParameter;
import com.valdedex.yshfq.presenter.RepaymentDetailsP;
import com.valdedex.yshfq.ui.view.loan.activity.PaymentPlanDetailActivity;
import com.valdedex.yshfq.utils.StringUtils;
import com.valdedex.yshfq.utils.T;
import com.valdedex.yshfq.utils.TimeUtils;
import com.valdedex.yshfq.widget.P2pAlertDialog;

/**
 * * @类名: RepaymentDetailsActivity
 * * @路径： com.valdedex.yshfq.ui.view.repayment.activity
 * * @描述: 还款详情
 */
public class RepaymentDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_apply_time)
    TextView mTvApplyTime;
    @BindView(R.id.tv_apply_no)
    TextView mTvApplyNo;
    @BindView(R.id.tv_borrow_amt)
    TextView mTvBorrowAmt;
    @BindView(R.id.tv_aging_periods)
    TextView mTvAgingPeriods;
    @BindView(R.id.tv_credit_time)
    TextView mTvCreditTime;
    @BindView(R.id.tv_current_principal)
    TextView mTvCurrentPrincipal;
    @BindView(R.id.tv_current_interest)
    TextView mTvCurrentInterest;
    @BindView(R.id.tv_repayment_plan)
    TextView mTvRepaymentPlan;
    @BindView(R.id.btn_repay)
    Button mBtnRepay;
    @BindView(R.id.tv_borrow_use)
    TextView mTvBorrowUse;

    private RepaymentDetailsP mP;
    /**
     * Latest details from processInitResult; a response without data sets it back to null.
     */
    private RepaymentModel.RepaymentData mData;

    /**
     * Token copied from the details and sent with the submit request; it keeps its old value when
     * a response has no data.
     */
    String signToken;

    @Override
    public int getLayoutId() {
        return R.layout.activity_repayment_details;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleManager.setTitleTxt(R.string.repayment_details);

        mP = getP();
        // mData stays null until processInitResult runs. Both click targets read mData, so they
        // do nothing while it is null.
        mP.sendRepaymentInitRequest(NetParameter.getRepaymentInitMap());
    }

    @Override
    public RepaymentDetailsP newP() {
        return new RepaymentDetailsP();
    }

    public void processSubmitResult(RepaymentSubmitModel model) {
        // Null data counts as done: the message is toasted, BusRefershRepayment is posted, the
        // result screen opens with type 1, and this screen closes. Non-null data carries HTML that
        // opens in WebViewActivity while this screen stays open.
        if (model.data == null) {//成功
            T.showShort(context,model.getMsg());
            BusProvider.getBus().post(new BusRefershRepayment());
            Router.newIntent(context).to(RepaymentSuccessActivity.class).putString("title","还款").putInt("type",1).putString("msg",model.getMsg()).launch();
            finish();
        } else {
            Router.newIntent(context).to(WebViewActivity.class).putString("title","还款").putString("html", model.data.html).launch();
        }
    }

    public void processSubmitFailedResult(RepaymentSubmitModel model) {
        // After the shared base error handling, the result screen still opens, this time with type
        // 0 and the server message, and this screen stays open.
        super.commonProcessBaseErrorResult(model);
        Router.newIntent(context).to(RepaymentSuccessActivity.class).putString("title","还款").putInt("type",0).putString("msg",model.getMsg()).launch();
    }

    public void processInitResult(RepaymentModel model) {
        // Assigned before the null check, so a response without data clears the earlier details
        // while the labels keep their old text.
        this.mData = model.data;
        if (mData != null) {
            mTvApplyTime.setText(TimeUtils.getTime(mData.applyTime, TimeUtils.DATE_FORMAT_DATE));
            mTvApplyNo.setText(mData.billNo);
            // Amounts go through StringUtils.parseAmount and get "元" appended; the period count
            // gets "期".
            mTvBorrowAmt.setText(StringUtils.parseAmount(mData.loanMoney)+ "元");
            mTvAgingPeriods.setText(mData.totalPeriod + "期");
            mTvCreditTime.setText(TimeUtils.getTime(mData.releaseTime, TimeUtils.DATE_FORMAT_DATE));
            mTvCurrentPrincipal.setText(StringUtils.parseAmount(mData.repaymentCorpus)+ "元");
            mTvCurrentInterest.setText(StringUtils.parseAmount(mData.interest)+ "元");
            // An empty nextRepaymentTime shows a prompt to open the plan. Otherwise the value is
            // parsed as a long and formatted as the next due date, so it must hold a whole number.
            if (StringUtils.isEmpty(mData.nextRepaymentTime)) {
                mTvRepaymentPlan.setText("点击查看还款计划");
            } else {
                mTvRepaymentPlan.setText("下一期还款日为" + TimeUtils.getTime(Long.parseLong(mData.nextRepaymentTime),TimeUtils.DEFAULT_DATE_FORMAT));
            }
            signToken = mData.signToken;
        }
    }

    @OnClick({R.id.tv_repayment_plan,R.id.btn_repay})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_repayment_plan://还款计划
                if (mData == null) {
                    return;
                }
                // The plan screen receives only loanRecordId from the stored details.
                Router.newIntent(context).putString("loanRecordId", mData.loanRecordId).to(PaymentPlanDetailActivity.class).launch();
                break;
            case R.id.btn_repay://立即还款
                if (mData == null) {
                    return;
                }
                showConfirmDialog();
                break;
        }
    }

    /**
     * The positive button dismisses the dialog before sending the submit request; the negative
     * button only dismisses.
     */
    private void showConfirmDialog() {
        final P2pAlertDialog dialog = new P2pAlertDialog(context);
        dialog.builder().setTitle("提示");
        dialog.setMsg("确定立即还款？");
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // mData and signToken are read when the button is pressed, so the request uses the
                // details current at that moment.
                mP.sendRepaymentSubmitRequest(NetParameter.getRepaymentSubmitMap(mData.billNo, 2,signToken));
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).show();
        dialog.show();

    }
}
