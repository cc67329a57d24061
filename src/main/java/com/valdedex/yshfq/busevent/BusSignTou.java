/*
 * Bus event named BusSignTou; it adds no fields and reports tag 46.
 */
package com.valdedex.yshfq.busevent;

import cn.droidlover.xdroidmvp.event.IBus;

import com.valdedex.yshfq.model.CustomModel;

/**
 * BusSignTou
 */

public class BusSignTou extends CustomModel implements IBus.IEvent {
    @Override
    public int getTag() {
        return 46;
    }
}
