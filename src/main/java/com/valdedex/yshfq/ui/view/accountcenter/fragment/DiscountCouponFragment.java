/*
 * Lists discount coupons of one type in pages and, in choose mode, lets the user tick at most one
 * coupon and send it back. The type, choose flag, preselected position and activity type come from
 * the arguments built by newInstance. Pages load through PBasePager.loaDiscountCouponData and
 * arrive in showDiscountCouponData. Row ticks live in the isSelected map and in currentNum, which
 * the inner DiscountCouponAdapter reads while binding rows. Tapping the host activity's
 * right_layout posts a BusChooseCoupons event carrying the chosen coupon, or an empty id and
 * position -1, and then finishes the activity.
 */
package com.valdedex.yshfq.ui.view.accountcenter.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BasePagerFragment;
import com.valdedex.yshfq.base.ListBaseAdapter;
import com.valdedex.yshfq.base.SuperViewHolder;
import com.valdedex.yshfq.busevent.BusChooseCoupons;
import com.valdedex.yshfq.model.DiscountCouponModel;
import com.valdedex.yshfq.model.DiscountCouponModel.DicountCouponBean;
import com.valdedex.yshfq.net.NetParameter;
import com.valdedex.yshfq.presenter.PBasePager;
import com.valdedex.yshfq.utils.TimeUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DiscountCouponFragment extends BasePagerFragment {
    private String mType;
    private DiscountCouponAdapter mAdapter;
    private boolean mIsChooseCoupon;
    /**
     * Position of the ticked row, or -1 for none; seeded from the currentNum argument and changed
     * by onItemClick.
     */
    private int currentNum = -1;
    /**
     * Maps row position to tick state; showDiscountCouponData resets it for every loaded row.
     */
    private HashMap<Integer, Boolean> isSelected = new HashMap<>();
    /**
     * Holds the coupon picked by onItemClick, at most one; it is emptied again on every new page.
     */
    private ArrayList<DicountCouponBean> beSelectedData = new ArrayList<>();

    /**
     * Bundles the four values that initData and getInitRequest read back; pass -1 as currentNum
     * for no preselection.
     */
    public static DiscountCouponFragment newInstance(String type, boolean isChooseCoupon, int currentNum, String activityType) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putBoolean("isChooseCoupon", isChooseCoupon);
        bundle.putInt("currentNum", currentNum);
        bundle.putString("activityType", activityType);
        DiscountCouponFragment fragment = new DiscountCouponFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Outside choose mode a tap only redraws. In choose mode the tapped row flips and every
        // other row is cleared, so at most one stays ticked. With row 2 ticked, tapping row 4
        // unticks 2, ticks 4 and sets currentNum to 4; tapping row 4 again unticks it and sets
        // currentNum to -1.
        if (mIsChooseCoupon) {
            // The tapped position must already have an entry in isSelected, which
            // showDiscountCouponData adds for every loaded row.
            boolean checked = !isSelected.get(position);
            for (Integer p : isSelected.keySet()) {
                isSelected.put(p, false);
            }
            isSelected.put(position, checked);
            mAdapter.notifyDataSetChanged();
            beSelectedData.clear();
            if (checked) {
                beSelectedData.add(mAdapter.getDataList().get(position));
                currentNum = position;
            } else {
                currentNum = -1;
                for (Integer p : isSelected.keySet()) {
                    isSelected.put(p, false);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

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
        // Arguments are read before super.initData, so mType and mIsChooseCoupon are set before
        // anything there can build the adapter through getAdapter.
        mType = getArguments().getString("type");
        currentNum = getArguments().getInt("currentNum", -1);
        mIsChooseCoupon = getArguments().getBoolean("isChooseCoupon", false);
        super.initData(savedInstanceState);
        Log.d("TAG", "dicount = " + currentNum);
        loadDataFirst();
        // The confirm control is looked up in the host activity, so the activity's layout must
        // contain right_layout.
        getActivity().findViewById(R.id.right_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusChooseCoupons coupons = new BusChooseCoupons();
                // With a row ticked, the event carries that coupon's id, type, money and
                // interest-free time, read from the adapter list at currentNum; otherwise it
                // carries only an empty id and position -1.
                if (currentNum != -1) {
                    DicountCouponBean bean = mAdapter.getDataList().get(currentNum);
                    coupons.choosePosition = currentNum;
                    coupons.id = bean.id;
                    coupons.activityType = bean.activityType;
                    coupons.activityMoney = bean.activityMoney;
                    coupons.interestFreeTime = bean.interestFreeTime;
                } else {
                    coupons.id = "";
                    coupons.choosePosition = -1;
                }
                BusProvider.getBus().post(coupons);
                // The event is posted before the activity closes, so bus listeners get the choice
                // as the screen finishes.
                getActivity().finish();
            }
        });
    }

    @Override
    public void setRefeshAndMore() {
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh clears the rows and restarts at page 1; load-more below fetches the next
                // page while currPage is below totalPage, and otherwise marks the list as having
                // no more.
                getAdapter().clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                currPage = 1;
                ((PBasePager) getP()).loaDiscountCouponData(getInitRequest(), currPage);
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (currPage < totalPage) {
                    currPage++;
                    ((PBasePager) getP()).loaDiscountCouponData(getInitRequest(), currPage);
                } else {
                    mRecyclerView.setNoMore(true);
                }
            }
        });
    }

    @Override
    public ListBaseAdapter getAdapter() {
        // Built once with this fragment's type and choose flag; later calls return the same
        // instance.
        if (null == mAdapter) {
            mAdapter = new DiscountCouponAdapter(context, mType, mIsChooseCoupon);
        }
        return mAdapter;
    }

    @Override
    public String getOPT() {
        return "405";
    }

    @Override
    public void loadDataFirst() {
        ((PBasePager) getP()).loaDiscountCouponData(getInitRequest(), 1);
    }

    @Override
    public Map<String, String> getInitRequest() {
        // Parameters come from mType and from the activityType argument, which is read from the
        // arguments on each call.
        return NetParameter.getDiscountCouponMap(mType, getArguments().getString("activityType", ""));
    }

    @Override
    public void showDiscountCouponData(int page, DiscountCouponModel model) {
        mRecyclerView.refreshComplete(REQUEST_COUNT);
        // Page 1 replaces the rows and later pages append; totalPage is 1 when the reported total
        // is zero, which stops load-more.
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
        // Resets the checkbox state for every row the list now holds (later pages included). It
        // then re-marks currentNum so that a coupon passed in as preselected shows checked.
        for (int i = 0; i < getAdapter().getItemCount(); i++) {
            isSelected.put(i, false);
        }
        if (currentNum != -1) {
            isSelected.put(currentNum, true);
        }
        // A new page drops any coupon collected by onItemClick, while currentNum keeps its value.
        if (beSelectedData.size() > 0)
            beSelectedData.clear();
    }


    /**
     * A non-static inner class, so onBindItemHolder can read the fragment's isSelected map
     * directly; its own mType and mIsChooseCoupon hold the values given at construction.
     */
    public class DiscountCouponAdapter extends ListBaseAdapter<DicountCouponBean> {
        private Context mContext;
        private String mType;
        private boolean mIsChooseCoupon;

        public DiscountCouponAdapter(Context context, String type, boolean isChooseCoupon) {
            super(context);
            mContext = context;
            mType = type;
            mIsChooseCoupon = isChooseCoupon;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_discount;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            DicountCouponBean bean = mDataList.get(position);
            AutoLinearLayout ll_amount = holder.getView(R.id.ll_amount);
            TextView tv_amount = holder.getView(R.id.tv_amount);
            TextView tv_unit = holder.getView(R.id.tv_unit);
            TextView tv_use_rule = holder.getView(R.id.tv_use_rule);
            TextView tv_discount_name = holder.getView(R.id.tv_discount_name);
            TextView tv_use_time = holder.getView(R.id.tv_use_time);
            CheckBox checkbox = holder.getView(R.id.checkbox);
            // The checkbox appears only in choose mode, and its state is set only when isSelected
            // has an entry for the position.
            checkbox.setVisibility(mIsChooseCoupon ? View.VISIBLE : View.GONE);
            if (isSelected.get(position) != null) {
                checkbox.setChecked(isSelected.get(position));
            }
            // activityType 1 shows the interest-free time in 天 (days) on the primary color, and 2
            // shows the money in 元 on the orange background; any other value leaves these views
            // unchanged.
            switch (bean.activityType) {
                case 1:
                    tv_unit.setText("天");
                    tv_amount.setText(bean.interestFreeTime);
                    ll_amount.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
                    break;
                case 2:
                    tv_unit.setText("元");
                    tv_amount.setText(bean.activityMoney);
                    ll_amount.setBackgroundColor(mContext.getResources().getColor(R.color.orange_bg));
                    break;
            }
            // usingRules 1 reads as 还款抵扣利息 (deducts interest at repayment); any other value reads
            // as 还款抵扣金额 (deducts the amount).
            tv_use_rule.setText(bean.usingRules == 1 ? "还款抵扣利息" : "还款抵扣金额");
            tv_discount_name.setText(bean.activityName);
            // status 0 shows the expiration time with 到期 (due), 1 shows the usage time with 使用
            // (used), and 2 shows the expiration time with 过期 (expired); any other value leaves
            // the text unchanged.
            switch (bean.status) {
                case 0:
                    tv_use_time.setText(TimeUtils.getTime(bean.expirationTime) + "到期");
                    break;
                case 1:
                    tv_use_time.setText(TimeUtils.getTime(bean.usingTime) + "使用");
                    break;
                case 2:
                    tv_use_time.setText(TimeUtils.getTime(bean.expirationTime) + "过期");
                    break;
            }
        }
    }
}
