/*
 * Builds one section per CustomModel for picture submission: a header with a required star, the
 * model's name and an upload-more text, plus a nested list of the model's photo paths shown
 * through TakePhotoInfoAdapter. Tapping the header posts a PhotoModelEvent on the bus with the
 * section position and operation type 0. TakePhotoInfoAdapter posts the same event type with types
 * 1 and 2, so a subscriber can tell the three actions apart by type and positions.
 */
package com.valdedex.yshfq.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseP2pAdapter;
import com.valdedex.yshfq.busevent.PhotoModelEvent;
import com.valdedex.yshfq.model.CustomModel;
import com.valdedex.yshfq.utils.ViewHolderUtil;
import com.valdedex.yshfq.widget.LabelTextRow;
import com.valdedex.yshfq.widget.ListViewForScrollView;

import java.util.List;

public class SubmitPictureDataAdapter extends BaseP2pAdapter{
    int flag;

    public SubmitPictureDataAdapter(Context ct, List<CustomModel> list) {
        super(ct, list);
    }

    public SubmitPictureDataAdapter(Context ct, List<CustomModel> list, int flag) {
        super(ct, list);
        this.flag = flag;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent){
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_submit_picture_data, null);
        }
        LabelTextRow labelTitle = ViewHolderUtil.get(convertView, R.id.label);
        ListViewForScrollView itemListView = ViewHolderUtil.get(convertView, R.id.itemListView);
        CustomModel customModel = (CustomModel) list.get(position);
        // Passing position lets events from the child rows' buttons carry the same group index as
        // this header's event.
        itemListView.setAdapter(new TakePhotoInfoAdapter(ct, customModel.getPhotoValueList(), position));
        labelTitle.setStarVisible(customModel.isRequired());
        labelTitle.setLabel(customModel.getName());
        labelTitle.setText("继续上传");
        // A new listener is set on every bind and captures the final position, so a recycled
        // header reports the section it currently shows.
        labelTitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PhotoModelEvent photoModel = new PhotoModelEvent();
                photoModel.setGroupPosition(position);
                // Type 0 marks the header action; no child position is set on this event.
                photoModel.setOperationType(0);
                BusProvider.getBus().post(photoModel);
            }
        });
        return convertView;
    }
}
