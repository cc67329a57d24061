/*
 * Drives the product details screen with two requests: the initial product details load and a buy
 * application. Each method first checks that the view is alive and the network is up, then shows
 * loading and copies the caller's map with empty values turned into "". It subscribes to a
 * NormalApi call through the library's transformer, the scheduler and the activity's lifecycle
 * binding. Results go to processProductDetailsInitData or submitBuyResult, base errors go to the
 * shared commonProcessBaseErrorResult, and network failures show a toast. The loading dialog is
 * hidden from several callbacks.
 */
package com.valdedex.yshfq.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NormalXApi;

import com.valdedex.yshfq.model.BaseModel;
import com.valdedex.yshfq.model.ProductDetailsModel;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.NormalApi;
import com.valdedex.yshfq.ui.view.loan.activity.ProductDetailsActivity;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * <p>
 * 描   述： 产品详情p
 */
public class ProductDetailsP extends XPresent<ProductDetailsActivity> {
    /**
     * 描   述： 产品详情初始化请求
     */
    public void sendProductDetailsInitRequest(Map<String, String> map) {
        // showLoading sits inside this guard, so a dead view or a failed network check skips both
        // the indicator and the request.
        if (NetUtil.isSurvival(getV()) && NetUtil.checkNetwork(getV())) {
            getV().showLoading();
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // null and "" both become "" and other values pass through unchanged, e.g.
                // {id=null, type="1"} is sent as {id="", type="1"}.
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }
            // The values are copied into endMap rather than sent in place, so the caller's map is
            // left unchanged.
            NormalApi.getGankService().getProductDetailsInitRequest(endMap)
                    .compose(NormalXApi.getApiTransformer())
                    .compose(NormalXApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<ProductDetailsModel>() {
                        @Override
                        public void onError(Throwable e) {
                            // The parent's onError handling runs before the dialog is hidden here.
                            super.onError(e);
                            getV().hiddenDialog();
                        }

                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().hiddenDialog();
                                getV().showTs(error.getTransferMessage());
                            }
                        }

                        @Override
                        public void processResult(ProductDetailsModel productDetailsModel) {
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().hiddenDialog();
                                getV().processProductDetailsInitData(productDetailsModel);
                            }
                        }

                        @Override
                        public void processBaseErrorResult(ProductDetailsModel productDetailsModel) {
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().hiddenDialog();
                                // Base errors use the view's shared handler, not the
                                // product-specific processProductDetailsInitData.
                                getV().commonProcessBaseErrorResult(productDetailsModel);
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            // hiddenDialog is called here as well as in processResult and
                            // processBaseErrorResult, so it can be reached more than once for one
                            // request.
                            getV().hiddenDialog();
                        }
                    });
        }
    }

    /**
     * 描   述： 购买申请请求
     */
    public void sendBuyRequest(Map<String, String> map) {
        if (NetUtil.isSurvival(getV()) && NetUtil.checkNetwork(getV())) {
            getV().showLoading();
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }
            // The buy application goes through getCodeRequest, the same endpoint method used for
            // the submissions in PhoneAuthenSecondP and ProfessionInfoP, and its reply is read
            // only as a BaseModel.
            NormalApi.getGankService().getCodeRequest(endMap)
                    .compose(NormalXApi.getApiTransformer())
                    .compose(NormalXApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseModel>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            getV().hiddenDialog();
                        }

                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().hiddenDialog();
                                getV().showTs(error.getTransferMessage());
                            }
                        }

                        @Override
                        public void processResult(BaseModel baseModel) {
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().hiddenDialog();
                                // A successful buy reply goes to submitBuyResult; the details
                                // model is not involved in this path.
                                getV().submitBuyResult(baseModel);
                            }
                        }

                        @Override
                        public void processBaseErrorResult(BaseModel baseModel) {
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().hiddenDialog();
                                getV().commonProcessBaseErrorResult(baseModel);
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            getV().hiddenDialog();
                        }
                    });
        }
    }
}
