package com.valdedex.yshfq.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the ListView/GridView adapters: one row per element of list. Subclasses write getView
 * with ct and inflater. The caller's list is kept by reference, so changes to it show after
 * notifyDataSetChanged.
 */
public abstract class BaseP2pAdapter<T> extends BaseAdapter {

    protected Context ct;
    protected List<T> list;
    protected LayoutInflater inflater;

    public BaseP2pAdapter(Context ct, List<T> list) {
        this.ct = ct;
        this.list = list;
        this.inflater = LayoutInflater.from(ct);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
