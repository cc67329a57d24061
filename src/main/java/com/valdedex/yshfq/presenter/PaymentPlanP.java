/*
 * Fetches the repayment plan for a fragment. It proceeds only when the hosting activity is alive
 * and online, and sends a copy of the parameters with null or empty values replaced by "". The
 * model, a server error model or a failure message is passed back to the fragment, and no loading
 * indicator is shown or hidden.
 */
package com.valdedex.yshfq.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NormalXApi;

import com.valdedex.yshfq.model.PaymentPlanModel;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.NormalApi;
import com.valdedex.yshfq.ui.view.loan.PaymentPlanFragment;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class PaymentPlanP extends XPresent<PaymentPlanFragment> {

    public void loadPaymentPlanData(Map<String, String> map){
        // The checks go through getActivity() because the view is a fragment, and the request is
        // skipped if either check fails.
        if (NetUtil.isSurvival(getV().getActivity()) &&NetUtil.checkNetwork(getV().getActivity()) ){
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // For example, {month="", id=null} becomes {month="", id=""}, and the caller's map
                // is left as it was.
                endMap.put(entry.getKey(),StringUtils.isEmpty(entry.getValue())?"":entry.getValue());
            }
            NormalApi.getGankService().getPaymentPlanRequest(endMap)
                    .compose(NormalXApi.<PaymentPlanModel>getApiTransformer())
                    .compose(NormalXApi.<PaymentPlanModel>getScheduler())
                    .compose(getV().<PaymentPlanModel>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(new ApiSubscriber<PaymentPlanModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            // The toast is shown only while the view is non-null and its activity
                            // is alive.
                            if (getV()!=null&&NetUtil.isSurvival(getV().getActivity()))
                                getV().showTs(error.getTransferMessage());

                        }

                        @Override
                        public void processResult(PaymentPlanModel mPaymentPlanBean) {
                            // The parsed plan is handed to pocessPaymentPlanResult.
                            getV().pocessPaymentPlanResult(mPaymentPlanBean);
                        }

                        @Override
                        public void processBaseErrorResult(PaymentPlanModel paymentPlanBean) {
                            // The error model is forwarded whenever the view is non-null.
                            if (getV()!= null)
                                getV().commonProcessBaseErrorResult(paymentPlanBean);
                        }
                    });
        }
    }
}
