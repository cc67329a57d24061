/*
 * Stand-in for MagicIndicator's (net.lucode.hackware.magicindicator) CommonNavigator: a horizontal
 * tab strip whose titles (and optional indicator) come from a CommonNavigatorAdapter. In adjust
 * mode the titles share the width evenly; otherwise they keep their own width and the strip
 * scrolls to keep the selected title in view. Page events (from MagicIndicator) select and
 * deselect titles (onSelected/onDeselected, fired on each change, starting with page 0 selected)
 * and report how far titles are entered/left while the pager scrolls. Taps on titles are handled
 * by the listeners the app sets on them.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {

    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;

    private HorizontalScrollView mScrollView;
    private final List<IPagerTitleView> mTitles = new ArrayList<>();
    private boolean[] mTitleSelected = new boolean[0];
    private IPagerIndicator mIndicator;

    private int mSelectedIndex;
    private float mLastPositionSum;

    public CommonNavigator(Context context) {
        super(context);
    }

    /** true: the titles share the strip's width evenly instead of scrolling. */
    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
        build();
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        build();
    }

    private void build() {
        removeAllViews();
        mTitles.clear();
        mIndicator = null;
        mScrollView = null;
        if (mAdapter == null) {
            return;
        }
        Context context = getContext();
        LinearLayout titleLayout = new LinearLayout(context);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(context, i);
            mTitles.add(title);
            LinearLayout.LayoutParams lp = mAdjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            titleLayout.addView((View) title, lp);
        }
        LayoutParams fill = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (mAdjustMode) {
            addView(titleLayout, fill);
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.addView(titleLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(mScrollView, fill);
        }
        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            addView((View) mIndicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Every title starts deselected, then the current page's title is selected.
        mTitleSelected = new boolean[count];
        for (int i = 0; i < count; i++) {
            mTitles.get(i).onDeselected(i, count);
        }
        if (mSelectedIndex >= count) {
            mSelectedIndex = 0;
        }
        select(mSelectedIndex);
    }

    public void onPageSelected(int position) {
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
        if (position < 0 || position >= mTitles.size()) {
            return;
        }
        mSelectedIndex = position;
        mLastPositionSum = position;
        select(position);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int count = mTitles.size();
        float positionSum = position + positionOffset;
        boolean leftToRight = positionSum >= mLastPositionSum;
        mLastPositionSum = positionSum;
        if (positionOffset <= 0f || position < 0 || position + 1 >= count) {
            return;
        }
        // Between page position and position + 1: the page being moved away from is left, the
        // other one entered, each by the share of the way already covered.
        if (leftToRight) {
            mTitles.get(position).onLeave(position, count, positionOffset, true);
            mTitles.get(position + 1).onEnter(position + 1, count, positionOffset, true);
        } else {
            mTitles.get(position + 1).onLeave(position + 1, count, 1f - positionOffset, false);
            mTitles.get(position).onEnter(position, count, 1f - positionOffset, false);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    private void select(int position) {
        int count = mTitles.size();
        for (int i = 0; i < count; i++) {
            boolean selected = i == position;
            if (selected != mTitleSelected[i]) {
                mTitleSelected[i] = selected;
                if (selected) {
                    mTitles.get(i).onSelected(i, count);
                } else {
                    mTitles.get(i).onDeselected(i, count);
                }
            }
        }
        if (mScrollView != null && position < count) {
            final View title = (View) mTitles.get(position);
            mScrollView.post(new Runnable() {
                @Override
                public void run() {
                    int target = title.getLeft() - (mScrollView.getWidth() - title.getWidth()) / 2;
                    mScrollView.smoothScrollTo(Math.max(0, target), 0);
                }
            });
        }
    }
}
