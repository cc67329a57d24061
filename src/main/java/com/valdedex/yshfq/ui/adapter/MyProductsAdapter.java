/*
 * Adapter for product rows on the adapter_merchant_my_product layout, typed on GankResults.Item.
 * Binding fetches the title view and the row's item but sets no text.
 */
package com.valdedex.yshfq.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.ListBaseAdapter;
import com.valdedex.yshfq.base.SuperViewHolder;
import com.valdedex.yshfq.model.GankResults;

public class MyProductsAdapter extends ListBaseAdapter<GankResults.Item> {

    public static final int TAG_VIEW = 0;
    public MyProductsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_merchant_my_product;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView titleTv = holder.getView(R.id.titleTv);
        GankResults.Item item = mDataList.get(position);

    }
}
