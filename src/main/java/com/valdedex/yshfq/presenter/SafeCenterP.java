/*
 * Loads security-centre data for any activity that both extends BaseActivity and implements
 * InitView, so one presenter can serve several screens. initData checks the view and the network,
 * copies the parameters with null values replaced by "", shows a loading dialog and calls
 * safeCenterInitRequest. A success is routed to InitView.processInitData, while failures go to
 * BaseActivity's shared toast and error handling.
 */
package com.valdedex.yshfq.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NormalXApi;

import com.valdedex.yshfq.model.SafeCenterInitBean;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.NormalApi;
import com.valdedex.yshfq.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 安全中心programe
 */

public class SafeCenterP<V extends BaseActivity & SafeCenterP.InitView> extends XPresent<V> {

    /**
     * The screens that show the security centre data: SafeCenterActivity and PersonSettingsActivity.
     */
    public interface InitView {
        /**
         * Receives the parsed response, and is called only while the activity is non-null and
         * isSurvival reports true.
         */
        void processInitData(SafeCenterInitBean safeCenterInitBean);
    }

    /**
     * Does nothing when NetUtil rejects the activity or the network; otherwise the dialog shown
     * below is hidden by onFail or onComplete, not by processResult.
     */
    public void initData(Map<String, String> params) {
        if (!NetUtil.isSurvival(getV()) || !NetUtil.checkNetwork(getV())) {
            return;
        }

        // StringUtils.isEmpty is true for both null and "", so {"k1": null, "k2": "a"} is sent as
        // {"k1": "", "k2": "a"}.
        final Map<String, String> endMap = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String val = entry.getValue();
            endMap.put(entry.getKey(), StringUtils.isEmpty(val) ? "" : val);
        }
        getV().showLoading();

        NormalApi.getGankService().safeCenterInitRequest(endMap)
                .compose(NormalXApi.<SafeCenterInitBean>getApiTransformer())
                .compose(NormalXApi.<SafeCenterInitBean>getScheduler())
                .compose(getV().<SafeCenterInitBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<SafeCenterInitBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null && getV().isSurvival(getV())) {
                            getV().hiddenDialog();
                            getV().showTs(error.getTransferMessage());
                        }
                    }

                    @Override
                    public void processResult(SafeCenterInitBean safeCenterInitBean) {
                        if (getV() != null && getV().isSurvival(getV())) {
                            getV().processInitData(safeCenterInitBean);
                        }
                    }

                    @Override
                    public void processBaseErrorResult(SafeCenterInitBean safeCenterInitBean) {
                        // Checks only for null, not liveness, before passing the bean to the
                        // shared error handling.
                        if (getV() != null) {
                            getV().commonProcessBaseErrorResult(safeCenterInitBean);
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
