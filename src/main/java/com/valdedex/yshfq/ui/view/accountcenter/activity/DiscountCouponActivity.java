/*
 * Coupon list screen in two modes chosen by the isFromBorrow_Repayment extra. In picking mode it
 * shows one fragment for status "0" with its flag true, a confirm button in the title bar and no
 * tab bar. Otherwise it shows three fragments for statuses "0", "1" and "2", with a radio group
 * kept in step with the pager. On start it asks the presenter for coupon counts for the
 * activityType, and processDiscountCoupons writes those counts into the tab labels.
 */
package com.valdedex.yshfq.ui.view.accountcenter.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.base.FragmentAdapter;
import com.valdedex.yshfq.model.DiscountCouponNumModel;
import com.valdedex.yshfq.net.NetParameter;
import com.valdedex.yshfq.presenter.DiscountCouponP;
import com.valdedex.yshfq.ui.view.accountcenter.fragment.DiscountCouponFragment;
import com.valdedex.yshfq.utils.StringUtils;
import com.valdedex.yshfq.utils.TitleManager;
import com.valdedex.yshfq.widget.autolayout.AutoRadioGroup;

import java.util.ArrayList;
import java.util.List;

public class DiscountCouponActivity extends BaseActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.radiogroup)
    AutoRadioGroup mRadiogroup;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.rbUnuse)
    RadioButton mRbUnuse;
    @BindView(R.id.rbAlreadyUse)
    RadioButton mRbAlreadyUse;
    @BindView(R.id.rbDue)
    RadioButton mRbDue;
    private List<Fragment> mFragments;
    private boolean mIsFromBorrow_repayment;
    String activityType;
    String title;
    private String mMode;
    /**
     * -1 when the extra is absent; passed unchanged to every fragment.
     */
    private int choosePosition = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_discount_coupon;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Extras are read before super.initData, so they are already set for anything that runs
        // during it.
        mIsFromBorrow_repayment = getIntent().getBooleanExtra("isFromBorrow_Repayment", false);
        choosePosition = getIntent().getIntExtra("choosePosition", -1);
        activityType = getIntent().getStringExtra("activityType");
        title = getIntent().getStringExtra("title");
        // A missing type becomes "", so the request map and every fragment get a non-null string.
        if (StringUtils.isEmpty(activityType)) {
            activityType = "";
        }
        super.initData(savedInstanceState);
        // A title extra, when present, replaces the default title.
        if (StringUtils.isEmpty(title)) {
            titleManager.setTitleTxt(R.string.discount_coupon);
        } else {
            titleManager.setTitleTxt(title);
        }
        if (mIsFromBorrow_repayment) {
            titleManager.setRightLayout(R.string.confirm, 0, new TitleManager.RightLayoutListener() {
                @Override
                public void rightOnListener() {

                }
            });
            // In picking mode there is one page only, so the tabs are hidden.
            mRadiogroup.setVisibility(View.GONE);
        } else {
            mRadiogroup.setVisibility(View.VISIBLE);
        }
        // The cast holds because newP returns a DiscountCouponP.
        DiscountCouponP p = (DiscountCouponP) getP();
        // The counts request goes out before the pages exist; processDiscountCoupons is what puts
        // the counts on the tabs.
        p.getDiscountCouponNumData(NetParameter.getReceiveCouponMap(activityType));
        setUpFragment();
        initViewPager();
    }

    @Override
    public DiscountCouponP newP() {
        return new DiscountCouponP();
    }

    private void initViewPager() {
        mViewpager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), mFragments));
        mViewpager.addOnPageChangeListener(this);
        mRadiogroup.setOnCheckedChangeListener(this);
    }

    private void setUpFragment() {
        mFragments = new ArrayList<>();
        // Fragment order fixes the page index, and indices 0, 1 and 2 must match the button
        // mapping in onPageSelected and onCheckedChanged.
        if (mIsFromBorrow_repayment) {
            mFragments.add(DiscountCouponFragment.newInstance("0", true, choosePosition, activityType)); //可使用
        } else {
            mFragments.add(DiscountCouponFragment.newInstance("0", false, choosePosition, activityType)); //未使用
            mFragments.add(DiscountCouponFragment.newInstance("1", false, choosePosition, activityType)); //已使用
            mFragments.add(DiscountCouponFragment.newInstance("2", false, choosePosition, activityType)); //已过期
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                mRadiogroup.check(R.id.rbUnuse);
                break;
            case 1:
                mRadiogroup.check(R.id.rbAlreadyUse);
                break;
            case 2:
                mRadiogroup.check(R.id.rbDue);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.rbUnuse:
                mViewpager.setCurrentItem(0, false);
                break;
            case R.id.rbAlreadyUse:
                mViewpager.setCurrentItem(1, false);
                break;
            case R.id.rbDue:
                mViewpager.setCurrentItem(2, false);
                break;
        }
    }

    /**
     * A null model is ignored, but getData() must be non-null; for example, unUse 3 labels the
     * first tab 未使用(3). The labels are set in picking mode too, though the group is hidden.
     */
    public void processDiscountCoupons(DiscountCouponNumModel model) {
        if (model != null) {
            mRbUnuse.setText("未使用" + "(" + model.getData().unUse + ")");
            mRbAlreadyUse.setText("已使用" + "(" + model.getData().use + ")");
            mRbDue.setText("已过期" + "(" + model.getData().overdue + ")");
        }

    }
}
