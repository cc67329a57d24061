/*
 * Backs the personal base-info activity with two requests: one loads existing data to fill the
 * form, and one submits it. Both run only when the activity is alive and the network check passes.
 * Each sends a copy of the caller's map with null or empty values replaced by "", and each is
 * disposed with the activity lifecycle. Results, server error models and failure messages reach
 * the activity only if it is non-null and still alive.
 */
package com.valdedex.yshfq.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NormalXApi;

import com.valdedex.yshfq.model.BaseModel;
import com.valdedex.yshfq.model.PersonBaseInfoEntity;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.NormalApi;
import com.valdedex.yshfq.ui.view.authentication.activity.PersonBaseInfoActivity;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class PersonBaseInfoAuthenticationP extends XPresent<PersonBaseInfoActivity> {

    /**
     * Loads the saved base info, and the PersonBaseInfoEntity reply is delivered to
     * processInitResult.
     */
    public void getPersonBaseInfoInitData(Map<String, String> map){
        if (NetUtil.isSurvival(getV()) &&NetUtil.checkNetwork(getV()) ){
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // For example, {phone=null, city="x"} becomes {phone="", city="x"}. The caller's
                // map is not modified.
                endMap.put(entry.getKey(),StringUtils.isEmpty(entry.getValue())?"":entry.getValue());
            }
            NormalApi.getGankService().getPersonBaseInfoInitData(endMap)
                    .compose(NormalXApi.<PersonBaseInfoEntity>getApiTransformer())
                    .compose(NormalXApi.<PersonBaseInfoEntity>getScheduler())
                    .compose(getV().<PersonBaseInfoEntity>bindToLifecycle())
                    .subscribe(new ApiSubscriber<PersonBaseInfoEntity>() {
                        @Override
                        protected void onFail(NetError error) {
                            // A failure shows the transferred error message as a toast, and no
                            // loading indicator is used in this class.
                            if (getV()!=null&&getV().isSurvival(getV()))
                            getV().showTs(error.getTransferMessage());
                        }

                        @Override
                        public void processResult(PersonBaseInfoEntity result) {
                            if (getV()!=null&&getV().isSurvival(getV()))
                            getV().processInitResult(result);
                        }

                        @Override
                        public void processBaseErrorResult(PersonBaseInfoEntity result) {
                            // Server error models go to the shared commonProcessBaseErrorResult
                            // handler.
                            if (getV()!=null&&getV().isSurvival(getV()))
                            getV().commonProcessBaseErrorResult(result);
                        }

                        @Override
                        public void onComplete() {
                            // Nothing is done beyond the base completion.
                            super.onComplete();

                        }
                    });
        }
    }

    /**
     * Sends the entered data through getCodeRequest and gets back a plain BaseModel. A success is
     * delivered to processGetMsgCodeResult.
     */
    public void submitPersonBaseInfo(Map<String, String> map){
        if (NetUtil.isSurvival(getV()) &&NetUtil.checkNetwork(getV()) ){
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Null and empty values are sent as "", so every key in the caller's map reaches
                // the server.
                endMap.put(entry.getKey(),StringUtils.isEmpty(entry.getValue())?"":entry.getValue());
            }
            NormalApi.getGankService().getCodeRequest(endMap)
                    .compose(NormalXApi.<BaseModel>getApiTransformer())
                    .compose(NormalXApi.<BaseModel>getScheduler())
                    .compose(getV().<BaseModel>bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV()!=null&&getV().isSurvival(getV()))
                            getV().showTs(error.getTransferMessage());
                        }

                        @Override
                        public void processResult(BaseModel mBaseModel) {
                            // The result is delivered only while the activity is non-null and
                            // alive.
                            if (getV()!=null&&getV().isSurvival(getV()))
                            getV().processGetMsgCodeResult(mBaseModel);
                        }

                        @Override
                        public void processBaseErrorResult(BaseModel result) {
                            if (getV()!=null&&getV().isSurvival(getV()))
                            getV().commonProcessBaseErrorResult(result);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }
                    });
        }
    }
}
