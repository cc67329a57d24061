/*
 * Sends the second step of mobile-carrier authentication for
 * MobileAuthenticationSecondStepActivity. submitAuthenMsg copies the caller's map, replacing empty
 * values with "", and shows a loading indicator. It then sends the copy through NormalApi's
 * getCodeRequest, composing the library transformer, the scheduler and the view's lifecycle
 * binding in that order. Normal replies and base-error replies both go to processSubmitResult, and
 * a network failure hides the dialog and shows the error text.
 */
package com.valdedex.yshfq.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NormalXApi;

import com.valdedex.yshfq.model.BaseModel;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.NormalApi;
import com.valdedex.yshfq.ui.view.authentication.activity.MobileAuthenticationSecondStepActivity;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * 描   述： 运营商二次认证
 */
public class PhoneAuthenSecondP extends XPresent<MobileAuthenticationSecondStepActivity> {
    /**
     * 描   述： 提交认证信息
     * <p>
     */
    public void submitAuthenMsg(Map<String, String> map) {
        // Nothing is sent, and no loading indicator appears, unless the view is alive and the
        // network check passes.
        if (NetUtil.isSurvival(getV()) && NetUtil.checkNetwork(getV())) {
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // StringUtils.isEmpty is true for null and "", so only those become ""; other
                // values are kept, e.g. {a=null, b=" "} becomes {a="", b=" "}.
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }
            getV().showLoading();
            NormalApi.getGankService().getCodeRequest(endMap)
                    .compose(NormalXApi.getApiTransformer())
                    .compose(NormalXApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().hiddenDialog();
                                getV().showTs(error.getTransferMessage());
                            }
                        }

                        @Override
                        public void processResult(BaseModel baseModel) {
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().processSubmitResult(baseModel);
                            }
                        }

                        @Override
                        public void processBaseErrorResult(BaseModel baseModel) {
                            // Base-error replies go to the same processSubmitResult as normal
                            // ones, so telling them apart is left to the view.
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().processSubmitResult(baseModel);
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            getV().hiddenDialog();
                        }
                    });
        }
    }
}
