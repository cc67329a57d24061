/*
 * Shows a loan repayment plan. getInstance stores the type, record id, rate text, amount, period
 * and interest as fragment arguments. onCreate copies them into fields, and initData sets up the
 * list, puts the rate text in the header view and asks the presenter to load the plan with a
 * request map built from those fields. A plan passed to pocessPaymentPlanResult either fills a new
 * adapter or, when it has no entries, swaps the list for the empty view.
 */
package com.valdedex.yshfq.ui.view.loan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseFragment;
import com.valdedex.yshfq.model.PaymentPlanModel;
import com.valdedex.yshfq.net.NetParameter;
import com.valdedex.yshfq.presenter.PaymentPlanP;
import com.valdedex.yshfq.ui.adapter.PaymentPlanAdapter;

import java.util.List;
import java.util.Map;

/**
 * 还款计划;
 */

public class PaymentPlanFragment extends BaseFragment {

    @BindView(R.id.tv_apr_str)
    TextView tv_apr_str;

    @BindView(R.id.contentList)
    RecyclerView contentList;

    @BindView(R.id.empty_view)
    View empty_view;


    // 类型
    private int mType;

    // 年化利率
    private String mApr_str;
    // 贷款金额
    private String mLoanMoney;

    // 贷款期限
    private String period;

    // 利息
    private String interest;


    private PaymentPlanP mP;

    private List<PaymentPlanModel.PaymentPlanData> mList;

    PaymentPlanAdapter mAdapter;

    // id
    private String mLoanRecordId;

    /**
     * Every plan input travels through the arguments Bundle, and onCreate reads each one back
     * under the same key, so renaming a key here means renaming it there too.
     */
    public static PaymentPlanFragment getInstance(int type, String loanRecordId, String apr_str, String loanMoney, String period, String interest){
        PaymentPlanFragment instance = new PaymentPlanFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("loanRecordId", loanRecordId);
        bundle.putString("apr_str", apr_str);
        bundle.putString("loanMoney", loanMoney);
        bundle.putString("period", period);
        bundle.putString("interest", interest);
        instance.setArguments(bundle);

        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // get data from arguments
        Bundle bundle = getArguments();
        // Expects the arguments set by getInstance. A missing type falls back to 0, and a missing
        // string comes back as null.
        mType = bundle.getInt("type", 0);
        mApr_str = bundle.getString("apr_str");
        mLoanMoney = bundle.getString("loanMoney");
        period = bundle.getString("period");
        interest = bundle.getString("interest");

        mLoanRecordId = bundle.getString("loanRecordId");

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_plan;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Vertical and not reversed, so plan rows appear top to bottom in list order.
        LinearLayoutManager manager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);
        contentList.setLayoutManager(manager);

        // set top textview txt
        tv_apr_str.setText(mApr_str);

        // This only works because newP returns a PaymentPlanP. mP must be set before
        // loadDataFirst, which calls it straight away.
        mP = getP();

        loadDataFirst();

    }

    @Override
    public PaymentPlanP newP() {
        return new PaymentPlanP();
    }

    public String getOPT() {
        return "316";
    }

    public void loadDataFirst() {
        mP.loadPaymentPlanData(getInitRequest());
    }

    public Map<String, String> getInitRequest(){

       // The map is rebuilt from the current fields on each call, so it always reflects what
       // onCreate read from the arguments.
       return  NetParameter.getPaymentPLanMap(mType, mLoanRecordId, period, mLoanMoney, interest);
    }

    public void pocessPaymentPlanResult(PaymentPlanModel paymentPlan){
        mList = paymentPlan.data.list;

        // A null list and an empty list are both treated as having no plan. Otherwise a new
        // adapter is made for each result and replaces any earlier one.
        if(mList == null || mList.size() == 0){
            contentList.setVisibility(View.GONE);
            empty_view.setVisibility(View.VISIBLE);
        }else{
            mAdapter = new PaymentPlanAdapter(context);
            mAdapter.setDataList(mList);
            contentList.setAdapter(mAdapter);
        }


    }

}
