/*
 * Shows the user's message list under a fixed title by placing a single MyMessageFragment in a
 * pager. initData sets the title, builds the one-item fragment list and then attaches the adapter,
 * which needs that list.
 */
package com.valdedex.yshfq.ui.view.main.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.base.FragmentAdapter;
import com.valdedex.yshfq.ui.view.main.fragment.MyMessageFragment;
import com.valdedex.yshfq.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MyMessageActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    NoScrollViewPager mViewPager;

    private List<Fragment> mFragments;

    @Override
    public int getLayoutId() {
        return R.layout.layout_my_message_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleManager.setTitleTxt("我的消息");
        setupFragment();
        initViewPager();
    }

    private void setupFragment() {
        mFragments = new ArrayList<>();
        // The pager holds only this one page.
        mFragments.add(MyMessageFragment.newInstance());
    }

    public void initViewPager() {
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(adapter);
        // Nothing else in this class pages the pager; the flag is passed to the widget as is.
        mViewPager.setNoScroll(false);
    }

    @Override
    public Object newP() {
        return super.newP();
    }
}
