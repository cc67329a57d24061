/*
 * Lists BaseCodeValue options as filter rows from item_store_filtration, each showing the option's
 * value text. getView inflates a row only when none is recycled, keeps a ViewHolder in the row's
 * tag and reuses it on later calls, and showData writes the entry's text.
 */
package com.valdedex.yshfq.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseP2pAdapter;
import com.valdedex.yshfq.model.BaseCodeValue;

import java.util.List;

public class SelectBaseCodeValueAdapter extends BaseP2pAdapter<BaseCodeValue> {

    public SelectBaseCodeValueAdapter(Context ct, List<BaseCodeValue> list) {
        super(ct, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseCodeValue bean = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with a null parent means the root's layout_* attributes are not applied,
            // so the list gives the row default layout parameters.
            convertView = LayoutInflater.from(ct).inflate(R.layout.item_store_filtration, null, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.showData(bean);
        return convertView;
    }

    class ViewHolder {
        TextView tv_filtration;
        ImageView iv_selected;

        public ViewHolder(View convertView) {
            tv_filtration = convertView.findViewById(R.id.tv_filtration);
            iv_selected = convertView.findViewById(R.id.iv_selected);
        }

        public void showData(BaseCodeValue bean) {
            // A null entry leaves the text untouched, so a recycled row keeps the text of whatever
            // it showed before.
            if (bean != null) {
                tv_filtration.setText(bean.getValue());
            }
        }
    }
}
