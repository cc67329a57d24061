/*
 * Shows loan bill records as three tabs, under review, repaying and history, each backed by a
 * fragment in a ViewPager. initData must call setupFragment before initViewPager, because the
 * adapter is built from the fragment and title lists that setupFragment fills. The two lists are
 * parallel and are matched by index.
 */
package com.valdedex.yshfq.ui.view.accountcenter.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.ui.adapter.FindTabLayoutAdapter;
import com.valdedex.yshfq.ui.view.accountcenter.fragment.HistoryBillFragment;
import com.valdedex.yshfq.ui.view.accountcenter.fragment.MyLoanBillFragment;
import com.valdedex.yshfq.ui.view.accountcenter.fragment.MyRepaymentInFragment;

import java.util.ArrayList;
import java.util.List;

public class MyLoanBillActivity extends BaseActivity {

    @BindView(R.id.tab_title)
    TabLayout tab_title;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    private FindTabLayoutAdapter mTabAdapter;
    private List<Fragment> listFragment;
    private List<String> title;

    @Override
    public int getLayoutId() {
        return R.layout.layout_my_loan_bill_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleManager.setTitleTxt(R.string.borrow_records);

        setupFragment();
        initViewPager();
    }

    private void setupFragment() {
        listFragment = new ArrayList<>();
        title = new ArrayList<>();
        title.add("审核中");
        title.add("还款中");
        title.add("历史账单");
        for (int i = 0; i < title.size(); i++) {
            tab_title.addTab(tab_title.newTab().setText(title.get(i)));
        }

        // The order must match the titles above: index 0 is under review, index 1 repaying and
        // index 2 history.
        listFragment.add(new MyLoanBillFragment());
        listFragment.add(new MyRepaymentInFragment());
        listFragment.add(new HistoryBillFragment());
    }

    public void initViewPager() {
        mTabAdapter = new FindTabLayoutAdapter(getSupportFragmentManager(), listFragment, title);
        mViewPager.setAdapter(mTabAdapter);
        // With three pages, a limit of 3 keeps every fragment alive, so switching tabs does not
        // recreate any of them.
        mViewPager.setOffscreenPageLimit(3);
        // Links tab selection and page swipes so that each one follows the other.
        tab_title.setupWithViewPager(mViewPager);
    }

    /**
     * Adds no presenter of its own and uses whatever BaseActivity provides.
     */
    @Override
    public Object newP() {
        return super.newP();
    }
}
