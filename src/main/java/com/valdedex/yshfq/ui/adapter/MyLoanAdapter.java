/*
 * Lists a customer's loan applications, each row with product, application date, discount type,
 * amount, term, repayment type and total interest. Money values go through
 * StringUtils.formatDouble. The term is the period count followed by a unit word from
 * getPeriodUnitStr.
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

public class MyLoanAdapter extends ListBaseAdapter<CustomerResults.LoanInfo> {

    public MyLoanAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_customer_my_loan;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

        CustomerResults.LoanInfo item = mDataList.get(position);

        TextView titleTv = holder.getView(R.id.titleTv);
        TextView createDateTv = holder.getView(R.id.createDateTv);
        TextView discountTypeNameTv = holder.getView(R.id.discountTypeNameTv);
        TextView loanAmountTv = holder.getView(R.id.loanAmountTv);
        TextView loanPeriodTv = holder.getView(R.id.loanPeriodTv);
        TextView repaymentTypeNameTv = holder.getView(R.id.repaymentTypeNameTv);
        TextView totalInterestTv = holder.getView(R.id.totalInterestTv);

        titleTv.setText(item.getProductName());
        // The application date is formatted as yyyy-MM-dd by commons-lang3 and placed after the
        // applied-on label.
        createDateTv.setText("申请时间于" + DateFormatUtils.format(item.getCreateDate(), "yyyy-MM-dd"));
        discountTypeNameTv.setText(item.getDiscountTypeName());
        loanAmountTv.setText(StringUtils.formatDouble(item.getLoanAmount()));
        // A period of 3 with unit 3 gives "3个月"; an unknown unit leaves just the number.
        loanPeriodTv.setText(item.getLoanPeriod() + getPeriodUnitStr(item.getPeriodUnit()));
        repaymentTypeNameTv.setText(item.getRepaymentTypeName());
        totalInterestTv.setText(StringUtils.formatDouble(item.getTotalInterest()));

    }

    /**
     * Maps unit codes 1 to 4 to the words for day, week, month and quarter. Any other code,
     * including 0, returns an empty string, never null.
     */
    public String getPeriodUnitStr(int periodUnit) {
        String s = "";
        switch (periodUnit) {
            case 1:
                s = "天";
                break;
            case 2:
                s = "周";
                break;
            case 3:
                s = "个月";
                break;
            case 4:
                s = "个季度";
                break;
        }
        return s;
    }


}
