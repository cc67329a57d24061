/*
 * Shows BaseIdName entries as filter rows using the same item_store_filtration layout, writing
 * each entry's name into the text view. Rows are recycled through a ViewHolder stored in the view
 * tag, so findViewById runs only once per inflated row.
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
import com.valdedex.yshfq.model.BaseIdName;

import java.util.List;

public class StoreFiltrationAdapter extends BaseP2pAdapter<BaseIdName> {

    public StoreFiltrationAdapter(Context ct, List<BaseIdName> list) {
        super(ct, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseIdName bean = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated without a parent, so the layout's root layout_* attributes are dropped and
            // the list supplies default parameters.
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

        public void showData(BaseIdName bean) {
            // When the entry is null, nothing is written, and a reused row still shows its
            // previous name.
            if (bean != null) {
                tv_filtration.setText(bean.getName());
            }
        }
    }
}
