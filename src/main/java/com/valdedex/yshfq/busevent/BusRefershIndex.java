/*
 * Bus event named BusRefershIndex; it adds no fields and reports tag 42.
 */
package com.valdedex.yshfq.busevent;

import cn.droidlover.xdroidmvp.event.IBus;

import com.valdedex.yshfq.model.CustomModel;

/**
 * BusRefershIndex
 */

public class BusRefershIndex extends CustomModel implements IBus.IEvent {
    @Override
    public int getTag() {
        return 42;
    }
}
