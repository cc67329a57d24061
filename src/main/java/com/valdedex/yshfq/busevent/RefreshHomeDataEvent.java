/*
 * Home page refresh event with tag 15; it does not extend CustomModel.
 */
package com.valdedex.yshfq.busevent;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * 主页刷新
 */

public class RefreshHomeDataEvent implements IBus.IEvent {
    @Override
    public int getTag() {
        return 15;
    }
}
