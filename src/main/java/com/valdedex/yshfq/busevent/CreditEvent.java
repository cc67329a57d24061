/*
 * Bus event with tag 47 that carries a CreditActivity reference, given at construction and read
 * back through getV; nothing replaces it afterwards.
 */
package com.valdedex.yshfq.busevent;

import cn.droidlover.xdroidmvp.event.IBus;

import com.valdedex.yshfq.ui.view.loan.activity.CreditActivity;

public class CreditEvent implements IBus.IEvent {
    private CreditActivity v;

    public CreditEvent(CreditActivity v) {
        this.v = v;
    }

    public CreditActivity getV() {
        return v;
    }

    @Override
    public int getTag() {
        return 47;
    }
}
