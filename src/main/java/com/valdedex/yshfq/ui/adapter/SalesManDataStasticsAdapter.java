/*
 * Renders salesperson statistics rows for SalesManData in one of two modes chosen by isLoanList.
 * onBindItemHolder first fills the shared fields: product with period progress, contract number,
 * due date, names, loan amount, application date and a status text derived from the state code. It
 * then relabels the second and third value columns and switches which of two layouts is visible,
 * according to the mode. The mode is set at construction or later with setIsLoanList, and rows
 * already bound keep their old labels until they are bound again.
 */
package com.valdedex.yshfq.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.ListBaseAdapter;
import com.valdedex.yshfq.base.SuperViewHolder;
import com.valdedex.yshfq.model.SalesManData;
import com.valdedex.yshfq.utils.StringUtils;

import java.util.List;

import org.apache.commons.lang3.time.DateFormatUtils;

/**
 * 业务员数据统计
 */
public class SalesManDataStasticsAdapter extends ListBaseAdapter<SalesManData> {

    /**
     * True selects loan mode (disbursed amount and loan term); false selects overdue mode (overdue
     * days and amount). It stays false when the one-argument constructor is used.
     */
    boolean isLoanList;
    public SalesManDataStasticsAdapter(Context context, boolean isLoanList, List<SalesManData> mDataList) {
        super(context);
        this.isLoanList = isLoanList;
        // Assigns the caller's list object directly, so the adapter and the caller share one list
        // instance.
        this.mDataList = mDataList;
    }

    public void setIsLoanList(boolean isLoanList){
        this.isLoanList = isLoanList;
    }

    public SalesManDataStasticsAdapter(Context context, boolean isLoanList) {
        // Delegates to the one-argument constructor and only then sets the mode.
        this(context);
        this.isLoanList = isLoanList;
    }

    public SalesManDataStasticsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_salesman_data_statistic;
    }

    public final static int TAG_VIEW = 0x00000000;

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView titleTv = holder.getView(R.id.titleTv);
        TextView withholdPactNoTv = holder.getView(R.id.withholdPactNoTv);
        TextView shouldRepayDateTv = holder.getView(R.id.shouldRepayDateTv);
        TextView userNameTv = holder.getView(R.id.userNameTv);
        TextView thirdValueTv = holder.getView(R.id.thirdValueTv);
        TextView thirdValueTitleTv = holder.getView(R.id.thirdValueTitleTv);
        TextView secondValueTv = holder.getView(R.id.secondValueTv);
        TextView secondValueTitleTv = holder.getView(R.id.secondValueTitleTv);
        TextView loanAmountTv = holder.getView(R.id.loanAmountTv);//申请借款金额
        TextView userNameTwoTv = holder.getView(R.id.userNameTwoTv);
        TextView statusTv = holder.getView(R.id.statusTv);
        TextView createDateTv = holder.getView(R.id.createDateTv);

        LinearLayout loan_layout = holder.getView(R.id.loan_layout);
        LinearLayout approval_status_layout = holder.getView(R.id.approval_status_layout);

        SalesManData bean = mDataList.get(position);
        // Joins the product name with the period progress; for example, period 3 of 12 gives
        // "Name(3/12)".
        titleTv.setText(bean.getProductName() + "(" + bean.getPeriod() + "/" + bean.getTotalPeriod() + ")");
        withholdPactNoTv.setText(bean.getWithholdPactNo());
        // DateFormatUtils renders the due date as yyyy-MM-dd; the creation date below uses the
        // same pattern.
        shouldRepayDateTv.setText(DateFormatUtils.format(bean.getShouldRepayDate(), "yyyy-MM-dd"));
        userNameTv.setText(bean.getUserName());
        loanAmountTv.setText(StringUtils.formatDouble(bean.getLoanAmount()));
        createDateTv.setText("申请于" + DateFormatUtils.format(bean.getCreateDate(), "yyyy-MM-dd"));
        userNameTwoTv.setText(bean.getUserName());//申请借款工人的姓名

        // Codes -1 to 3 each have their own text, and any other value falls to default; for
        // example, state 4 or -2 shows the discarded text.
        int state = bean.getState();
        switch (state) {
            case -1:
                statusTv.setText("退回");
                break;
            case 0:
                statusTv.setText("未申请借款");
                break;
            case 1:
                statusTv.setText("申请借款审核中");
                break;
            case 2:
                statusTv.setText("申请借款审批通过");
                break;
            case 3:
                statusTv.setText("申请借款审核被拒绝");
                break;
            default:
                statusTv.setText("废弃");
                break;
        }

        if(isLoanList){
            secondValueTitleTv.setText("放款金额(元)");

            int periodUnit = bean.getPeriodUnit();
            // The unit label comes from getPeriodUnit. For example, periodUnit 3 gives the month
            // character inside the parentheses, and an unknown unit leaves them empty.
            thirdValueTitleTv.setText("借款期限(" + getPeriodUnitStr(periodUnit) + ")");
            thirdValueTv.setText(String.valueOf(bean.getLoanterm()));

            secondValueTv.setText(StringUtils.formatDouble(bean.getLoanAmount()));
            // Both branches set the visibility of both layouts explicitly, so a recycled holder
            // never keeps the other mode's layout.
            approval_status_layout.setVisibility(View.GONE);
            loan_layout.setVisibility(View.VISIBLE);

        }else{
            // In overdue mode the second column holds the day count and the third holds the
            // overdue amount.
            secondValueTitleTv.setText("逾期天数(天)");
            thirdValueTitleTv.setText("逾期金额(元)");
            thirdValueTv.setText(StringUtils.formatDouble(bean.getOverdueAmount()));
            secondValueTv.setText(String.valueOf(bean.getOverdueDay()));
            approval_status_layout.setVisibility(View.VISIBLE);
            loan_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Maps codes 1 to 4 to the day, week, month and quarter characters; any other code returns an
     * empty string, never null.
     */
    public String getPeriodUnitStr(int periodUnit) {
        String str = "";
        switch (periodUnit) {
            case 1:
                str = "天";
                break;
            case 2:
                str = "周";
                break;
            case 3:
                str = "月";
                break;
            case 4:
                str = "季";
                break;
            default:
                break;
        }
        return str;
    }
}
