/*
 * Shows a help list where each row is a numbered title with a description that expands on tap.
 * Expansion lives in each bean's isTopExpand flag rather than in the adapter, and the first bind
 * of row 0 opens that row once through isInit. A tap clears the flag on the other beans, flips the
 * tapped one and updates its own views at once. It then calls notifyDataSetChanged so the other
 * rows redraw closed.
 */
package com.valdedex.yshfq.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.ListBaseAdapter;
import com.valdedex.yshfq.base.SuperViewHolder;
import com.valdedex.yshfq.model.HelpCenterModel;

public class HelpCenterAdapter extends ListBaseAdapter<HelpCenterModel.HelpCenterBean> {

    private Context mContext;
    /**
     * True until row 0 is first bound. After that, row 0 is no longer forced open, so once closed
     * it stays closed on rebind.
     */
    private boolean isInit = true;
    public HelpCenterAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_helpcenter;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        final HelpCenterModel.HelpCenterBean entity = mDataList.get(position);
        TextView tv_des = holder.getView(R.id.tv_des);
        TextView tv_title = holder.getView(R.id.tv_title);
        ImageView iv = holder.getView(R.id.iv);
        //控制列表展示方式 默认显示第一个
        if (isInit && position == 0) {
            entity.isTopExpand = true;
            isInit = false;
        }

        //展开 下拉
        holder.getView(R.id.rl_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保证一次只显示一个详情
                for (HelpCenterModel.HelpCenterBean ent:mDataList) {
                    if (mDataList.indexOf(ent) != position){
                        ent.isTopExpand = false;
                    }
                }

                // The flip happens after the loop, so tapping an already open row closes it and
                // leaves every row closed.
                entity.isTopExpand = !entity.isTopExpand;
                tv_des.setVisibility(entity.isTopExpand ? View.VISIBLE : View.GONE);
                iv.setBackgroundResource(entity.isTopExpand ? R.mipmap.icon_up : R.mipmap.icon_down);
                notifyDataSetChanged();
            }
        });

        // The same visibility and arrow rules run on every bind, so a recycled view follows the
        // bean's flag rather than its last state.
        tv_des.setVisibility(entity.isTopExpand ? View.VISIBLE : View.GONE);
        iv.setBackgroundResource(entity.isTopExpand ? R.mipmap.icon_up : R.mipmap.icon_down);
        // Titles are numbered from one: position 0 gives "1、" followed by the title.
        tv_title.setText(position + 1 + "、" + entity.title);
        tv_des.setText(entity.content);
    }
}
