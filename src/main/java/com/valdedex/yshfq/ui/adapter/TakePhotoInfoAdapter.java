/*
 * Shows the photos of one section in a nested list. Each item is a path appended to
 * ServiceConfig.getRootUrl() and loaded into an image view next to two buttons. Each button posts
 * a PhotoModelEvent on the bus carrying the group position given at construction, the item
 * position and an operation type: 1 from uploadAgain and 2 from delete. This adapter never changes
 * its own list; whoever handles the event does that.
 */
package com.valdedex.yshfq.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseP2pAdapter;
import com.valdedex.yshfq.busevent.PhotoModelEvent;
import com.valdedex.yshfq.net.ServiceConfig;
import com.valdedex.yshfq.utils.ViewHolderUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class TakePhotoInfoAdapter extends BaseP2pAdapter{

    /**
     * The section index copied into every event; with the two-argument constructor it stays 0.
     */
    int groupPosition;

    public TakePhotoInfoAdapter(Context ct, List<String> list) {
        super(ct, list);
    }

    public TakePhotoInfoAdapter(Context ct, List<String> list, int groupPosition) {
        super(ct, list);
        this.groupPosition = groupPosition;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent){
        View holderView = null;
        if (convertView == null) {
            holderView = inflater.inflate(R.layout.item_takephoto_info, null);
        } else {
            holderView = convertView;
        }

        ImageView iconImg = ViewHolderUtil.get(holderView, R.id.icon);
        Button uploadAgain = ViewHolderUtil.get(holderView, R.id.uploadAgain);
        Button delete = ViewHolderUtil.get(holderView, R.id.delete);

        // The URL is plain concatenation with no separator added, so each list entry is used
        // exactly as written after the root URL; null is passed as the loader's third argument.
        ILFactory.getLoader().loadNet(iconImg, ServiceConfig.getRootUrl() + list.get(position), null);

        // Here scaling runs on every bind, recycled rows included, unlike MyWeathInfoAdapter,
        // which scales only at inflation.
        AutoUtils.autoSize(holderView);

        // Listeners are replaced on every bind and capture the final position, so a reused row
        // reports its current index rather than an old one.
        uploadAgain.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PhotoModelEvent photoModel = new PhotoModelEvent();
                photoModel.setGroupPosition(groupPosition);
                // Group and child positions together name one photo; for example, group 1 with
                // child 2 is the third photo of the second section.
                photoModel.setChildPosition(position);
                photoModel.setOperationType(1);
                BusProvider.getBus().post(photoModel);

            }
        });

        delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PhotoModelEvent photoModel = new PhotoModelEvent();
                photoModel.setGroupPosition(groupPosition);
                photoModel.setChildPosition(position);
                photoModel.setOperationType(2);
                BusProvider.getBus().post(photoModel);
            }
        });
        return holderView;
    }
}
