/*
 * Bus event for applying to borrow; it adds no fields and reports tag 40.
 */
package com.valdedex.yshfq.busevent;

import cn.droidlover.xdroidmvp.event.IBus;

import com.valdedex.yshfq.model.CustomModel;

/**
 * 申请借款
 */

public class BusApplyBorrow extends CustomModel implements IBus.IEvent {
    @Override
    public int getTag() {
        return 40;
    }

}
