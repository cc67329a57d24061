/*
 * Shows one help-center column as a paged list with pull-to-refresh and load-more. newInstance
 * stores the column number in the arguments, initData copies it into mColumnNo, and getInitRequest
 * builds every request from it through NetParameter. The first load, refresh and load-more all
 * call the presenter's loadHelpCenterData with a page number. showHelpCenterResult applies each
 * response to the adapter and sets totalPage, which decides when load-more stops. currPage and
 * totalPage are inherited pager state shared by these methods.
 */
package com.valdedex.yshfq.ui.view.accountcenter.fragment;

import android.os.Bundle;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BasePagerFragment;
import com.valdedex.yshfq.base.ListBaseAdapter;
import com.valdedex.yshfq.model.HelpCenterModel;
import com.valdedex.yshfq.net.NetParameter;
import com.valdedex.yshfq.presenter.PBasePager;
import com.valdedex.yshfq.ui.adapter.HelpCenterAdapter;

import java.util.Map;

/**
 * 帮助中心界面Fragment
 */

public class HelpCenterFragment extends BasePagerFragment {

    private HelpCenterAdapter mAdapter;
    private String mColumnNo;

    /**
     * The column number is passed in the arguments bundle rather than a constructor, so the system
     * can recreate the fragment with the same column.
     */
    public static HelpCenterFragment newInstance(String columnNo) {
        Bundle args = new Bundle();
        args.putString("columnNo", columnNo);
        HelpCenterFragment fragment = new HelpCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_help_center;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // This runs before super.initData, so any request built during the base setup already has
        // the column. getArguments() is null for a fragment not made through newInstance, so this
        // line needs the bundle.
        mColumnNo = getArguments().getString("columnNo");
        super.initData(savedInstanceState);
    }


    @Override
    public void setRefeshAndMore() {
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The rows are cleared and the wrapper adapter is notified before page 1 is
                // requested, so old rows are not shown while the reload is pending.
                getAdapter().clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                currPage = 1;
                ((PBasePager) getP()).loadHelpCenterData(getInitRequest(), currPage);
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with totalPage 3, load-more requests pages 2 and 3. On the next attempt
                // currPage 3 is not below 3, so the list is marked as having no more.
                if (currPage < totalPage) {
                    currPage++;
                    ((PBasePager) getP()).loadHelpCenterData(getInitRequest(), currPage);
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
            mAdapter = new HelpCenterAdapter(context);
        }
        return mAdapter;
    }

    @Override
    public String getOPT() {
        return  "403";
    }


    @Override
    public void loadDataFirst() {
        ((PBasePager) getP()).loadHelpCenterData(getInitRequest(), 1);
    }

    @Override
    public Map<String, String> getInitRequest() {
        return NetParameter.getHelpCenterMap(mColumnNo);
    }

    @Override
    public void showHelpCenterResult(int page, HelpCenterModel model) {
        // This ends the refresh or load-more indicator before the rows change.
        mRecyclerView.refreshComplete(REQUEST_COUNT);
        if (page > 1) {
            getAdapter().addAll(model.data.getList());
        } else {
            getAdapter().setDataList(model.data.getList());
        }
        // The page count is used only when the total is positive. An empty result sets totalPage
        // to 1, so load-more ends at once.
        if (model.data.getTotal() > 0) {
            totalPage = model.data.getPages();
        } else {
            totalPage = 1;
        }
    }
}
