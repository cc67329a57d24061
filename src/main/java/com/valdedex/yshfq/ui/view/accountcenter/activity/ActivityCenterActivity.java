/*
 * Hosts a single ActivityCenterFragment in a NoScrollViewPager under the activity-center title.
 * initData sets the title and builds the fragment list first, then hands that list to a
 * FragmentAdapter on the pager.
 */
package com.valdedex.yshfq.ui.view.accountcenter.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.base.FragmentAdapter;
import com.valdedex.yshfq.ui.view.accountcenter.fragment.ActivityCenterFragment;
import com.valdedex.yshfq.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class ActivityCenterActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    NoScrollViewPager mViewpager;
    private List<Fragment> mFragments;

    @Override
    public int getLayoutId() {
        return R.layout.activity_activity_center;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Must run before initViewPager, which passes mFragments to the adapter; reversed, the
        // adapter would get null.
        setupFragment();
        initViewPager();
    }

    private void setupFragment() {
        titleManager.setTitleTxt(R.string.activity_center);
        mFragments = new ArrayList<Fragment>();
        // The only page, so the pager sits at index 0.
        mFragments.add(new ActivityCenterFragment());
    }



    public void initViewPager() {
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), mFragments);
        mViewpager.setAdapter(adapter);
        mViewpager.setNoScroll(false);
    }

}
