/*
 * Stand-in for LRecyclerView's (com.github.jdsjlzx) OnItemClickListener: a tap on a row of
 * LRecyclerViewAdapter; position is the row's index in the wrapped adapter.
 */
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
