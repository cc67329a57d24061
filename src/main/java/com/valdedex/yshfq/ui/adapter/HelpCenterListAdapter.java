/*
 * Fills each bill row from the LoanInfo at that position. The product name is set as given. The
 * loan amount goes through StringUtils.formatDouble and gets a yuan sign in front. The creation
 * date is cut to year, month and day.
 */
package com.valdedex.yshfq.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.ListBaseAdapter;
import com.valdedex.yshfq.base.SuperViewHolder;
import com.valdedex.yshfq.model.CustomerResults;
import com.valdedex.yshfq.utils.StringUtils;

import org.apache.commons.lang3.time.DateFormatUtils;

/**
 * Rows of HelpCenterListFragment, which lists the customer's bills (OPT 209): product, amount and
 * the date of application.
 */
public class HelpCenterListAdapter extends ListBaseAdapter<CustomerResults.LoanInfo> {

    public HelpCenterListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_help_center_list;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        CustomerResults.LoanInfo item = mDataList.get(position);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_amount = holder.getView(R.id.tv_amount);
        TextView tv_date = holder.getView(R.id.tv_date);
        tv_name.setText(item.getProductName());
        // The yuan sign is added in every case; the digits shown depend on formatDouble's
        // rounding.
        tv_amount.setText("¥" + StringUtils.formatDouble(item.getLoanAmount()));
        // The pattern gives a four-digit year and a two-digit month and day joined by hyphens, in
        // the device's default time zone.
        tv_date.setText(DateFormatUtils.format(item.getCreateDate(), "yyyy-MM-dd"));
    }
}
