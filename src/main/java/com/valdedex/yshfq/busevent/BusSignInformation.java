/*
 * Bus event for signature information that refreshes the progress bar; it reports tag 10.
 */
package com.valdedex.yshfq.busevent;

import cn.droidlover.xdroidmvp.event.IBus;

import com.valdedex.yshfq.model.CustomModel;

/**
 * 签名信息事件（刷新进度条）
 */

public class BusSignInformation extends CustomModel implements IBus.IEvent {
    @Override
    public int getTag() {
        return 10;
    }
}
