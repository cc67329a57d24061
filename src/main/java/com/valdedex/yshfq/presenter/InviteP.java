/*
 * Asks the server for an invite QR code and hands the reply to InviteFriendsActivity.
 * getInviteQRCode returns early on a failed view or network check, replaces null parameter values
 * with empty strings, and calls getInviteQRCodeRequest. The result goes to processResult, a
 * failure's message goes to showTs and a base error goes to commonProcessBaseErrorResult.
 * onComplete hides the view's dialog once the stream finishes.
 */
package com.valdedex.yshfq.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NormalXApi;

import com.valdedex.yshfq.model.InviteQRCodeModel;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.NormalApi;
import com.valdedex.yshfq.ui.view.accountcenter.activity.InviteFriendsActivity;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class InviteP extends XPresent<InviteFriendsActivity> {
    public void getInviteQRCode(Map<String, String> map) {
        if (!NetUtil.isSurvival(getV())) {
            return;
        }
        if (!NetUtil.checkNetwork(getV())) {
            return;
        }

        // StringUtils.isEmpty matches null and "", so only null values change. For example
        // {a=null} becomes {a=""}.
        Map<String, String> endMap = new HashMap<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String value = entry.getValue();
            if (StringUtils.isEmpty(value)) {
                value = "";
            }
            endMap.put(entry.getKey(), value);
        }

        NormalApi.getGankService().getInviteQRCodeRequest(endMap)
                .compose(NormalXApi.<InviteQRCodeModel>getApiTransformer())
                .compose(NormalXApi.<InviteQRCodeModel>getScheduler())
                .compose(getV().<InviteQRCodeModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<InviteQRCodeModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() == null || !getV().isSurvival(getV())) {
                            return;
                        }
                        getV().showTs(error.getTransferMessage());
                    }

                    @Override
                    public void processResult(InviteQRCodeModel mBaseModel) {
                        if (getV() == null || !getV().isSurvival(getV())) {
                            return;
                        }
                        getV().processResult(mBaseModel);
                    }

                    @Override
                    public void processBaseErrorResult(InviteQRCodeModel mBaseModel) {
                        // This branch checks only for a null view, not isSurvival. A base error
                        // therefore reaches commonProcessBaseErrorResult whenever the view
                        // reference exists.
                        if (getV() == null) {
                            return;
                        }
                        getV().commonProcessBaseErrorResult(mBaseModel);
                    }

                    @Override
                    public void onComplete() {
                        // super.onComplete() runs first. The dialog is then hidden only if the
                        // view is present and still living.
                        super.onComplete();
                        if (getV() == null || !getV().isSurvival(getV())) {
                            return;
                        }
                        getV().hiddenDialog();
                    }
                });
    }
}
