/*
 * Bus event identified by tag 48, carrying an int code chosen by the sender.
 */
package com.valdedex.yshfq.busevent;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * 授信（申请借款前的签约）完成，借款首页收到后刷新
 */
public class BusPrepareSign implements IBus.IEvent {
    private int code;

    public BusPrepareSign(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public int getTag() {
        return 48;
    }
}
