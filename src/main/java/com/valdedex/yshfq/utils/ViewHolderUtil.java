package com.valdedex.yshfq.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds a child of an adapter's row view and remembers it in the row's tag, so a reused row does
 * not search its views again.
 */
public class ViewHolderUtil {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        Object tag = view.getTag();
        SparseArray<View> holder;
        if (tag instanceof SparseArray) {
            holder = (SparseArray<View>) tag;
        } else if (tag == null) {
            holder = new SparseArray<View>();
            view.setTag(holder);
        } else {
            // The row's tag is used for something else: look the view up without caching.
            return view.findViewById(id);
        }
        View child = holder.get(id);
        if (child == null) {
            child = view.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }
}
