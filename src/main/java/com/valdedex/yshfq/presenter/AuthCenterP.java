/*
 * Loads the authentication-center page data and fetches authentication links for
 * AuthenticationCenterActivity. Both methods run only while the activity is alive and online. Each
 * shows a loading dialog, copies the parameters with null or empty values set to "", and calls
 * NormalApi bound to the activity's lifecycle. The callbacks hide the dialog and pass data on only
 * when the activity is non-null. Except on the error-result path, it must also pass its own
 * isSurvival check.
 */
package com.valdedex.yshfq.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NormalXApi;

import com.valdedex.yshfq.model.AuthCenterModel;
import com.valdedex.yshfq.model.AuthModel;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.NormalApi;
import com.valdedex.yshfq.ui.view.authentication.activity.AuthenticationCenterActivity;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class AuthCenterP extends XPresent<AuthenticationCenterActivity> {
    public AuthCenterP () {

    }
    /**
     * 身份认证页面初始化接口
     * @param map
     */
    public void sendAuthCenterInitRequest (Map<String,String> map) {
        // The view is an activity here, so it is checked directly rather than through
        // getActivity(). If the check fails, nothing is sent and no dialog appears.
        if (NetUtil.isSurvival(getV())&&NetUtil.checkNetwork(getV())) {
            getV().showLoading();
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // e.g. {token=null} is sent as {token=}; keys are kept as given.
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }
            NormalApi.getGankService().getAuthCenterInitRequest(endMap)
                    .compose(NormalXApi.<AuthCenterModel>getApiTransformer())
                    .compose(NormalXApi.<AuthCenterModel>getScheduler())
                    .compose(getV().<AuthCenterModel>bindToLifecycle())
                    .subscribe(new ApiSubscriber<AuthCenterModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            // The extra isSurvival check keeps dialog and toast calls off an
                            // activity that is no longer alive. The error-result path below checks
                            // only for null.
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().hiddenDialog();
                                getV().showTs(error.getTransferMessage());
                            }
                        }

                        @Override
                        public void processResult(AuthCenterModel mAuthCenterModel) {
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().hiddenDialog();
                                getV().processInitResult(mAuthCenterModel);
                            }
                        }

                        @Override
                        public void processBaseErrorResult(AuthCenterModel authCenterModel) {
                            // Only a null check here, so the shared error handler runs even if the
                            // isSurvival check would fail.
                            if (getV() != null) {
                                getV().hiddenDialog();
                                getV().commonProcessBaseErrorResult(authCenterModel);
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            // Closes the dialog again on completion, under the same liveness check
                            // as the success path.
                            if (getV() != null&&getV().isSurvival(getV())) {
                                getV().hiddenDialog();
                            }
                        }
                    });
        }
    }

    /**
     * 获取认证页面链接
     * @param map
     * @param type
     */
    public void sendGetAuthUrlRequest(Map<String, String> map, final int type) {
        // type is not sent with the request. The callback keeps it and passes it unchanged to
        // processAuthUrlResult together with the response.
        if (NetUtil.isSurvival(getV())&&NetUtil.checkNetwork(getV())) {
            getV().showLoading();
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }
            NormalApi.getGankService().getAuthUrlData(endMap)
                    .compose(NormalXApi.<AuthModel>getApiTransformer())
                    .compose(NormalXApi.<AuthModel>getScheduler())
                    .compose(getV().<AuthModel>bindToLifecycle())
                    .subscribe(new ApiSubscriber<AuthModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            // Same liveness rule as the page-init request: dialog and toast calls
                            // happen only on a non-null activity that passes isSurvival.
                            if (getV() != null&&getV().isSurvival(getV())) {
                                getV().hiddenDialog();
                                getV().showTs(error.getTransferMessage());
                            }
                        }

                        @Override
                        public void processResult(AuthModel authModel) {
                            if (getV()!= null&&getV().isSurvival(getV())) {
                                getV().hiddenDialog();
                                getV().processAuthUrlResult(authModel, type);
                            }
                        }

                        @Override
                        public void processBaseErrorResult(AuthModel authModel) {
                            // As in the page-init request, this error-result path requires only a
                            // non-null activity.
                            if (getV() != null) {
                                getV().hiddenDialog();
                                getV().commonProcessBaseErrorResult(authModel);
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            if (getV() != null&&getV().isSurvival(getV())) {
                                getV().hiddenDialog();
                            }
                        }
                    });
        }
    }
}
