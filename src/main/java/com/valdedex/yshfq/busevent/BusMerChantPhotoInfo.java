/*
 * Bus event for merchant application photos; it adds no fields and reports tag 20.
 */
package com.valdedex.yshfq.busevent;

import cn.droidlover.xdroidmvp.event.IBus;

import com.valdedex.yshfq.model.CustomModel;

/**
 * 商家进件照片事件
 */

public class BusMerChantPhotoInfo extends CustomModel implements IBus.IEvent {
    @Override
    public int getTag() {
        return 20;
    }
}
