/*
 * Drives four requests for the loan list fragment: the apply-index list, the online-service
 * lookup, the sign-insure submit and the credit-report application. Each method does nothing
 * unless the fragment's activity is alive and the network check passes. It then copies the
 * parameters, turning null or empty values into "", and subscribes to the service call composed
 * with the API transformer and scheduler. Results and errors go back to ApplyLoanListFragment
 * methods. The two submit methods show a loading dialog first and hide it in every callback. The
 * credit request uses SubmitApi/SubmitXApi, and its dialog lives on a separately passed
 * CreditActivity.
 */
package com.valdedex.yshfq.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NormalXApi;
import cn.droidlover.xdroidmvp.net.SubmitXApi;

import com.valdedex.yshfq.model.ApplyIndexLoanModel;
import com.valdedex.yshfq.model.OnLineServiceModel;
import com.valdedex.yshfq.model.SignInsureSubmitModel;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.NormalApi;
import com.valdedex.yshfq.net.SubmitApi;
import com.valdedex.yshfq.ui.view.loan.ApplyLoanListFragment;
import com.valdedex.yshfq.ui.view.loan.activity.CreditActivity;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ApplyIndexLoanP extends XPresent<ApplyLoanListFragment> {
    /**
     * Loads the apply-index loan data without a loading dialog. Success goes to processData. Both
     * failure kinds call processErrorData before the message or the shared error handler. The
     * stream is cut when the fragment's view is destroyed.
     */
    public void getApplyIndexLoanData(Map<String, String> map) {
        if (NetUtil.isSurvival(getV().getActivity())&&NetUtil.checkNetwork(getV().getActivity())) {
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Null and "" values both become ""; e.g. {page=null} is sent as {page=}.
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }
            NormalApi.getGankService().getApplyIndexLoanRequest(endMap)
                    .compose(NormalXApi.<ApplyIndexLoanModel>getApiTransformer())
                    .compose(NormalXApi.<ApplyIndexLoanModel>getScheduler())
                    .compose(getV().<ApplyIndexLoanModel>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(new ApiSubscriber<ApplyIndexLoanModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().processErrorData();
                                getV().showTs(error.getTransferMessage());
                            }
                        }

                        @Override
                        public void processResult(ApplyIndexLoanModel result) {
                            getV().processData(result);
                        }

                        @Override
                        public void processBaseErrorResult(ApplyIndexLoanModel result) {
                            if (getV() != null) {
                                getV().processErrorData();
                                getV().commonProcessBaseErrorResult(result);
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
     * 在线客服访问接口
     *
     * @param map
     */
    public void getOnlineServiceData(Map<String, String> map) {
        // Same guard and parameter copy as the loan request, but no loading dialog is shown for
        // this lookup.
        if (NetUtil.isSurvival(getV().getActivity())&&NetUtil.checkNetwork(getV().getActivity())) {

            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }
            // Unlike the other calls in this presenter, this one uses bindToLifecycle, so it ends
            // at the lifecycle event opposite to the one at which it was subscribed, not at
            // DESTROY_VIEW.
            NormalApi.getGankService().getOnlineServiceRequest(endMap)
                    .compose(NormalXApi.<OnLineServiceModel>getApiTransformer())
                    .compose(NormalXApi.<OnLineServiceModel>getScheduler())
                    .compose(getV().<OnLineServiceModel>bindToLifecycle())
                    .subscribe(new ApiSubscriber<OnLineServiceModel>() {
                        // Only delegates to ApiSubscriber's own onError, so error handling stays
                        // as the base class defines it.
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        protected void onFail(NetError error) {
                            // No processErrorData here: an online-service failure only shows the
                            // message and leaves the list view's state alone.
                            if (getV() != null) {
                                getV().showTs(error.getTransferMessage());
                            }
                        }

                        @Override
                        public void processResult(OnLineServiceModel onLineServiceModel) {
                            if (getV() != null) {
                                // The service model goes to processOnlineService, not to
                                // processData, so it does not touch the loan list.
                                getV().processOnlineService(onLineServiceModel);
                            }
                        }

                        @Override
                        public void processBaseErrorResult(OnLineServiceModel onLineServiceModel) {
                            if (getV() != null) {
                                getV().commonProcessBaseErrorResult(onLineServiceModel);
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
     * Submits the sign-insure request through NormalApi with a loading dialog shown first.
     * Failure, result, error result and completion each hide the dialog before passing anything
     * on, so whichever of these the subscriber reports closes it.
     */
    public void sendSignInsureSubMitRequest(Map<String, String> map) {
        if (NetUtil.isSurvival(getV().getActivity())&&NetUtil.checkNetwork(getV().getActivity())) {
            // Shown only after the guard passes, so a skipped request never opens a dialog.
            getV().showLoading();
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }
            NormalApi.getGankService().getSignInsureSubmitRequest(endMap)
                    .compose(NormalXApi.<SignInsureSubmitModel>getApiTransformer())
                    .compose(NormalXApi.<SignInsureSubmitModel>getScheduler())
                    .compose(getV().<SignInsureSubmitModel>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(new ApiSubscriber<SignInsureSubmitModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().hiddenDialog();
                                getV().showTs(error.getTransferMessage());
                            }
                        }

                        @Override
                        public void processResult(SignInsureSubmitModel mSubmitModel) {
                            if (getV() != null) {
                                getV().hiddenDialog();
                                getV().processSignInsureSubmitResult(mSubmitModel);
                            }
                        }

                        @Override
                        public void processBaseErrorResult(SignInsureSubmitModel result) {
                            if (getV() != null) {
                                getV().hiddenDialog();
                                getV().commonProcessBaseErrorResult(result);
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            if (getV() != null) {
                                // Hides the dialog once more on completion, after whichever result
                                // callback ran, under the same null check.
                                getV().hiddenDialog();

                            }
                        }
                    });
        }
    }

    /**
     * 申请征信报告接口
     *
     * @param map
     * @param mCreditActivity
     */
    public void sendApplyCreditSubMitRequest(Map<String, String> map, final CreditActivity mCreditActivity) {
        // The guard checks the fragment's activity, but the loading dialog is shown on
        // mCreditActivity. The stream is still bound to the fragment's DESTROY_VIEW, and results
        // still go to the fragment through getV().
        if (NetUtil.isSurvival(getV().getActivity())&&NetUtil.checkNetwork(getV().getActivity())) {
            mCreditActivity.showLoading();
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }
            // Uses SubmitApi with SubmitXApi's transformer and scheduler instead of NormalApi,
            // though the service method name matches the sign-insure submit above.
            SubmitApi.getGankService().getSignInsureSubmitRequest(endMap)
                    .compose(SubmitXApi.<SignInsureSubmitModel>getApiTransformer())
                    .compose(SubmitXApi.<SignInsureSubmitModel>getScheduler())
                    .compose(getV().<SignInsureSubmitModel>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(new ApiSubscriber<SignInsureSubmitModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (mCreditActivity != null) {
                                mCreditActivity.hiddenDialog();
                                mCreditActivity.showTs(error.getTransferMessage());
                            }
                        }

                        @Override
                        public void processResult(SignInsureSubmitModel mSubmitModel) {
                            // The null check is on the captured activity argument, which cannot
                            // change after the call. The dialog is hidden there, while the result
                            // goes to the fragment's processApplyCredirSubmitResult.
                            if (mCreditActivity != null) {
                                mCreditActivity.hiddenDialog();
                                getV().processApplyCredirSubmitResult(mSubmitModel);
                            }
                        }

                        @Override
                        public void processBaseErrorResult(SignInsureSubmitModel result) {
                            if (mCreditActivity != null) {
                                mCreditActivity.hiddenDialog();
                                // The error result also goes to the fragment's shared handler, not
                                // to the activity.
                                getV().commonProcessBaseErrorResult(result);
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            if (mCreditActivity != null) {
                                // Same captured activity as the other callbacks; its dialog is
                                // closed again after completion.
                                mCreditActivity.hiddenDialog();
                            }
                        }
                    });
        }
    }
}
