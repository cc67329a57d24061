/*
 * Lists repayment instalments in progress, each row with period number, principal in yuan, a fixed
 * status label and the repayment time.
 */
package com.valdedex.yshfq.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.ListBaseAdapter;
import com.valdedex.yshfq.base.SuperViewHolder;
import com.valdedex.yshfq.model.PaymentInModel;
import com.valdedex.yshfq.utils.StringUtils;
import com.valdedex.yshfq.utils.TimeUtils;

/**
 * Extends the raw ListBaseAdapter, so items come back as Object and are cast. The data list must
 * hold only PaymentInData, or binding throws ClassCastException.
 */
public class MyRepaymentInAdapter extends ListBaseAdapter {
    public MyRepaymentInAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_payment_in;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        PaymentInModel.PaymentInData data = (PaymentInModel.PaymentInData) getDataList().get(position);
        TextView tv_periods = holder.getView(R.id.tv_periods);
        TextView tv_amt = holder.getView(R.id.tv_amt);
        TextView tv_status = holder.getView(R.id.tv_status);
        TextView tv_time = holder.getView(R.id.tv_time);
        tv_periods.setText(data.period + "期");
        tv_amt.setText("¥" + StringUtils.parseAmount(data.repaymentCorpus));
        // Every row shows the same in-repayment label, whatever its data holds.
        tv_status.setText("还款中");
        // repaymentTime is formatted with DEFAULT_DATE_FORMAT and followed by the repayment
        // suffix.
        tv_time.setText(TimeUtils.getTime(data.repaymentTime, TimeUtils.DEFAULT_DATE_FORMAT) + "还款");
    }
}
