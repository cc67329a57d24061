/*
 * Shows a payment plan as a single page. initData reads the type, loan record id, rate, amount,
 * period and interest extras. setupFragment wraps them into one PaymentPlanFragment, and
 * initViewPager hands that one-item list to a FragmentAdapter on the NoScrollViewPager.
 * setupFragment must run first, because initViewPager reads mFragments.
 */
package com.valdedex.yshfq.ui.view.loan.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.base.FragmentAdapter;
import com.valdedex.yshfq.ui.view.loan.PaymentPlanFragment;
import com.valdedex.yshfq.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class PaymentPlanActivity extends BaseActivity {


    private int mType;
    private String mLoanRecordId;
    private String mApr_str;
    private String mLoanMoney;
    private String mPeriod;
    private String mInterest;

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment;
    }

    @BindView(R.id.viewpager)
    NoScrollViewPager mViewPager;
    private List<Fragment> mFragments;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleManager.setTitleTxt(R.string.payment_plan);
        // type falls back to 0 when the extra is absent, and each string extra falls back to null;
        // all are passed to the fragment unchanged.
        mType = getIntent().getIntExtra("type", 0);
        mLoanRecordId = getIntent().getStringExtra("loanRecordId");
        mApr_str = getIntent().getStringExtra("apr_str");
        mLoanMoney = getIntent().getStringExtra("loanMoney");
        mPeriod = getIntent().getStringExtra("period");
        mInterest = getIntent().getStringExtra("interest");
        setupFragment();
        initViewPager();
    }

    private void setupFragment() {
        mFragments = new ArrayList<>();
        mFragments.add(PaymentPlanFragment.getInstance(mType, mLoanRecordId,mApr_str,mLoanMoney,mPeriod,mInterest));
    }

    /**
     * Each call builds a new adapter over the same mFragments list.
     */
    public void initViewPager() {
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(adapter);
        mViewPager.setNoScroll(false);
    }
}
