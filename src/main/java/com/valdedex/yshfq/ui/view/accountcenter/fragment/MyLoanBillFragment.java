/*
 * Shows the user's loan bills as a paged list that reloads on loan or repayment events from the
 * app's event bus. initData runs the base setup, subscribes to both events until the fragment is
 * destroyed, and then requests page 1 through the presenter's loadData. Pull-to-refresh and
 * load-more call loadRepaymentListData instead. showRepaymentResultData applies a response to the
 * adapter and sets totalPage. Tapping a row with loanStatus 5 opens the confirm-repayment screen
 * for that loan.
 */
package com.valdedex.yshfq.ui.view.accountcenter.fragment;

import android.os.Bundle;
import android.view.View;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BasePagerFragment;
import com.valdedex.yshfq.base.ListBaseAdapter;
import com.valdedex.yshfq.busevent.BusCustomerMyLoan;
import com.valdedex.yshfq.busevent.BusRepayment;
import com.valdedex.yshfq.model.RepaymentListBean;
import com.valdedex.yshfq.net.NetParameter;
import com.valdedex.yshfq.presenter.PBasePager;
import com.valdedex.yshfq.ui.adapter.MyLoanBillAdapter;
import com.valdedex.yshfq.ui.view.repayment.activity.ConfirmRepaymentActivity;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class MyLoanBillFragment extends BasePagerFragment {

    /**
     * The adapter is created lazily by getAdapter, and onItemClick reads its rows directly through
     * this field.
     */
    MyLoanBillAdapter adapter;

    @Override
    public ListBaseAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MyLoanBillAdapter(context);
        }
        return adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_loan_bill;
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // The size check keeps a position past the current rows from indexing out of range. A null
        // row, or a row with any other status, does nothing.
        if (this.adapter.getDataList().size() > position) {
            RepaymentListBean.RepaymentData data = this.adapter.getDataList().get(position);
            if (data != null && data.loanStatus == 5) {//待确认
                // The row's loanId is sent under the key billId.
                Router.newIntent(context)
                        .to(ConfirmRepaymentActivity.class)
                        .putString("billId", data.loanId)
                        .launch();
            }
        }
    }

    @Override
    public String getOPT() {
        return "300";
    }

    @Override
    public void loadDataFirst() {
        ((PBasePager) getP()).loadData(getInitRequest(), 1);
    }


    @Override
    public void setRefeshAndMore() {
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The rows are cleared and the wrapper adapter is notified before page 1 is
                // requested, so old bills are not shown during the reload.
                getAdapter().clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                currPage = 1;
                ((PBasePager) getP()).loadRepaymentListData(getInitRequest(), currPage);
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with totalPage 4, load-more fetches pages 2, 3 and 4. The next attempt
                // finds currPage 4 not below 4 and marks the list as ended.
                if (currPage < totalPage) {
                    currPage++;
                    ((PBasePager) getP()).loadRepaymentListData(getInitRequest(), currPage);
                } else {
                    //the end
                    mRecyclerView.setNoMore(true);
                }
            }
        });
    }

    @Override
    public Map<String, String> getInitRequest() {
        // This is built with the same NetParameter helper as the history and repayment-in screens,
        // but with "0" as the second value.
        return NetParameter.getPaymentInMap("1", "0");
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Both subscriptions end at the fragment's DESTROY event. Either event forces the list
        // into a refresh, so a change made elsewhere shows up here.
        BusProvider.getBus().toFlowable(BusCustomerMyLoan.class)
                .compose(this.<BusCustomerMyLoan>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<BusCustomerMyLoan>() {
                    @Override
                    public void accept(BusCustomerMyLoan event) throws Exception {
                        mRecyclerView.forceToRefresh();
                    }
                });
        BusProvider.getBus().toFlowable(BusRepayment.class)
                .compose(this.<BusRepayment>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<BusRepayment>() {
            @Override
            public void accept(BusRepayment event) throws Exception {
                mRecyclerView.forceToRefresh();

            }
        });
        // Page 1 is requested only after the subscriptions exist.
        loadDataFirst();
    }

    @Override
    public void showRepaymentResultData(int page, RepaymentListBean model) {
        // This ends the refresh or load-more indicator first. A response with null data then
        // leaves the current rows unchanged, whatever the page.
        mRecyclerView.refreshComplete(REQUEST_COUNT);
        if (page > 1) {
            if (model.data != null) {
                getAdapter().addAll(model.data.getList());
            }
        } else {
            if (model.data != null) {
                getAdapter().setDataList(model.data.getList());
            }
        }
        // No data, or a page count of 0 or less, sets totalPage to 1. For example, pages 3 gives
        // totalPage 3, so load-more can fetch pages 2 and 3.
        if (model.data != null && model.data.getPages() > 0) {
            if (model.data != null) {
                totalPage = model.data.getPages();
            }
        } else {
            totalPage = 1;
        }
    }
}
