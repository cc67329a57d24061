package com.valdedex.yshfq.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager for a RecyclerView placed inside a scrolling parent: the list never
 * scrolls vertically by itself, so drags and flings go to the parent, which scrolls the whole
 * screen (the list wraps its content and shows all its rows).
 */
public class ScrollLinearLayoutManager extends LinearLayoutManager {

    public ScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
