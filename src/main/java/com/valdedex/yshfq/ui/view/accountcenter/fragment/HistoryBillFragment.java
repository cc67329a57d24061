/*
 * Shows the user's history bills as a paged list. initData runs the base setup and then requests
 * page 1. Refresh and load-more call the presenter's loadHistoryBillData with the fixed map from
 * getInitRequest. pocesseHistoryBillResult applies each response to the adapter and sets
 * totalPage, which bounds load-more through the inherited currPage.
 */
package com.valdedex.yshfq.ui.view.accountcenter.fragment;

import android.os.Bundle;
import android.view.View;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BasePagerFragment;
import com.valdedex.yshfq.base.ListBaseAdapter;
import com.valdedex.yshfq.model.HistoryBillModel;
import com.valdedex.yshfq.net.NetParameter;
import com.valdedex.yshfq.presenter.PBasePager;
import com.valdedex.yshfq.ui.adapter.HistoryBillAdapter;

import java.util.Map;

/**
 * 历史账单界面的Fragment
 */

public class HistoryBillFragment extends BasePagerFragment {

    HistoryBillAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.layout_history_bill;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The first page is requested only after the base setup has run.
        loadDataFirst();
    }


    @Override
    public void setRefeshAndMore() {
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The rows are cleared and the wrapper adapter is notified before page 1 is
                // requested, so the old bills are not shown while the reload is pending.
                getAdapter().clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                currPage = 1;
                ((PBasePager) getP()).loadHistoryBillData(getInitRequest(), currPage);
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with totalPage 2, load-more fetches page 2 once. After that currPage 2
                // is not below 2, so setNoMore is shown.
                if (currPage < totalPage) {
                    currPage++;
                    ((PBasePager) getP()).loadHistoryBillData(getInitRequest(), currPage);
                } else {
                    //the end
                    mRecyclerView.setNoMore(true);
                }
            }
        });
    }

    @Override
    public ListBaseAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new HistoryBillAdapter(context);
        }
        return mAdapter;
    }

    @Override
    public String getOPT() {
        return "";
    }


    @Override
    public void loadDataFirst() {
        ((PBasePager) getP()).loadHistoryBillData(getInitRequest(), 1);
    }

    @Override
    public Map<String, String> getInitRequest() {
        // This uses the same NetParameter helper as the repayment screens, with "1" and an empty
        // second value.
        return NetParameter.getPaymentInMap("1", "");
    }


    @Override
    public void pocesseHistoryBillResult(int page, HistoryBillModel model) {
        // This ends the refresh or load-more indicator before the rows change. Page 1 replaces the
        // rows, and later pages append to them.
        mRecyclerView.refreshComplete(REQUEST_COUNT);
        if (page > 1) {
            getAdapter().addAll(model.data.getList());
        } else {
            getAdapter().setDataList(model.data.getList());
        }
        // A page count of 0 or less falls back to 1, so load-more stops after the first page.
        if (model.data.getPages() > 0) {
            totalPage = model.data.getPages();
        } else {
            totalPage = 1;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // The size check keeps a position beyond the current rows, such as a click during a
        // refresh that has just cleared the list, from indexing out of range.
        if (mAdapter.getDataList().size()>position){
            HistoryBillModel.HistoryBillData data = mAdapter.getDataList().get(position);
            if (data.loanStatus == 5){//待确认
            }
        }
    }
}
