/*
 * Lists borrowing records, one row per RepaymentData, with order number, amount, instalment count,
 * interest, fees and creation date. Money values are formatted by StringUtils.parseAmount and get
 * a yuan suffix.
 */
package com.valdedex.yshfq.ui.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.ListBaseAdapter;
import com.valdedex.yshfq.base.SuperViewHolder;
import com.valdedex.yshfq.model.RepaymentListBean;
import com.valdedex.yshfq.utils.StringUtils;
import com.valdedex.yshfq.utils.TimeUtils;

public class MyLoanBillAdapter extends ListBaseAdapter<RepaymentListBean.RepaymentData> {

Activity context;

public MyLoanBillAdapter(Activity context) {
        super(context);
        this.context = context;
        }

@Override
public int getLayoutId() {
        return R.layout.item_borrow_records;
        }

@Override
public void onBindItemHolder(SuperViewHolder holder, int position) {
    RepaymentListBean.RepaymentData bean = mDataList.get(position);
    TextView tv_title = holder.getView(R.id.tv_title);
    TextView tv_borrow_amt = holder.getView(R.id.tv_borrow_amt);
    TextView tv_borrow_num = holder.getView(R.id.tv_borrow_num);
    TextView tv_borrow_interest = holder.getView(R.id.tv_borrow_interest);
    TextView tv_borrow_fee = holder.getView(R.id.tv_borrow_fee);
    TextView tv_borrow_time = holder.getView(R.id.tv_borrow_time);
    tv_title.setText("订单标号：" + bean.loanNo);
    tv_borrow_amt.setText(StringUtils.parseAmount(bean.loanMoney) + "元");
    // Here loanPeriod gets the instalment suffix, whereas MainRepaymentAdapter shows the same
    // field with a day suffix.
    tv_borrow_num.setText(bean.loanPeriod+"期");
    tv_borrow_interest.setText(StringUtils.parseAmount(bean.interest) + "元");
    // Shows certificationCosts and loanServiceFee combined with + into one fee figure before
    // formatting.
    tv_borrow_fee.setText(StringUtils.parseAmount(bean.certificationCosts + bean.loanServiceFee) + "元");
    // Shows only the date part of createTime, through DATE_FORMAT_DATE.
    tv_borrow_time.setText(TimeUtils.getTime(bean.createTime, TimeUtils.DATE_FORMAT_DATE));
        }
}
