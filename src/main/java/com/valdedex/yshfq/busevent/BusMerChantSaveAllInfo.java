/*
 * Bus event for saving merchant information; it adds no fields and reports tag 19.
 */
package com.valdedex.yshfq.busevent;

import cn.droidlover.xdroidmvp.event.IBus;

import com.valdedex.yshfq.model.CustomModel;

/**
 * 商家信息保存事件
 */

public class BusMerChantSaveAllInfo extends CustomModel implements IBus.IEvent {
    @Override
    public int getTag() {
        return 19;
    }
}
