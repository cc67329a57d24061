/*
 * Bus event identified by tag 49. Its code tells the receiver which signing flow finished.
 */
package com.valdedex.yshfq.busevent;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * 签约投保结束。code 0：借款签约完成（发起借款页转到借款成功页）；1：还款页签约完成（还款页打开还款详情）。
 */
public class BusSignInsure implements IBus.IEvent {
    private int code;

    public BusSignInsure(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public int getTag() {
        return 49;
    }
}
