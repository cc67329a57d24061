/*
 * Bus event for a repayment that included a red packet; it reports tag 29.
 */
package com.valdedex.yshfq.busevent;

import cn.droidlover.xdroidmvp.event.IBus;

import com.valdedex.yshfq.model.CustomModel;

/**
 * 含有红包的还款成功
 */

public class BusRepayment extends CustomModel implements IBus.IEvent {
    @Override
    public int getTag() {
        return 29;
    }
}
