/*
 * Stand-in for LRecyclerView's (com.github.jdsjlzx) OnLoadMoreListener: called when the list
 * stops scrolling with its last row shown, while load-more is enabled and not at the end.
 */
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
