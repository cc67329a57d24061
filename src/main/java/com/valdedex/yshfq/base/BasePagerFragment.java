/*
 * Base for lazily loaded list screens: it wraps the subclass's list adapter in an
 * LRecyclerViewAdapter, sets up the pull-to-refresh and load-more list, and feeds result pages and
 * errors back into that list. initData builds the adapter first and then configures the recycler
 * view, because the second step registers listeners on the wrapper the first one creates.
 * Subclasses supply the adapter, request settings and refresh listeners, and override whichever
 * empty result hook matches the data they show. Error paths call refreshComplete so the list
 * leaves its loading state.
 */
package com.valdedex.yshfq.base;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XLazyFragment;
import cn.droidlover.xdroidmvp.net.NetError;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnItemLongClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.model.ActivityCenterModel;
import com.valdedex.yshfq.model.AppStoreModel;
import com.valdedex.yshfq.model.BaseModel;
import com.valdedex.yshfq.model.CustomerResults;
import com.valdedex.yshfq.model.DiscountCouponModel;
import com.valdedex.yshfq.model.GankResults;
import com.valdedex.yshfq.model.HelpCenterModel;
import com.valdedex.yshfq.model.HistoryBillModel;
import com.valdedex.yshfq.model.MyCustomerResults;
import com.valdedex.yshfq.model.MyMessageListBean;
import com.valdedex.yshfq.model.PaymentInModel;
import com.valdedex.yshfq.model.PaymentPlanModel;
import com.valdedex.yshfq.model.RepaymentListBean;
import com.valdedex.yshfq.model.SalesManDataListBean;
import com.valdedex.yshfq.net.Constant;
import com.valdedex.yshfq.presenter.PBasePager;
import com.valdedex.yshfq.ui.view.login.activity.LoginActivity;
import com.valdedex.yshfq.utils.T;
import com.valdedex.yshfq.utils.UiManager;

import java.util.Map;

/**
 * Implements OnItemClickListener itself so initRecylerView can register the fragment as the click
 * handler and subclasses only override onItemClick.
 */
public abstract class BasePagerFragment extends XLazyFragment<PBasePager> implements OnItemClickListener {

    /**
     * Bound by ButterKnife from the layout returned by getLayoutId.
     */
    @BindView(R.id.contentList)
    public LRecyclerView mRecyclerView;

    @BindView(R.id.empty_view)
    public View mEmptyView;

    /**
     * Stays null until initAdapter runs, so initRecylerView must not run before it.
     */
    public LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    /**
     * Page counters start at 1, matching showData, where page 1 replaces the list and higher pages
     * append.
     */
    public int currPage = 1;
    public int totalPage = 1;//默认

    /**
     * Passed to refreshComplete as the page size each time a load finishes.
     */
    public int REQUEST_COUNT = 10;

    protected static final int MAX_PAGE = 10;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_pager_input_with_bottom;
    }

    /**
     * Empty by default; a subclass overrides it with its own request.
     */
    public void requestData() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters: initRecylerView sets listeners on mLRecyclerViewAdapter, which
        // initAdapter creates.
        initAdapter();
        initRecylerView();
    }

    @Override
    public PBasePager newP() {
        return new PBasePager();
    }


    public void initRecylerView() {
        mRecyclerView.setLoadMoreEnabled(true);
        // Runs before refresh() below so the refresh and load-more listeners the subclass
        // registers are already in place when the first refresh fires.
        setRefeshAndMore();
        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setHeaderViewColor(R.color.progress_color, R.color.dark, android.R.color.white);
        mRecyclerView.setFooterViewColor(R.color.progress_color, R.color.dark, android.R.color.white);
        mRecyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        // Shows the refresh header and starts the first load through the refresh listener.
        mRecyclerView.refresh();

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });

        // replaces the listener above; subclasses handle clicks in onItemClick
        mLRecyclerViewAdapter.setOnItemClickListener(this);

        // Long clicks are accepted but do nothing.
        mLRecyclerViewAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the empty view acts as a retry by forcing a new refresh.
                mRecyclerView.forceToRefresh();
            }
        });
    }

    /**
     * Default ignores clicks; position is the item's index as reported by the wrapper adapter.
     */
    @Override
    public void onItemClick(View view, int position) {
    }


    public void initAdapter() {
        // The list shows this view when the adapter has no items.
        mRecyclerView.setEmptyView(mEmptyView);

        // Wraps whatever getAdapter returns; the wrapper supplies the refresh header and load-more
        // footer around its items.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(getAdapter());
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        // built but never added to the list
        DividerDecoration divider = new DividerDecoration.Builder(context)
                .setHeight(R.dimen.default_divider_height)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.split)
                .build();
        mRecyclerView.setHasFixedSize(true);
        // Vertical linear layout for the items.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mRecyclerView.setLoadingMoreProgressStyle(22);
    }

    /**
     * 获取adapter
     */
    public abstract ListBaseAdapter getAdapter();

    /**
     * 第一次进来时的操作
     */
    public abstract void loadDataFirst();

    /**
     * 设置刷新和更多加载
     */
    public abstract void setRefeshAndMore();

    /**
     * 获取初始化请求的OPT
     */
    public abstract String getOPT();

    /**
     * 获取初始化网络设置参数
     */
    public abstract Map<String, String> getInitRequest();

    /**
     * 显示错误信息
     *
     * @param netError
     */
    public void showError(NetError netError) {
        // A null error does nothing, and any type not listed below shows no message.
        if (netError != null)
            switch (netError.getType()) {
                /**解析错误  */
                case NetError.ParseError:
                    T.showShort(context, "数据解析异常");
                    break;
                /**鉴权异常  */
                case NetError.AuthError:
                    T.showShort(context, "身份验证异常");
                    break;
                /**数据为空*/
                case NetError.NoDataError:
                    T.showShort(context, "数据为空");
                    break;
                /**业务异常  */
                case NetError.BusinessError:
                    T.showShort(context, "业务异常");
                    break;
                /**其他错误  */
                case NetError.OtherError:
                    T.showShort(context, "其他异常");
                    break;
                case NetError.NoConnectError:
                    T.showShort(context, "网络无连接");
                    break;
                // -500 shows the system-busy message, the same code commonProcessBaseErrorResult
                // handles.
                case -500:
                    T.showShort(context, "系统繁忙，请稍后再试");
                    break;
            }
    }

    public void showTs(String ts) {
        // Toast goes through the view delegate instead of the T helper used elsewhere in this
        // class.
        getvDelegate().toastShort(ts);
    }


    /**
     * 请求返回数据
     */
    public void showData(int page, GankResults result) {
        // Page 1 replaces the list and page 2 or later appends, e.g. showData(2, r) adds r's items
        // after those already shown. This updates the list only when getAdapter returns the same
        // instance initAdapter wrapped.
        if (page > 1) {
            getAdapter().addAll(result.getList());
        } else {
            getAdapter().setDataList(result.getList());
        }
    }

    public void showResultData(int page, CustomerResults result) {

    }

    public void showMessageData(int page, MyMessageListBean result) {

    }

    public void showMyCustomerResultData(int page, MyCustomerResults result) {

    }

    public void showMyMerchantResultData(int page, MyCustomerResults result) {

    }

    public void showBillResultData(int page, SalesManDataListBean result) {

    }

    public void showRepaymentResultData(int page, RepaymentListBean result) {

    }

    public void showDiscountCouponData(int page, DiscountCouponModel result) {

    }

    public void showActivityCenterData(int page, ActivityCenterModel result) {

    }

    public void showHelpCenterResult(int page, HelpCenterModel result) {

    }

    public void pocessPaymentPlanResult(int page, PaymentPlanModel result) {

    }

    public void pocessPaymentIneResult(int page, PaymentInModel result) {

    }

    public void pocesseHistoryBillResult(int page, HistoryBillModel result) {

    }

    public void pocessAppStoreResult(int page, AppStoreModel result) {

    }

    /**
     * baseModel must be non-null. Code Constant.TIME_OUT opens LoginActivity with no toast, and
     * every other code, -500 included, shows the model's message.
     */
    public void commonProcessBaseErrorResult(BaseModel baseModel) {
        // Ends the refresh or load-more state first, whichever branch follows.
        mRecyclerView.refreshComplete(REQUEST_COUNT);
        if (baseModel.getCode() == -500)
            T.showShort(context, baseModel.getMsg());
        else if (baseModel.getCode() == Constant.TIME_OUT) {
            UiManager.switcher(context, LoginActivity.class);
        } else
            T.showShort(context, baseModel.getMsg());
    }

    /**
     * Lets a subclass stop the spinner when a load ends without an error model.
     */
    public void closeRefresh(){
        mRecyclerView.refreshComplete(REQUEST_COUNT);
    }
}
