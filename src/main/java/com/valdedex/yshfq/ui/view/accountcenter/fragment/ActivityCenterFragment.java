/*
 * Displays a paged list of activity-center entries through ActivityCenterAdapter, on top of the
 * recycler, current page and page count that BasePagerFragment provides. Every load goes through
 * the PBasePager presenter's loadActivityCenterData with the map from getInitRequest and a page
 * number, and showActivityCenterData puts each page into the adapter. Page 1 is loaded at start,
 * on pull-to-refresh, and whenever a BusReceiveCoupons event arrives.
 */
package com.valdedex.yshfq.ui.view.accountcenter.fragment;

import android.os.Bundle;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BasePagerFragment;
import com.valdedex.yshfq.base.ListBaseAdapter;
import com.valdedex.yshfq.busevent.BusReceiveCoupons;
import com.valdedex.yshfq.model.ActivityCenterModel;
import com.valdedex.yshfq.net.NetParameter;
import com.valdedex.yshfq.presenter.PBasePager;
import com.valdedex.yshfq.ui.adapter.ActivityCenterAdapter;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class ActivityCenterFragment extends BasePagerFragment {

    private ActivityCenterAdapter mAdapter;

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_discount;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A BusReceiveCoupons event reloads page 1, which replaces the adapter's list when it
        // arrives.
        BusProvider.getBus().toFlowable(BusReceiveCoupons.class)
                .compose(this.<BusReceiveCoupons>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe((new Consumer<BusReceiveCoupons>() {
            @Override
            public void accept(BusReceiveCoupons coupons) throws Exception {
                ((PBasePager) getP()).loadActivityCenterData(getInitRequest(), 1);
            }
        }));
        loadDataFirst();
    }

    @Override
    public void setRefeshAndMore() {
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh empties the adapter and redraws before asking for page 1, so rows from
                // older pages don't linger beside the new first page.
                getAdapter().clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                currPage = 1;
                ((PBasePager) getP()).loadActivityCenterData(getInitRequest(), currPage);
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With totalPage 3, successive load-more calls fetch pages 2 and 3, and the next
                // call only marks the list as having no more.
                if (currPage < totalPage) {
                    currPage++;
                    ((PBasePager) getP()).loadActivityCenterData(getInitRequest(), currPage);
                } else {
                    mRecyclerView.setNoMore(true);
                }
            }
        });
    }

    @Override
    public ListBaseAdapter getAdapter() {
        // Created once and reused, so every caller shares the same adapter and its data.
        if (null == mAdapter) {
            mAdapter = new ActivityCenterAdapter(context, getP());
        }
        return mAdapter;
    }

    @Override
    public String getOPT() {
        return "406";
    }

    @Override
    public void loadDataFirst() {
        ((PBasePager) getP()).loadActivityCenterData(getInitRequest(), 1);
    }

    @Override
    public Map<String, String> getInitRequest() {
        return NetParameter.getActivityCenterMap();
    }

    @Override
    public void showActivityCenterData(int page, ActivityCenterModel model) {
        mRecyclerView.refreshComplete(REQUEST_COUNT);
        // Page 1 replaces the list and later pages append. totalPage falls back to 1 when the
        // total is zero, so load-more then stops at once.
        if (page > 1) {
            getAdapter().addAll(model.data.getList());
        } else {
            getAdapter().setDataList(model.data.getList());
        }
        if (model.data.getTotal() > 0) {
            totalPage = model.data.getPages();
        } else {
            totalPage = 1;
        }
    }
}
