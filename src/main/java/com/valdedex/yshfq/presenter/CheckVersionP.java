/*
 * Asks the server for version information with opt 400 and deviceType 1, and passes the resulting
 * CheckVersionBean to the host activity's processCheckVersionResult. Any BaseActivity can be the
 * view. The request runs only when the view is alive and the network is up, and it shows no
 * loading dialog, so no callback has to hide one.
 */
package com.valdedex.yshfq.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NormalXApi;

import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.model.CheckVersionBean;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.NormalApi;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class CheckVersionP extends XPresent<BaseActivity> {

    public void checkVersion() {
        // If either check fails, the method returns without sending anything or telling the view.
        if (NetUtil.isSurvival(getV()) && NetUtil.checkNetwork(getV())) {
            Map<String, String> map = new HashMap<>();
            // This presenter uses a lower-case opt key, unlike the upper-case OPT sent in
            // CheckMobileP.
            map.put("opt", "400");
            map.put("deviceType", "1");

            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }

            // No onComplete override is needed, because no dialog was opened before the request.
            NormalApi.getGankService().checkVersionRequest(endMap)
                    .compose(NormalXApi.getApiTransformer())
                    .compose(NormalXApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<CheckVersionBean>() {
                        @Override
                        protected void onFail(NetError error) {
                            // These callbacks guard the view with NetUtil.isSurvival alone rather
                            // than the null-plus-isSurvival pair used in the other presenters;
                            // failures show getMessage.
                            if (NetUtil.isSurvival(getV())) {
                                getV().showTs(error.getMessage());
                            }
                        }

                        @Override
                        public void processResult(CheckVersionBean checkVersionBean) {
                            if (NetUtil.isSurvival(getV())) {
                                getV().processCheckVersionResult(checkVersionBean);
                            }
                        }

                        @Override
                        public void processBaseErrorResult(CheckVersionBean checkVersionBean) {
                            if (NetUtil.isSurvival(getV())) {
                                getV().commonProcessBaseErrorResult(checkVersionBean);
                            }
                        }
                    });
        }
    }
}
