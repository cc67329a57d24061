/*
 * ListView adapter for the authentication menu. It pairs each title string in list with the
 * AuthItem at the same position in authenticationList, and styles the row as verified or not from
 * that item's text.
 */
package com.valdedex.yshfq.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseP2pAdapter;
import com.valdedex.yshfq.model.AuthItem;
import com.valdedex.yshfq.utils.ViewHolderUtil;

import java.util.List;

/**
 * 认证ListView数据适配器
 */
public class BasicAuthAdapter extends BaseP2pAdapter {
    /**
     * Parallel to list: entry i holds the status text for title i, so it must be at least as long
     * as list.
     */
    List<AuthItem> authenticationList;

    public BasicAuthAdapter(Context ct, List list, List<AuthItem> authenticationList) {
        super(ct, list);
        this.authenticationList = authenticationList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Items in list are cast to String, so a non-String entry throws here.
        String str = (String) list.get(position);
        // Rows are inflated only when there is no recycled view, so every branch below must reset
        // the colour and icon it sets.
        if (convertView == null) {
            convertView = View.inflate(ct, R.layout.item_auth, null);
        }
        TextView tv_status = ViewHolderUtil.get(convertView, R.id.tv_status);
        TextView tv_id_card_authencetation = ViewHolderUtil.get(convertView, R.id.tv_id_card_authencetation);

        tv_id_card_authencetation.setText(str);
        AuthItem authItem = authenticationList.get(position);
        tv_status.setText(authItem.str);
        // A row counts as verified only when the status text is exactly "已认证"; any other text,
        // including null, gets the grey unverified style.
        if ("已认证".equals(authItem.str)) {
            tv_id_card_authencetation.setTextColor(Color.parseColor("#333333"));
            Drawable img = ct.getResources().getDrawable(R.mipmap.authentication_sel);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; without this the icon does not show.
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            tv_id_card_authencetation.setCompoundDrawables(img, null, null, null);
        } else {
            tv_id_card_authencetation.setTextColor(Color.parseColor("#666666"));
            Drawable img = ct.getResources().getDrawable(R.mipmap.authentication_nor);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            tv_id_card_authencetation.setCompoundDrawables(img, null, null, null);
        }
        return convertView;
    }
}
