/*
 * Bus event for contact confirmation when starting a loan; it reports tag 21.
 */
package com.valdedex.yshfq.busevent;

import cn.droidlover.xdroidmvp.event.IBus;

import com.valdedex.yshfq.model.CustomModel;

/**
 * 发起借款——联系人确认
 */

public class BusCustomerMyLoan extends CustomModel implements IBus.IEvent {
    @Override
    public int getTag() {
        return 21;
    }
}
