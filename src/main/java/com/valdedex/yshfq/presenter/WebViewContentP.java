/*
 * Presenter for a WebViewActivity view that loads page content and confirm-borrow data.
 * getContentRequest goes through NormalApi and NormalXApi, while getConfirmBorrowInitData uses
 * SubmitApi and SubmitXApi. Both methods check the view and the network, and copy the parameters
 * with null or empty values turned into "". Both bind the stream to the view's lifecycle and pass
 * the parsed model to a view handler. Neither method shows or hides a loading indicator.
 */
package com.valdedex.yshfq.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NormalXApi;
import cn.droidlover.xdroidmvp.net.SubmitXApi;

import com.valdedex.yshfq.base.WebViewActivity;
import com.valdedex.yshfq.model.ConfirmBorrowModel;
import com.valdedex.yshfq.model.WebViewBean;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.NormalApi;
import com.valdedex.yshfq.net.SubmitApi;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class WebViewContentP extends XPresent<WebViewActivity> {

    public WebViewContentP() {

    }


    /**
     * 获取WebView内容
     */
    public void getContentRequest(Map<String, String> params) {
        // Nothing is sent unless both the view check and the network check pass.
        if (NetUtil.isSurvival(getV()) && NetUtil.checkNetwork(getV())) {
            // A null or empty value is sent as "", e.g. {id=null} becomes {id=}; params must be
            // non-null.
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }
            // The response is parsed as WebViewBean and delivered only while the view's lifecycle
            // is active.
            NormalApi.getGankService().getWebViewContentRequest(endMap)
                    .compose(NormalXApi.getApiTransformer())
                    .compose(NormalXApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<WebViewBean>() {

                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null && getV().isSurvival(getV())) {
                                // This path shows error.getMessage(), whereas
                                // getConfirmBorrowInitData shows getTransferMessage().
                                getV().showTs(error.getMessage());
                            }
                        }

                        @Override
                        public void processResult(WebViewBean result) {
                            if (getV() != null && getV().isSurvival(getV())) {
                                // The parsed bean is handed to the view's
                                // getWebViewContentRequest.
                                getV().getWebViewContentRequest(result);
                            }
                        }

                        @Override
                        public void processBaseErrorResult(WebViewBean webViewBean) {
                            // Only a null view is ruled out here, with no survival check, unlike
                            // onFail and processResult.
                            if (getV() != null) {
                                getV().commonProcessBaseErrorResult(webViewBean);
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
     * Fetches confirm-borrow data through SubmitApi and the Submit transformer and scheduler, then
     * hands the ConfirmBorrowModel to processResultData.
     */
    public void getConfirmBorrowInitData(Map<String, String> params) {
        if (NetUtil.isSurvival(getV()) && NetUtil.checkNetwork(getV())) {
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }
            // The transformer and scheduler come from SubmitXApi to match SubmitApi, instead of
            // the Normal pair used by getContentRequest.
            SubmitApi.getGankService().getConfirmBorrowRequest(endMap)
                    .compose(SubmitXApi.getApiTransformer())
                    .compose(SubmitXApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<ConfirmBorrowModel>() {

                        @Override
                        public void onError(Throwable e) {
                            // Delegates straight to the base onError, so error handling is
                            // unchanged and onFail still reports the message.
                            super.onError(e);
                        }

                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().showTs(error.getTransferMessage());
                            }
                        }

                        @Override
                        public void processResult(ConfirmBorrowModel result) {
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().processResultData(result);
                            }
                        }

                        @Override
                        public void processBaseErrorResult(ConfirmBorrowModel model) {
                            // Base error results reach commonProcessBaseErrorResult only while the
                            // view passes the survival check.
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().commonProcessBaseErrorResult(model);
                            }
                        }
                    });
        }
    }
}
