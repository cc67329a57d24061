/*
 * Logout event with tag 31; it does not extend CustomModel.
 */
package com.valdedex.yshfq.busevent;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * 退出登录
 */

public class LoginoutEvent implements IBus.IEvent {
    @Override
    public int getTag() {
        return 31;
    }
}
