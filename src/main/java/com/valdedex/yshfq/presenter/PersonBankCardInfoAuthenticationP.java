/*
 * Drives the bank-card verification activity through four requests: loading stored card data,
 * submitting a card, looking up account information for a card number, and fetching the list of
 * supported banks. The first three share one pattern: they proceed only when the activity is alive
 * and online, copy the parameters with null or empty values turned into "", and bind the call to
 * the activity lifecycle. Every callback checks that the view is non-null and alive before handing
 * over the model, error model or failure message. No method here shows or hides a loading dialog.
 */
package com.valdedex.yshfq.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NormalXApi;

import com.valdedex.yshfq.model.BankAccountInfoEntity;
import com.valdedex.yshfq.model.BankListSupportBean;
import com.valdedex.yshfq.model.MessageCallBackModel;
import com.valdedex.yshfq.model.PersonBankCardInfoEntity;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.NormalApi;
import com.valdedex.yshfq.ui.view.authentication.activity.BankCardAuthenticationActivity;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class PersonBankCardInfoAuthenticationP extends XPresent<BankCardAuthenticationActivity> {

    /**
     * Requests the initial card data, and the result is delivered to processInitResult.
     */
    public void getPersonBaseInfoInitData(Map<String, String> map){
        if (NetUtil.isSurvival(getV()) &&NetUtil.checkNetwork(getV()) ){
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // For example, {name="", card=null} becomes {name="", card=""}. Keys are kept and
                // the caller's map is left untouched.
                endMap.put(entry.getKey(),StringUtils.isEmpty(entry.getValue())?"":entry.getValue());
            }
            NormalApi.getGankService().getPersonBankInfoInitData(endMap)
                    .compose(NormalXApi.<PersonBankCardInfoEntity>getApiTransformer())
                    .compose(NormalXApi.<PersonBankCardInfoEntity>getScheduler())
                    .compose(getV().<PersonBankCardInfoEntity>bindToLifecycle())
                    .subscribe(new ApiSubscriber<PersonBankCardInfoEntity>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV()!=null&&getV().isSurvival(getV()) )
                            getV().showTs(error.getTransferMessage());
                        }

                        @Override
                        public void processResult(PersonBankCardInfoEntity result) {
                            if (getV()!=null&&getV().isSurvival(getV()) )
                                getV().processInitResult(result);
                        }

                        @Override
                        public void processBaseErrorResult(PersonBankCardInfoEntity result) {
                            if (getV()!=null&&getV().isSurvival(getV()) )
                                getV().commonProcessBaseErrorResult(result);
                        }

                        @Override
                        public void onComplete() {
                            // onComplete only defers to the base class, since there is no dialog
                            // to close.
                            super.onComplete();

                        }
                    });
        }
    }

    /**
     * Submits the card details through submitBankCardRequest. The MessageCallBackModel reply is
     * delivered to processGetMsgCodeResult.
     */
    public void submitPersonBaseInfo(Map<String, String> map){
        if (NetUtil.isSurvival(getV()) &&NetUtil.checkNetwork(getV()) ){
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                endMap.put(entry.getKey(),StringUtils.isEmpty(entry.getValue())?"":entry.getValue());
            }
            NormalApi.getGankService().submitBankCardRequest(endMap)
                    .compose(NormalXApi.<MessageCallBackModel>getApiTransformer())
                    .compose(NormalXApi.<MessageCallBackModel>getScheduler())
                    .compose(getV().<MessageCallBackModel>bindToLifecycle())
                    .subscribe(new ApiSubscriber<MessageCallBackModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            // A failure only toasts the transferred error message.
                            if (getV()!=null&&getV().isSurvival(getV()))
                            getV().showTs(error.getTransferMessage());
                        }

                        @Override
                        public void processResult(MessageCallBackModel mBaseModel) {
                            if (getV()!=null&&getV().isSurvival(getV()))
                                getV().processGetMsgCodeResult(mBaseModel);
                        }

                        @Override
                        public void processBaseErrorResult(MessageCallBackModel result) {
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


    /**
     * bankNum is final so the anonymous subscriber can capture it and hand it back to the activity
     * together with the account info.
     */
    public void getBankAccount(Map<String, String> map,final String bankNum){
        if (NetUtil.isSurvival(getV()) &&NetUtil.checkNetwork(getV()) ){
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                endMap.put(entry.getKey(),StringUtils.isEmpty(entry.getValue())?"":entry.getValue());
            }
            // The reply is a BankAccountInfoEntity, parsed from the cleaned parameter map.
            NormalApi.getGankService().getBankAccountInfoData(endMap)
                    .compose(NormalXApi.<BankAccountInfoEntity>getApiTransformer())
                    .compose(NormalXApi.<BankAccountInfoEntity>getScheduler())
                    .compose(getV().<BankAccountInfoEntity>bindToLifecycle())
                    .subscribe(new ApiSubscriber<BankAccountInfoEntity>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV()!=null&&getV().isSurvival(getV()))
                                getV().showTs(error.getTransferMessage());
                        }

                        @Override
                        public void processResult(BankAccountInfoEntity mBaseModel) {
                            // Passes both the looked-up entity and the card number the request was
                            // made for.
                            if (getV()!=null&&getV().isSurvival(getV()))
                                getV().processBankInfoResult(mBaseModel,bankNum);
                        }

                        @Override
                        public void processBaseErrorResult(BankAccountInfoEntity entity) {
                            // Server error models go to the shared commonProcessBaseErrorResult
                            // handler, as in the other methods.
                            if (getV()!=null&&getV().isSurvival(getV()))
                                getV().commonProcessBaseErrorResult(entity);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }
                    });
        }
    }

    /**
     * Takes no caller parameters and builds its own one-entry map with the key "opt". It sends the
     * request at once, with no liveness or network check before it.
     */
    public void getBankCardListRequest(){
        Map<String,String>endMap=new HashMap<>();
        endMap.put("opt","500");
        NormalApi.getGankService().getBankListSupportData(endMap)
                .compose(NormalXApi.<BankListSupportBean>getApiTransformer())
                .compose(NormalXApi.<BankListSupportBean>getScheduler())
                .compose(getV().<BankListSupportBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<BankListSupportBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Each callback below checks the view before use, the same as the other
                        // methods.
                        if (getV()!=null&&getV().isSurvival(getV()))
                                getV().showTs(error.getTransferMessage());
                    }

                    @Override
                    public void processResult(BankListSupportBean mBaseModel) {
                        // The supported-bank list is delivered to processBankCardListResult.
                        if (getV()!=null&&getV().isSurvival(getV()))
                            getV().processBankCardListResult(mBaseModel);
                    }

                    @Override
                    public void processBaseErrorResult(BankListSupportBean entity) {
                        if (getV()!=null&&getV().isSurvival(getV()))
                            getV().commonProcessBaseErrorResult(entity);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }
}
