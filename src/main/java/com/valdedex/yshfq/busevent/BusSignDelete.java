/*
 * Bus event for deleting a signature and returning home; it reports tag 9.
 */
package com.valdedex.yshfq.busevent;

import cn.droidlover.xdroidmvp.event.IBus;

import com.valdedex.yshfq.model.CustomModel;

/**
 * 签名删除事件（回到主页）
 */

public class BusSignDelete extends CustomModel implements IBus.IEvent {
    @Override
    public int getTag() {
        return 9;
    }
}
