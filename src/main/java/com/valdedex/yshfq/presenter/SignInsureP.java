/*
 * Drives SignInsureActivity's three requests: loading the insurance-signing data, loading address
 * information and submitting the signing. Each method checks the activity and the network through
 * NetUtil, copies the parameters into a new map with null values replaced by "", and subscribes
 * through NormalApi with the activity's lifecycle binding. The init and submit requests show a
 * loading dialog and hide it in every callback, while the address request shows none. Successes go
 * to processInitResult, processAddressInitResult or processSubmitResult, and business errors from
 * all three go to commonProcessBaseErrorResult.
 */
package com.valdedex.yshfq.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NormalXApi;

import com.valdedex.yshfq.model.AddressModel;
import com.valdedex.yshfq.model.SignInsureModel;
import com.valdedex.yshfq.model.SignInsureSubmitModel;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.NormalApi;
import com.valdedex.yshfq.ui.view.loan.activity.SignInsureActivity;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 签约保险programe
 */

public class SignInsureP extends XPresent<SignInsureActivity> {

    /**
     * 签约保险
     */
    public void sendSignInsureInitRequest(Map<String, String> params) {
        // Either failed check returns before the loading dialog opens, so no dialog is left
        // showing.
        if (!NetUtil.isSurvival(getV()) || !NetUtil.checkNetwork(getV())) {
            return;
        }

        // The dialog is opened before the map is built and before subscribing; onFail,
        // processResult, processBaseErrorResult and onComplete each call hiddenDialog.
        getV().showLoading();

        // StringUtils.isEmpty is true for both null and "", so {"k1": null} is sent as {"k1": ""},
        // while non-empty values pass through unchanged.
        final Map<String, String> endMap = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String val = entry.getValue();
            endMap.put(entry.getKey(), StringUtils.isEmpty(val) ? "" : val);
        }

        // bindToLifecycle ties this subscription to the activity's lifecycle, so a late response
        // is not delivered once the activity has reached its matching lifecycle event.
        NormalApi.getGankService().getSignInsureInitRequest(endMap)
                .compose(NormalXApi.<SignInsureModel>getApiTransformer())
                .compose(NormalXApi.<SignInsureModel>getScheduler())
                .compose(getV().<SignInsureModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SignInsureModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (null != getV() && getV().isSurvival(getV())) {
                            getV().hiddenDialog();
                            getV().showTs(error.getTransferMessage());
                        }
                    }

                    @Override
                    public void processResult(SignInsureModel model) {
                        if (null != getV() && getV().isSurvival(getV())) {
                            // The dialog is hidden before the model is handed over, so
                            // processInitResult runs with it already dismissed; onComplete may
                            // call hiddenDialog again.
                            getV().hiddenDialog();
                            getV().processInitResult(model);
                        }
                    }

                    @Override
                    public void processBaseErrorResult(SignInsureModel model) {
                        // Only null is checked here, not liveness, and the dialog is hidden before
                        // the shared error handling runs.
                        if (null != getV()) {
                            getV().hiddenDialog();
                            getV().commonProcessBaseErrorResult(model);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();

                        if (getV() != null && getV().isSurvival(getV())) {
                            getV().hiddenDialog();
                        }
                    }
                });
    }

    /**
     * 获取地址信息请求
     */
    public void sendAddressInitRequest(Map<String, String> params) {
        if (!NetUtil.isSurvival(getV()) || !NetUtil.checkNetwork(getV())) {
            return;
        }

        // The address request shows no loading dialog, so none of this subscription's callbacks
        // hides one.
        final Map<String, String> endMap = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String val = entry.getValue();
            endMap.put(entry.getKey(), StringUtils.isEmpty(val) ? "" : val);
        }

        // Sends the cleaned map to getAddressInfoRequest and expects an AddressModel in return.
        NormalApi.getGankService().getAddressInfoRequest(endMap)
                .compose(NormalXApi.<AddressModel>getApiTransformer())
                .compose(NormalXApi.<AddressModel>getScheduler())
                .compose(getV().<AddressModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<AddressModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (null != getV() && getV().isSurvival(getV())) {
                            getV().showTs(error.getTransferMessage());
                        }
                    }

                    @Override
                    public void processResult(AddressModel model) {
                        if (null != getV() && getV().isSurvival(getV())) {
                            getV().processAddressInitResult(model);
                        }
                    }

                    @Override
                    public void processBaseErrorResult(AddressModel model) {
                        if (null != getV()) {
                            getV().commonProcessBaseErrorResult(model);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();

                        if (getV() != null && getV().isSurvival(getV())) {

                        }
                    }
                });
    }

    /**
     * 签约保险
     */
    public void sendSignInsureSubMitRequest(Map<String, String> params) {
        if (!NetUtil.isSurvival(getV()) || !NetUtil.checkNetwork(getV())) {
            return;
        }

        // Uses the same dialog handling as the init request: the dialog is shown here and hidden
        // in each of the four callbacks.
        getV().showLoading();

        final Map<String, String> endMap = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String val = entry.getValue();
            endMap.put(entry.getKey(), StringUtils.isEmpty(val) ? "" : val);
        }

        // Uses the same getSignInsureSubmitRequest endpoint as
        // RepaymentP.sendSignInsureSubMitRequest, but bound to this activity's lifecycle and with
        // a liveness check before the success and failure callbacks.
        NormalApi.getGankService().getSignInsureSubmitRequest(endMap)
                .compose(NormalXApi.<SignInsureSubmitModel>getApiTransformer())
                .compose(NormalXApi.<SignInsureSubmitModel>getScheduler())
                .compose(getV().<SignInsureSubmitModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SignInsureSubmitModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (null != getV() && getV().isSurvival(getV())) {
                            getV().hiddenDialog();
                            getV().showTs(error.getTransferMessage());
                        }
                    }

                    @Override
                    public void processResult(SignInsureSubmitModel model) {
                        if (null != getV() && getV().isSurvival(getV())) {
                            getV().hiddenDialog();
                            // A successful signing is handed to processSubmitResult after the
                            // dialog has been hidden.
                            getV().processSubmitResult(model);
                        }
                    }

                    @Override
                    public void processBaseErrorResult(SignInsureSubmitModel model) {
                        if (null != getV()) {
                            getV().hiddenDialog();
                            getV().commonProcessBaseErrorResult(model);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();

                        if (getV() != null && getV().isSurvival(getV())) {
                            getV().hiddenDialog();
                        }
                    }
                });
    }

}
