/*
 * Help center with three HelpCenterFragment pages, created with the arguments "1", "2" and "3" and
 * shown in a ViewPager. The pager is kept in step with a RadioGroup in both directions. Swiping
 * checks the matching radio button, and checking a button moves the pager without animation.
 */
package com.valdedex.yshfq.ui.view.repayment.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.valdedex.yshfq.BaseApplication;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.base.FragmentAdapter;
import com.valdedex.yshfq.ui.adapter.HelpCenterAdapter;
import com.valdedex.yshfq.ui.view.accountcenter.fragment.HelpCenterFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @类名: HelpCenterActivity
 * @路径： com.valdedex.yshfq.ui.view.repayment.activity
 * @描述:    帮助中心
 */

public class HelpCenterActivity extends BaseActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.radiogroup)
    RadioGroup mRadiogroup;

    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    private String mColumnNo;
    private List<Fragment> mFragments;
    private HelpCenterAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_center;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleManager.setTitleTxt(R.string.help_center);

        initFragments();
        setUpViewpager();
    }


    private void setUpViewpager() {
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), mFragments);
        mViewpager.setAdapter(adapter);
        mViewpager.addOnPageChangeListener(this);
        // A limit of 3 exceeds the two neighbours any of the three pages can have, so every
        // fragment stays created while the user swipes.
        mViewpager.setOffscreenPageLimit(3);
        mRadiogroup.setOnCheckedChangeListener(this);
    }


    private void initFragments() {
        mFragments = new ArrayList<>();
        mFragments.add(HelpCenterFragment.newInstance("1"));
        mFragments.add(HelpCenterFragment.newInstance("2"));
        mFragments.add(HelpCenterFragment.newInstance("3"));
    }

    /**
     * Builds a request map from the OPT value and the encrypted user id taken from
     * BaseApplication.
     */
    public Map<String, String> getInitRequest() {
        Map<String, String> map = new HashMap<>();
        map.put("OPT", "403");
        map.put("userId", BaseApplication.getInstance().getEncryptedUserId());
        return map;
    }

    /**
     * Viewpager
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions 0, 1 and 2 map to rbHot, rbBorrow and rbRepayment, the same order that
        // onCheckedChanged uses in reverse.
        switch (position) {
            case 0:
                mRadiogroup.check(R.id.rbHot);
                break;
            case 1:
                mRadiogroup.check(R.id.rbBorrow);
                break;
            case 2:
                mRadiogroup.check(R.id.rbRepayment);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * RadioGroup
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // RadioGroup.check on the already-checked id and setCurrentItem on the current page both
        // return without firing listeners. That ends the round trip started by the other listener,
        // so swiping and checking do not call each other endlessly.
        switch (checkedId) {
            case R.id.rbHot:
                mViewpager.setCurrentItem(0, false);
                break;
            case R.id.rbBorrow:
                mViewpager.setCurrentItem(1, false);
                break;
            case R.id.rbRepayment:
                mViewpager.setCurrentItem(2, false);
                break;
        }
    }

}
