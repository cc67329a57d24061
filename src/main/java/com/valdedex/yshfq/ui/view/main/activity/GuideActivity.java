/*
 * Shows a swipeable guide of two full-page images and then hands over to HomeMainActivity.
 * onCreate fills mDatas with the image views before the adapter is built over that list. The page
 * listener records the visible index in currentItem and shows iv_next only on the last page. The
 * touch listener reads currentItem to detect a long left swipe on that page. Both that swipe and a
 * tap on iv_next end in gotoHomeActivity, which launches the home screen and finishes this one.
 */
package com.valdedex.yshfq.ui.view.main.activity;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.ui.adapter.GuideViewPagerAdapter;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.vp)
    ViewPager viewPager;
    /**
     * Page views shown by the pager; its size minus one is the last index, which both listeners
     * compare against.
     */
    private ArrayList<ImageView> mDatas = new ArrayList<ImageView>();

    @BindView(R.id.iv_next)
    ImageView iv_next;
    /**
     * Changed only in onPageSelected; it stays 0 for the first page, which the pager shows without
     * a selection callback.
     */
    private int currentItem = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewPager();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    /**
     * 引导页
     */
    private void initViewPager() {
        // The list is filled before the adapter is created and attached.
        initData();
        initAdapter();
    }

    private void initAdapter() {

        GuideViewPagerAdapter adapter = new GuideViewPagerAdapter(this, mDatas);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /**
             * 页面正在滚动
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            /**
             * 页面被选中
             */
            @Override
            public void onPageSelected(int position) {
                //保存当前页面
                currentItem = position;
                //判断当前是不是最后一页，如果是则显示开始体验按钮
                if (position == mDatas.size() - 1) {
                    // With two pages, position 1 shows the button and position 0 hides it;
                    // INVISIBLE keeps its layout space.
                    iv_next.setVisibility(View.VISIBLE);
                } else {
                    iv_next.setVisibility(View.INVISIBLE);
                }
            }

            /**
             * 页面滚动状态改变
             */
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setOnTouchListener(new View.OnTouchListener() {

            // Fields of the listener object, so the ACTION_DOWN coordinates survive until the
            // matching ACTION_UP.
            float startX;
            float endX;
            float startY;
            float endY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        endX = event.getX();
                        endY = event.getY();
                        WindowManager wmManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
                        Point outSize = new Point();
                        wmManager.getDefaultDisplay().getSize(outSize);
                        // 屏幕宽度
                        int screenWidth = outSize.x;
                        //判断是否是最后一页,并且是否滑动到达阀值
                        if (currentItem == mDatas.size() - 1 && startX - endX >= screenWidth / 4) {
                            // Example: on a 1080 px wide screen the threshold is 1080 / 4 = 270
                            // (integer division), so a leftward drag of 270 px or more on the last
                            // page leaves; rightward drags give a negative difference and never
                            // match.
                            gotoHomeActivity();
                        }
                        break;
                }
                // Returning false leaves the event unconsumed, so the ViewPager still pages
                // normally.
                return false;
            }
        });
    }

    private void initData() {
        // 初始化引导页视图列表
        ImageView imageView_1 = new ImageView(this, null);
        imageView_1.setBackgroundResource(R.mipmap.guide_one);
        ImageView imageView_2 = new ImageView(this);
        imageView_2.setBackgroundResource(R.mipmap.guide_two);
        mDatas.add(imageView_1);
        mDatas.add(imageView_2);
    }

    @Override
    public boolean hasTooBar() {
        return false;
    }

    @OnClick({R.id.iv_next})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_next:
                gotoHomeActivity();
                break;
        }
    }


    private void gotoHomeActivity() {
        // Starts the home screen with FLAG_ACTIVITY_CLEAR_TOP, then finishes the guide so Back
        // does not return to it.
        Router.newIntent(context).to(HomeMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).launch();
        finish();
    }
}
