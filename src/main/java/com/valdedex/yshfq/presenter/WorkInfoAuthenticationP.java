/*
 * Presenter for the work-info screen that sends two network calls and hands each outcome back to
 * its WorkInfoActivity view. Both public methods run only when the view is alive and the network
 * check passes. They copy the request map so that empty or null values become "", run the call
 * through the API transformer, the scheduler and the view's lifecycle binding, and then send the
 * result to a view callback. Each callback first checks that the view still exists, because the
 * reply can arrive after the screen has gone.
 */
package com.valdedex.yshfq.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NormalXApi;

import com.valdedex.yshfq.model.BaseModel;
import com.valdedex.yshfq.model.WorkInfoEntity;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.NormalApi;
import com.valdedex.yshfq.ui.view.authentication.activity.WorkInfoActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * 工作信息修改
 */
public class WorkInfoAuthenticationP extends XPresent<WorkInfoActivity> {

    /**
     * Asks the server for the data that fills the work-info form and passes it to the view's
     * processInitResult.
     */
    public void getWorkInfoInitData(Map<String, String> requestBody) {
        // If the view is gone or the network check fails, nothing is sent and no callback ever
        // fires.
        if (NetUtil.isSurvival(getV()) && NetUtil.checkNetwork(getV())) {
            Map<String, String> endMap = new HashMap<>();
            Set<Map.Entry<String, String>> entries = requestBody.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                // StringUtils.isEmpty is true for both null and "", so {"company": null} is sent
                // as {"company": ""}; keys are kept unchanged.
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }
            NormalApi.getGankService().getWorkInfoInitData(endMap)
                    .compose(NormalXApi.<WorkInfoEntity>getApiTransformer())
                    .compose(NormalXApi.<WorkInfoEntity>getScheduler())
                    .compose(getV().<WorkInfoEntity>bindToLifecycle())
                    .subscribe(new ApiSubscriber<WorkInfoEntity>() {
                        // Transport or API failures surface as a toast built from the error's
                        // transfer message.
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().showTs(error.getTransferMessage());
                            }
                        }

                        @Override
                        public void processResult(WorkInfoEntity result) {
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().processInitResult(result);
                            }
                        }

                        // Replies that the API layer marks as business errors go to the view's
                        // shared error handler rather than processInitResult.
                        @Override
                        public void processBaseErrorResult(WorkInfoEntity result) {
                            if (getV() != null && getV().isSurvival(getV())) {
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
     * 获取验证码的网络请求
     */
    public void submitPersonBaseInfo(Map<String, String> requestBody) {
        // Same guard as the init request: no view or no network means no request.
        if (NetUtil.isSurvival(getV()) && NetUtil.checkNetwork(getV())) {
            Map<String, String> endMap = new HashMap<>();
            Set<Map.Entry<String, String>> entries = requestBody.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }
            // Sends the normalised map through getCodeRequest and hands a successful BaseModel to
            // the view's processGetMsgCodeResult.
            NormalApi.getGankService().getCodeRequest(endMap)
                    .compose(NormalXApi.<BaseModel>getApiTransformer())
                    .compose(NormalXApi.<BaseModel>getScheduler())
                    .compose(getV().<BaseModel>bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().showTs(error.getTransferMessage());
                            }
                        }

                        @Override
                        public void processResult(BaseModel mBaseModel) {
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().processGetMsgCodeResult(mBaseModel);
                            }
                        }

                        // Business-error replies use the same shared view handler as the init
                        // request.
                        @Override
                        public void processBaseErrorResult(BaseModel result) {
                            if (getV() != null && getV().isSurvival(getV())) {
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

}
