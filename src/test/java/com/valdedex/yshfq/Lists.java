package com.valdedex.yshfq;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valdedex.yshfq.base.BasePagerFragment;

import static org.junit.Assert.assertNotNull;

/**
 * The paged lists of the app's screens, as the user sees them: the page of a pager,
 * its rows and their texts.
 */
public final class Lists {

    private Lists() {
    }

    /** The list page at this index of the screen's pager (R.id.viewpager). */
    public static BasePagerFragment page(FragmentActivity screen, int index) {
        ViewPager pager = screen.findViewById(R.id.viewpager);
        return (BasePagerFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    /** How many rows the page shows. */
    public static int rows(BasePagerFragment page) {
        return page.getAdapter().getItemCount();
    }

    /** The view of row index of the page (the list is laid out first, so every row has a view). */
    public static View row(BasePagerFragment page, int index) {
        RecyclerView list = page.mRecyclerView;
        layOut(list, 6000);
        // The list's first item is its pull-to-refresh header.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(index + 1);
        assertNotNull("no row " + index, holder);
        return holder.itemView;
    }

    /** Scrolls the page's list to its last row and lets it come to rest there, as the user does. */
    public static void scrollToEnd(BasePagerFragment page) {
        RecyclerView list = page.mRecyclerView;
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layOut(list, 1920);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    private static void layOut(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
