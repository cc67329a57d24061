/*
 * Stand-in for LRecyclerView's (com.github.jdsjlzx) OnRefreshListener: called by
 * LRecyclerView.refresh()/forceToRefresh() and by a pull past the header's height.
 */
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
