/*
 * Presenter tied to a BaseActivity view, with no request methods.
 */
package com.valdedex.yshfq.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.valdedex.yshfq.base.BaseActivity;

public class VerifyCodeP extends XPresent<BaseActivity> {

    public VerifyCodeP() {

    }
}
