/*
 * Login success event with tag 12; it does not extend CustomModel.
 */
package com.valdedex.yshfq.busevent;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * 登录成功
 */

public class LoginEvent implements IBus.IEvent {
    @Override
    public int getTag() {
        return 12;
    }
}
