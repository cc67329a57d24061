/*
 * Adapts a list of strings for a spinner, built either from a caller's list or from a string-array
 * resource. The closed spinner uses one layout and the drop-down uses a layout whose root is a
 * TextView. The add and clear methods change the backing list without calling
 * notifyDataSetChanged, so callers must do so.
 */
package com.valdedex.yshfq.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdedex.yshfq.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CusSpinAdapter extends BaseAdapter {

    private List<String> data;
    private LayoutInflater inflater;
    private Context ct;
    private int mResource;

    public CusSpinAdapter(Context context, List<String> strs) {
        ct = context;
        // The caller's list is used as it is, so later add or clear calls change that same list.
        data = strs;
        inflater = LayoutInflater.from(context);
        mResource = R.layout.spinner_resource;
    }

    public CusSpinAdapter(Context context, int resource) {
        ct = context;
        // The resource array is copied into a new ArrayList so the add methods can grow it.
        String[] ss = context.getResources().getStringArray(resource);
        data = new ArrayList<String>();
        for (String s : ss) {
            data.add(s);
        }
        inflater = LayoutInflater.from(context);
        this.mResource = R.layout.spinner_resource;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public String getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an item's id changes when items before it are removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(mResource, parent, false);
        }
        TextView tv = view.findViewById(R.id.text1);
        // Concatenating with an empty string shows a null item as the text null instead of
        // failing.
        tv.setText("" + getItem(position));

        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.spinner_text, null);
        }
        // The drop-down layout's root must itself be a TextView for this cast to work.
        TextView tv = (TextView) convertView;
        tv.setText("" + data.get(position));
        return convertView;
    }

    public void add(String item) {
        data.add(item);
    }

    public void addAll(String... items) {
        for (String item : items) {
            data.add(item);
        }
    }

    public void addAll(Collection<String> list) {
        data.addAll(list);
    }

    public void clear() {
        data.clear();
    }
}
