/*
 * Fills repayment-detail rows, inflated from item_repayment_detail by the list base adapter, with
 * one PaymentDetailModel.BillData entry each. Each row shows the period number, the formatted
 * repayment date, the amount with a yuan sign and a status text that has two outcomes.
 */
package com.valdedex.yshfq.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.ListBaseAdapter;
import com.valdedex.yshfq.base.SuperViewHolder;
import com.valdedex.yshfq.model.PaymentDetailModel;
import com.valdedex.yshfq.utils.StringUtils;
import com.valdedex.yshfq.utils.TimeUtils;

/**
 * <p>Description: [还款明细]</p>
 */
public class PaymentDetailAdapter extends ListBaseAdapter {

    public PaymentDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_repayment_detail;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // Items are read from the base class's mDataList and cast, so the list must hold BillData
        // objects.
        PaymentDetailModel.BillData data = (PaymentDetailModel.BillData)mDataList.get(position);

        TextView tv_periods = holder.getView(R.id.tv_periods);
        TextView tv_amt = holder.getView(R.id.tv_amt);
        TextView tv_status = holder.getView(R.id.tv_status);
        TextView tv_time = holder.getView(R.id.tv_time);

        tv_periods.setText(data.period + "期");
        // repaymentTime is formatted with TimeUtils.DEFAULT_DATE_FORMAT, and a fixed suffix is
        // appended to the date text.
        tv_time.setText(TimeUtils.getTime(data.repaymentTime, TimeUtils.DEFAULT_DATE_FORMAT) + "还款");
        tv_amt.setText("¥" + StringUtils.parseAmount(data.repaymentCorpus));
        // Only status 0 shows the pending text; every other value, unknown codes included, shows
        // the repaid text.
        tv_status.setText(data.status == 0 ? "待还款" : "已还款");
    }
}
