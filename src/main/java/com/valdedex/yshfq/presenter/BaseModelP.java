/*
 * Runs shared network requests for any BaseActivity screen. Each public method checks that the
 * view is alive and the network is reachable, copies the caller's parameters into a fresh map with
 * empty values turned into "", sends one call through NormalApi, and subscribes with an
 * ApiSubscriber whose callbacks hand the parsed model back to the view. The request is
 * asynchronous, so every callback re-reads getV() and checks it before touching the screen,
 * because the activity may have been closed or detached by the time the reply arrives. None of the
 * methods here shows a loading dialog, so no callback hides one.
 */
package com.valdedex.yshfq.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NormalXApi;

import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.model.AboutUsModel;
import com.valdedex.yshfq.model.BaseModel;
import com.valdedex.yshfq.model.OnLineServiceModel;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.NormalApi;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Presenter bound to BaseActivity, so its results go to handlers every screen inherits, such as
 * commonProcessResult and commonProcessBaseErrorResult, rather than to screen-specific methods.
 */
public class BaseModelP extends XPresent<BaseActivity> {

    //通用的发送验证码
    public void sendRequest(Map<String, String> params) {
        // Early exit when the view is gone or NetUtil reports no network; nothing is sent and no
        // callback ever fires, so the caller gets no result at all.
        if (!NetUtil.isSurvival(getV())
                || !NetUtil.checkNetwork(getV())) {
            return;
        }

        // A new map is built and params is never modified; StringUtils.isEmpty is true for both
        // null and "", so an entry like {"phone": null} is sent as {"phone": ""} while keys pass
        // through unchanged. A null params map itself throws a NullPointerException at entrySet.
        Map<String, String> endMap = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
        }


        // Posts to getCodeRequest and applies, in this order, the API transformer, the scheduler
        // transformer and the view's lifecycle binding, so the subscription is tied to the
        // activity's lifecycle.
        NormalApi.getGankService()
                .getCodeRequest(endMap)
                .compose(NormalXApi.<BaseModel>getApiTransformer())
                .compose(NormalXApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Failures are shown as a short message via showTs using the error's
                        // transfer message, only while the view is still alive.
                        if (getV() != null && getV().isSurvival(getV())) {
                            getV().showTs(error.getTransferMessage());
                        }
                    }

                    @Override
                    public void processResult(BaseModel baseModel) {
                        if (getV() != null && getV().isSurvival(getV())) {
                            // A successful BaseModel goes to the activity's shared
                            // commonProcessResult handler.
                            getV().commonProcessResult(baseModel);
                        }
                    }

                    @Override
                    public void processBaseErrorResult(BaseModel baseModel) {
                        // Server-reported error models are passed to commonProcessBaseErrorResult;
                        // here the only guard is that a view is attached.
                        if (getV() != null) {
                            getV().commonProcessBaseErrorResult(baseModel);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    //通用的不处理数据的请求
    public void getCommonNotData(Map<String, String> params) {
        if (!NetUtil.isSurvival(getV())
                || !NetUtil.checkNetwork(getV())) {
            return;
        }

        Map<String, String> endMap = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
        }

        // Uses the same getCodeRequest endpoint, BaseModel type and callback routing as
        // sendRequest, so the two calls behave the same for the same parameters.
        NormalApi.getGankService()
                .getCodeRequest(endMap)
                .compose(NormalXApi.<BaseModel>getApiTransformer())
                .compose(NormalXApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null && getV().isSurvival(getV())) {
                            getV().showTs(error.getTransferMessage());
                        }
                    }

                    @Override
                    public void processResult(BaseModel baseModel) {
                        if (getV() != null && getV().isSurvival(getV())) {
                            getV().commonProcessResult(baseModel);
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
                    }
                });
    }

    //联系客服的相关数据
    public void getOnlineServiceData(Map<String, String> params) {
        if (!NetUtil.isSurvival(getV())
                || !NetUtil.checkNetwork(getV())) {
            return;
        }

        Map<String, String> endMap = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
        }

        // Calls getOnlineServiceRequest and types the stream as OnLineServiceModel, so a
        // successful reply reaches processOnlineService instead of the common handler.
        NormalApi.getGankService()
                .getOnlineServiceRequest(endMap)
                .compose(NormalXApi.<OnLineServiceModel>getApiTransformer())
                .compose(NormalXApi.<OnLineServiceModel>getScheduler())
                .compose(getV().<OnLineServiceModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<OnLineServiceModel>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null && getV().isSurvival(getV())) {
                            getV().showTs(error.getTransferMessage());
                        }
                    }

                    @Override
                    public void processResult(OnLineServiceModel onLineServiceModel) {
                        if (getV() != null && getV().isSurvival(getV())) {
                            getV().processOnlineService(onLineServiceModel);
                        }
                    }

                    @Override
                    public void processBaseErrorResult(OnLineServiceModel baseModel) {
                        if (getV() != null) {
                            getV().commonProcessBaseErrorResult(baseModel);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    //关于我们的相关数据
    public void sendAboutUsRequest(Map<String, String> params) {
        if (!NetUtil.isSurvival(getV())
                || !NetUtil.checkNetwork(getV())) {
            return;
        }

        // Same normalisation as the other methods: null or empty values become "" before sending.
        Map<String, String> endMap = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
        }

        // Same flow with getAboutUsRequest and AboutUsModel; a successful reply goes to
        // processAboutUsData.
        NormalApi.getGankService()
                .getAboutUsRequest(endMap)
                .compose(NormalXApi.<AboutUsModel>getApiTransformer())
                .compose(NormalXApi.<AboutUsModel>getScheduler())
                .compose(getV().<AboutUsModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<AboutUsModel>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null && getV().isSurvival(getV())) {
                            getV().showTs(error.getTransferMessage());
                        }
                    }

                    @Override
                    public void processResult(AboutUsModel model) {
                        if (getV() != null && getV().isSurvival(getV())) {
                            getV().processAboutUsData(model);
                        }
                    }

                    @Override
                    public void processBaseErrorResult(AboutUsModel baseModel) {
                        if (getV() != null) {
                            getV().commonProcessBaseErrorResult(baseModel);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }
}
