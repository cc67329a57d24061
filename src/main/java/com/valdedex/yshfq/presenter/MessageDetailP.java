/*
 * Requests the detail of one message for MyMessageDetailActivity and passes the outcome back to
 * it. getContentRequest copies the caller's parameters into a new map and sends them through
 * getMessageDetailRequest. The stream then has the API transformer, the scheduler and the activity
 * lifecycle binding applied, in that order, before it is subscribed. A failure becomes a toast, a
 * normal result goes to processResultData, and a base error result goes to
 * commonProcessBaseErrorResult.
 */
package com.valdedex.yshfq.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NormalXApi;

import com.valdedex.yshfq.model.MessageBean;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.NormalApi;
import com.valdedex.yshfq.ui.view.main.activity.MyMessageDetailActivity;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class MessageDetailP extends XPresent<MyMessageDetailActivity> {
    /**
     * 获取消息内容
     */
    public void getContentRequest(Map<String, String> params) {
        // Both NetUtil checks must pass on the view; otherwise nothing is sent and the view gets
        // no callback.
        if (NetUtil.isSurvival(getV())
                && NetUtil.checkNetwork(getV())) {
            Map<String, String> endMap = new HashMap<>();
            // A null params map throws here, and the caller's map is never modified.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null or empty value is sent as "", so {"id": null} goes out as {"id": ""}.
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }
            NormalApi.getGankService().getMessageDetailRequest(endMap)
                    .compose(NormalXApi.<MessageBean>getApiTransformer())
                    .compose(NormalXApi.<MessageBean>getScheduler())
                    .compose(getV().<MessageBean>bindToLifecycle())
                    .subscribe(new ApiSubscriber<MessageBean>() {
                        @Override
                        protected void onFail(NetError error) {
                            // The view is checked again on reply, because it may have changed
                            // since the request was sent.
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().showTs(error.getTransferMessage());
                            }
                        }

                        @Override
                        public void processResult(MessageBean result) {
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().processResultData(result);
                            }
                        }

                        @Override
                        public void processBaseErrorResult(MessageBean result) {
                            // This branch checks only for a null view before delegating.
                            if (getV() != null) {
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
