/*
 * Bus event with tag 27 that carries an int busPosition, set and read through its accessors; it
 * stays 0 until setBusPosition is called.
 */
package com.valdedex.yshfq.busevent;

import cn.droidlover.xdroidmvp.event.IBus;

import com.valdedex.yshfq.model.CustomModel;

public class BusPerfectInfo extends CustomModel implements IBus.IEvent {
    private int busPosition;

    @Override
    public int getTag() {
        return 27;
    }


    public int getBusPosition() {
        return busPosition;
    }

    public void setBusPosition(int busPosition) {
        this.busPosition = busPosition;
    }
}
