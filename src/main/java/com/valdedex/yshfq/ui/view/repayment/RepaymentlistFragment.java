/*
 * Shows the user's current loan bill and lets them repay it in full or by instalment. The bill is
 * requested through the RepaymentP presenter on every onResume, and again whenever a BusSignInsure
 * or BusRefershRepayment event arrives before the fragment is destroyed. The public process
 * methods take the returned models, and together with the loading-view methods they switch which
 * one of three views is shown: the bill layout, the empty view or the loading view. Button clicks
 * send submit or sign-insure requests through the same presenter. The click handlers read mData
 * and signToken, so they rely on a bill having been loaded first.
 */
package com.valdedex.yshfq.ui.view.repayment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseFragment;
import com.valdedex.yshfq.base.WebViewActivity;
import com.valdedex.yshfq.base.WebViewAuthActivity;
import com.valdedex.yshfq.busevent.BusRefershRepayment;
import com.valdedex.yshfq.busevent.BusSignInsure;
import com.valdedex.yshfq.model.RepaymentModel;
import com.valdedex.yshfq.model.RepaymentSubmitModel;
import com.valdedex.yshfq.model.SignInsureSubmitModel;
import com.valdedex.yshfq.net.NetParameter;
import com.valdedex.yshfq.presenter.RepaymentP;
import com.valdedex.yshfq.ui.view.loan.activity.PaymentPlanDetailActivity;
import com.valdedex.yshfq.ui.view.main.activity.HomeMainActivity;
import com.valdedex.yshfq.ui.view.repayment.activity.RepaymentDetailsActivity;
import com.valdedex.yshfq.ui.view.repayment.activity.RepaymentSuccessActivity;
import com.valdedex.yshfq.utils.StringUtils;
import com.valdedex.yshfq.utils.T;
import com.valdedex.yshfq.utils.TimeUtils;
import com.valdedex.yshfq.utils.TitleManager;
import com.valdedex.yshfq.widget.P2pAlertDialog;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.functions.Consumer;

public class RepaymentlistFragment extends BaseFragment {
    /**
     * Set from getP() in initData and again in onResume before each request. The event handlers
     * check it for null, so an event that arrives before it is set sends nothing.
     */
    private RepaymentP mP;
    @BindView(R.id.tv_borrow_use)
    TextView mTvBorrowUse;//借款用途
    @BindView(R.id.tv_apply_time)
    TextView mTvApplyTime;//申请时间
    @BindView(R.id.tv_apply_no)
    TextView mTvApplyNo;//申请编号
    @BindView(R.id.tv_borrow_amt)
    TextView mTvBorrowAmt;//借款金额


    @BindView(R.id.tv_aging_periods)
    TextView mTvAgingPeriods;//账龄期数

    @BindView(R.id.tv_credit_time)
    TextView mTvCreditTime;//放款时间

    @BindView(R.id.tv_current_principal)
    TextView mTvCurrentPrincipal;//当期本金

    @BindView(R.id.tv_current_interest)
    TextView mTvCurrentInterest;//当期利息
    @BindView(R.id.tv_repayment_plan)
    TextView mTvRepaymentPlan;//下一期还款计划点击查看

    @BindView(R.id.btn_total)
    Button mBtnTotal;//全部还清
    @BindView(R.id.btn_aging)
    Button mBtnAging;//分期还款

    @BindView(R.id.empty_view)
    View empty_view;
    @BindView(R.id.rl_repayment_layout)
    AutoRelativeLayout rl_repayment_layout;

    /**
     * The last loaded bill, or null when the server returned none. The click handlers read
     * loanRecordId, billNo, billId and isInsurance from it.
     */
    private RepaymentModel.RepaymentData mData;

    /**
     * Copied from the last non-null bill and sent with the full-repayment submit. It keeps its old
     * value when a later load returns no bill.
     */
    String signToken;
    @BindView(R.id.loading_view)
    LinearLayout mLoadingView;
    @BindView(R.id.dialog_tv)
    TextView dialog_tv;
    @Override
    public int getLayoutId() {
        return R.layout.layout_repayment_plan;
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        TitleManager manager = new TitleManager(rootView);
        manager.setTitleTxt(R.string.repayment);
        mP = getP();
        // The subscriptions are made here once rather than in onResume, so resuming adds no
        // duplicate listeners. They end at the DESTROY event.
        busRefershData();
    }

    @Override
    public void onResume() {
        super.onResume();
        mP = getP();
        // Reloads the bill every time the fragment resumes, so coming back from the payment or
        // signing screens shows fresh figures.
        sendRequest();
    }

    private void busRefershData(){
        //签约和投保成功后接收到刷新页面的事件
        BusProvider.getBus().toFlowable(BusSignInsure.class)
                .compose(this.<BusSignInsure>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<BusSignInsure>() {
            @Override
            public void accept(BusSignInsure signInsure) throws Exception {
                Log.d("TAG", "签约成功--到还款页面。。。");
                // Skips the reload if the presenter is not set yet or the host activity is gone or
                // finishing, because the result would only update views of a closing screen.
                if (mP != null && getActivity() != null && !getActivity().isFinishing()) {
                    sendRequest();
                    // Code 1 is the value processSignInsureSubmitResult posts when signing
                    // finished without a web page, so in that case the user goes straight on to
                    // the instalment details.
                    if (signInsure.getCode() == 1) {
                        Router.newIntent(context).to(RepaymentDetailsActivity.class).launch();
                    }
                }
            }
        });
        //接收到刷新页面的事件
        BusProvider.getBus().toFlowable(BusRefershRepayment.class)
                .compose(this.<BusRefershRepayment>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<BusRefershRepayment>() {
            @Override
            public void accept(BusRefershRepayment refersh) throws Exception {
                Log.d("TAG", "刷新还款页面。。。");
                if (mP != null && getActivity() != null && !getActivity().isFinishing()) {
                    sendRequest();
                }
            }
        });
    }

    //拉取数据
    private void sendRequest() {

        mP.sendRepaymentInitRequest(NetParameter.getRepaymentInitMap());
    }
    @Override
    public RepaymentP newP() {
        return new RepaymentP();
    }

    /**
     * One handler serves all four clickable views, and the bindings wrap it in a debouncing
     * listener.
     */
    @OnClick({R.id.tv_repayment_plan , R.id.btn_total,R.id.btn_aging,R.id.btn_borrow})
    void onClick(View view){
        switch (view.getId()){
            case R.id.btn_borrow://重新借款
                HomeMainActivity.startMainWithTab(context, 0);
                break;
            case R.id.tv_repayment_plan://查看下一期还款计划
                Router.newIntent(context)
                        .putString("loanRecordId",mData.loanRecordId)
                        .to(PaymentPlanDetailActivity.class).launch();
                break;
            case R.id.btn_total://全部还清
                // Full repayment needs a loaded bill. The submit itself is sent only from the
                // dialog's positive button.
                if (mData != null) {
                    showConfirmDialog();//还款弹框，点击确定调用接口
                }

                break;
            case R.id.btn_aging://分期还款
                // An isInsurance of 1 means signing is already done, so the details screen opens.
                // Any other value sends a sign-insure request with type "2" and the bill id, and
                // its outcome is handled in processSignInsureSubmitResult.
                if (mData.isInsurance==1){
                    Router.newIntent(context).to(RepaymentDetailsActivity.class).launch();
                }else {
                    mP.sendSignInsureSubMitRequest(NetParameter.getSignInsureSubmitMap("2", mData.billId));
                }
                break;
        }
    }



    private void showConfirmDialog() {
        final P2pAlertDialog dialog = new P2pAlertDialog(context);
        dialog.builder().setTitle("提示");
        dialog.setMsg("确定立即还款？");
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Submits the bill number, the value 1 and the signToken kept from the last load.
                mP.sendRepaymentSubmitRequest(NetParameter.getRepaymentSubmitMap(mData.billNo, 1, signToken));
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).show();
        dialog.show();
    }

    /**
     * Fills the bill layout from model.data, or shows the empty view when data is null. The
     * loading view is hidden in both cases.
     */
    public void processInitResult(RepaymentModel model) {
        mData = model.data;
        if (mData == null) {//表示没有还款计划
            rl_repayment_layout.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
            empty_view.setVisibility(View.VISIBLE);
        } else {
            rl_repayment_layout.setVisibility(View.VISIBLE);
            empty_view.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
            mTvApplyTime.setText(TimeUtils.getTime(mData.applyTime, TimeUtils.DATE_FORMAT_DATE));//申请时间
            mTvApplyNo.setText(mData.billNo);
            //账单号即为申请的借款编号
            mTvBorrowAmt.setText(StringUtils.parseAmount(mData.loanMoney) + "元");//借款金额

            mTvAgingPeriods.setText(mData.totalPeriod + "期");//账龄期数
            mTvCreditTime.setText(TimeUtils.getTime(mData.releaseTime, TimeUtils.DATE_FORMAT_DATE));

            mTvCurrentPrincipal.setText(StringUtils.parseAmount(mData.repaymentCorpus) + "元");
            mTvCurrentInterest.setText(StringUtils.parseAmount(mData.interest) + "元");

            // An empty value shows a generic prompt. Otherwise the string is parsed with
            // Long.parseLong before formatting, so it must hold digits only.
            if (StringUtils.isEmpty(mData.nextRepaymentTime)){
                mTvRepaymentPlan.setText("点击查看还款计划");
            }else{
                mTvRepaymentPlan.setText("下一期还款日为"+
                        TimeUtils.getTime(Long.parseLong(mData.nextRepaymentTime), TimeUtils.DEFAULT_DATE_FORMAT));
            }

            mBtnTotal.setText("全部还清\n" + StringUtils.parseAmount(mData.waitPayMoney)+"元");

            // An isInsurance of 0 shows the sign-first hint instead of the current instalment
            // amount. Any other value shows currentRepayment formatted by StringUtils.parseAmount.
            mBtnAging.setText("分期还款\n" + (mData.isInsurance == 0 ? "(需要先签约投保)" : StringUtils.parseAmount(mData.currentRepayment)+"元"));
        }

        // The token is only replaced when a bill exists, so an empty result keeps the previous
        // one.
        if (mData != null) {
            signToken = mData.signToken;
        }
    }

    /**
     * Null data means the repayment completed with no further page. In that case a
     * BusRefershRepayment is posted, which the subscription in busRefershData turns into a reload,
     * and the result screen opens with type 1. Otherwise the returned html is shown in a web view
     * so the user can continue there.
     */
    public void processSubmitResult(RepaymentSubmitModel model) {
        RepaymentSubmitModel.RepaymentSubmitData data = model.data;
        if (data == null) {
            BusProvider.getBus().post(new BusRefershRepayment());
            Router.newIntent(context)
                    .to(RepaymentSuccessActivity.class)
                    .putString("title", "还款")
                    .putInt("type", 1)
                    .putString("msg", model.getMsg())
                    .launch();
        } else {
            Router.newIntent(context)
                    .to(WebViewActivity.class)
                    .putString("title", "还款")
                    .putString("html", model.data.html)
                    .launch();
        }
    }

    /**
     * Runs the base class's common error handling first, then opens the same result screen as a
     * success but with type 0 and the server message.
     */
    public void processSubmitFailedResult(RepaymentSubmitModel model) {
        super.commonProcessBaseErrorResult(model);
        Router.newIntent(context)
                .to(RepaymentSuccessActivity.class)
                .putString("title", "还款")
                .putInt("type", 0)
                .putString("msg", model.getMsg())
                .launch();
    }


    /**
     * Hides the bill and shows the empty view. The loading view is left in whatever state it was
     * in.
     */
    public void processErrorResult(RepaymentModel model){

            rl_repayment_layout.setVisibility(View.GONE);

            empty_view.setVisibility(View.VISIBLE);
    }

    public void processSignInsureSubmitResult(SignInsureSubmitModel model) {
        // An empty URL means signing needs no web step. The message is shown as a toast, and
        // BusSignInsure(1) is posted, which reloads the bill and opens the details screen. A URL
        // opens in the auth web view with type 1.
        if (StringUtils.isEmpty(model.getUrl())) {
            T.showShort(context, model.getMsg());
            //刷新页面
            BusProvider.getBus().post(new BusSignInsure(1));
        } else {
            Router.newIntent(context)
                    .putString("title", "签约投保")
                    .putString("html", model.getUrl())
                    .putInt("type", 1)//签约
                    .to(WebViewAuthActivity.class).launch();
        }
    }


    /**
     * Makes the loading view the only one of the three views shown, with the given text.
     */
    public void showLoadingView(String content){
        mLoadingView.setVisibility(View.VISIBLE);
        rl_repayment_layout.setVisibility(View.GONE);
        empty_view.setVisibility(View.GONE);
        dialog_tv.setText(content);
    }


    /**
     * Always restores the bill layout rather than the empty view, whatever the last result was.
     */
    public void hiddenLoadingView(){
        mLoadingView.setVisibility(View.GONE);

        rl_repayment_layout.setVisibility(View.VISIBLE);
        empty_view.setVisibility(View.GONE);
    }

}
