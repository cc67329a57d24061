/*
 * Sends a password-setting request for SettingNewPwdActivity. modifyPwd checks the view and the
 * network, copies the parameters with null values replaced by "", shows a loading dialog and posts
 * them through getCodeRequest. It then forwards a success to processResultData and a business
 * error to the shared commonProcessBaseErrorResult.
 */
package com.valdedex.yshfq.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NormalXApi;

import com.valdedex.yshfq.model.BaseModel;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.NormalApi;
import com.valdedex.yshfq.ui.view.safe.activity.SettingNewPwdActivity;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 设置密码相关的表示层
 */

public class SettingPwdP extends XPresent<SettingNewPwdActivity> {

    /**
     * Stops silently when NetUtil rejects the activity or the network; the activity then gets no
     * result callback at all.
     */
    public void modifyPwd(Map<String, String> params) {
        if (!NetUtil.isSurvival(getV()) || !NetUtil.checkNetwork(getV())) {
            return;
        }
        // {"k1": null, "k2": "x"} is sent as {"k1": "", "k2": "x"}, and the caller's map is left
        // untouched.
        final Map<String, String> endmap = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String val = entry.getValue();
            endmap.put(entry.getKey(), StringUtils.isEmpty(val) ? "" : val);
        }
        getV().showLoading();
        // The response type is plain BaseModel, so processResultData receives no endpoint-specific
        // model.
        NormalApi.getGankService()
                .getCodeRequest(endmap)
                .compose(NormalXApi.<BaseModel>getApiTransformer())
                .compose(NormalXApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null && getV().isSurvival(getV())) {
                            getV().hiddenDialog();
                            getV().showTs(error.getTransferMessage());
                        }
                    }

                    @Override
                    public void processResult(BaseModel baseModel) {
                        if (getV() != null && getV().isSurvival(getV())){
                            getV().processResultData(baseModel);
                        }
                    }

                    @Override
                    public void processBaseErrorResult(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().commonProcessBaseErrorResult(baseModel);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The loading dialog is hidden here and in onFail; processResult leaves it
                        // showing.
                        if (getV() != null && getV().isSurvival(getV())) {
                            getV().hiddenDialog();
                        }
                    }
                });
    }
}
