/*
 * Draws repayment plan rows from string maps. The installment number is wrapped as 第N期, and the
 * amount and interest strings are set unchanged.
 */
package com.valdedex.yshfq.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.ListBaseAdapter;
import com.valdedex.yshfq.base.SuperViewHolder;

import java.util.List;
import java.util.Map;

/**
 * Repayment plan rows. Each row is a map with "periods" (the installment number), "count" (the
 * amount) and "interest", shown as given.
 */
public class RepaymentListAdapter extends ListBaseAdapter<Map<String, String>> {

    public RepaymentListAdapter(Context context, List<Map<String, String>> list) {
        super(context);
        // The rows are copied into the base class's list, so later changes to the caller's list do
        // not reach this adapter.
        mDataList.addAll(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_repayment_plan_list;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        Map<String, String> item = mDataList.get(position);
        TextView tv_periods = holder.getView(R.id.tv_periods);
        TextView tv_count = holder.getView(R.id.tv_count);
        TextView tv_interest = holder.getView(R.id.tv_interest);
        // For example, periods "3" shows 第3期. A missing key shows 第null期, because string
        // concatenation turns null into "null".
        tv_periods.setText("第" + item.get("periods") + "期");
        tv_count.setText(item.get("count"));
        tv_interest.setText(item.get("interest"));
    }
}
