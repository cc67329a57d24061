/*
 * Shows the user's messages in a paged, pull-to-refresh list and opens a detail screen for a
 * tapped message. Each load goes through the PBasePager presenter with the same request map. Its
 * result comes back in showMessageData, which appends or replaces rows and stores totalPage. The
 * refresh, load-more and result code share currPage and totalPage, which decide when loading
 * stops. A BusMessageRead event on the bus reloads the first page until the fragment is destroyed.
 */
package com.valdedex.yshfq.ui.view.main.fragment;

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
import com.valdedex.yshfq.busevent.BusMessageRead;
import com.valdedex.yshfq.model.MyMessageListBean;
import com.valdedex.yshfq.net.NetParameter;
import com.valdedex.yshfq.presenter.PBasePager;
import com.valdedex.yshfq.ui.adapter.MyMessageAdapter;
import com.valdedex.yshfq.ui.view.main.activity.MyMessageDetailActivity;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * 类名：  我的消息   我的消息列表   <br>
 */
public class MyMessageFragment extends BasePagerFragment {

    MyMessageAdapter adapter;

    public MyMessageFragment() {
        // Required empty public constructor
    }

    public static MyMessageFragment newInstance() {
        return new MyMessageFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_pager;
    }

    @Override
    public ListBaseAdapter getAdapter() {
        // Created lazily and kept in the field, which onItemClick reads directly, so getAdapter
        // must have run before any click arrives.
        if (adapter == null) {
            adapter = new MyMessageAdapter(context);
        }
        return adapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);

        // Clicks at or past the list size are ignored; with 3 messages, position 3 opens nothing.
        if (adapter.getDataList().size() > position) {
            MyMessageListBean.MessageData model = adapter.getDataList().get(position);
            Router.newIntent(context).to(MyMessageDetailActivity.class).putString("title", "我的消息").putSerializable("message", model).launch();
        }
    }

    @Override
    public String getOPT() {
        return "104";
    }

    @Override
    public Map<String, String> getInitRequest() {
        return NetParameter.getUserMessageMap();
    }

    //如果继承了BusEvent  该方法就写上
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void setRefeshAndMore() {
        //刷新
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the rows and notifying the wrapping adapter before requesting page 1
                // keeps old rows from showing while the reload runs.
                getAdapter().clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                currPage = 1;
                ((PBasePager) getP()).loadMessageData(getInitRequest(), currPage);
            }
        });
        //加载更多
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With totalPage 3, pages 2 and 3 are requested in turn; at currPage 3 the list is
                // marked as having no more.
                if (currPage < totalPage) {
                    currPage++;
                    ((PBasePager) getP()).loadMessageData(getInitRequest(), currPage);
                } else {
                    mRecyclerView.setNoMore(true);
                }
            }
        });

    }

    @Override
    public void showMessageData(int page, MyMessageListBean model) {
        // Ends the refresh or load-more indicator before the rows change.
        mRecyclerView.refreshComplete(REQUEST_COUNT);
        if (page > 1) {
            getAdapter().addAll(model.data.getList());
        } else {
            // A null first page leaves the current rows as they are.
            if (model.data.getList() != null) {
                getAdapter().setDataList(model.data.getList());
            }
        }
        // Zero or negative page counts become 1, so load-more stops after the first page.
        if (model.data.getPages() > 0) {
            totalPage = model.data.getPages();
        } else {
            totalPage = 1;
        }
    }

    @Override
    public void loadDataFirst() {
        ((PBasePager) getP()).loadMessageData(getInitRequest(), 1);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The subscription is bound to the DESTROY event, so a read message no longer triggers a
        // reload once the fragment is gone.
        BusProvider.getBus()
                .toFlowable(BusMessageRead.class)
                .compose(this.<BusMessageRead>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<BusMessageRead>() {
                    @Override
                    public void accept(BusMessageRead event) throws Exception {
                        ((PBasePager) getP()).loadMessageData(getInitRequest(), 1);
                    }
                });

        ((PBasePager) getP()).loadMessageData(getInitRequest(), 1);
    }
}
