/*
 * Loads the confirm-borrow screen data and the discount-coupon count, each from a caller-supplied
 * map whose null or empty values are sent as empty strings. Both requests run only when the
 * activity is alive and the network is available, and neither shows a loading dialog. Results go
 * to ConfirmBorrowActivity through processResultData or processDiscountCoupons, and server-side
 * error results go to commonProcessBaseErrorResult. The two methods are independent, so when both
 * are called, their results can arrive in either order.
 */
package com.valdedex.yshfq.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NormalXApi;

import com.valdedex.yshfq.model.ConfirmBorrowModel;
import com.valdedex.yshfq.model.DiscountCouponNumModel;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.NormalApi;
import com.valdedex.yshfq.ui.view.loan.activity.ConfirmBorrowActivity;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ConfirmBorrowInitP extends XPresent<ConfirmBorrowActivity> {

    /**
     * Posts the normalised map to getConfirmBorrowRequest; failures show getTransferMessage
     * through showTs.
     */
    public void getConfirmBorrowInitData(Map<String, String> map) {
        if (NetUtil.isSurvival(getV()) && NetUtil.checkNetwork(getV())) {
            Map<String, String> endMap = new HashMap<>();
            // For example, {k1: null, k2: "7"} is sent as {k1: "", k2: "7"}; keys are kept
            // unchanged.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }

            NormalApi.getGankService().getConfirmBorrowRequest(endMap)
                    .compose(NormalXApi.getApiTransformer())
                    .compose(NormalXApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<ConfirmBorrowModel>() {
                        @Override
                        public void onError(Throwable e) {
                            // Adds nothing to the base onError and only passes the throwable up.
                            super.onError(e);
                        }

                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().showTs(error.getTransferMessage());
                            }
                        }

                        @Override
                        public void processResult(ConfirmBorrowModel model) {
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().processResultData(model);
                            }
                        }

                        @Override
                        public void processBaseErrorResult(ConfirmBorrowModel model) {
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().commonProcessBaseErrorResult(model);
                            }
                        }
                    });
        }
    }

    /**
     * Makes the same service call as DiscountCouponP.getDiscountCouponNumData, with the result
     * going to this activity's processDiscountCoupons.
     */
    public void getDiscountCouponNumData(Map<String, String> map) {
        if (NetUtil.isSurvival(getV()) && NetUtil.checkNetwork(getV())) {
            Map<String, String> endMap = new HashMap<>();
            // Same null-or-empty to "" copy as above, so the caller's map is not modified.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }

            NormalApi.getGankService().getDiscountCouponNumRequest(endMap)
                    .compose(NormalXApi.getApiTransformer())
                    .compose(NormalXApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<DiscountCouponNumModel>() {

                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().showTs(error.getTransferMessage());
                            }
                        }

                        @Override
                        public void processResult(DiscountCouponNumModel model) {
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().processDiscountCoupons(model);
                            }
                        }

                        @Override
                        public void processBaseErrorResult(DiscountCouponNumModel model) {
                            // This branch checks only for null, not liveness, before handing over
                            // the error result.
                            if (getV() != null) {
                                getV().commonProcessBaseErrorResult(model);
                            }
                        }

                        @Override
                        public void onComplete() {
                            // Completion has no view work beyond the base handler, since this
                            // request opened no dialog.
                            super.onComplete();
                            if (getV() != null && getV().isSurvival(getV())) {
                            }
                        }
                    });
        }
    }

}
