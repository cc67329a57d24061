/*
 * Repayment detail screen that does nothing beyond setting its layout and the page title.
 */
package com.valdedex.yshfq.ui.view.accountcenter.activity;

import android.os.Bundle;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;

public class RepaymentBillDetailActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.layout_repayment_bill_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleManager.setTitleTxt("还款详情");
    }

}
