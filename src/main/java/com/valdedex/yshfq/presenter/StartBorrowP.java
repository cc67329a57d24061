/*
 * Presenter that sends three form requests for a StartBorrowActivity view and hands each parsed
 * response back to that view. Every method follows the same path. It checks the view and the
 * network, shows a loading indicator, copies the parameters with null or empty values turned into
 * "", and runs the service call through the API transformer and scheduler, plus lifecycle binding
 * for two of them. The outcome then goes to a view callback, which hides the indicator. The
 * presenter holds no state of its own; the view reached through getV() is the only shared object.
 */
package com.valdedex.yshfq.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NormalXApi;

import com.valdedex.yshfq.model.BaseModel;
import com.valdedex.yshfq.model.SignInsureSubmitModel;
import com.valdedex.yshfq.model.StartBorrowModel;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.NormalApi;
import com.valdedex.yshfq.ui.view.loan.activity.StartBorrowActivity;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * The view type is fixed to StartBorrowActivity because the callbacks call its own handlers, such
 * as processInitResult and processSubmitResult.
 */
public class StartBorrowP extends XPresent<StartBorrowActivity> {

    public StartBorrowP() {

    }

    /**
     * 发异步init请求
     */
    public void sendStartBorrowInitRequest(Map<String, String> params) {
        // Nothing is sent and no loading indicator appears unless both the view check and the
        // network check pass. The method returns void, so the caller gets no signal when a request
        // is skipped.
        if (NetUtil.isSurvival(getV()) && NetUtil.checkNetwork(getV())) {
            getV().showLoading();
            // The values are copied into a fresh map, so the caller's map is not changed.
            // StringUtils.isEmpty is true for both null and "", so {amount=null, term=6} is sent
            // as {amount=, term=6}. params itself must be non-null, or entrySet() throws.
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }
            // The response is parsed as StartBorrowModel, and bindToLifecycle ties the stream to
            // the view's lifecycle.
            NormalApi.getGankService().getStartBorrowInitRequest(endMap)
                    .compose(NormalXApi.getApiTransformer())
                    .compose(NormalXApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<StartBorrowModel>() {

                        @Override
                        protected void onFail(NetError error) {
                            // The callback runs only after the response arrives, so the view is
                            // re-read and re-checked before it is touched. The NetError's transfer
                            // message is passed to showTs.
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().hiddenDialog();
                                getV().showTs(error.getTransferMessage());
                            }
                        }

                        @Override
                        public void processResult(StartBorrowModel mBaseModel) {
                            // On a normal response the dialog is hidden first, then the whole
                            // model goes to processInitResult.
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().hiddenDialog();
                                getV().processInitResult(mBaseModel);
                            }
                        }

                        @Override
                        public void processBaseErrorResult(StartBorrowModel startBorrowModel) {
                            // Only a null view is ruled out here, while onFail and processResult
                            // also require the survival check.
                            if (getV() != null) {
                                getV().hiddenDialog();
                                getV().commonProcessBaseErrorResult(startBorrowModel);
                            }
                        }

                        @Override
                        public void onComplete() {
                            // onComplete follows processResult on a normal response, so
                            // hiddenDialog can run twice for one request.
                            super.onComplete();
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().hiddenDialog();
                            }
                        }
                    });
        }
    }


    /**
     * Same flow as the init request, but the call goes through getCodeRequest. The plain BaseModel
     * it returns is passed to processSubmitResult.
     */
    public void sendStartBorrowSubmitRequest(Map<String, String> params) {
        if (NetUtil.isSurvival(getV()) && NetUtil.checkNetwork(getV())) {
            getV().showLoading();
            // The same copy applies: a null or empty value is sent as "", and other values pass
            // through unchanged.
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
                                getV().processSubmitResult(mBaseModel);
                            }
                        }

                        @Override
                        public void processBaseErrorResult(BaseModel model) {
                            if (getV() != null) {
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



    /**
     * Submits through getSignInsureSubmitRequest and hands the SignInsureSubmitModel to
     * processSignInsureSubmitResult.
     */
    public void sendSignInsureSubMitRequest(Map<String, String> params) {
        if (NetUtil.isSurvival(getV()) && NetUtil.checkNetwork(getV())) {
            getV().showLoading();
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }
            // This chain has no lifecycle binding. Each of its callbacks guards only against a
            // null view and never calls the survival check.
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
                            // super.onComplete() is called before the dialog is hidden, keeping
                            // whatever the base subscriber does at completion.
                            super.onComplete();
                            if (getV() != null) {
                                getV().hiddenDialog();

                            }
                        }
                    });
        }
    }
}
