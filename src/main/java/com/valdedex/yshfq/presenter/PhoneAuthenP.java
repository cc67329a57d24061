/*
 * Runs the first step of mobile-number verification. initData fetches the data the activity needs
 * to start, and submitPhoneServicePwd sends the entered data and reports the step's outcome. Both
 * proceed only when the activity is alive and online, copy the parameters with null or empty
 * values turned into "", and bind the call to the activity lifecycle. Only the submit call shows a
 * loading dialog, which is hidden on failure and on completion.
 */
package com.valdedex.yshfq.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NormalXApi;

import com.valdedex.yshfq.model.AuthenPhoneModel;
import com.valdedex.yshfq.model.AuthenPhoneNextModel;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.NormalApi;
import com.valdedex.yshfq.ui.view.authentication.activity.MobileAuthenticationFiestStepActivity;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class PhoneAuthenP extends XPresent<MobileAuthenticationFiestStepActivity> {

    /**
     * Fetches the opening data, and the AuthenPhoneModel reply is delivered to processInitResult.
     */
    public void initData(Map<String, String> map){
        if (NetUtil.isSurvival(getV()) &&NetUtil.checkNetwork(getV()) ){
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // For example, {pwd="", phone=null} yields {pwd="", phone=""}, and the caller's
                // map stays as passed.
                endMap.put(entry.getKey(),StringUtils.isEmpty(entry.getValue())?"":entry.getValue());
            }
            NormalApi.getGankService().getPhoneInitData(endMap)
                    .compose(NormalXApi.<AuthenPhoneModel>getApiTransformer())
                    .compose(NormalXApi.<AuthenPhoneModel>getScheduler())
                    .compose(getV().<AuthenPhoneModel>bindToLifecycle())
                    .subscribe(new ApiSubscriber<AuthenPhoneModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            // A failure toasts the transferred message and does not touch any
                            // dialog, because initData never opens one.
                            if (getV()!=null&&getV().isSurvival(getV()))
                                getV().showTs(error.getTransferMessage());
                        }

                        @Override
                        public void processResult(AuthenPhoneModel result) {
                            if (getV()!=null&&getV().isSurvival(getV()))
                                getV().processInitResult(result);
                        }

                        @Override
                        public void processBaseErrorResult(AuthenPhoneModel result) {
                            if (getV()!=null&&getV().isSurvival(getV()))
                                getV().commonProcessBaseErrorResult(result);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();

                        }
                    });
        }
    }
    /**
     * Submits the entered data through getPhoneNextData, and the AuthenPhoneNextModel reply goes
     * to processSubmitResult.
     */
    public void submitPhoneServicePwd(Map<String, String> map){
        if (NetUtil.isSurvival(getV()) &&NetUtil.checkNetwork(getV()) ){
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                endMap.put(entry.getKey(),StringUtils.isEmpty(entry.getValue())?"":entry.getValue());
            }
            // The loading dialog opens only after both checks pass and the parameters are copied,
            // so a skipped request never leaves a dialog showing.
            getV().showLoading();
            NormalApi.getGankService().getPhoneNextData(endMap)
                    .compose(NormalXApi.<AuthenPhoneNextModel>getApiTransformer())
                    .compose(NormalXApi.<AuthenPhoneNextModel>getScheduler())
                    .compose(getV().<AuthenPhoneNextModel>bindToLifecycle())
                    .subscribe(new ApiSubscriber<AuthenPhoneNextModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            // The dialog is closed here as well as in onComplete, so the failure
                            // path does not depend on onComplete running.
                            if (getV()!=null&&getV().isSurvival(getV())) {
                                getV().hiddenDialog();
                                getV().showTs(error.getTransferMessage());
                            }
                        }

                        @Override
                        public void processResult(AuthenPhoneNextModel mBaseModel) {
                            // A success is handed to processSubmitResult while the activity is
                            // alive.
                            if (getV()!=null&&getV().isSurvival(getV()))
                                getV().processSubmitResult(mBaseModel);
                        }

                        // A server error model goes to the same processSubmitResult as a success,
                        // so that method receives both outcomes.
                        @Override
                        public void processBaseErrorResult(AuthenPhoneNextModel mBaseModel) {
                            if (getV()!=null&&getV().isSurvival(getV()))
                                getV().processSubmitResult(mBaseModel);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            // Completion closes the loading dialog that was opened before the
                            // request.
                            getV().hiddenDialog();
                        }
                    });
        }
    }
}
