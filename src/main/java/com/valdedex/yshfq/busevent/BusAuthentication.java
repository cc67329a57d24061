/*
 * Bus event for a successful authentication; it adds no fields and reports tag 39.
 */
package com.valdedex.yshfq.busevent;

import cn.droidlover.xdroidmvp.event.IBus;

import com.valdedex.yshfq.model.CustomModel;

/**
 * 认证成功
 */

public class BusAuthentication extends CustomModel implements IBus.IEvent {
    @Override
    public int getTag() {
        return 39;
    }
}
