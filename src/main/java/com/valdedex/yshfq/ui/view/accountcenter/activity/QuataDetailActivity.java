/*
 * Shows the quota screen with a pie chart of two slices, the remaining amount and the used amount.
 */
package com.valdedex.yshfq.ui.view.accountcenter.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.widget.PieChartView;

import java.util.ArrayList;
import java.util.List;

public class QuataDetailActivity extends BaseActivity {

    @BindView(R.id.pie_chart)
    PieChartView pieChartView;

    @Override
    public int getLayoutId() {
        return R.layout.layout_quota;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleManager.setTitleTxt("额度查询");

        initPieChartView();
    }

    private void initPieChartView() {

        // Both amounts are fixed here, 4000 remaining and 6000 used, rather than loaded. The
        // remainder slice is added first in yellow and the used slice second in the common colour,
        // and both have empty labels.
        float remainder = 4000;
        float usedMny = 6000;

        List<PieChartView.PieceDataHolder> mDatas = new ArrayList<>();
        PieChartView.PieceDataHolder remainderHolder = new PieChartView.PieceDataHolder(remainder, getResources().getColor(R.color.yellow), "");
        mDatas.add(remainderHolder);
        PieChartView.PieceDataHolder usedHolder = new PieChartView.PieceDataHolder(usedMny, getResources().getColor(R.color.common_color), "");
        mDatas.add(usedHolder);

        pieChartView.setData(mDatas);

    }

}
