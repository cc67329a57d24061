/*
 * Sends a bank-card request for BankCardAuthentionMessageActivity and reports the outcome back to
 * it. sendBankCardMessageRequest proceeds only while the activity is alive and the network check
 * passes. It shows a loading dialog, copies the parameters with null or empty values replaced by
 * "", and calls NormalApi's getCodeRequest bound to the activity lifecycle. Every callback hides
 * the dialog. A result goes to processResult, a failure to a message, and an error result to the
 * shared handler.
 */
package com.valdedex.yshfq.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NormalXApi;

import com.valdedex.yshfq.model.BaseModel;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.NormalApi;
import com.valdedex.yshfq.ui.view.authentication.activity.BankCardAuthentionMessageActivity;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class BankCardAuthentionMessageP extends XPresent<BankCardAuthentionMessageActivity> {
    public BankCardAuthentionMessageP () {

    }

    public void sendBankCardMessageRequest (Map<String,String> map) {
        // Without a live activity or network, the method returns before the dialog is shown or
        // anything is sent.
        if (NetUtil.isSurvival(getV())&&NetUtil.checkNetwork(getV())) {
            getV().showLoading();
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // The map must be non-null because entrySet is called on it; values that are null
                // or "" are both sent as "".
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }
            NormalApi.getGankService().getCodeRequest(endMap)
                    .compose(NormalXApi.<BaseModel>getApiTransformer())
                    .compose(NormalXApi.<BaseModel>getScheduler())
                    .compose(getV().<BaseModel>bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            // Dialog and toast are touched only when the activity is non-null and
                            // passes its isSurvival check.
                            if (getV() != null&& getV().isSurvival(getV())) {
                                getV().hiddenDialog();
                                getV().showTs(error.getTransferMessage());
                            }
                        }

                        @Override
                        public void processResult(BaseModel result) {
                            if (getV() != null&& getV().isSurvival(getV())) {
                                getV().hiddenDialog();
                                getV().processResult(result);
                            }
                        }

                        @Override
                        public void processBaseErrorResult(BaseModel baseErrorModel) {
                            // Only a null check here, unlike the other callbacks, which also
                            // require isSurvival.
                            if (getV() != null) {
                                getV().hiddenDialog();
                                getV().commonProcessBaseErrorResult(baseErrorModel);
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            if (getV() != null&& getV().isSurvival(getV())) {
                                getV().hiddenDialog();
                            }
                        }
                    });
        }
    }
}
