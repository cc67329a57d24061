/*
 * Loads all authentication data for otherAuthFragment and hands it back to the fragment.
 * getCustomerMainData runs the NetUtil checks on the fragment's activity and copies the
 * parameters, turning empty values into "". It then calls getAllAuthenticationRequest, with the
 * transformer and scheduler applied before the lifecycle binding. On failure, the fragment first
 * switches to its error handling and then shows the message. A normal result goes to processData,
 * and a base error result goes to commonProcessBaseErrorResult.
 */
package com.valdedex.yshfq.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NormalXApi;

import com.valdedex.yshfq.model.BaseAuthenticationEntity;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.NormalApi;
import com.valdedex.yshfq.ui.view.authentication.fragment.otherAuthFragment;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class OtherAuthenticationCenterInitP extends XPresent<otherAuthFragment> {

    /**
     * getCustomerMainData -- > get all authentication info
     */
    public void getCustomerMainData(Map<String, String> param) {
        // The checks use the fragment's host activity, so getV() must already be non-null here or
        // this line throws.
        if (NetUtil.isSurvival(getV().getActivity())
                && NetUtil.checkNetwork(getV().getActivity())) {
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : param.entrySet()) {
                // Null or empty values become "", so {"type": null} is sent as {"type": ""}.
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }
            // The subscription is bound to FragmentEvent.DESTROY_VIEW, so it ends when the
            // fragment's view is destroyed, not when the whole fragment is.
            NormalApi.getGankService().getAllAuthenticationRequest(endMap)
                    .compose(NormalXApi.<BaseAuthenticationEntity>getApiTransformer())
                    .compose(NormalXApi.<BaseAuthenticationEntity>getScheduler())
                    .compose(getV().<BaseAuthenticationEntity>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(new ApiSubscriber<BaseAuthenticationEntity>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                // processErrorData runs before the toast, so the fragment enters
                                // its error state and then shows the message.
                                getV().processErrorData();
                                getV().showTs(error.getTransferMessage());
                            }
                        }

                        @Override
                        public void processResult(BaseAuthenticationEntity result) {
                            // Unlike the other callbacks here, this one does no view null check
                            // before calling processData.
                            getV().processData(result);
                        }

                        @Override
                        public void processBaseErrorResult(BaseAuthenticationEntity result) {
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
