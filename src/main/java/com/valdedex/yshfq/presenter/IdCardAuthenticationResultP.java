/*
 * Fetches the person ID card data for IdCardAuthenticationResultActivity.
 * getPersonBaseInfoInitData returns early when the view check or the network check fails, copies
 * its parameters with null values turned into empty strings, and sends them through
 * getPersonIdCardInfoInitData. A success goes to processInitResult, a failure's message goes to
 * showTs and a base error goes to commonProcessBaseErrorResult, each only while the view is
 * non-null and still living.
 */
package com.valdedex.yshfq.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NormalXApi;

import com.valdedex.yshfq.model.PersonIdCardInfoEntity;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.NormalApi;
import com.valdedex.yshfq.ui.view.authentication.activity.IdCardAuthenticationResultActivity;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * desc : 认证结果
 */

public class IdCardAuthenticationResultP extends XPresent<IdCardAuthenticationResultActivity> {

    public void getPersonBaseInfoInitData(Map<String, String> map) {
        if (!NetUtil.isSurvival(getV())) {
            return;
        }
        if (!NetUtil.checkNetwork(getV())) {
            return;
        }

        // The request uses this copy rather than the caller's map. A null value becomes an empty
        // string through StringUtils.isEmpty, so {a=null, b=1} is sent as {a="", b=1}.
        Map<String, String> endMap = new HashMap<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String value = entry.getValue();
            if (StringUtils.isEmpty(value)) {
                value = "";
            }
            endMap.put(entry.getKey(), value);
        }

        NormalApi.getGankService().getPersonIdCardInfoInitData(endMap)
                .compose(NormalXApi.<PersonIdCardInfoEntity>getApiTransformer())
                .compose(NormalXApi.<PersonIdCardInfoEntity>getScheduler())
                .compose(getV().<PersonIdCardInfoEntity>bindToLifecycle())
                .subscribe(new ApiSubscriber<PersonIdCardInfoEntity>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() == null || !getV().isSurvival(getV())) {
                            return;
                        }
                        getV().showTs(error.getTransferMessage());

                    }


                    @Override
                    public void processResult(PersonIdCardInfoEntity result) {
                        if (getV() == null || !getV().isSurvival(getV())) {
                            return;
                        }
                        getV().processInitResult(result);
                    }

                    @Override
                    public void processBaseErrorResult(PersonIdCardInfoEntity result) {
                        if (getV() == null || !getV().isSurvival(getV())) {
                            return;
                        }
                        getV().commonProcessBaseErrorResult(result);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });


    }
}
