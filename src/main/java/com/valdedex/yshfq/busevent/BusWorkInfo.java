/*
 * Bus event for work information; it adds no fields and reports tag 11.
 */
package com.valdedex.yshfq.busevent;

import cn.droidlover.xdroidmvp.event.IBus;

import com.valdedex.yshfq.model.CustomModel;

/**
 * 工作信息事件
 */

public class BusWorkInfo extends CustomModel implements IBus.IEvent {
    @Override
    public int getTag() {
        return 11;
    }
}
