/*
 * Shows a paged list for the signed-in user and reloads it whenever a loan or repayment event is
 * posted on the app's event bus. newInstance packs a position and a client user id into the
 * arguments. initData reads them, runs the base setup, subscribes to both events and then requests
 * page 1. The first load, refresh and load-more all go to the presenter's loadData with the map
 * from getInitRequest. showResultData applies each result and sets totalPage for load-more, and
 * tapping any row opens the repayment bill detail screen.
 */
package com.valdedex.yshfq.ui.view.accountcenter.fragment;

import android.os.Bundle;
import android.view.View;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.valdedex.yshfq.BaseApplication;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BasePagerFragment;
import com.valdedex.yshfq.base.ListBaseAdapter;
import com.valdedex.yshfq.busevent.BusCustomerMyLoan;
import com.valdedex.yshfq.busevent.BusRepayment;
import com.valdedex.yshfq.model.CustomerResults;
import com.valdedex.yshfq.presenter.PBasePager;
import com.valdedex.yshfq.ui.adapter.HelpCenterListAdapter;
import com.valdedex.yshfq.ui.view.accountcenter.activity.RepaymentBillDetailActivity;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * 帮助中心列表界面Fragment
 */

public class HelpCenterListFragment extends BasePagerFragment {

    /**
     * The adapter is created lazily by getAdapter, so other code should reach it through that
     * method rather than this field.
     */
    HelpCenterListAdapter adapter;
    int state;
    private String clientUserId;

    @Override
    public ListBaseAdapter getAdapter() {
        if (adapter == null) {
            adapter = new HelpCenterListAdapter(context);
        }
        return adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_pager;
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // The detail screen is opened with no extras, so it is told nothing about which row was
        // tapped.
        Router.newIntent(context)
                .to(RepaymentBillDetailActivity.class).launch();
    }

    @Override
    public String getOPT() {
        return  "209";
    }

    @Override
    public void loadDataFirst() {
        ((PBasePager) getP()).loadData(getInitRequest(), 1);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void setRefeshAndMore() {
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The rows are cleared and the wrapper adapter is notified before page 1 is
                // requested again, so stale rows are not shown during the reload.
                getAdapter().clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                currPage = 1;
                ((PBasePager) getP()).loadData(getInitRequest(), currPage);
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with totalPage 2, one load-more fetches page 2. The next attempt finds
                // currPage 2 not below 2 and marks the list as ended.
                if (currPage < totalPage) {
                    currPage++;
                    ((PBasePager) getP()).loadData(getInitRequest(), currPage);
                } else {
                    //the end
                    mRecyclerView.setNoMore(true);
                }
            }
        });
    }

    @Override
    public Map<String, String> getInitRequest() {
        // Each request carries only the operation code and the encrypted user id taken from the
        // application instance.
        Map<String, String> map = new HashMap<>();
        map.put("OPT", getOPT());
        map.put("userId", BaseApplication.getInstance().getEncryptedUserId());
        return map;
    }

    public static HelpCenterListFragment newInstance(int position, String clientUserId) {
        Bundle args = new Bundle();
        args.putInt("state", position);
        args.putString("clientUserId", clientUserId);
        HelpCenterListFragment fragment = new HelpCenterListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing state defaults to 0.
        state = getArguments().getInt("state", 0);
        clientUserId = getArguments().getString("clientUserId");
        super.initData(savedInstanceState);

        // Each subscription lasts until the fragment's DESTROY event, so no callback reaches a
        // destroyed view. Either event forces the list into a refresh.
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

        // Page 1 is requested only after both subscriptions are in place.
        loadDataFirst();
    }


    @Override
    public void showResultData(int page, CustomerResults model) {
        // This ends the refresh or load-more indicator first. Page 1 then replaces the rows, and
        // later pages append to them.
        mRecyclerView.refreshComplete(REQUEST_COUNT);
        if (page > 1) {
            getAdapter().addAll(model.getList());
        } else {
            getAdapter().setDataList(model.getList());
        }
        // totalPage is taken from the response as is. If it is 1 or less, the next load-more marks
        // the list as ended.
        totalPage = model.getTotalPage();
    }

}
