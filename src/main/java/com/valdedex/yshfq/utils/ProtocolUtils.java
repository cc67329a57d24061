/*
 * Fetches protocol content from the server with a caller-supplied parameter map and passes the
 * parsed ProtocolBean to the stored activity. Both overloads share the same steps. They return
 * quietly if the activity is gone or the network is down, copy the map with empty values turned
 * into empty strings, then send the request through the API transformer, the scheduler and the
 * activity's lifecycle binding. They differ only in the result callback: progressProtocloResult,
 * or progressProtocloMoreResult with the caller's code. Neither overload shows a dialog itself,
 * yet each of the four callbacks can call hiddenDialog on the activity.
 */
package com.valdedex.yshfq.utils;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NormalXApi;

import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.model.ProtocolBean;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.NormalApi;

import java.util.HashMap;
import java.util.Map;

public class ProtocolUtils {
    private BaseActivity mActivity;

    public ProtocolUtils(BaseActivity mActivity) {
        this.mActivity = mActivity;
    }

    public void getProtocolRequest(Map<String, String> map) {
        if (!NetUtil.isSurvival(mActivity)) {
            return;
        }

        if (!NetUtil.checkNetwork(mActivity)) {
            return;
        }

        // Keys are kept, and any value StringUtils.isEmpty flags is replaced by an empty string.
        Map<String, String> endMap = new HashMap<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
        }

        // Each compose step wraps the stream in turn; bindToLifecycle ties the subscription to the
        // activity's lifecycle.
        NormalApi.getGankService().getProtocolRequest(endMap)
                .compose(NormalXApi.<ProtocolBean>getApiTransformer())
                .compose(NormalXApi.<ProtocolBean>getScheduler())
                .compose(mActivity.<ProtocolBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<ProtocolBean>() {
                    // The survival check comes first, so nothing is shown on an activity that is
                    // gone; the toast uses the error's transfer message.
                    @Override
                    protected void onFail(NetError error) {
                        if (null != mActivity) {
                            if (!mActivity.isSurvival(mActivity)) {
                                return;
                            }
                            mActivity.hiddenDialog();
                            mActivity.showTs(error.getTransferMessage());
                        }
                    }

                    @Override
                    public void processResult(ProtocolBean model) {
                        mActivity.hiddenDialog();
                        mActivity.progressProtocloResult(model);
                    }

                    // The activity's shared error handling runs before the dialog is hidden.
                    @Override
                    public void processBaseErrorResult(ProtocolBean model) {
                        if (null != mActivity) {
                            mActivity.commonProcessBaseErrorResult(model);
                            mActivity.hiddenDialog();
                        }
                    }

                    // super.onComplete runs first, then the dialog is hidden only while the
                    // activity is still alive.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (null != mActivity) {
                            if (!mActivity.isSurvival(mActivity)) {
                                return;
                            }
                            mActivity.hiddenDialog();
                        }
                    }
                });
    }

    /**
     * Follows the same flow as the one-argument overload. The code is final so the callback can
     * capture it, and it is handed back unchanged with the result.
     */
    public void getProtocolRequest(Map<String, String> map, final String code) {
        if (!NetUtil.isSurvival(mActivity)) {
            return;
        }

        if (!NetUtil.checkNetwork(mActivity)) {
            return;
        }

        Map<String, String> endMap = new HashMap<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
        }

        NormalApi.getGankService().getProtocolRequest(endMap)
                .compose(NormalXApi.<ProtocolBean>getApiTransformer())
                .compose(NormalXApi.<ProtocolBean>getScheduler())
                .compose(mActivity.<ProtocolBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<ProtocolBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (null != mActivity) {
                            if (!mActivity.isSurvival(mActivity)) {
                                return;
                            }
                            mActivity.hiddenDialog();
                            mActivity.showTs(error.getTransferMessage());
                        }
                    }

                    @Override
                    public void processResult(ProtocolBean model) {
                        mActivity.hiddenDialog();
                        mActivity.progressProtocloMoreResult(model, code);
                    }

                    @Override
                    public void processBaseErrorResult(ProtocolBean model) {
                        if (null != mActivity) {
                            mActivity.commonProcessBaseErrorResult(model);
                            mActivity.hiddenDialog();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (null != mActivity) {
                            if (!mActivity.isSurvival(mActivity)) {
                                return;
                            }
                            mActivity.hiddenDialog();
                        }
                    }
                });
    }
}
