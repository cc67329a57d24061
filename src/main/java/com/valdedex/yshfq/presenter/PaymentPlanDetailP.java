/*
 * Loads one payment plan's detail for the detail activity. It first checks that the activity is
 * alive and the network is reachable, then shows a loading indicator and sends a cleaned copy of
 * the caller's parameters. The parsed model, a server error model or a failure message then goes
 * back to the activity. Every outcome path hides the loading dialog, so the indicator opened
 * before the call is closed whichever callback fires.
 */
package com.valdedex.yshfq.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NormalXApi;

import com.valdedex.yshfq.model.PaymentDetailModel;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.NormalApi;
import com.valdedex.yshfq.ui.view.loan.activity.PaymentPlanDetailActivity;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class PaymentPlanDetailP extends XPresent<PaymentPlanDetailActivity> {

    public void sendPaymentDetetailsInitRequest(Map<String, String> map) {
        // Both checks must pass, or nothing is sent and no loading indicator appears.
        if (NetUtil.isSurvival(getV()) && NetUtil.checkNetwork(getV())) {
            // The indicator is shown before the parameters are copied and the call is made, so
            // each callback below hides it again.
            getV().showLoading();
            // Values are copied into a new map, so the caller's map is not changed, and null or
            // empty values become "". For example, {id=null, type=2} is sent as {id="", type=2}.
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                endMap.put(entry.getKey(),StringUtils.isEmpty(entry.getValue())?"":entry.getValue());
            }
            NormalApi.getGankService().getPaymentDetailData(endMap)
                    .compose(NormalXApi.<PaymentDetailModel>getApiTransformer())
                    .compose(NormalXApi.<PaymentDetailModel>getScheduler())
                    .compose(getV().<PaymentDetailModel>bindToLifecycle())
                    .subscribe(new ApiSubscriber<PaymentDetailModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            // On failure the dialog is hidden and the error text is toasted, but
                            // only while the activity is non-null and still alive.
                            if (getV()!=null&&getV().isSurvival(getV())) {
                                getV().hiddenDialog();
                                getV().showTs(error.getTransferMessage());
                            }
                        }

                        @Override
                        public void processResult(PaymentDetailModel mBaseModel) {
                            if (getV()!=null&&getV().isSurvival(getV())) {
                                getV().hiddenDialog();
                                getV().processInitResult(mBaseModel);
                            }
                        }

                        @Override
                        public void processBaseErrorResult(PaymentDetailModel paymentDetailBean) {
                            // This path guards only against a null view before hiding the dialog
                            // and passing the error model on.
                            if (getV()!= null) {
                                getV().hiddenDialog();
                                getV().commonProcessBaseErrorResult(paymentDetailBean);
                            }
                        }

                        @Override
                        public void onComplete() {
                            // On a success, hiddenDialog may run twice: once in processResult and
                            // again here.
                            super.onComplete();
                            if (getV()!=null&&getV().isSurvival(getV()))
                            getV().hiddenDialog();
                        }
                    });
        }
    }
}
