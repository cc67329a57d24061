/*
 * Shows loans awaiting repayment, each row with its amount, term, overdue days and bank card. Two
 * buttons on each row open repayment screens through Router, each passing the row's loanId under
 * the key billId. One goes to ConfirmRepaymentActivity and the other to RollOverRepaymentActivity.
 * The Context is cast to Activity for these launches, so the adapter must be built with an
 * Activity.
 */
package com.valdedex.yshfq.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.router.Router;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.ListBaseAdapter;
import com.valdedex.yshfq.base.SuperViewHolder;
import com.valdedex.yshfq.model.RepaymentListBean;
import com.valdedex.yshfq.ui.view.repayment.activity.ConfirmRepaymentActivity;
import com.valdedex.yshfq.ui.view.repayment.activity.RollOverRepaymentActivity;
import com.valdedex.yshfq.utils.StringUtils;

public class MainRepaymentAdapter extends ListBaseAdapter<RepaymentListBean.RepaymentData> {
    private Context mContext;

    public MainRepaymentAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_repayment;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // Declared final so the click listeners below can capture this row's bean.
        final RepaymentListBean.RepaymentData  bean = mDataList.get(position);
        TextView tv_amount = holder.getView(R.id.tv_amount);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_borrow_days = holder.getView(R.id.tv_borrow_days);
        TextView tv_interest = holder.getView(R.id.tv_interest);
        TextView tv_overdue_days = holder.getView(R.id.tv_overdue_days);
        TextView tv_bankname = holder.getView(R.id.tv_bankname);
        TextView tv_bank_num = holder.getView(R.id.tv_bank_num);
        Button btn_repay = holder.getView(R.id.btn_repay);
        Button btn_repay_xuqi = holder.getView(R.id.btn_repay_xuqi);
        // The amount runs through StringUtils.parseAmount before the yuan suffix; the term and
        // overdue days get the day suffix with no formatting.
        tv_amount.setText(StringUtils.parseAmount(bean.loanMoney) + "元");
        tv_borrow_days.setText(bean.loanPeriod+"天");
        tv_overdue_days.setText(bean.overdueDays+"天");
        tv_bankname.setText(bean.bankCompany);
        // substring needs at least four characters. A null, empty or shorter bankAccount leaves
        // tv_bank_num unchanged.
        if(org.apache.commons.lang3.StringUtils.isNotEmpty(bean.bankAccount) && bean.bankAccount.length() >= 4){
            // Keeps the last four characters, so an account ending in 6789 shows as "尾号6789".
            tv_bank_num.setText("尾号" + bean.bankAccount.substring(bean.bankAccount.length() - 4, bean.bankAccount.length() ));
        }
        // A new listener is set on each bind, replacing the one a recycled view carried, so a tap
        // always uses the bean for the current position.
        btn_repay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent((Activity) mContext)
                        .to(ConfirmRepaymentActivity.class)
                        .putString("billId",bean.loanId)
                        .launch();
            }
        });
        // Same route and billId extra as the repay button, but it opens the rollover screen.
        btn_repay_xuqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent((Activity) mContext)
                        .to(RollOverRepaymentActivity.class)
                        .putString("billId",bean.loanId)
                        .launch();
            }
        });
    }
}
