/*
 * Submits a password-reset request from a caller-built map and reports the outcome to
 * ForgetPwdActivity. The request runs only when the activity is alive and the network is
 * available. It copies the map with null or empty values sent as empty strings, shows loading,
 * then posts through forgetPwd. The result, failure and base-error callbacks each hide the dialog
 * themselves before handing over processSetPwdResult, the transfer message or
 * commonProcessBaseErrorResult.
 */
package com.valdedex.yshfq.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NormalXApi;

import com.valdedex.yshfq.model.BaseModel;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.NormalApi;
import com.valdedex.yshfq.ui.view.login.activity.ForgetPwdActivity;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ForgetPasswordP extends XPresent<ForgetPwdActivity> {
    /**
     * 重置密码接口请求
     */
    public void getForgetPwdCallBack(Map<String, String> map) {
        // Both checks must pass; otherwise no request is sent and the view is not told.
        if (NetUtil.isSurvival(getV()) && NetUtil.checkNetwork(getV())) {
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Null or empty values become "", so the service call receives no nulls.
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }

            // Loading is shown after the copy and just before subscribing.
            getV().showLoading();

            NormalApi.getGankService().forgetPwd(endMap)
                    .compose(NormalXApi.getApiTransformer())
                    .compose(NormalXApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            // onFail and processResult call the view directly, with no null or
                            // isSurvival check; only the base-error path checks for null.
                            getV().hiddenDialog();
                            getV().showTs(error.getTransferMessage());
                        }

                        @Override
                        public void processResult(BaseModel baseModel) {
                            getV().hiddenDialog();
                            getV().processSetPwdResult(baseModel);
                        }

                        @Override
                        public void processBaseErrorResult(BaseModel baseModel) {
                            if (getV() != null) {
                                getV().hiddenDialog();
                                getV().commonProcessBaseErrorResult(baseModel);
                            }
                        }

                        @Override
                        public void onComplete() {
                            // Completion only runs the base handler; the dialog is closed by the
                            // result, failure or base-error callbacks instead.
                            super.onComplete();
                        }
                    });
        }
    }
}
