/*
 * Stand-in for LRecyclerView's (com.github.jdsjlzx) OnItemLongClickListener: a long press on a
 * row of LRecyclerViewAdapter; position is the row's index in the wrapped adapter.
 */
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemLongClickListener {
    void onItemLongClick(View view, int position);
}
