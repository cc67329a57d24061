/*
 * Submits data for the JD authentication step and reports the outcome to JDAuthenticationActivity.
 * submitPersonBaseInfo proceeds only when both the view check and the network check pass. It
 * copies its parameters with null values replaced by empty strings and sends them through
 * submitJDInfoData. The PersonJDInfoEntity reply goes to processGetMsgCodeResult, a base error to
 * commonProcessBaseErrorResult and a failure's message to showTs, each only while the view is
 * non-null and still living.
 */
package com.valdedex.yshfq.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NormalXApi;

import com.valdedex.yshfq.model.PersonJDInfoEntity;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.NormalApi;
import com.valdedex.yshfq.ui.view.authentication.activity.JDAuthenticationActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class JDAuthenticationP extends XPresent<JDAuthenticationActivity> {

    public void submitPersonBaseInfo(Map<String, String> map) {
        // The nested ifs act as early returns: if either check fails, nothing is sent and no
        // callback runs.
        if (NetUtil.isSurvival(this.getV())) {
            if (NetUtil.checkNetwork(this.getV())) {
                // The loop walks the caller's entries into a new map. A null value becomes "" and
                // all other values are kept, so {a=null, b=x} is sent as {a="", b=x}.
                Map<String, String> endMap = new HashMap<>();
                Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    String value = entry.getValue();
                    if (StringUtils.isEmpty(value)) {
                        value = "";
                    }

                    endMap.put(entry.getKey(), value);
                }

                // The request goes through the same transformer, scheduler and lifecycle chain as
                // the other presenters. Inside the anonymous subscriber, JDAuthenticationP.this
                // reaches the presenter's getV().
                NormalApi.getGankService().submitJDInfoData(endMap).compose(NormalXApi.getApiTransformer()).compose(NormalXApi.getScheduler()).compose(this.getV().bindToLifecycle()).subscribe(new ApiSubscriber<PersonJDInfoEntity>() {
                    protected void onFail(NetError error) {
                        // The view is read again in each callback because the reply arrives after
                        // the request, when the activity may be gone.
                        if (JDAuthenticationP.this.getV() != null && JDAuthenticationP.this.getV().isSurvival(JDAuthenticationP.this.getV())) {
                            JDAuthenticationP.this.getV().showTs(error.getTransferMessage());
                        }

                    }

                    public void processResult(PersonJDInfoEntity mBaseModel) {
                        if (JDAuthenticationP.this.getV() != null && JDAuthenticationP.this.getV().isSurvival(JDAuthenticationP.this.getV())) {
                            JDAuthenticationP.this.getV().processGetMsgCodeResult(mBaseModel);
                        }

                    }

                    public void processBaseErrorResult(PersonJDInfoEntity result) {
                        if (JDAuthenticationP.this.getV() != null && JDAuthenticationP.this.getV().isSurvival(JDAuthenticationP.this.getV())) {
                            JDAuthenticationP.this.getV().commonProcessBaseErrorResult(result);
                        }

                    }

                    public void onComplete() {
                        super.onComplete();
                    }
                });
            }
        }
    }
}
