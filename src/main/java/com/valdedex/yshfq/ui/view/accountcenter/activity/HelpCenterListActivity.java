/*
 * Help-center screen that hosts one HelpCenterListFragment in a NoScrollViewPager, titled with a
 * literal string. It reuses the loan bill list layout, which must hold a view with id viewpager of
 * the pager's type for the field binding to work.
 */
package com.valdedex.yshfq.ui.view.accountcenter.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.base.FragmentAdapter;
import com.valdedex.yshfq.ui.view.accountcenter.fragment.HelpCenterListFragment;
import com.valdedex.yshfq.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class HelpCenterListActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    NoScrollViewPager mViewPager;
    private List<Fragment> mFragments;

    @Override
    public Object newP() {
        return super.newP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_my_loan_bill_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleManager.setTitleTxt("帮助中心");
        // Must run before initViewPager, which passes mFragments to the adapter.
        setupFragment();
        initViewPager();
    }

    private void setupFragment() {
        mFragments = new ArrayList<Fragment>();
        mFragments.add(HelpCenterListFragment.newInstance(2,""));
    }

    public void initViewPager(){
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(adapter);
        // The pager holds one page only, so it stays on index 0.
        mViewPager.setNoScroll(false);
    }
}
