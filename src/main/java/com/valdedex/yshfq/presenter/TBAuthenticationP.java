/*
 * Presenter for an authentication activity view that posts parameter maps through submitTBInfoData
 * and returns the parsed PersonTBInfoEntity to that view. Both methods share one path. They check
 * the view and the network, copy the parameters with null or empty values turned into "", and
 * apply the API transformer, scheduler and lifecycle binding before the view callbacks run. The
 * two methods differ only in which view methods receive the normal result and the base error
 * result. No loading indicator is shown or hidden here.
 */
package com.valdedex.yshfq.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NormalXApi;

import com.valdedex.yshfq.model.PersonTBInfoEntity;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.NormalApi;
import com.valdedex.yshfq.ui.view.authentication.activity.TaobaoAuthenticationActivity;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class TBAuthenticationP extends XPresent<TaobaoAuthenticationActivity> {

    public TBAuthenticationP() {

    }

    // 提交人员信息
    public void submitPersonBaseInfo(Map<String, String> params) {
        // The request is skipped silently unless both the view check and the network check pass.
        if (NetUtil.isSurvival(getV()) && NetUtil.checkNetwork(getV())) {
            // null and "" values both become "", e.g. {name=null} is sent as {name=}; params must
            // be non-null.
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }
            // The stream is bound to the view's lifecycle, and each callback still re-checks the
            // view for null and survival.
            NormalApi.getGankService().submitTBInfoData(endMap)
                    .compose(NormalXApi.getApiTransformer())
                    .compose(NormalXApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<PersonTBInfoEntity>() {

                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().showTs(error.getTransferMessage());
                            }
                        }

                        @Override
                        public void processResult(PersonTBInfoEntity mBaseModel) {
                            if (getV() != null && getV().isSurvival(getV())) {
                                // A normal response goes to processGetMsgCodeResult on the view.
                                getV().processGetMsgCodeResult(mBaseModel);
                            }
                        }

                        @Override
                        public void processBaseErrorResult(PersonTBInfoEntity result) {
                            if (getV() != null && getV().isSurvival(getV())) {
                                // A base error result is handled by the view's shared
                                // commonProcessBaseErrorResult.
                                getV().commonProcessBaseErrorResult(result);
                            }
                        }

                        @Override
                        public void onComplete() {
                            // Only the base completion runs, because no indicator was shown that
                            // would need hiding.
                            super.onComplete();
                        }
                    });
        }
    }

    /**
     * Sends the same submitTBInfoData call with the same parameter copy. The response goes to
     * processGetResult, and a base error goes to commonProcessOwnErrorResult instead of the shared
     * handler.
     */
    public void getInfo(Map<String, String> params) {
        if (NetUtil.isSurvival(getV()) && NetUtil.checkNetwork(getV())) {
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }
            // The same service method as submitPersonBaseInfo is used, so the two methods differ
            // only in where the view routes the outcome.
            NormalApi.getGankService().submitTBInfoData(endMap)
                    .compose(NormalXApi.getApiTransformer())
                    .compose(NormalXApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<PersonTBInfoEntity>() {

                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().showTs(error.getTransferMessage());
                            }
                        }

                        @Override
                        public void processResult(PersonTBInfoEntity mBaseModel) {
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().processGetResult(mBaseModel);
                            }
                        }

                        @Override
                        public void processBaseErrorResult(PersonTBInfoEntity result) {
                            if (getV() != null && getV().isSurvival(getV())) {
                                // Unlike submitPersonBaseInfo, this path hands base errors to the
                                // view's own handler, commonProcessOwnErrorResult.
                                getV().commonProcessOwnErrorResult(result);
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }
                    });
        }
    }
}
