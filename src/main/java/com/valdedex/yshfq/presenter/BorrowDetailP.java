/*
 * Loads and confirms loan details for BorrowDetailActivity through three requests: initial details
 * with a loading dialog, a coupon-count lookup without one, and a confirm-borrow request. The
 * first two go through NormalApi and NormalXApi, while the confirm request goes through SubmitApi
 * and SubmitXApi, a separate service and transformer pair. Every method first checks that the
 * activity is alive and the network is up, copies parameters with null or empty values turned into
 * "", and routes each reply to a dedicated activity handler only if the activity is still
 * attached.
 */
package com.valdedex.yshfq.presenter;

import android.util.Log;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NormalXApi;
import cn.droidlover.xdroidmvp.net.SubmitXApi;

import com.valdedex.yshfq.model.BorrowDetailModel;
import com.valdedex.yshfq.model.ConfirmBorrowModel;
import com.valdedex.yshfq.model.DiscountCouponNumModel;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.NormalApi;
import com.valdedex.yshfq.net.SubmitApi;
import com.valdedex.yshfq.ui.view.loan.activity.BorrowDetailActivity;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Presenter typed to BorrowDetailActivity so callbacks reach processInitResult,
 * processDiscountCoupons and processResultData on that screen.
 */
public class BorrowDetailP extends XPresent<BorrowDetailActivity> {
    //加载借款详情界面
    public void sendBorrowDetailsInitRequest(Map<String, String> params) {
        if (!NetUtil.isSurvival(getV())
                || !NetUtil.checkNetwork(getV())) {
            return;
        }

        // Loading dialog opened only after both guards pass; onFail, processResult,
        // processBaseErrorResult and onComplete each call hiddenDialog to close it.
        getV().showLoading();

        Map<String, String> endMap = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
        }

        // getBorrowDetailInitRequest replies with a BorrowDetailModel, handed to processInitResult
        // after the dialog is closed.
        NormalApi.getGankService()
                .getBorrowDetailInitRequest(endMap)
                .compose(NormalXApi.<BorrowDetailModel>getApiTransformer())
                .compose(NormalXApi.<BorrowDetailModel>getScheduler())
                .compose(getV().<BorrowDetailModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BorrowDetailModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null && getV().isSurvival(getV())) {
                            getV().hiddenDialog();
                            getV().showTs(error.getTransferMessage());
                        }
                    }

                    @Override
                    public void processResult(BorrowDetailModel borrowDetailModel) {
                        if (getV() != null && getV().isSurvival(getV())) {
                            getV().hiddenDialog();
                            getV().processInitResult(borrowDetailModel);
                        }
                    }

                    @Override
                    public void processBaseErrorResult(BorrowDetailModel borrowDetailModel) {
                        if (getV() != null) {
                            getV().hiddenDialog();
                            getV().commonProcessBaseErrorResult(borrowDetailModel);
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


    //加载优惠券相关数据并赋值
    public void getDiscountCouponNumData(Map<String, String> params) {
        if (!NetUtil.isSurvival(getV())
                || !NetUtil.checkNetwork(getV())) {
            return;
        }

        // No dialog is shown for the coupon lookup, and none of its callbacks touch one.
        Map<String, String> endMap = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
        }

        // getDiscountCouponNumRequest replies with a DiscountCouponNumModel that is passed to
        // processDiscountCoupons while the view is alive.
        NormalApi.getGankService()
                .getDiscountCouponNumRequest(endMap)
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
                    public void processResult(DiscountCouponNumModel result) {
                        if (getV() != null && getV().isSurvival(getV())) {
                            getV().processDiscountCoupons(result);
                        }
                    }

                    @Override
                    public void processBaseErrorResult(DiscountCouponNumModel result) {
                        if (getV() != null) {
                            getV().commonProcessBaseErrorResult(result);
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

    //拿到确认借款的基本信息
    public void getConfirmBorrowInitData(Map<String, String> params) {
        if (!NetUtil.isSurvival(getV())
                || !NetUtil.checkNetwork(getV())) {
            return;
        }
        // Shows the dialog before the confirm request; it is closed from onError as well as from
        // the failure, success and base-error callbacks, and this subscriber has no onComplete
        // override.
        getV().showLoading();

        Map<String, String> endMap = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
        }

        // Uses SubmitApi and SubmitXApi instead of the Normal pair, so this call runs through a
        // different service and transformer set, still bound to the activity's lifecycle.
        SubmitApi.getGankService()
                .getConfirmBorrowRequest(endMap)
                .compose(SubmitXApi.<ConfirmBorrowModel>getApiTransformer())
                .compose(SubmitXApi.<ConfirmBorrowModel>getScheduler())
                .compose(getV().<ConfirmBorrowModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<ConfirmBorrowModel>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // onError closes the dialog with only a non-null check, after the base
                        // class has handled the throwable.
                        if (getV() != null) {
                            getV().hiddenDialog();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null && getV().isSurvival(getV())) {
                            getV().hiddenDialog();
                            getV().showTs(error.getTransferMessage());
                            // Besides the message shown via showTs, the error message is written
                            // to the Android error log.
                            Log.e("xxxx",error.getMessage());
                        }
                    }

                    @Override
                    public void processResult(ConfirmBorrowModel confirmBorrowModel) {
                        if (getV() != null && getV().isSurvival(getV())) {
                            getV().hiddenDialog();
                            getV().processResultData(confirmBorrowModel);
                        }
                    }

                    @Override
                    public void processBaseErrorResult(ConfirmBorrowModel confirmBorrowModel) {
                        // Here the base-error path also requires the activity to be alive before
                        // closing the dialog and forwarding the model.
                        if (getV() != null && getV().isSurvival(getV())) {
                            getV().hiddenDialog();
                            getV().commonProcessBaseErrorResult(confirmBorrowModel);
                        }
                    }
                });
    }

}
