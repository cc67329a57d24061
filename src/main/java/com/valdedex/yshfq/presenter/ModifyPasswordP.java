/*
 * Sends a password change for ModifyPwdActivity and reports the result back to it.
 * getModifyPwdCallBack copies the parameters and shows a loading dialog. It then posts the map
 * through forgetPwd, with the transformer, the scheduler and the lifecycle binding applied in that
 * order. Each of the three result callbacks hides the dialog before it passes the failure message,
 * the result or the base error result to the activity.
 */
package com.valdedex.yshfq.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NormalXApi;

import com.valdedex.yshfq.model.BaseModel;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.NormalApi;
import com.valdedex.yshfq.ui.view.safe.activity.ModifyPwdActivity;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ModifyPasswordP extends XPresent<ModifyPwdActivity> {

    /**
     * 修改密码
     */
    public void getModifyPwdCallBack(Map<String, String> param) {
        // If either NetUtil check fails, no dialog is shown and no request is made.
        if (NetUtil.isSurvival(getV())
                && NetUtil.checkNetwork(getV())) {
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : param.entrySet()) {
                // A null or empty value becomes "", so {"pwd": null} and {"pwd": ""} both send
                // {"pwd": ""}. A null param map throws at the loop above.
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }
            // The dialog opens only after the map is built, and the hiddenDialog calls in the
            // callbacks below are what close it.
            getV().showLoading();
            NormalApi.getGankService().forgetPwd(endMap)
                    .compose(NormalXApi.<BaseModel>getApiTransformer())
                    .compose(NormalXApi.<BaseModel>getScheduler())
                    .compose(getV().<BaseModel>bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseModel>() {
                        @Override
                        protected void onFail(NetError error) {

                            // The dialog is hidden first, and then the failure message is shown.
                            getV().hiddenDialog();
                            getV().showTs(error.getTransferMessage());
                        }

                        @Override
                        public void processResult(BaseModel result) {
                            getV().hiddenDialog();
                            getV().processSetPwdResult(result);
                        }

                        @Override
                        public void processBaseErrorResult(BaseModel result) {
                            // This is the only callback here that checks for a null view before
                            // using it.
                            if (getV() != null) {
                                getV().hiddenDialog();
                                getV().commonProcessBaseErrorResult(result);
                            }
                        }

                        @Override
                        public void onComplete() {
                            // Adds nothing beyond the superclass completion handling.
                            super.onComplete();
                        }
                    });
        }
    }
}
