/*
 * Presenter for a WebViewAuthActivity view with one request, sent through
 * getSignInsureSubmitRequest and parsed as SignInsureSubmitModel. It shows a loading indicator,
 * copies the parameters with null or empty values turned into "", and applies the API transformer
 * and scheduler. The result then goes to the view, and the indicator is hidden in each callback.
 */
package com.valdedex.yshfq.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NormalXApi;

import com.valdedex.yshfq.base.WebViewAuthActivity;
import com.valdedex.yshfq.model.SignInsureSubmitModel;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.NormalApi;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class WebViewAuthP extends XPresent<WebViewAuthActivity> {

    public WebViewAuthP() {

    }


    public void sendSignInsureSubMitRequest(Map<String, String> params) {
        // The request is skipped silently unless both the view check and the network check pass.
        if (NetUtil.isSurvival(getV()) && NetUtil.checkNetwork(getV())) {
            getV().showLoading();
            // null and "" values both become ""; params must be non-null, or entrySet() throws.
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }
            // The chain has no lifecycle binding, so every callback checks only that the view is
            // non-null.
            NormalApi.getGankService().getSignInsureSubmitRequest(endMap)
                    .compose(NormalXApi.getApiTransformer())
                    .compose(NormalXApi.getScheduler())
                    .subscribe(new ApiSubscriber<SignInsureSubmitModel>() {

                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().hiddenDialog();
                                getV().showTs(error.getTransferMessage());
                            }
                        }

                        @Override
                        public void processResult(SignInsureSubmitModel mBaseModel) {
                            if (getV() != null) {
                                getV().hiddenDialog();
                                // A normal response is handed whole to
                                // processSignInsureSubmitResult after the dialog is hidden.
                                getV().processSignInsureSubmitResult(mBaseModel);
                            }
                        }

                        @Override
                        public void processBaseErrorResult(SignInsureSubmitModel model) {
                            if (getV() != null) {
                                getV().hiddenDialog();
                                getV().commonProcessBaseErrorResult(model);
                            }
                        }

                        @Override
                        public void onComplete() {
                            // onComplete follows processResult on a normal response, so
                            // hiddenDialog may run a second time.
                            super.onComplete();
                            if (getV() != null) {
                                getV().hiddenDialog();
                            }
                        }
                    });
        }
    }
}
