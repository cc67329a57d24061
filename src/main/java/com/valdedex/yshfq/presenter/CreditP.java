/*
 * Loads payment detail data for the credit screen from a caller-built map, sending null or empty
 * values as empty strings. It runs only when the activity is alive and the network is available.
 * Loading is shown first and hidden on failure, on result, on base-error result and on completion.
 * The parsed PaymentDetailModel goes to CreditActivity.processInitResult, server errors go to
 * commonProcessBaseErrorResult, and the subscription ends with the activity lifecycle.
 */
package com.valdedex.yshfq.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NormalXApi;

import com.valdedex.yshfq.model.PaymentDetailModel;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.NormalApi;
import com.valdedex.yshfq.ui.view.loan.activity.CreditActivity;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class CreditP extends XPresent<CreditActivity> {

    /**
     * Posts to getPaymentDetailData; failures show getTransferMessage.
     */
    public void sendPaymentDetetailsInitRequest(Map<String, String> map) {
        if (NetUtil.isSurvival(getV()) && NetUtil.checkNetwork(getV())) {
            getV().showLoading();

            Map<String, String> endMap = new HashMap<>();
            // Copies each entry and turns null or empty values into "", so the caller's map stays
            // unchanged.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }

            NormalApi.getGankService().getPaymentDetailData(endMap)
                    .compose(NormalXApi.getApiTransformer())
                    .compose(NormalXApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<PaymentDetailModel>() {

                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().hiddenDialog();
                                getV().showTs(error.getTransferMessage());
                            }
                        }

                        @Override
                        public void processResult(PaymentDetailModel model) {
                            if (getV() != null && getV().isSurvival(getV())) {
                                // The dialog is closed before the result is handed over, so the
                                // view processes data with loading already hidden.
                                getV().hiddenDialog();
                                getV().processInitResult(model);
                            }
                        }

                        @Override
                        public void processBaseErrorResult(PaymentDetailModel model) {
                            // This path checks only for null, not isSurvival, before updating the
                            // view.
                            if (getV() != null) {
                                getV().hiddenDialog();
                                getV().commonProcessBaseErrorResult(model);
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            // Hiding again on completion covers a finish that follows any of the
                            // callbacks above.
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().hiddenDialog();
                            }
                        }
                    });
        }
    }

}
