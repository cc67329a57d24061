/*
 * Binds coupon rows from ListBaseAdapter's mDataList, drawing each row from a DicountCouponBean.
 * activityType picks the unit label, the amount field and the colour of the amount block.
 * usingRules picks the deduction wording, and status picks which timestamp is shown and its
 * suffix. When the adapter is built for choosing coupons, each row shows a checkbox whose state
 * comes from the map passed to setIsSelected, so that map must be set before the list binds.
 */
package com.valdedex.yshfq.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.ListBaseAdapter;
import com.valdedex.yshfq.base.SuperViewHolder;
import com.valdedex.yshfq.model.DiscountCouponModel;
import com.valdedex.yshfq.utils.TimeUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;

public class DiscountCouponAdapter extends ListBaseAdapter<DiscountCouponModel.DicountCouponBean> {
    private Context mContext;
    private String mType;
    private boolean mIsChooseCoupon;
    /**
     * Selection state keyed by row position. onBindItemHolder reads and unboxes it for every row,
     * even when the checkbox is hidden, so each bound position needs a non-null entry.
     */
    private HashMap<Integer, Boolean> isSelected;

    /**
     * Stores the caller's map reference, so later changes the caller makes to that map show up on
     * the next bind.
     */
    public void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        this.isSelected = isSelected;
    }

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
        DiscountCouponModel.DicountCouponBean bean = mDataList.get(position);
        AutoLinearLayout ll_amount = holder.getView(R.id.ll_amount);
        TextView tv_amount = holder.getView(R.id.tv_amount);
        TextView tv_unit = holder.getView(R.id.tv_unit);
        TextView tv_use_rule = holder.getView(R.id.tv_use_rule);
        TextView tv_discount_name = holder.getView(R.id.tv_discount_name);
        TextView tv_use_time = holder.getView(R.id.tv_use_time);
        CheckBox checkbox = holder.getView(R.id.checkbox);

        // Only visibility depends on mIsChooseCoupon. The checked state is set on every bind, so a
        // recycled row takes this coupon's state and not the previous one's.
        checkbox.setVisibility(mIsChooseCoupon ? View.VISIBLE : View.GONE);
        checkbox.setChecked(isSelected.get(position));
        // Type 1 shows interestFreeTime with a day unit on the primary colour. Type 2 shows
        // activityMoney with a yuan unit on the orange background. Any other type sets none of
        // these three views.
        switch (bean.activityType) {
            //免息券 1   代金券2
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
            default:
                break;
        }
        //抵扣规则 1抵扣利息 其他抵扣金额
        tv_use_rule.setText(bean.usingRules == 1 ? "还款抵扣利息" : "还款抵扣金额");
        tv_discount_name.setText(bean.activityName);
        //0未使用 1已使用 2过期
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
