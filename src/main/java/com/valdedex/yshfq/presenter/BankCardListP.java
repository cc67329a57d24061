/*
 * Fetches the bank card list for BankCardAuthenticationSuccessActivity. sendBankCardListRequest
 * runs only while the activity is alive and online. It copies the parameters with null or empty
 * values sent as "" and calls NormalApi bound to the activity lifecycle. No loading dialog is
 * shown here, but the completion callback still calls hiddenDialog. The list goes to
 * processResult, a failure to a message, and an error result to the shared handler.
 */
package com.valdedex.yshfq.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NormalXApi;

import com.valdedex.yshfq.model.BankCardListModel;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.NormalApi;
import com.valdedex.yshfq.ui.view.authentication.activity.BankCardAuthenticationSuccessActivity;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class BankCardListP extends XPresent<BankCardAuthenticationSuccessActivity> {
    public BankCardListP () {

    }
    /**
     * 获取银行卡列表
     * @param map
     */
    public void sendBankCardListRequest(Map<String,String> map){
        // Returns without any request or callback if the activity is gone or the network check
        // fails.
        if (NetUtil.isSurvival(getV())&&NetUtil.checkNetwork(getV())) {
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // e.g. {cardType=""} and {cardType=null} both send cardType as "".
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }
            NormalApi.getGankService().getBankCardListRequest(endMap)
                    .compose(NormalXApi.<BankCardListModel>getApiTransformer())
                    .compose(NormalXApi.<BankCardListModel>getScheduler())
                    .compose(getV().<BankCardListModel>bindToLifecycle())
                    .subscribe(new ApiSubscriber<BankCardListModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            // Failure only shows the message; no dialog is hidden on this path.
                            if (getV() != null&& getV().isSurvival(getV())) {
                                getV().showTs(error.getTransferMessage());
                            }
                        }

                        @Override
                        public void processResult(BankCardListModel bankCardListModel) {
                            if (getV() != null&& getV().isSurvival(getV())) {
                                getV().processResult(bankCardListModel);
                            }
                        }

                        @Override
                        public void processBaseErrorResult(BankCardListModel bankCardListModel) {
                            // Only null is checked here; the other callbacks also require the
                            // activity to pass isSurvival.
                            if (getV() != null) {

                                getV().commonProcessBaseErrorResult(bankCardListModel);
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            // The only hiddenDialog call in this presenter, made after completion
                            // under the liveness check.
                            if (getV() != null&& getV().isSurvival(getV())) {
                                getV().hiddenDialog();
                            }
                        }
                    });
        }
    }
}
