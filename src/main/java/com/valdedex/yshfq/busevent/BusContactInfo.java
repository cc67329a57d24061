/*
 * Bus event for a changed contact record; it adds no fields and reports tag 1.
 */
package com.valdedex.yshfq.busevent;

import cn.droidlover.xdroidmvp.event.IBus;

import com.valdedex.yshfq.model.CustomModel;

/**
 * 修改联系人信息事件
 */

public class BusContactInfo extends CustomModel implements IBus.IEvent {
    @Override
    public int getTag() {
        return 1;
    }
}
