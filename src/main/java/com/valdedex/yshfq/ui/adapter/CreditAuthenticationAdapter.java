/*
 * Shows each AuthenticationModel as a row with its icon, name, description text and a status
 * image. The status image appears only when the item is authenticated.
 */
package com.valdedex.yshfq.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseP2pAdapter;
import com.valdedex.yshfq.model.AuthenticationModel;
import com.valdedex.yshfq.utils.ViewHolderUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CreditAuthenticationAdapter extends BaseP2pAdapter<AuthenticationModel> {

    public CreditAuthenticationAdapter(Context ct, List<AuthenticationModel> list) {
        super(ct, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AuthenticationModel info = list.get(position);
        if (convertView == null) {
            // Inflated without a parent, and AutoUtils.autoSize runs only when a view is first
            // inflated. Recycled views are reused as they are.
            convertView = inflater.inflate(R.layout.item_credit_authentication, null);
            AutoUtils.autoSize(convertView);
        }
        ImageView iconImg = ViewHolderUtil.get(convertView, R.id.my_wealth_icon);
        TextView authenticationNameTv = ViewHolderUtil.get(convertView, R.id.authenticationNameTv);
        TextView authenticationDescriptionTv = ViewHolderUtil.get(convertView, R.id.authenticationDescriptionTv);
        ImageView statusImg = ViewHolderUtil.get(convertView, R.id.statusImg);

        iconImg.setImageResource(info.getIcon());
        authenticationNameTv.setText(info.getTxt());
        authenticationDescriptionTv.setText(info.getValue());
        // Uses GONE rather than INVISIBLE, so rows that are not authenticated give up the status
        // image's space.
        statusImg.setVisibility(info.isAuthenticated() ? View.VISIBLE : View.GONE);
        return convertView;
    }

}
