/*
 * Shows a loan's confirmation screen and collects the protocols that go with it. initData reads
 * loanRecordId from the intent, asks the CreditP presenter for the payment details and sends five
 * protocol requests through ProtocolUtils. processInitResult fills the amount, period and interest
 * labels from a PaymentDetailModel. progressProtocloMoreResult stores each protocol reply by its
 * type code. onClick routes three taps: the protocol link forwards four stored protocols to
 * LoanProtocolActivity, the apply button posts a CreditEvent once the agreement box is ticked, and
 * the plan row opens a repayment dialog built from the labels' current text.
 */
package com.valdedex.yshfq.ui.view.loan.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.busevent.CreditEvent;
import com.valdedex.yshfq.model.PaymentDetailModel;
import com.valdedex.yshfq.model.ProtocolBean;
import com.valdedex.yshfq.net.NetParameter;
import com.valdedex.yshfq.presenter.CreditP;
import com.valdedex.yshfq.ui.adapter.RepaymentListAdapter;
import com.valdedex.yshfq.utils.ButtonUtils;
import com.valdedex.yshfq.utils.ProtocolUtils;
import com.valdedex.yshfq.widget.CustomDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CreditActivity extends BaseActivity {

    /**
     * Set in initData from getP(); the apply branch of onClick reads it, so it must not be tapped
     * before initData has run.
     */
    private CreditP mP;

    /**
     * Each of these five fields stays null until progressProtocloMoreResult gets a non-null model
     * for the matching type code; the loanProtocol tap reads four of them.
     */
    private ProtocolBean.ProtocolData safeguardProtocolData;//风险协议
    private ProtocolBean.ProtocolData insuranceProtocolData;//保险协议
    private ProtocolBean.ProtocolData insuranceInformationProtocolData;//关于《保险服务/保险代理相关信息披露书》
    private ProtocolBean.ProtocolData purposeOfLoanProtocolData;//贷款服务协议
    private ProtocolBean.ProtocolData statementProtocolData;//《声明与承诺书》

    @BindView(R.id.tv_name)
    TextView tv_name;

    /**
     * Picks the field by comparing the type string, so type "12" fills purposeOfLoanProtocolData.
     * A null model or an unlisted type changes nothing. A repeated type overwrites the earlier
     * data, and model.getData() itself may store null.
     */
    @Override
    public void progressProtocloMoreResult(ProtocolBean model, String type) {
        if(model == null) return;
        if("13".equals(type)) {
            safeguardProtocolData = model.getData();
        } else if("10".equals(type)) {
            insuranceProtocolData = model.getData();
        } else if("11".equals(type)) {
            statementProtocolData = model.getData();
        } else if("12".equals(type)) {
            purposeOfLoanProtocolData = model.getData();
        } else if("14".equals(type)) {
            insuranceInformationProtocolData = model.getData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_credit;
    }

    @BindView(R.id.tv_borrow_count)
    TextView tv_borrow_count;//借款金额
    @BindView(R.id.tv_loanPeriod)
    TextView tv_loanPeriod;//借款期数
    @BindView(R.id.tv_arrival_count)
    TextView tv_arrival_count;//到账金额
    @BindView(R.id.tv_interest)
    TextView tv_interest;//利息
    @BindView(R.id.loanProtocol)
    TextView loanProtocol;//借款协议
    @BindView(R.id.tv_first_account)
    TextView tv_first_account;//首期应还
    @BindView(R.id.tv_payment_method)
    TextView tv_payment_method;//还款方式
    @BindView(R.id.checkProtol)
    CheckBox checkProtol;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The title is set before any request goes out, so it shows even if both requests fail.
        titleManager.setTitleTxt("借款协议");

        // This relies on newP returning a CreditP.
        mP = getP();

        // If the extra is absent this is null, and it is passed to NetParameter as is.
        String loanRecordId = getIntent().getStringExtra("loanRecordId");

        mP.sendPaymentDetetailsInitRequest(NetParameter.getCreditDadaInitMap(loanRecordId));

        getProtocol();
    }

    /**
     * Uses one ProtocolUtils bound to this activity. The second argument repeats the type code so
     * that each reply can be stored in the matching field by progressProtocloMoreResult.
     */
    private void getProtocol() {
        ProtocolUtils protocolUtils = new ProtocolUtils(this);
        protocolUtils.getProtocolRequest(NetParameter.getProtocolMap("13"), "13");//风险
        protocolUtils.getProtocolRequest(NetParameter.getProtocolMap("10"), "10");//保险
        protocolUtils.getProtocolRequest(NetParameter.getProtocolMap("11"), "11");//声明
        protocolUtils.getProtocolRequest(NetParameter.getProtocolMap("12"), "12");//贷款服务
        protocolUtils.getProtocolRequest(NetParameter.getProtocolMap("14"), "14");//关于《保险服务/保险代理相关信息披露书》
    }

    /**
     * Supplies the presenter instance that getP() later hands back in initData.
     */
    @Override
    public CreditP newP() {
        return new CreditP();
    }
    /**
     * Kept in a field so the dialog's own click listeners can reach it to dismiss; each call to
     * showRepaymentPlanDialog replaces it.
     */
    private CustomDialog dialog;

    /**
     * The three ids are wired to this method through CreditActivity_ViewBinding, which drops
     * clicks that come too close together.
     */
    @OnClick({R.id.btn_apply, R.id.loanProtocol,R.id.ll_repayment_plan})
    void onClick(View v) {
        switch (v.getId()) {
            // Until progressProtocloMoreResult has set every protocol field read here, the tap
            // does nothing.
            case R.id.loanProtocol://协议
                if (safeguardProtocolData == null || insuranceProtocolData == null || statementProtocolData == null || purposeOfLoanProtocolData == null) {
                    return;
                }
                // Sends isProtocol true plus a title and an HTML extra for each of four protocols,
                // under the exact keys LoanProtocolActivity reads back.
                Router.newIntent(context).to(LoanProtocolActivity.class).putBoolean("isProtocol", true).putString("safeguardProtocolTitle", safeguardProtocolData.title).putString("safeguardProtocolHtml", safeguardProtocolData.content).
                        putString("insuranceProtocolTitle", insuranceProtocolData.title).putString("insuranceProtocolHtml", insuranceProtocolData.content).
                        putString("statementProtocolTitle",statementProtocolData.title).putString("statementProtocolHtml", statementProtocolData.content).
                        putString("purposeOfLoanProtocolTitle",purposeOfLoanProtocolData.title).putString("purposeOfLoanProtocolHtml",purposeOfLoanProtocolData.content).launch();
                break;
            case R.id.btn_apply:  //同意协议并放款
                // If the box is unticked, only a toast is shown. If ticked, the tap is dropped
                // when ButtonUtils.isFastDoubleClick reports true; otherwise a CreditEvent
                // carrying the presenter's view is posted on the bus.
                if (checkProtol.isChecked()) {
                    if (!ButtonUtils.isFastDoubleClick())
                        BusProvider.getBus().post(new CreditEvent(mP.getV()));
                } else {
                    showTs("请勾选同意《协议》按钮");
                }

                break;
            case R.id.ll_repayment_plan://还款计划
                showRepaymentPlanDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Builds exactly one plan row from the text now on screen. The period is fixed at "1", and
     * count and interest copy tv_borrow_count and tv_interest with the 元 suffix included, e.g.
     * "1500元". Before processInitResult has run, the row carries the layout's initial text.
     */
    private void showRepaymentPlanDialog() {
        View view = View.inflate(context, R.layout.dialog_repayment_plan, null);
        RecyclerView recy_list = view.findViewById(R.id.recy_list);
        ArrayList<Map<String, String>> planRows = new ArrayList<>();
        HashMap<String, String> planRow = new HashMap<>();
        planRow.put("periods", "1");
        planRow.put("count", tv_borrow_count.getText().toString());
        planRow.put("interest", tv_interest.getText().toString());
        planRows.add(planRow);
        RepaymentListAdapter repaymentListAdapter = new RepaymentListAdapter(context,planRows);
        recy_list.setAdapter(repaymentListAdapter);
        // A vertical LinearLayoutManager lists the rows top to bottom; the adapter is set first,
        // but both are in place before the dialog is shown.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recy_list.setLayoutManager(layoutManager);
        CustomDialog.Builder dialogBuilder = new CustomDialog.Builder(context);
        // Both the close icon and the btn_apply view inside the inflated dialog layout only
        // dismiss the dialog. That button is handled here, not by onClick, so tapping it posts no
        // CreditEvent.
        dialog = dialogBuilder.cancelTouchout(true).view(view)
                .heightDimenRes(R.dimen.dialog_online_service_height)
                .widthDimenRes(R.dimen.dialog_online_service_width)
                .style(R.style.Dialog)//设置style
                .addViewOnclick(R.id.iv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .addViewOnclick(R.id.btn_apply, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .build();
        dialog.show();
    }

    /**
     * Last detail data received; it is reassigned on every call to processInitResult, even when
     * the new value is null.
     */
    private PaymentDetailModel.PaymentDetailData mData;

    /**
     * When model.data is null, the labels keep whatever they showed before.
     */
    public void processInitResult(PaymentDetailModel model) {
        mData = model.data;
        if (mData != null) {
            tv_name.setText(mData.getRealName());
            // Uses no grouping and at most eleven fraction digits, dropping trailing zeros, so
            // 1500.0 prints as "1500" and 1234.5 as "1234.5".
            DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
            tv_borrow_count.setText(decimalFormat.format(mData.loanMoney) + "元");
            // The first-instalment and arrival labels both show loanMoney, formatted the same way
            // as the borrow amount.
            tv_first_account.setText(decimalFormat.format(mData.loanMoney) + "元");
            tv_arrival_count.setText(decimalFormat.format(mData.loanMoney) + "元");
            tv_loanPeriod.setText((mData.getLoanPeriod()) + "期");
            tv_interest.setText(decimalFormat.format(mData.getInterest()) + "元");
            // This label is a fixed string and does not depend on mData.
            tv_payment_method.setText("等额本金");
        }
    }

}
