/*
 * Fills payment-plan rows from item_payment_plan with one PaymentPlanModel.PaymentPlanData entry
 * each, showing the period, the amount with a yuan sign and the repayment date.
 */
package com.valdedex.yshfq.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.ListBaseAdapter;
import com.valdedex.yshfq.base.SuperViewHolder;
import com.valdedex.yshfq.model.PaymentPlanModel;
import com.valdedex.yshfq.utils.StringUtils;
import com.valdedex.yshfq.utils.TimeUtils;

/**
 * <p>Description: [还款计划]</p>
 */
public class PaymentPlanAdapter extends ListBaseAdapter {

    public PaymentPlanAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_payment_plan;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // Reads items through getDataList() rather than the field; each element must be a
        // PaymentPlanData or the cast fails.
        PaymentPlanModel.PaymentPlanData data = (PaymentPlanModel.PaymentPlanData) getDataList().get(position);

        TextView tv_periods = holder.getView(R.id.tv_periods);
        TextView tv_amt = holder.getView(R.id.tv_amt);
        TextView tv_payment_time = holder.getView(R.id.tv_payment_time);

        tv_periods.setText(data.period + "期");
        tv_amt.setText("¥" + StringUtils.parseAmount(data.repaymentCorpus));
        // getTime is called here without a format argument, so the date pattern is whichever one
        // that overload of TimeUtils chooses, unlike the detail adapter, which passes
        // DEFAULT_DATE_FORMAT.
        tv_payment_time.setText(TimeUtils.getTime(data.repaymentTime) + "还款");
    }
}
