/*
 * Bus event for photo information; it adds no fields and reports tag 7.
 */
package com.valdedex.yshfq.busevent;

import cn.droidlover.xdroidmvp.event.IBus;

import com.valdedex.yshfq.model.CustomModel;

/**
 * 照片事件
 */

public class BusPhotoInfo extends CustomModel implements IBus.IEvent {
    @Override
    public int getTag() {
        return 7;
    }
}
