/*
 * Bus event for saving all information; it adds no fields and reports tag 8.
 */
package com.valdedex.yshfq.busevent;

import cn.droidlover.xdroidmvp.event.IBus;

import com.valdedex.yshfq.model.CustomModel;

/**
 * 信息保存事件
 */

public class BusSaveAllInfo extends CustomModel implements IBus.IEvent {
    @Override
    public int getTag() {
        return 8;
    }
}
