/*
 * Shows a list of photo items as rows, each with a thumbnail loaded from the server root URL plus
 * the item's path, a delete button and a re-upload button. The constructor builds a second list of
 * full URLs in the same order as the items. Tapping a thumbnail opens a full-screen pager over
 * that list, starting at the row's position. Delete either drops an item with id "0" from both
 * lists at once or posts a delete event carrying the item's id on the shared bus. The two lists
 * must keep the same length and order for a row position to index both.
 */
package com.valdedex.yshfq.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.SuperKotlin.pictureviewer.PictureConfig;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseP2pAdapter;
import com.valdedex.yshfq.busevent.BusSignDelete;
import com.valdedex.yshfq.model.SignInformationModel;
import com.valdedex.yshfq.net.ServiceConfig;
import com.valdedex.yshfq.utils.ListUtils;
import com.valdedex.yshfq.utils.ViewHolderUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class TakePhotoInformationAdapter extends BaseP2pAdapter<SignInformationModel.Item> {
    /**
     * Holds full URLs, not file names; the cast to ArrayList in the click handler holds because
     * the constructor creates an ArrayList.
     */
    List<String> photoFileNameList;

    public TakePhotoInformationAdapter(Context ct, List<SignInformationModel.Item> list) {
        super(ct, list);
        // The list must be non-null; an empty list gives an empty URL list and no rows.
        int dataSize = list.size();
        // Full URLs are built once, here, in the same order as the items, so a row position is
        // also the viewer's start index. A photo deleted from the list leaves this list too.
        photoFileNameList = new ArrayList<>();
        for (int i = 0; i < dataSize; i++) {
            photoFileNameList.add(ServiceConfig.getRootUrl() + list.get(i).getUrl());
        }
    }

    /**
     * Stays 0 unless the three-argument constructor is used.
     */
    int groupPosition;

    public TakePhotoInformationAdapter(Context ct, List<SignInformationModel.Item> list,int groupPosition) {
        // Delegating first builds the URL list before the extra field is set.
        this(ct, list);
        this.groupPosition = groupPosition;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_takephoto_information, null);
        }
        final SignInformationModel.Item bean = list.get(position);
        ImageView iconImg = ViewHolderUtil.get(convertView, R.id.icon);
        Button upAgain = ViewHolderUtil.get(convertView, R.id.uploadAgain);
        Button delete = ViewHolderUtil.get(convertView,R.id.delete);
        // Built the same way as the constructor's URLs, so the thumbnail and the pager show the
        // same image.
        ILFactory.getLoader().loadNet(iconImg, ServiceConfig.getRootUrl() + bean.getUrl(), null);
        AutoUtils.autoSize(convertView);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For any other id this adapter changes nothing itself; the row stays until the
                // adapter's data is changed elsewhere.
                if(bean.getId().equals("0")){//说明是新增的照片
                    // Both lists are cut at the same index to stay aligned; redrawing then rebinds
                    // rows with new positions, e.g. with three items, deleting position 1 makes
                    // the old item 2 rebind as position 1.
                    list.remove(position);
                    photoFileNameList.remove(position);
                    notifyDataSetChanged();
                }else{
                    BusSignDelete item = new BusSignDelete();
                    item.setId(bean.getId());
                    BusProvider.getBus().post(item);
                }
            }
        });

        iconImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no URLs the pager is not opened.
                if (!ListUtils.isEmpty(photoFileNameList)) {
                    PictureConfig config = new PictureConfig.Builder()
                            .setListData((ArrayList<String>) photoFileNameList)
                            .setPosition(position)//指定图片位置
                            .setDownloadPath("pictureviewer")//图片下载地址
                            .needDownload(true)//是否需要下载图片
                            .setPlacrHolder(R.mipmap.app_logo)//占位图
                            .build();
                    ImagePagerActivity.startActivity(ct, config);
                }
            }
        });
        return convertView;
    }
}
