/*
 * Shows a pageable list of phone products and opens a detail screen for a tapped row.
 * loadDataFirst fills the list from six entries built in place, and a pull-to-refresh clears the
 * adapter, resets currPage to 1 and calls loadDataFirst again. pocessAppStoreResult handles a
 * server page instead: page 1 replaces the adapter's list, later pages are appended, and the
 * stored totalPage is what the load-more listener compares currPage against.
 */
package com.valdedex.yshfq.ui.view.loan;

import android.os.Bundle;
import android.view.View;

import cn.droidlover.xdroidmvp.router.Router;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BasePagerFragment;
import com.valdedex.yshfq.base.ListBaseAdapter;
import com.valdedex.yshfq.model.AppStoreData;
import com.valdedex.yshfq.model.AppStoreModel;
import com.valdedex.yshfq.net.NetParameter;
import com.valdedex.yshfq.ui.adapter.AppStoreAdapter;
import com.valdedex.yshfq.ui.view.loan.activity.ProductDetailsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description：应用商城
 */

public class AppStoreFragment extends BasePagerFragment {
    /**
     * Created lazily by getAdapter, so other code should go through getAdapter rather than read
     * this field directly.
     */
    AppStoreAdapter mAdapter;
    /**
     * Rebuilt on each loadDataFirst call and handed to the adapter; onItemClick reads the tapped
     * item from here by position.
     */
    private List<AppStoreData> mDatas;

    @Override
    public int getLayoutId() {
        return R.layout.layout_app_store;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Row gap whose height, padding and color come from resources.
        DividerDecoration divider = new DividerDecoration.Builder(context)
                .setHeight(R.dimen.divide_20px_height)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.layout_gray_background).build();
        mRecyclerView.addItemDecoration(divider);
        // The first fill runs after the base class has set up the view.
        loadDataFirst();
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // Positions past the end of the adapter's list are ignored, so a stale click does nothing.
        if (mAdapter.getDataList().size() > position) {
            AppStoreData appStoreData = mDatas.get(position);
            // The item travels as a Serializable extra under the key "data", which the detail
            // screen must read with the same key.
            Router.newIntent(context).putSerializable("data", appStoreData)
                    .to(ProductDetailsActivity.class).launch();
        }
    }

    @Override
    public void setRefeshAndMore() {
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing and notifying first removes the old rows before loadDataFirst sets the
                // new list.
                getAdapter().clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                currPage = 1;
                loadDataFirst();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With currPage 2 and totalPage 3, currPage becomes 3; at 3 of 3 the list is
                // marked as having no more pages.
                if (currPage < totalPage) {
                    currPage++;
                } else {
                    mRecyclerView.setNoMore(true);
                }
            }
        });
    }

    @Override
    public ListBaseAdapter getAdapter() {
        if (null == mAdapter) {
            mAdapter = new AppStoreAdapter(context);
        }
        return mAdapter;
    }

    @Override
    public String getOPT() {
        return "";
    }

    @Override
    public void loadDataFirst() {
        mDatas = new ArrayList<>();
        mDatas.add(new AppStoreData(R.mipmap.phone1, R.mipmap.phone1bg, R.mipmap.xm, "小米mix2", 3299, "6G+64G", "5.99"));
        mDatas.add(new AppStoreData(R.mipmap.phone2, R.mipmap.phone2bg, R.mipmap.ry9, "荣耀9青春版", 1199, "3G+32G", "5.65"));
        mDatas.add(new AppStoreData(R.mipmap.phone3, R.mipmap.phone3bg, R.mipmap.x9, "vivo X9S", 1998, "4G+64G", "5.5"));
        mDatas.add(new AppStoreData(R.mipmap.phone4, R.mipmap.phone4bg, R.mipmap.x20, "vivo X20", 2998, "4G+64G", "6.01"));
        mDatas.add(new AppStoreData(R.mipmap.phone5, R.mipmap.phone5bg, R.mipmap.sx, "三星GALAXY S8 SM-G9500", 4999, "4G+64G", "5.6"));
        mDatas.add(new AppStoreData(R.mipmap.phone6, R.mipmap.phone6bg, R.mipmap.ry10, "荣耀V10", 2998, "6G+64G", "5.99"));

        // Ends the refresh or load-more indicator before the data is set.
        mRecyclerView.refreshComplete(REQUEST_COUNT);
        getAdapter().setDataList(mDatas);
    }

    @Override
    public Map<String, String> getInitRequest() {
        return NetParameter.getAppStoreMap();
    }

    @Override
    public void pocessAppStoreResult(int page, AppStoreModel model) {
        mRecyclerView.refreshComplete(REQUEST_COUNT);
        // Page 1 replaces the list so a refresh does not keep old rows; later pages append.
        if (page > 1) {
            getAdapter().addAll(model.data.getList());
        } else {
            getAdapter().setDataList(model.data.getList());
        }
        // A page count of 0 or less is stored as 1, so with currPage 1 the next load-more marks
        // the list as complete.
        if (model.data.getPages() > 0) {
            totalPage = model.data.getPages();
        } else {
            totalPage = 1;
        }
    }
}
