/*
 * Loads and submits repayment details for RepaymentDetailsActivity. The initial load goes through
 * NormalApi and NormalXApi, and the submission goes through SubmitApi and SubmitXApi, each
 * followed by the activity's lifecycle binding. Both methods copy the caller's map with empty
 * values as "" and skip the call when the view is gone or the network check fails. Neither method
 * shows or hides a loading indicator. A submission's base-error reply goes to
 * processSubmitFailedResult, while the load's goes to the shared commonProcessBaseErrorResult.
 */
package com.valdedex.yshfq.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NormalXApi;
import cn.droidlover.xdroidmvp.net.SubmitXApi;

import com.valdedex.yshfq.model.RepaymentModel;
import com.valdedex.yshfq.model.RepaymentSubmitModel;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.NormalApi;
import com.valdedex.yshfq.net.SubmitApi;
import com.valdedex.yshfq.ui.view.repayment.activity.RepaymentDetailsActivity;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * <p>
 * 描   述： 还款详情处理
 */
public class RepaymentDetailsP extends XPresent<RepaymentDetailsActivity> {
    /**
     * 描   述：初始化还款详情
     * <p>
     */
    public void sendRepaymentInitRequest(Map<String, String> map) {
        // The request is sent only if the view is alive and the network check passes; otherwise
        // nothing happens.
        if (NetUtil.isSurvival(getV()) && NetUtil.checkNetwork(getV())) {
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Only null and "" are normalised, e.g. {orderId=null, period="3"} is sent as
                // {orderId="", period="3"}.
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }
            NormalApi.getGankService().getRepaymentInitRequest(endMap)
                    .compose(NormalXApi.getApiTransformer())
                    .compose(NormalXApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<RepaymentModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showTs(error.getTransferMessage());
                            }
                        }

                        @Override
                        public void processResult(RepaymentModel baseModel) {
                            // The loaded RepaymentModel goes straight to the view's
                            // processInitResult.
                            getV().processInitResult(baseModel);
                        }

                        @Override
                        public void processBaseErrorResult(RepaymentModel baseModel) {
                            if (getV() != null) {
                                getV().commonProcessBaseErrorResult(baseModel);
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }
                    });
        }
    }

    /**
     * 描   述：还款详情提交请求
     * <p>
     */
    public void sendRepaymentSubmitRequest(Map<String, String> map) {
        if (NetUtil.isSurvival(getV()) && NetUtil.checkNetwork(getV())) {
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Empty values become "" here too, the same rule as in the initial load.
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }
            // The transformer and scheduler are taken from SubmitXApi to match the SubmitApi
            // service, not from the NormalXApi pair used for the initial load.
            SubmitApi.getGankService().getRepaymentSubmitRequest(endMap)
                    .compose(SubmitXApi.getApiTransformer())
                    .compose(SubmitXApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<RepaymentSubmitModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showTs(error.getTransferMessage());
                            }
                        }

                        @Override
                        public void processResult(RepaymentSubmitModel baseModel) {
                            // A RepaymentSubmitModel reply goes to processSubmitResult.
                            getV().processSubmitResult(baseModel);
                        }

                        @Override
                        public void processBaseErrorResult(RepaymentSubmitModel baseModel) {
                            if (getV() != null) {
                                // Base errors on submit go to their own handler,
                                // processSubmitFailedResult, not to commonProcessBaseErrorResult
                                // as in the initial load.
                                getV().processSubmitFailedResult(baseModel);
                            }
                        }

                        @Override
                        public void onComplete() {
                            // Completion adds nothing beyond the parent's handling, because this
                            // method has no loading dialog to hide.
                            super.onComplete();
                        }
                    });
        }
    }
}
