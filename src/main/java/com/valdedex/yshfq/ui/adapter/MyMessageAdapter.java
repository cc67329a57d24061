/*
 * Shows messages with title, content and time, and marks the unread ones. A status of 0 alone
 * counts as unread and shows the unread point and unread icon; every other status hides the point
 * and shows the read icon.
 */
package com.valdedex.yshfq.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.ListBaseAdapter;
import com.valdedex.yshfq.base.SuperViewHolder;
import com.valdedex.yshfq.model.MyMessageListBean;
import com.valdedex.yshfq.utils.TimeUtils;

public class MyMessageAdapter extends ListBaseAdapter<MyMessageListBean.MessageData> {

    public static final int TAG_VIEW = 0;

    public MyMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_my_message;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        MyMessageListBean.MessageData bean = mDataList.get(position);
        TextView tv_message_title = holder.getView(R.id.tv_message_title);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_content = holder.getView(R.id.tv_content);
        ImageView iv_message_bg = holder.getView(R.id.iv_message_bg);
        ImageView iv_unread_point = holder.getView(R.id.iv_unread_point);
        tv_message_title.setText(bean.title);
        tv_content.setText(bean.content);
        // Uses the single-argument TimeUtils.getTime, not the date-only format the bill lists
        // pass.
        tv_time.setText(TimeUtils.getTime(bean.createTime));
        //消息状态 0未读 其他已读
        iv_unread_point.setVisibility(bean.status == 0 ? View.VISIBLE : View.GONE);
        iv_message_bg.setImageResource(bean.status == 0 ? R.mipmap.icon_message_unread : R.mipmap.icon_message_already_read);
    }
}
