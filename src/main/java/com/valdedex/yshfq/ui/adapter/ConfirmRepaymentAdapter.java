package com.valdedex.yshfq.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseP2pAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * Bills to repay, each with a check box. The check states are kept by position in getIsSelected
 * (all false at first, one entry per row); the screen toggles them and redraws the list. Each row
 * view carries its ViewHolder as tag.
 */
public class ConfirmRepaymentAdapter extends BaseP2pAdapter<String> {

    private HashMap<Integer, Boolean> isSelected = new HashMap<>();

    public ConfirmRepaymentAdapter(Context ct, List<String> list) {
        super(ct, list);
        for (int i = 0; i < list.size(); i++) {
            isSelected.put(i, false);
        }
    }

    public HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_confirm_repayment, parent, false);
            holder = new ViewHolder();
            holder.cb = convertView.findViewById(R.id.cb);
            holder.tv_bill = convertView.findViewById(R.id.tv_bill);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_bill.setText(getItem(position));
        Boolean checked = isSelected.get(position);
        holder.cb.setChecked(checked != null && checked);
        return convertView;
    }

    public static class ViewHolder {
        public CheckBox cb;
        public TextView tv_bill;
    }
}
