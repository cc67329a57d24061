/*
 * Adapter for the store list that fills each row from an AppStoreData item. It shows the
 * background image, the name, the standard, the size with an inch suffix and a yuan-prefixed
 * price.
 */
package com.valdedex.yshfq.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.ListBaseAdapter;
import com.valdedex.yshfq.base.SuperViewHolder;
import com.valdedex.yshfq.model.AppStoreData;
import com.valdedex.yshfq.utils.StringUtils;

public class AppStoreAdapter extends ListBaseAdapter {

    public AppStoreAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_app_store;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

        // The adapter is raw-typed, so every item in the data list must be an AppStoreData or this
        // cast throws.
        AppStoreData appStoreBean = (AppStoreData) getDataList().get(position);
        ImageView iv_bg = holder.getView(R.id.iv_bg);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_property_one = holder.getView(R.id.tv_property_one);
        TextView tv_property_two = holder.getView(R.id.tv_property_two);
        TextView tv_property_three = holder.getView(R.id.tv_property_three);
        TextView tv_price = holder.getView(R.id.tv_price);
        iv_bg.setImageResource(appStoreBean.getListBg());
        tv_name.setText(appStoreBean.getName());
        tv_property_two.setText(appStoreBean.getStandard());
        // Size is turned into text by concatenation, so a size of 55 shows as "55英寸".
        tv_property_three.setText(appStoreBean.getSize() + "英寸");
        // The amount goes through parseAmount before the yuan sign is put in front.
        tv_price.setText("¥" + StringUtils.parseAmount(appStoreBean.getAmount()));
    }
}
