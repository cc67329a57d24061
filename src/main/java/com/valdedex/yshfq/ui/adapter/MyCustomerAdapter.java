/*
 * Shows one customer per row: name, gender, mobile, business name, product name and creation date,
 * each read through a UserInfo getter and set straight into its text view.
 */
package com.valdedex.yshfq.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.ListBaseAdapter;
import com.valdedex.yshfq.base.SuperViewHolder;
import com.valdedex.yshfq.model.MyCustomerResults;

import org.apache.commons.lang3.time.DateFormatUtils;

public class MyCustomerAdapter extends ListBaseAdapter<MyCustomerResults.UserInfo> {

    public static final int TAG_VIEW = 0;

    public MyCustomerAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_merchant_my_customer;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView titleTv = holder.getView(R.id.titleTv);
        TextView genderTv = holder.getView(R.id.genderTv);
        TextView mobileTv = holder.getView(R.id.mobileTv);
        TextView enterpriseNameTv = holder.getView(R.id.enterpriseNameTv);
        TextView productNameTv = holder.getView(R.id.productNameTv);
        TextView createDateTv = holder.getView(R.id.createDateTv);

        MyCustomerResults.UserInfo item = mDataList.get(position);
        genderTv.setText(item.getSex());
        mobileTv.setText(item.getMobile());

        enterpriseNameTv.setText(item.getBusinessName());
        titleTv.setText(item.getUserName());

        // commons-lang3 DateFormatUtils formats the create date with the pattern yyyy-MM-dd,
        // giving a four-digit year and a two-digit month and day. It reads mDataList again rather
        // than item, but gets the same object.
        createDateTv.setText(DateFormatUtils.format(mDataList.get(position).getCreateDate(), "yyyy-MM-dd"));
        productNameTv.setText(item.getProductName());
    }
}
