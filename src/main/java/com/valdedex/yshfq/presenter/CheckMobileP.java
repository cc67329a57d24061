/*
 * Requests an SMS-style verification code for a mobile number, checks a submitted code, and
 * submits a mobile-number change. Each call starts only when NetUtil reports the activity alive
 * and the network available. It then copies its parameters into a map with null or empty values
 * turned into empty strings, shows the activity's loading state and subscribes to a NormalApi
 * service call. Results, server-side error results and failures all come back to
 * CheckMobileActivity callbacks, and the loading dialog is dismissed on failure or completion. The
 * subscription is bound to the activity lifecycle, so it ends when the activity does.
 */
package com.valdedex.yshfq.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NormalXApi;

import com.valdedex.yshfq.model.BaseModel;
import com.valdedex.yshfq.model.ConfirmCodeBean;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.NormalApi;
import com.valdedex.yshfq.ui.view.safe.activity.CheckMobileActivity;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Presenter whose view, returned by getV(), is a CheckMobileActivity; because every response
 * arrives asynchronously, each callback rechecks the view for null and liveness before touching
 * it.
 */
public class CheckMobileP extends XPresent<CheckMobileActivity> {

    /**
     * Sends account and scene with OPT 101. A normal response goes to processCodeResult, and a
     * base-error response goes to the activity's own processOwnBaseErrorResult rather than the
     * shared handler.
     */
    public void getVerficationCode(String account, String scene) {
        if (NetUtil.isSurvival(getV()) && NetUtil.checkNetwork(getV())) {
            Map<String, String> map = new HashMap<>();
            // The OPT value selects the server operation; this request sends 101 while code
            // confirmation sends 105.
            map.put("OPT", "101");
            map.put("mobile", account);
            map.put("scene", scene);

            // The copy is what gets sent: StringUtils.isEmpty is true for both null and "", so for
            // example scene=null is sent as scene="" and no null ever reaches the request.
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }

            // Loading is shown before subscribing; onFail or onComplete is what hides it again,
            // since processResult does not.
            getV().showLoading();

            // Transformers apply in order: the API transformer, then the scheduler transformer,
            // then the lifecycle binding, so the request is cut off if the activity is destroyed
            // first.
            NormalApi.getGankService().getCodeRequest(endMap)
                    .compose(NormalXApi.getApiTransformer())
                    .compose(NormalXApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            // onFail shows the raw getMessage text here, while the confirm and
                            // update paths show getTransferMessage.
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().hiddenDialog();
                                getV().showTs(error.getMessage());
                            }
                        }

                        @Override
                        public void processResult(BaseModel result) {
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().processCodeResult(result);
                            }
                        }

                        @Override
                        public void processBaseErrorResult(BaseModel result) {
                            if (getV() != null && getV().isSurvival(getV())) {
                                // Base-error results use the activity-specific handler on this
                                // path only; cofirmVerificationCode and updateMobile use
                                // commonProcessBaseErrorResult.
                                getV().processOwnBaseErrorResult(result);
                            }
                        }

                        @Override
                        public void onComplete() {
                            // The base completion runs first; on success it is this callback, not
                            // processResult, that closes the loading dialog.
                            super.onComplete();
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().hiddenDialog();
                            }
                        }
                    });
        }
    }

    /**
     * 校验验证码
     */
    public void cofirmVerificationCode(String phoneNum, final String code, String scene) {
        // Checks code against phoneNum for the scene with OPT 105. The four entries are
        // blank-normalised below, and the parsed ConfirmCodeBean goes to processConfirmCodeResult.
        if (NetUtil.isSurvival(getV()) && NetUtil.checkNetwork(getV())) {
            Map<String, String> map = new HashMap<>();
            map.put("mobile", phoneNum);
            map.put("verificationCode", code);
            map.put("scene", scene);
            map.put("OPT", "105");

            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }

            getV().showLoading();

            NormalApi.getGankService().confirmCodeRequest(endMap)
                    .compose(NormalXApi.getApiTransformer())
                    .compose(NormalXApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<ConfirmCodeBean>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().hiddenDialog();
                                // Failures show getTransferMessage rather than getMessage.
                                getV().showTs(error.getTransferMessage());
                            }
                        }

                        @Override
                        public void processResult(ConfirmCodeBean confirmCodeBean) {
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().processConfirmCodeResult(confirmCodeBean);
                            }
                        }

                        @Override
                        public void processBaseErrorResult(ConfirmCodeBean confirmCodeBean) {
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().commonProcessBaseErrorResult(confirmCodeBean);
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

    //更改手机号码
    public void updateMobile(Map<String, String> map) {
        // Takes a caller-built map, so every key, including any OPT value, comes from the caller.
        // It posts to the same confirmCodeRequest service call as code confirmation and reports
        // through the same two callbacks.
        if (NetUtil.isSurvival(getV()) && NetUtil.checkNetwork(getV())) {
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Only the copy is normalised; the caller's map is left as passed in.
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }

            getV().showLoading();

            NormalApi.getGankService().confirmCodeRequest(endMap)
                    .compose(NormalXApi.getApiTransformer())
                    .compose(NormalXApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<ConfirmCodeBean>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().hiddenDialog();
                                getV().showTs(error.getTransferMessage());
                            }
                        }

                        @Override
                        public void processResult(ConfirmCodeBean confirmCodeBean) {
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().processConfirmCodeResult(confirmCodeBean);
                            }
                        }

                        @Override
                        public void processBaseErrorResult(ConfirmCodeBean confirmCodeBean) {
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().commonProcessBaseErrorResult(confirmCodeBean);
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
}
