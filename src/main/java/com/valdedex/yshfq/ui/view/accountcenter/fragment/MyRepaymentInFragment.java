/*
 * Shows the user's repayment-in records as a paged list. initData runs the base setup and then
 * requests page 1. The first load, refresh and load-more all call the presenter's
 * loadBorrowReocrdsPaymentInData with the map from getInitRequest. pocessPaymentIneResult applies
 * each response to the adapter and sets totalPage, which decides when load-more stops. currPage
 * and totalPage are inherited pager state shared by these methods.
 */
package com.valdedex.yshfq.ui.view.accountcenter.fragment;

import android.os.Bundle;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BasePagerFragment;
import com.valdedex.yshfq.base.ListBaseAdapter;
import com.valdedex.yshfq.model.PaymentInModel;
import com.valdedex.yshfq.net.NetParameter;
import com.valdedex.yshfq.presenter.PBasePager;
import com.valdedex.yshfq.ui.adapter.MyRepaymentInAdapter;

import java.util.Map;

public class MyRepaymentInFragment extends BasePagerFragment {

    MyRepaymentInAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.layout_payment_in;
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
                // requested, so stale records are not shown while the reload is pending.
                getAdapter().clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                currPage = 1;
                ((PBasePager) getP()).loadBorrowReocrdsPaymentInData(getInitRequest(), currPage);
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with totalPage 2, one load-more fetches page 2. The next attempt finds
                // currPage 2 not below 2 and shows setNoMore.
                if (currPage < totalPage) {
                    currPage++;
                    ((PBasePager) getP()).loadBorrowReocrdsPaymentInData(getInitRequest(), currPage);
                } else {
                    //the end
                    mRecyclerView.setNoMore(true);
                }
            }
        });
    }

    /**
     * The adapter is created once, on first use, and the same instance is returned after that.
     */
    @Override
    public ListBaseAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new MyRepaymentInAdapter(context);
        }
        return mAdapter;
    }

    @Override
    public String getOPT() {
        return "317";
    }


    @Override
    public void loadDataFirst() {
        ((PBasePager) getP()).loadBorrowReocrdsPaymentInData(getInitRequest(), 1);
    }

    @Override
    public Map<String, String> getInitRequest() {
        // This uses the same helper as the history and loan-bill screens, but with "2" as the
        // first value where they pass "1".
        return NetParameter.getPaymentInMap("2", "");
    }


    @Override
    public void pocessPaymentIneResult(int page, PaymentInModel model) {
        // This ends the refresh or load-more indicator even when the response carries no data.
        mRecyclerView.refreshComplete(REQUEST_COUNT);
        // Page 1 replaces the rows, later pages append to them. A response without data leaves
        // the current rows unchanged.
        if (page > 1) {
            if (model.data != null) {
                getAdapter().addAll(model.data.getList());
            }
        } else {
            if (model.data != null) {
                getAdapter().setDataList(model.data.getList());
            }
        }
        // With no data or a page count of 0 or less, totalPage falls back to 1, so load-more ends
        // at once: currPage 1 is not below totalPage 1.
        if (model.data != null && model.data.getPages() > 0) {
            totalPage = model.data.getPages();
        } else {
            totalPage = 1;
        }
    }
}
