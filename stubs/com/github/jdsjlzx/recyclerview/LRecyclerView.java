/*
 * Stand-in for LRecyclerView's (com.github.jdsjlzx) LRecyclerView: a RecyclerView with
 * pull-to-refresh and load-more, used with an LRecyclerViewAdapter.
 * - refresh()/forceToRefresh(), or pulling the list down at its top past the header's height and
 *   letting go, shows the "正在刷新..." header and calls the OnRefreshListener; refreshComplete
 *   hides it again.
 * - When the list stops scrolling with its last row shown (load-more enabled, not at the end, not
 *   refreshing) the footer shows the loading hint and the OnLoadMoreListener is called;
 *   refreshComplete ends that, setNoMore(true) shows the no-more hint and stops further calls
 *   until the next refresh.
 * - setEmptyView: while the wrapped adapter has no rows the empty view is shown in place of the
 *   list.
 * Header and footer are built in code: an arrow/spinner and a hint text.
 */
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {

    private static final int HEADER_PULL = 0;
    private static final int HEADER_RELEASE = 1;
    private static final int HEADER_REFRESHING = 2;

    private LinearLayout mRefreshHeader;
    private ImageView mArrowView;
    private ProgressBar mRefreshProgress;
    private TextView mRefreshHint;

    private LinearLayout mLoadMoreFooter;
    private ProgressBar mLoadingProgress;
    private TextView mFooterHint;
    private String mLoadingHint = "正在加载...";
    private String mNoMoreHint = "没有更多了";

    /** Header height while refreshing, and how far it must be pulled to refresh. */
    private int mRefreshHeight;
    private int mFooterPadding;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private boolean mNoMore;
    private boolean mLoadMoreEnabled = true;

    private View mEmptyView;
    private Adapter mObservedAdapter;
    private LRecyclerViewAdapter mWrapAdapter;

    private float mLastY = -1;
    private float mDeltaY;

    private final AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkEmpty();
        }
    };

    public LRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mRefreshHeight = dp(56);
        mFooterPadding = dp(12);
        LinearLayout.LayoutParams wrap = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mRefreshHeader = new LinearLayout(context);
        mRefreshHeader.setOrientation(LinearLayout.HORIZONTAL);
        mRefreshHeader.setGravity(Gravity.CENTER);
        mRefreshHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mArrowView = new ImageView(context);
        mRefreshHeader.addView(mArrowView, wrap);
        mRefreshProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mRefreshProgress.setVisibility(GONE);
        mRefreshHeader.addView(mRefreshProgress, new LinearLayout.LayoutParams(wrap));
        mRefreshHint = new TextView(context);
        mRefreshHint.setPadding(dp(8), 0, 0, 0);
        mRefreshHeader.addView(mRefreshHint, new LinearLayout.LayoutParams(wrap));
        showHeaderState(HEADER_PULL);

        mLoadMoreFooter = new LinearLayout(context);
        mLoadMoreFooter.setOrientation(LinearLayout.HORIZONTAL);
        mLoadMoreFooter.setGravity(Gravity.CENTER);
        mLoadMoreFooter.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mLoadingProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mLoadMoreFooter.addView(mLoadingProgress, new LinearLayout.LayoutParams(wrap));
        mFooterHint = new TextView(context);
        mFooterHint.setPadding(dp(8), 0, 0, 0);
        mLoadMoreFooter.addView(mFooterHint, new LinearLayout.LayoutParams(wrap));
        showFooterState();
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mObservedAdapter != null) {
            mObservedAdapter.unregisterAdapterDataObserver(mDataObserver);
        }
        mWrapAdapter = adapter instanceof LRecyclerViewAdapter ? (LRecyclerViewAdapter) adapter : null;
        if (mWrapAdapter != null) {
            mWrapAdapter.setHeaderAndFooter(mRefreshHeader, mLoadMoreFooter);
        }
        super.setAdapter(adapter);
        mObservedAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mDataObserver);
        }
        checkEmpty();
        showFooterState();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /** Shows emptyView in place of the list while the adapter has no rows. */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        checkEmpty();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
        if (!enabled) {
            mLoadingMore = false;
        }
        showFooterState();
    }

    /** true: the last page is in; the footer says so and load-more stops until the next refresh. */
    public void setNoMore(boolean noMore) {
        mNoMore = noMore;
        mLoadingMore = false;
        showFooterState();
    }

    /** Starts a refresh (header shown, OnRefreshListener called) unless one is running. */
    public void refresh() {
        if (mRefreshing || mRefreshListener == null) {
            return;
        }
        startRefresh();
    }

    /** Starts a refresh even if one is running, dropping a pending load-more. */
    public void forceToRefresh() {
        mRefreshing = false;
        mLoadingMore = false;
        refresh();
    }

    /**
     * Ends the running refresh or load-more. pageSize is the number of rows a page holds; the
     * callers report the end of the list themselves with setNoMore.
     */
    public void refreshComplete(int pageSize) {
        if (mRefreshing) {
            mRefreshing = false;
            hideHeader();
        }
        mLoadingMore = false;
        showFooterState();
    }

    /** Sets the arrow drawn in the header while it is pulled. */
    public void setArrowImageView(int resId) {
        mArrowView.setImageResource(resId);
    }

    /**
     * The library chooses one of its animated spinners by this code; here the header's spinner is
     * a plain ProgressBar, which the code does not change.
     */
    public void setRefreshProgressStyle(int style) {
    }

    /** As setRefreshProgressStyle, for the footer's spinner. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    /** Colour resources of the header's spinner, hint text and background. */
    public void setHeaderViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        applyColors(mRefreshHeader, mRefreshProgress, mRefreshHint, indicatorColor, hintColor, backgroundColor);
    }

    /** Colour resources of the footer's spinner, hint text and background. */
    public void setFooterViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        applyColors(mLoadMoreFooter, mLoadingProgress, mFooterHint, indicatorColor, hintColor, backgroundColor);
    }

    /**
     * The footer's texts while loading and at the end of the list. The third text belongs to the
     * footer's network-error state, which nothing in this app enters (the callers end a failed
     * load with refreshComplete), so it is not shown.
     */
    public void setFooterViewHint(String loading, String noMore, String noNetWork) {
        mLoadingHint = loading;
        mNoMoreHint = noMore;
        showFooterState();
    }

    private void applyColors(View root, ProgressBar progress, TextView hint,
                             int indicatorColor, int hintColor, int backgroundColor) {
        Context context = getContext();
        if (Build.VERSION.SDK_INT >= 21) {
            progress.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(context, indicatorColor)));
        }
        hint.setTextColor(ContextCompat.getColor(context, hintColor));
        root.setBackgroundColor(ContextCompat.getColor(context, backgroundColor));
    }

    private void startRefresh() {
        mRefreshing = true;
        mNoMore = false;
        mLoadingMore = false;
        showFooterState();
        showHeaderState(HEADER_REFRESHING);
        setHeaderHeight(mRefreshHeight);
        scrollToPosition(0);
        mRefreshListener.onRefresh();
    }

    private void hideHeader() {
        setHeaderHeight(0);
        showHeaderState(HEADER_PULL);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mRefreshHeader.getLayoutParams();
        lp.height = Math.max(0, height);
        mRefreshHeader.setLayoutParams(lp);
    }

    private void showHeaderState(int state) {
        mArrowView.setVisibility(state == HEADER_REFRESHING ? GONE : VISIBLE);
        mArrowView.setRotation(state == HEADER_RELEASE ? 180f : 0f);
        mRefreshProgress.setVisibility(state == HEADER_REFRESHING ? VISIBLE : GONE);
        mRefreshHint.setText(state == HEADER_REFRESHING ? "正在刷新..."
                : state == HEADER_RELEASE ? "释放立即刷新" : "下拉刷新");
    }

    private void showFooterState() {
        boolean shown = mWrapAdapter != null && mLoadMoreEnabled && (mLoadingMore || mNoMore);
        mLoadingProgress.setVisibility(shown && mLoadingMore ? VISIBLE : GONE);
        mFooterHint.setVisibility(shown ? VISIBLE : GONE);
        mFooterHint.setText(mLoadingMore ? mLoadingHint : mNoMoreHint);
        int padding = shown ? mFooterPadding : 0;
        mLoadMoreFooter.setPadding(0, padding, 0, padding);
    }

    private void checkEmpty() {
        if (mEmptyView == null || mObservedAdapter == null) {
            return;
        }
        int rows = mWrapAdapter != null ? mWrapAdapter.getInnerItemCount() : mObservedAdapter.getItemCount();
        mEmptyView.setVisibility(rows == 0 ? VISIBLE : GONE);
        setVisibility(rows == 0 ? GONE : VISIBLE);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            loadMoreIfAtEnd();
        }
    }

    private void loadMoreIfAtEnd() {
        if (mLoadMoreListener == null || mWrapAdapter == null || !mLoadMoreEnabled
                || mRefreshing || mLoadingMore || mNoMore || mWrapAdapter.getInnerItemCount() == 0
                || mRefreshHeader.getLayoutParams().height > 0
                || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int lastShown = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        int lastRow = mWrapAdapter.getItemCount() - 2; // the footer comes after it
        if (lastShown < lastRow) {
            return;
        }
        mLoadingMore = true;
        showFooterState();
        mLoadMoreListener.onLoadMore();
        scrollToPosition(mWrapAdapter.getItemCount() - 1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mLastY = ev.getRawY();
            mDeltaY = 0;
        } else if (action == MotionEvent.ACTION_MOVE) {
            float y = ev.getRawY();
            mDeltaY = mLastY < 0 ? 0 : y - mLastY;
            mLastY = y;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True while the list shows its top: the header (first item) is laid out at the top edge.
     * (canScrollVertically is not used: it estimates from the first visible row, and the closed
     * header has no height.)
     */
    private boolean isHeaderAtTop() {
        return mRefreshHeader.getParent() == this && mRefreshHeader.getTop() >= getPaddingTop();
    }

    /** Pull-to-refresh: dragging down at the top opens the header; letting go past its height refreshes. */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mRefreshListener != null && mWrapAdapter != null && !mRefreshing) {
            int action = e.getActionMasked();
            int shown = mRefreshHeader.getLayoutParams().height;
            if (action == MotionEvent.ACTION_MOVE && isHeaderAtTop() && (mDeltaY > 0 || shown > 0)) {
                int height = Math.max(0, shown + (int) (mDeltaY / 2));
                setHeaderHeight(height);
                showHeaderState(height >= mRefreshHeight ? HEADER_RELEASE : HEADER_PULL);
                if (height > 0) {
                    return true;
                }
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && shown > 0) {
                mLastY = -1;
                if (shown >= mRefreshHeight) {
                    startRefresh();
                } else {
                    hideHeader();
                }
            }
        }
        return super.onTouchEvent(e);
    }
}
