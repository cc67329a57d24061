/*
 * Requests the discount-coupon count for the coupon screen from a caller-built map, sending null
 * or empty values as empty strings. It runs only when the activity is alive and the network is
 * available, and it shows no loading dialog. The parsed DiscountCouponNumModel goes to
 * DiscountCouponActivity.processDiscountCoupons, failures are shown with getTransferMessage, and
 * server-side errors go to commonProcessBaseErrorResult.
 */
package com.valdedex.yshfq.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NormalXApi;

import com.valdedex.yshfq.model.DiscountCouponNumModel;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.NormalApi;
import com.valdedex.yshfq.ui.view.accountcenter.activity.DiscountCouponActivity;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class DiscountCouponP extends XPresent<DiscountCouponActivity> {

    /**
     * Uses the same getDiscountCouponNumRequest call as ConfirmBorrowInitP, with the same callback
     * routing.
     */
    public void getDiscountCouponNumData(Map<String, String> map) {
        if (NetUtil.isSurvival(getV()) && NetUtil.checkNetwork(getV())) {
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // For example, {k1: ""} and {k1: null} are both sent as {k1: ""}.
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
                                // Results reach the view only when it is non-null and isSurvival
                                // reports it alive.
                                getV().processDiscountCoupons(model);
                            }
                        }

                        @Override
                        public void processBaseErrorResult(DiscountCouponNumModel model) {
                            // Base-error results need only a non-null view, with no liveness
                            // check.
                            if (getV() != null) {
                                getV().commonProcessBaseErrorResult(model);
                            }
                        }

                        @Override
                        public void onComplete() {
                            // Completion does nothing beyond the base handler, because no dialog
                            // was opened for this request.
                            super.onComplete();
                            if (getV() != null && getV().isSurvival(getV())) {
                            }
                        }
                    });
        }
    }

}
