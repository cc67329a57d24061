/*
 * Adapter for customer-info rows on the adapter_main_loan layout. Binding looks up the row's text
 * views but sets no content, and the row count is fixed rather than taken from the data list.
 */
package com.valdedex.yshfq.ui.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.ListBaseAdapter;
import com.valdedex.yshfq.base.SuperViewHolder;
import com.valdedex.yshfq.model.MyCustomerResults;

public class MainLoanAdapter extends ListBaseAdapter<MyCustomerResults.UserInfo> {

    Activity context;

    public static final int TAG_VIEW = 0;

    public MainLoanAdapter(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_main_loan;
    }


    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView titleTv = holder.getView(R.id.titleTv);
        TextView genderTv = holder.getView(R.id.genderTv);
        TextView mobileTv = holder.getView(R.id.mobileTv);
        TextView enterpriseNameTv = holder.getView(R.id.enterpriseNameTv);
        TextView productNameTv = holder.getView(R.id.productNameTv);
        TextView createDateTv = holder.getView(R.id.createDateTv);
        TextView applyLoanTv = holder.getView(R.id.applyLoanTv);
    }

    /**
     * Reports three rows whatever mDataList holds, so the list shows three rows of the layout as
     * inflated.
     */
    @Override
    public int getItemCount() {
        return 3;
    }
}
