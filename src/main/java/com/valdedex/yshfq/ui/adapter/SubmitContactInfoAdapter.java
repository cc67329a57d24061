/*
 * Builds one section per ContactInfoModel: a labelled header and a nested list driven by a
 * ContactInfoAdapter that receives the section's CustomModel list and the section position. The
 * row view is reused when provided, but a new nested adapter is created on every getView call.
 */
package com.valdedex.yshfq.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseP2pAdapter;
import com.valdedex.yshfq.model.ContactInfoModel;
import com.valdedex.yshfq.utils.ViewHolderUtil;
import com.valdedex.yshfq.widget.LabelTextRow;
import com.valdedex.yshfq.widget.ListViewForScrollView;

import java.util.List;

public class SubmitContactInfoAdapter extends BaseP2pAdapter{
    int flag;

    public SubmitContactInfoAdapter(Context ct, List<ContactInfoModel> list) {
        super(ct, list);
    }

    public SubmitContactInfoAdapter(Context ct, List<ContactInfoModel> list, int flag) {
        super(ct, list);
        this.flag = flag;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_submit_contact_data, null);
        }
        LabelTextRow labelTitle = ViewHolderUtil.get(convertView, R.id.label);
        ListViewForScrollView itemListView = ViewHolderUtil.get(convertView, R.id.itemListView);
        ContactInfoModel contactInfoModel = (ContactInfoModel) list.get(position);
        // A fresh child adapter is attached on each bind, so the nested list reflects the current
        // model list and is given this section's position.
        itemListView.setAdapter(new ContactInfoAdapter(ct, contactInfoModel.getCustomModelList(), position));
        labelTitle.setLabel(contactInfoModel.getTitle());
        // Only the label is shown on the header; its text part is set empty on every bind,
        // recycled rows included.
        labelTitle.setText("");
        return convertView;
    }
}
