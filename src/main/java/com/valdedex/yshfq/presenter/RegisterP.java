/*
 * Sends the registration form for RegisterActivity. register runs only when the view is alive and
 * the network check passes. It replaces empty map values with "", shows loading, and posts the
 * copy through NormalApi's getRegisterRequest with the library transformer, scheduler and
 * lifecycle binding applied. A LoginBean result goes to processRegisterResult, a base error to
 * commonProcessBaseErrorResult and a network failure to a toast, each after the dialog is hidden.
 */
package com.valdedex.yshfq.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NormalXApi;

import com.valdedex.yshfq.model.LoginBean;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.NormalApi;
import com.valdedex.yshfq.ui.view.login.activity.RegisterActivity;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * <p>
 * 描   述： 注册业务处理
 */
public class RegisterP extends XPresent<RegisterActivity> {
    /**
     * 描   述：注册请求的方法
     * <p>
     */
    public void register(Map<String, String> map) {
        if (NetUtil.isSurvival(getV()) && NetUtil.checkNetwork(getV())) {
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // null and "" values are sent as "", e.g. {phone="138", code=null} becomes
                // {phone="138", code=""}.
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }
            // Loading is shown only after the copy is built and only inside the guard, so a
            // skipped request never shows it.
            getV().showLoading();
            NormalApi.getGankService().getRegisterRequest(endMap)
                    .compose(NormalXApi.getApiTransformer())
                    .compose(NormalXApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<LoginBean>() {
                        @Override
                        protected void onFail(NetError error) {
                            getV().hiddenDialog();
                            getV().showTs(error.getTransferMessage());
                        }

                        @Override
                        public void processResult(LoginBean baseModel) {
                            getV().hiddenDialog();
                            // The reply is read as a LoginBean rather than a BaseModel and handed
                            // whole to processRegisterResult.
                            getV().processRegisterResult(baseModel);
                        }

                        @Override
                        public void processBaseErrorResult(LoginBean baseModel) {
                            if (getV() != null) {
                                getV().hiddenDialog();
                                getV().commonProcessBaseErrorResult(baseModel);
                            }
                        }

                        @Override
                        public void onComplete() {
                            // Completion does nothing beyond the parent's handling; the dialog is
                            // hidden in the other three callbacks instead.
                            super.onComplete();
                        }
                    });


        }
    }
}
