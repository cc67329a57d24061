/*
 * Home-page type switch event with tag 30; it does not extend CustomModel.
 */
package com.valdedex.yshfq.busevent;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * 主页类型切换
 */

public class BusMainLoanMoneySelected implements IBus.IEvent {
    @Override
    public int getTag() {
        return 30;
    }
}
