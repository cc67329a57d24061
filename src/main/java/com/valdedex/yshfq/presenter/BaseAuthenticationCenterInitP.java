/*
 * Loads the combined authentication data for BasicAuthFragment. getCustomerMainData calls
 * getAllAuthenticationRequest, not an account request. It runs only while the fragment's activity
 * is alive and online, copies the parameters with null or empty values sent as "", and binds the
 * stream to the fragment until its view is destroyed. Success goes to processData. A failure calls
 * processErrorData and shows a message, while an error result goes only to the shared handler.
 */
package com.valdedex.yshfq.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NormalXApi;

import com.valdedex.yshfq.model.BaseAuthenticationEntity;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.NormalApi;
import com.valdedex.yshfq.ui.view.authentication.fragment.BasicAuthFragment;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class BaseAuthenticationCenterInitP extends XPresent<BasicAuthFragment> {

    public void getCustomerMainData(Map<String, String> map) {
        // No request and no callback happen when the activity is gone or the network check fails.
        if (NetUtil.isSurvival(getV().getActivity())&&NetUtil.checkNetwork(getV().getActivity())) {
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // e.g. {id=null} is sent as {id=}; a null map is not accepted because entrySet is
                // called on it.
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }
            NormalApi.getGankService().getAllAuthenticationRequest(endMap)
                    .compose(NormalXApi.<BaseAuthenticationEntity>getApiTransformer())
                    .compose(NormalXApi.<BaseAuthenticationEntity>getScheduler())
                    .compose(getV().<BaseAuthenticationEntity>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(new ApiSubscriber<BaseAuthenticationEntity>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().processErrorData();
                                getV().showTs(error.getTransferMessage());
                            }
                        }

                        @Override
                        public void processResult(BaseAuthenticationEntity result) {
                            getV().processData(result);
                        }

                        @Override
                        public void processBaseErrorResult(BaseAuthenticationEntity result) {
                            // Unlike onFail, this path does not call processErrorData before the
                            // shared handler.
                            if (getV() != null) {
                                getV().commonProcessBaseErrorResult(result);
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }
                    });


        }
    }

}
