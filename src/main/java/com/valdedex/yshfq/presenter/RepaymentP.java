/*
 * Drives RepaymentlistFragment's three server calls: loading the repayment list data, submitting a
 * repayment and submitting an insurance signing. Each method first runs NetUtil's checks on the
 * fragment's host activity and copies the parameters with null values replaced by "". It then
 * subscribes to a request whose subscription is bound to the fragment until
 * FragmentEvent.DESTROY_VIEW. The list load and the signing go through NormalApi and NormalXApi,
 * while the repayment submission uses SubmitApi and SubmitXApi. The class has no fields and shares
 * only the fragment returned by getV().
 */
package com.valdedex.yshfq.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NormalXApi;
import cn.droidlover.xdroidmvp.net.SubmitXApi;

import com.valdedex.yshfq.model.RepaymentModel;
import com.valdedex.yshfq.model.RepaymentSubmitModel;
import com.valdedex.yshfq.model.SignInsureSubmitModel;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.NormalApi;
import com.valdedex.yshfq.net.SubmitApi;
import com.valdedex.yshfq.ui.view.repayment.RepaymentlistFragment;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 还款列表 programe
 */

public class RepaymentP extends XPresent<RepaymentlistFragment> {

    /**
     * 还款请求
     */
    public void sendRepaymentInitRequest(Map<String, String> params) {
        // The checks run on the fragment's host activity from getActivity(), because the view here
        // is a fragment rather than an activity.
        if (!NetUtil.isSurvival(getV().getActivity()) || !NetUtil.checkNetwork(getV().getActivity())) {
            return;
        }

        // StringUtils.isEmpty is true for both null and "", so {"k1": null, "k2": "3"} is sent as
        // {"k1": "", "k2": "3"}; the caller's map is not changed.
        final Map<String, String> endMap = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String val = entry.getValue();
            endMap.put(entry.getKey(), StringUtils.isEmpty(val) ? "" : val);
        }

        // DESTROY_VIEW ends the subscription when the fragment's view is torn down, which can
        // happen while the fragment object itself still exists.
        NormalApi.getGankService().getRepaymentInitRequest(endMap)
                .compose(NormalXApi.<RepaymentModel>getApiTransformer())
                .compose(NormalXApi.<RepaymentModel>getScheduler())
                .compose(getV().<RepaymentModel>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ApiSubscriber<RepaymentModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The list load opens no loading view, so onFail only shows the error
                        // toast.
                        if (getV() != null) {
                            getV().showTs(error.getTransferMessage());
                        }
                    }

                    @Override
                    public void processResult(RepaymentModel mRepaymentBaseModel) {
                        getV().processInitResult(mRepaymentBaseModel);
                    }

                    @Override
                    public void processBaseErrorResult(RepaymentModel model) {
                        if (null != getV()) {
                            // Business errors from the list load go to the fragment's own
                            // processErrorResult, not to the shared commonProcessBaseErrorResult
                            // that the signing request uses.
                            getV().processErrorResult(model);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();

                    }
                });
    }

    /**
     * 还款提交
     */
    public void sendRepaymentSubmitRequest(Map<String, String> params) {
        if (!NetUtil.isSurvival(getV().getActivity()) || !NetUtil.checkNetwork(getV().getActivity())) {
            return;
        }

        final Map<String, String> endMap = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String val = entry.getValue();
            endMap.put(entry.getKey(), StringUtils.isEmpty(val) ? "" : val);
        }

        // This loading view with a fixed waiting message stays up until a callback hides it;
        // onFail, processResult, processBaseErrorResult and onComplete each call
        // hiddenLoadingView.
        getV().showLoadingView("还款处理中，请稍候...");

        // The submission goes through SubmitApi and SubmitXApi instead of NormalApi and
        // NormalXApi, so it uses that service together with its own transformer and scheduler.
        SubmitApi.getGankService().getRepaymentSubmitRequest(endMap)
                .compose(SubmitXApi.<RepaymentSubmitModel>getApiTransformer())
                .compose(SubmitXApi.<RepaymentSubmitModel>getScheduler())
                .compose(getV().<RepaymentSubmitModel>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ApiSubscriber<RepaymentSubmitModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().hiddenLoadingView();
                            getV().showTs(error.getTransferMessage());
                        }
                    }

                    @Override
                    public void processResult(RepaymentSubmitModel repaymentSubmitModel) {
                        getV().hiddenLoadingView();
                        getV().processSubmitResult(repaymentSubmitModel);
                    }

                    @Override
                    public void processBaseErrorResult(RepaymentSubmitModel submitModel) {
                        if (null != getV()) {
                            getV().hiddenLoadingView();
                            // A business failure on submission goes to processSubmitFailedResult,
                            // kept apart from the success path in processSubmitResult.
                            getV().processSubmitFailedResult(submitModel);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();

                        // hiddenLoadingView can run a second time here after processResult or
                        // processBaseErrorResult has already hidden the view.
                        if (null != getV()) {
                            getV().hiddenLoadingView();
                        }
                    }
                });

    }

    /**
     * 签约保险
     */
    public void sendSignInsureSubMitRequest(Map<String, String> params) {
        if (!NetUtil.isSurvival(getV().getActivity()) || !NetUtil.checkNetwork(getV().getActivity())) {
            return;
        }

        // Unlike the other two methods, this one opens its loading dialog before the parameter map
        // is built; the dialog is opened with showLoading and closed with hiddenDialog in each
        // callback.
        getV().showLoading();

        final Map<String, String> endMap = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String val = entry.getValue();
            endMap.put(entry.getKey(), StringUtils.isEmpty(val) ? "" : val);
        }

        // Uses the same signing endpoint as SignInsureP.sendSignInsureSubMitRequest, but bound to
        // the fragment's DESTROY_VIEW event rather than an activity lifecycle, and without a
        // liveness check.
        NormalApi.getGankService().getSignInsureSubmitRequest(endMap)
                .compose(NormalXApi.<SignInsureSubmitModel>getApiTransformer())
                .compose(NormalXApi.<SignInsureSubmitModel>getScheduler())
                .compose(getV().<SignInsureSubmitModel>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ApiSubscriber<SignInsureSubmitModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (null != getV()) {
                            getV().hiddenDialog();
                            getV().showTs(error.getTransferMessage());
                        }
                    }

                    @Override
                    public void processResult(SignInsureSubmitModel model) {
                        if (null != getV()) {
                            getV().hiddenDialog();
                            getV().processSignInsureSubmitResult(model);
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

                        if (getV() != null) {
                            getV().hiddenDialog();
                        }
                    }
                });
    }

}
