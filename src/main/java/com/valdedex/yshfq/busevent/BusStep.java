/*
 * Bus event with tag 28 that carries an int busStepPosition, defaulting to 0; the field is
 * package-private, so code in this package can also set it without the setter.
 */
package com.valdedex.yshfq.busevent;

import cn.droidlover.xdroidmvp.event.IBus;

import com.valdedex.yshfq.model.CustomModel;

/**
 * 信息步骤
 */

public class BusStep extends CustomModel implements IBus.IEvent {
    int busStepPosition;

    @Override
    public int getTag() {
        return 28;
    }


    public int getBusStepPosition() {
        return busStepPosition;
    }

    public void setBusStepPosition(int busStepPosition) {
        this.busStepPosition = busStepPosition;
    }
}
