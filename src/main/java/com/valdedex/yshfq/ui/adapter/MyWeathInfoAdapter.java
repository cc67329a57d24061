/*
 * Binds each MyWeathInfo entry in the base adapter's list to a row that shows an icon background,
 * a text label and a value. getView reuses the recycled row when one is supplied, and otherwise
 * inflates item_mywealth and scales it with AutoUtils. It then finds the three child views through
 * ViewHolderUtil and fills them from the entry.
 */
package com.valdedex.yshfq.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseP2pAdapter;
import com.valdedex.yshfq.model.MyWeathInfo;
import com.valdedex.yshfq.utils.ViewHolderUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MyWeathInfoAdapter extends BaseP2pAdapter{

    public MyWeathInfoAdapter(Context ct, List<MyWeathInfo> list) {
        super(ct, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        // The base class is used raw, so this cast is unchecked, and any element that is not a
        // MyWeathInfo fails here with ClassCastException.
        final MyWeathInfo info = (MyWeathInfo) list.get(position);
        View holderView = null;
        if (convertView == null) {
            holderView = inflater.inflate(R.layout.item_mywealth, null);
            // Scaling runs only on a freshly inflated row, so a recycled row keeps the size it
            // already received.
            AutoUtils.autoSize(holderView);
        } else {
            holderView = convertView;
        }
        ImageView iconImg = ViewHolderUtil.get(holderView, R.id.my_wealth_icon);
        TextView txt = ViewHolderUtil.get(holderView, R.id.my_wealth_txt);
        TextView valueTv = ViewHolderUtil.get(holderView,  R.id.valueTv);

        iconImg.setBackgroundResource(info.getIcon());
        txt.setText(info.getTxt());
        valueTv.setText(info.getValue());

        return holderView;
    }
}
