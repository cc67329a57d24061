/*
 * Sends the contact-list authentication request and reports the outcome to
 * MailListAuthenticationActivity. submitPersonBaseInfo proceeds only when both the view check and
 * the network check pass. It copies its parameters with null values replaced by empty strings and
 * calls getCodeRequest. The BaseModel reply goes to processGetMsgCodeResult, a base error to
 * commonProcessBaseErrorResult and a failure's message to showTs, each only while the view is
 * non-null and still living.
 */
package com.valdedex.yshfq.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NormalXApi;

import com.valdedex.yshfq.model.BaseModel;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.NormalApi;
import com.valdedex.yshfq.ui.view.authentication.activity.MailListAuthenticationActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class MailListAuthenticationP extends XPresent<MailListAuthenticationActivity> {

    public void submitPersonBaseInfo(Map<String, String> map) {
        // When either check fails, the method ends without a request or any callback to the view.
        if (NetUtil.isSurvival(this.getV())) {
            if (NetUtil.checkNetwork(this.getV())) {
                // The copy keeps every key and maps a null value to "" through
                // StringUtils.isEmpty. For example {a=null, b=2} is sent as {a="", b=2}, and the
                // caller's map stays as it was.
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

                // The reply goes through the framework transformer and scheduler and is bound to
                // the view's lifecycle. The anonymous subscriber then reaches the presenter
                // through MailListAuthenticationP.this.
                NormalApi.getGankService().getCodeRequest(endMap).compose(NormalXApi.getApiTransformer()).compose(NormalXApi.getScheduler()).compose(this.getV().bindToLifecycle()).subscribe(new ApiSubscriber<BaseModel>() {
                    protected void onFail(NetError error) {
                        // Each callback checks the view again, because the response can arrive
                        // after the activity has been destroyed.
                        if (MailListAuthenticationP.this.getV() != null && MailListAuthenticationP.this.getV().isSurvival(MailListAuthenticationP.this.getV())) {
                            MailListAuthenticationP.this.getV().showTs(error.getTransferMessage());
                        }

                    }

                    public void processResult(BaseModel mBaseModel) {
                        if (MailListAuthenticationP.this.getV() != null && MailListAuthenticationP.this.getV().isSurvival(MailListAuthenticationP.this.getV())) {
                            MailListAuthenticationP.this.getV().processGetMsgCodeResult(mBaseModel);
                        }

                    }

                    public void processBaseErrorResult(BaseModel result) {
                        if (MailListAuthenticationP.this.getV() != null && MailListAuthenticationP.this.getV().isSurvival(MailListAuthenticationP.this.getV())) {
                            MailListAuthenticationP.this.getV().commonProcessBaseErrorResult(result);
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
