/*
 * List adapter for the activity-center coupon list that binds each coupon's image, rule text, name
 * and claim button. A click hands the claim to the presenter passed in at construction.
 */
package com.valdedex.yshfq.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.ListBaseAdapter;
import com.valdedex.yshfq.base.SuperViewHolder;
import com.valdedex.yshfq.model.ActivityCenterModel;
import com.valdedex.yshfq.net.NetParameter;
import com.valdedex.yshfq.net.ServiceConfig;
import com.valdedex.yshfq.presenter.PBasePager;
import com.valdedex.yshfq.utils.ImageUtils;

/**
 * @描述 活动中心适配器
 */
public class ActivityCenterAdapter extends ListBaseAdapter<ActivityCenterModel.ActivityCenterBean> {

    private Context mContext;
    /**
     * Presenter that click handlers call to claim a coupon; it is shared by all rows.
     */
    private PBasePager p;

    public ActivityCenterAdapter(Context context, PBasePager p) {
        super(context);
        this.mContext = context;
        this.p = p;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_activity_center;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        final ActivityCenterModel.ActivityCenterBean bean = mDataList.get(position);
        ImageView iv_image = holder.getView(R.id.iv_image);
        TextView tv_use_rule = holder.getView(R.id.tv_use_rule);
        TextView tv_discount_name = holder.getView(R.id.tv_discount_name);
        Button btn_get = holder.getView(R.id.btn_get);
        // imgUrl is relative: it is appended to the service root URL before the image is loaded.
        ImageUtils.setImageViewBitmap(mContext, ServiceConfig.getRootUrl() + bean.imgUrl, iv_image);
        // usingRules 1 labels the coupon as an interest deduction on repayment; any other value
        // labels it as an amount deduction.
        tv_use_rule.setText(bean.usingRules == 1 ? "还款抵扣利息" : "还款抵扣金额");
        tv_discount_name.setText(bean.name);
        // Only status 1 gives an enabled button with the claim label; any other status disables it
        // and shows the off-shelf label.
        btn_get.setEnabled(bean.status == 1);
        btn_get.setText(bean.status == 1 ? "立即领取" : "已下架");
        btn_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures this row's final bean, so the request is built from the id
                // of the coupon that was tapped.
                p.receiveActivityCenterCouponData(NetParameter.getReceiveActivityCenterCouponMap(bean.id));
            }
        });
    }
}
