/*
 * Bus event for finished loan-screen input; it reports tag 5, the same tag
 * BusMerchantInputCompleted returns.
 */
package com.valdedex.yshfq.busevent;

import cn.droidlover.xdroidmvp.event.IBus;

import com.valdedex.yshfq.model.CustomModel;

/**
 * 借款界面--- 输入完成，点击下一步
 */

public class BusLoanInputCompleted extends CustomModel implements IBus.IEvent {
    @Override
    public int getTag() {
        return 5;
    }
}
