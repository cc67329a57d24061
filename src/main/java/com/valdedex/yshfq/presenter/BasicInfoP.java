/*
 * Drives the basic-information screen: one call loads the form's initial data, one loads address
 * data, and one submits the filled form, each after checking that the activity is alive and the
 * network is up. The load and submit calls open a loading dialog with showLoading before sending
 * and close it with hiddenDialog in each result callback and again in onComplete, while the
 * address call runs without a dialog. Parameters are copied with null or empty values replaced by
 * "", and replies come back to BasicInfoActivity handlers only while the activity is still
 * attached.
 */
package com.valdedex.yshfq.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NormalXApi;

import com.valdedex.yshfq.model.AddressModel;
import com.valdedex.yshfq.model.BaseModel;
import com.valdedex.yshfq.model.BasicInfoModel;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.NormalApi;
import com.valdedex.yshfq.ui.view.authentication.activity.BasicInfoActivity;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Presenter typed to BasicInfoActivity, so its callbacks can call that screen's own handlers such
 * as processInitResult, processAddressInitResult and processSubmitResult.
 */
public class BasicInfoP  extends XPresent<BasicInfoActivity> {
    //加载基本信息界面
    public void sendBasicInfoInitRequest(Map<String, String> params) {
        if (!NetUtil.isSurvival(getV())
                || !NetUtil.checkNetwork(getV())) {
            return;
        }

        // The dialog is shown only after both guards pass, so an early return never opens a dialog
        // that no callback would close.
        getV().showLoading();

        Map<String, String> endMap = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
        }

        // getBasicInfoInitRequest replies with a BasicInfoModel; the transformers are applied in
        // the order API, scheduler, lifecycle binding.
        NormalApi.getGankService()
                .getBasicInfoInitRequest(endMap)
                .compose(NormalXApi.<BasicInfoModel>getApiTransformer())
                .compose(NormalXApi.<BasicInfoModel>getScheduler())
                .compose(getV().<BasicInfoModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BasicInfoModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null && getV().isSurvival(getV())) {
                            // The dialog is closed before the message is shown; the failure,
                            // success and base-error paths each hide it.
                            getV().hiddenDialog();
                            getV().showTs(error.getTransferMessage());
                        }
                    }

                    @Override
                    public void processResult(BasicInfoModel basicInfoModel) {
                        if (getV() != null && getV().isSurvival(getV())) {
                            getV().hiddenDialog();
                            getV().processInitResult(basicInfoModel);
                        }
                    }

                    @Override
                    public void processBaseErrorResult(BasicInfoModel basicInfoModel) {
                        // The base-error path hides the dialog and forwards the model whenever a
                        // view is attached.
                        if (getV() != null) {
                            getV().hiddenDialog();
                            getV().commonProcessBaseErrorResult(basicInfoModel);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Hides the dialog once more when the stream completes; after
                        // processResult has already hidden it, this repeats the call.
                        if (getV() != null && getV().isSurvival(getV())) {
                            getV().hiddenDialog();
                        }
                    }
                });
    }

    //加载地址信息
    public void sendAddressInitRequest(Map<String, String> params) {
        if (!NetUtil.isSurvival(getV())
                || !NetUtil.checkNetwork(getV())) {
            return;
        }

        // No showLoading for the address lookup, so none of its callbacks touch the dialog.
        Map<String, String> endMap = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
        }

        // getAddressInfoRequest replies with an AddressModel that is handed to
        // processAddressInitResult on success.
        NormalApi.getGankService()
                .getAddressInfoRequest(endMap)
                .compose(NormalXApi.<AddressModel>getApiTransformer())
                .compose(NormalXApi.<AddressModel>getScheduler())
                .compose(getV().<AddressModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<AddressModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null && getV().isSurvival(getV())) {
                            getV().showTs(error.getTransferMessage());
                        }
                    }

                    @Override
                    public void processResult(AddressModel addressModel) {
                        if (getV() != null && getV().isSurvival(getV())) {
                            getV().processAddressInitResult(addressModel);
                        }
                    }

                    @Override
                    public void processBaseErrorResult(AddressModel addressModel) {
                        if (getV() != null) {
                            getV().commonProcessBaseErrorResult(addressModel);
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

    //提交基本信息的数据
    public void sendBasicInfoSubmitRequest(Map<String, String> params) {
        if (!NetUtil.isSurvival(getV())
                || !NetUtil.checkNetwork(getV())) {
            return;
        }

        // Shows the dialog before submitting, after the same guards as the initial load.
        getV().showLoading();

        Map<String, String> endMap = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
        }

        // Submission goes through the getCodeRequest endpoint with a BaseModel reply; the form
        // values travel in endMap, and success is routed to processSubmitResult rather than the
        // common handler.
        NormalApi.getGankService()
                .getCodeRequest(endMap)
                .compose(NormalXApi.<BaseModel>getApiTransformer())
                .compose(NormalXApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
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
                            getV().hiddenDialog();
                            getV().processSubmitResult(baseModel);
                        }
                    }

                    @Override
                    public void processBaseErrorResult(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().hiddenDialog();
                            getV().commonProcessBaseErrorResult(baseModel);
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
