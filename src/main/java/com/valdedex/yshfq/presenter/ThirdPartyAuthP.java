/*
 * Presenter for a ThirdPartyActivity view with one submit request, sent through getCodeRequest and
 * answered with a BaseModel. The method shows a loading indicator and copies the parameters with
 * null or empty values replaced by "". It runs the call through the API transformer, scheduler and
 * lifecycle binding, then hides the indicator in the callback that fires and again in onComplete.
 */
package com.valdedex.yshfq.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NormalXApi;

import com.valdedex.yshfq.model.BaseModel;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.NormalApi;
import com.valdedex.yshfq.ui.view.authentication.activity.ThirdPartyActivity;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ThirdPartyAuthP extends XPresent<ThirdPartyActivity> {

    public ThirdPartyAuthP() {

    }


    public void sendThirdPartyAuthSubmitRequest(Map<String, String> params) {
        // No request is sent and no loading indicator is shown unless both the view check and the
        // network check pass.
        if (NetUtil.isSurvival(getV()) && NetUtil.checkNetwork(getV())) {
            getV().showLoading();
            // The copy leaves the caller's map unchanged, and a null value is sent as "", e.g.
            // {code=null} becomes {code=}.
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }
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
                        public void processResult(BaseModel mBaseModel) {
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().hiddenDialog();
                                // The dialog is hidden before the result is handed to
                                // processSubmitResult on the view.
                                getV().processSubmitResult(mBaseModel);
                            }
                        }

                        @Override
                        public void processBaseErrorResult(BaseModel model) {
                            // Only a null view is ruled out here, while onFail and processResult
                            // also require survival.
                            if (getV() != null) {
                                getV().hiddenDialog();
                                getV().commonProcessBaseErrorResult(model);
                            }
                        }

                        @Override
                        public void onComplete() {
                            // onComplete follows processResult on a normal response, so the dialog
                            // may be hidden twice.
                            super.onComplete();
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().hiddenDialog();
                            }
                        }
                    });
        }
    }

}
