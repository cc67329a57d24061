/*
 * Two-page authentication screen, basic and other fragments, where a radio group and a view pager
 * mirror each other. Selecting a page checks its button, and checking a button jumps to its page
 * without animation. Touches on the surrounding box are forwarded to the pager so swipes anywhere
 * in it turn pages. A callback set through setToOtherFragment lets another component move the
 * pager when forSkip is called.
 */
package com.valdedex.yshfq.ui.view.accountcenter.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.base.FragmentAdapter;
import com.valdedex.yshfq.ui.view.authentication.fragment.BasicAuthFragment;
import com.valdedex.yshfq.ui.view.authentication.fragment.otherAuthFragment;

import java.util.ArrayList;
import java.util.List;

public class BasicAuthenticationActivity extends BaseActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.view_pager_box)
    RelativeLayout mViewPagerBox;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    private List<Fragment> mFragments;

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleManager.setTitleTxt(R.string.basic_authentication);
        mFragments = new ArrayList<>();
        mFragments.add(new BasicAuthFragment());
        mFragments.add(new otherAuthFragment());
        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), mFragments));
        // The limit of 3 is above the page count of 2, so both fragments stay created when
        // switching between them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(this);
        mRadioGroup.setOnCheckedChangeListener(this);
        // Returns the pager's own result, so the box consumes a touch only when the pager does.
        mViewPagerBox.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mViewPager.dispatchTouchEvent(event);
            }
        });
        // Runs after the listeners are attached, so the click goes through onCheckedChanged and
        // shows page 0.
        findViewById(R.id.rb_basics).performClick();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                mRadioGroup.check(R.id.rb_basics);
                break;
            case 1:
                mRadioGroup.check(R.id.rb_rest);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.rb_basics:
                mViewPager.setCurrentItem(0, false);
                break;
            case R.id.rb_rest:
                mViewPager.setCurrentItem(1, false);
                break;
        }
    }

    /**
     * Null until setToOtherFragment is called; forSkip does nothing while it is null.
     */
    private toOtherFragment toOtherFragment;

    public void setToOtherFragment(BasicAuthenticationActivity.toOtherFragment toOtherFragment) {
        this.toOtherFragment = toOtherFragment;
    }

    /**
     * Receives the pager itself, so the implementer picks which page to show.
     */
    public interface toOtherFragment{
        void gotoFragment(ViewPager mViewPager);
    }

    public void forSkip(){
        if(toOtherFragment != null){
            toOtherFragment.gotoFragment(mViewPager);
        }
    }
}
