/*
 * Fetches the account-center data for AccountCenterFragment and hands the outcome back to it.
 * getCustomerMainData runs only while the fragment's activity is alive and the network check
 * passes. It copies the request parameters, turning empty values into "", sends them through
 * NormalApi, and keeps the response stream bound to the fragment until its view is destroyed.
 * Success goes to processData. A network failure or an error result first calls processErrorData,
 * then shows a message or runs the shared error handling.
 */
package com.valdedex.yshfq.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NormalXApi;

import com.valdedex.yshfq.model.CustomerMainBean;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.NormalApi;
import com.valdedex.yshfq.ui.view.accountcenter.fragment.AccountCenterFragment;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class AccountCenterInitP extends XPresent<AccountCenterFragment> {

    /**
     * 账户信息接口
     *
     * @param map
     */
    public void getCustomerMainData(Map<String, String> map) {
        // If the activity is gone or the network check fails, the method returns without sending
        // anything and without any callback to the view.
        if (NetUtil.isSurvival(getV().getActivity())&&NetUtil.checkNetwork(getV().getActivity())) {
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // StringUtils.isEmpty is true for both null and "", so both are sent as ""; e.g.
                // {id=null, t=5} goes out as {id=, t=5}. The caller's map must be non-null and is
                // left unchanged.
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }
            // Because of DESTROY_VIEW binding, the subscription ends when the fragment's view is
            // destroyed, and no callback below runs after that.
            NormalApi.getGankService().getCustomerAccountRequest(endMap)
                    .compose(NormalXApi.<CustomerMainBean>getApiTransformer())
                    .compose(NormalXApi.<CustomerMainBean>getScheduler())
                    .compose(getV().<CustomerMainBean>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(new ApiSubscriber<CustomerMainBean>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().processErrorData();
                                getV().showTs(error.getTransferMessage());
                            }
                        }

                        @Override
                        public void processResult(CustomerMainBean mCustomerMainBean) {
                            getV().processData(mCustomerMainBean);
                        }

                        @Override
                        public void processBaseErrorResult(CustomerMainBean customerMainBean) {
                            if (getV() != null) {
                                getV().processErrorData();
                                getV().commonProcessBaseErrorResult(customerMainBean);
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
