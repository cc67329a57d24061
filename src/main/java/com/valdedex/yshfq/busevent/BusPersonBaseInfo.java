/*
 * Bus event for changed personal basic information; it adds no fields and reports tag 6.
 */
package com.valdedex.yshfq.busevent;

import cn.droidlover.xdroidmvp.event.IBus;

import com.valdedex.yshfq.model.CustomModel;

/**
 * 修改个人基本信息事件
 */

public class BusPersonBaseInfo extends CustomModel implements IBus.IEvent {
    @Override
    public int getTag() {
        return 6;
    }
}
