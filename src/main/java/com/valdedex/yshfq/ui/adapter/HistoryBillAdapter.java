/*
 * Lists past loans, one row per HistoryBillData, with the creation date, the amount in yuan and a
 * status label. loanStatus maps to that label and also decides whether the right arrow shows. Only
 * the repayment-pending status makes the arrow visible.
 */
package com.valdedex.yshfq.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.ListBaseAdapter;
import com.valdedex.yshfq.base.SuperViewHolder;
import com.valdedex.yshfq.model.HistoryBillModel;
import com.valdedex.yshfq.utils.StringUtils;
import com.valdedex.yshfq.utils.TimeUtils;

public class HistoryBillAdapter extends ListBaseAdapter<HistoryBillModel.HistoryBillData> {

    public HistoryBillAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_history_bill;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        HistoryBillModel.HistoryBillData data = getDataList().get(position);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_amt = holder.getView(R.id.tv_amt);
        TextView tv_status = holder.getView(R.id.tv_status);
        ImageView iv_right_arrow = holder.getView(R.id.iv_right_arrow);
        // Formats createTime with DATE_FORMAT_DATE, then appends two spaces and the borrow label.
        tv_time.setText(TimeUtils.getTime(data.createTime, TimeUtils.DATE_FORMAT_DATE) + "  借款");
        // The amount goes through StringUtils.parseAmount and gets a leading yuan sign.
        tv_amt.setText("¥" + StringUtils.parseAmount(data.loanMoney));
        //借款状态:-3 坏账,-1 审批被拒,0 审批中,5 待还款,6 已还款
        switch (data.loanStatus) {
            case -3:
                iv_right_arrow.setVisibility(View.INVISIBLE);
                tv_status.setText("坏账");
                break;
            case -1:
                iv_right_arrow.setVisibility(View.INVISIBLE);
                tv_status.setText("审批被拒");
                break;
            case 0:
                tv_status.setText("审批中");
                break;
            case 5:
                iv_right_arrow.setVisibility(View.VISIBLE);
                tv_status.setText("待还款");
                break;
            case 6:
                iv_right_arrow.setVisibility(View.INVISIBLE);
                tv_status.setText("已还款");
                break;
        }
    }
}
