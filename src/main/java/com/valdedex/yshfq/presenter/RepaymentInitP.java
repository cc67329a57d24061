/*
 * Drives three server requests for ConfirmRepaymentActivity: the screen's initial data, an SMS
 * message request and the coupon count. Each method follows the same path. It stops early if
 * NetUtil rejects the view or the network, copies the parameters into a new map with null values
 * replaced by "", and sends them through NormalApi's service. It then composes the API
 * transformer, the scheduler and the activity's lifecycle binding, and subscribes with an
 * ApiSubscriber that hands the outcome to a view method. The class keeps no fields; the only state
 * the calls share is the attached view returned by getV().
 */
package com.valdedex.yshfq.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NormalXApi;

import com.valdedex.yshfq.model.ConfirmRepaymentModel;
import com.valdedex.yshfq.model.DiscountCouponNumModel;
import com.valdedex.yshfq.model.MessageCallBackModel;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.NormalApi;
import com.valdedex.yshfq.ui.view.repayment.activity.ConfirmRepaymentActivity;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 确认还款programe
 */

public class RepaymentInitP extends XPresent<ConfirmRepaymentActivity> {

    /**
     * 请求确认还款初始化数据
     */
    public void getRepaymentInitData(Map<String, String> params) {
        // Returns before any view call or request when either NetUtil check fails, so no loading
        // dialog is shown and no callback ever fires.
        if (!NetUtil.isSurvival(getV()) || !NetUtil.checkNetwork(getV())) {
            return;
        }

        // A fresh map leaves the caller's map untouched; StringUtils.isEmpty is true for both null
        // and "", so {"k1": null, "k2": "7"} is sent as {"k1": "", "k2": "7"}.
        final Map<String, String> endMap = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String val = entry.getValue();
            endMap.put(entry.getKey(), StringUtils.isEmpty(val) ? "" : val);
        }

        // This loading dialog is hidden by onFail or onComplete; processResult and
        // processBaseErrorResult leave it showing.
        getV().showLoading();

        // bindToLifecycle ties the subscription to the activity's lifecycle, so a response that
        // arrives after the activity's matching lifecycle event is not delivered to the callbacks
        // below.
        NormalApi.getGankService().getConfirmRepaymentRequest(endMap)
                .compose(NormalXApi.<ConfirmRepaymentModel>getApiTransformer())
                .compose(NormalXApi.<ConfirmRepaymentModel>getScheduler())
                .compose(getV().<ConfirmRepaymentModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<ConfirmRepaymentModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The view is checked for null and liveness before the dialog or toast is
                        // touched, since the response can arrive after the activity is gone.
                        if (getV() != null && getV().isSurvival(getV())) {
                            getV().hiddenDialog();
                            getV().showTs(error.getTransferMessage());
                        }
                    }

                    @Override
                    public void processResult(ConfirmRepaymentModel mBaseModel) {
                        if (getV() != null && getV().isSurvival(getV())) {
                            getV().processInitData(mBaseModel);
                        }
                    }

                    @Override
                    public void processBaseErrorResult(ConfirmRepaymentModel model) {
                        // Unlike the other callbacks, this one checks only for null, not liveness,
                        // before passing the model to the view's shared error handling.
                        if (getV() != null) {
                            getV().commonProcessBaseErrorResult(model);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();

                        // Hides the dialog opened before the request; the success path depends on
                        // this, because processResult does not hide it.
                        if (getV() != null && getV().isSurvival(getV())) {
                            getV().hiddenDialog();
                        }
                    }
                });
    }

    /**
     * 触发短信验证码获取
     */
    public void sendSMSMessageRequest(Map<String, String> params) {
        // Same guard as the initial-data request; the SMS request opens no loading dialog, so none
        // of its callbacks has one to hide.
        if (!NetUtil.isSurvival(getV()) || !NetUtil.checkNetwork(getV())) {
            return;
        }

        final Map<String, String> endMap = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String val = entry.getValue();
            endMap.put(entry.getKey(), StringUtils.isEmpty(val) ? "" : val);
        }

        // Sends the cleaned map through submitBankCardRequest and expects a MessageCallBackModel
        // in return.
        NormalApi.getGankService().submitBankCardRequest(endMap)
                .compose(NormalXApi.<MessageCallBackModel>getApiTransformer())
                .compose(NormalXApi.<MessageCallBackModel>getScheduler())
                .compose(getV().<MessageCallBackModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<MessageCallBackModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null && getV().isSurvival(getV())) {
                            getV().showTs(error.getTransferMessage());
                        }
                    }

                    @Override
                    public void processResult(MessageCallBackModel mBaseModel) {
                        if (getV() != null && getV().isSurvival(getV())) {
                            // setResultCallback receives the server's response to the SMS request.
                            getV().setResultCallback(mBaseModel);
                        }
                    }

                    @Override
                    public void processBaseErrorResult(MessageCallBackModel mMessageCall) {
                        if (null != getV() && getV().isSurvival(getV())) {
                            getV().commonProcessBaseErrorResult(mMessageCall);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Only defers to ApiSubscriber, since no dialog was opened for this
                        // request.
                        super.onComplete();
                    }
                });
    }

    /**
     * 可用优惠券数量请求
     */
    public void getDiscountCouponNumData(Map<String, String> params) {
        if (!NetUtil.isSurvival(getV()) || !NetUtil.checkNetwork(getV())) {
            return;
        }

        final Map<String, String> endMap = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String val = entry.getValue();
            endMap.put(entry.getKey(), StringUtils.isEmpty(val) ? "" : val);
        }

        // Like the SMS request, the coupon count request shows no loading dialog, and a success is
        // handed to processDiscountCoupons.
        NormalApi.getGankService().getDiscountCouponNumRequest(endMap)
                .compose(NormalXApi.<DiscountCouponNumModel>getApiTransformer())
                .compose(NormalXApi.<DiscountCouponNumModel>getScheduler())
                .compose(getV().<DiscountCouponNumModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<DiscountCouponNumModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null && getV().isSurvival(getV())) {
                            getV().showTs(error.getTransferMessage());
                        }
                    }

                    @Override
                    public void processResult(DiscountCouponNumModel mBaseModel) {
                        if (getV() != null && getV().isSurvival(getV())) {
                            getV().processDiscountCoupons(mBaseModel);
                        }
                    }

                    @Override
                    public void processBaseErrorResult(DiscountCouponNumModel mDiscountModel) {
                        // Checks only for null, not liveness, before the shared error handling.
                        if (null != getV()) {
                            getV().commonProcessBaseErrorResult(mDiscountModel);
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



}
