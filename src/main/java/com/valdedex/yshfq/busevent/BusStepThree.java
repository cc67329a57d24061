/*
 * Bus event for moving from the statement page to editing; it reports tag 26.
 */
package com.valdedex.yshfq.busevent;

import cn.droidlover.xdroidmvp.event.IBus;

import com.valdedex.yshfq.model.CustomModel;

/**
 * 流水页面到三项信息编辑
 */

public class BusStepThree extends CustomModel implements IBus.IEvent {
    @Override
    public int getTag() {
        return 26;
    }
}
