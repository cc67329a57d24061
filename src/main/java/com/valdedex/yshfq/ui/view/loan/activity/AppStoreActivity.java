/*
 * Shows a single AppStoreFragment inside a pager under the app store title. initData sets the
 * title, then setupFragment builds the fragment list, and then initViewPager hands that list to a
 * FragmentAdapter on the pager. This order is required because the adapter is built from
 * mFragments, which is null until setupFragment runs.
 */
package com.valdedex.yshfq.ui.view.loan.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.base.FragmentAdapter;
import com.valdedex.yshfq.ui.view.loan.AppStoreFragment;
import com.valdedex.yshfq.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class AppStoreActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    NoScrollViewPager mViewPager;

    private List<Fragment> mFragments;

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_store;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleManager.setTitleTxt(R.string.app_store);

        setupFragment();
        initViewPager();

    }

    private void setupFragment() {

        mFragments = new ArrayList<>();
        mFragments.add(new AppStoreFragment());
    }

    public void initViewPager() {
        // The adapter gets the child fragment manager of this activity and the list built by
        // setupFragment.
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(adapter);
        mViewPager.setNoScroll(false);
    }
}
