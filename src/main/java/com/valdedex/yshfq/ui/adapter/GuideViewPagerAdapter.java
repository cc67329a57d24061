/*
 * Shows a fixed list of image views as pager pages. Each view is added to the pager when its page
 * is built and removed when the pager releases it. The page key is the view itself, which
 * isViewFromObject compares by identity.
 */
package com.valdedex.yshfq.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Intro pages: one page per image view, in list order.
 */
public class GuideViewPagerAdapter extends PagerAdapter {

    private ArrayList<ImageView> mViews;

    public GuideViewPagerAdapter(Context context, ArrayList<ImageView> views) {
        this.mViews = views;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return mViews == null ? 0 : mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = mViews.get(position);
        // The same ImageView instance is added every time its page is rebuilt, so it must already
        // be detached, which destroyItem does.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
