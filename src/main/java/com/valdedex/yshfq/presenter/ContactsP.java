/*
 * Fetches the initial data for the contacts screen from a caller-built map, sending null or empty
 * values as empty strings. It runs only when the activity is alive and the network is available.
 * The loading dialog is shown first and hidden on every outcome path: failure, result, base-error
 * result and completion. Results go to ContactsActivity.processInitResult, server-side errors go
 * to commonProcessBaseErrorResult, and the subscription is bound to the activity lifecycle.
 */
package com.valdedex.yshfq.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NormalXApi;

import com.valdedex.yshfq.model.ContactsModel;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.NormalApi;
import com.valdedex.yshfq.ui.view.loan.activity.ContactsActivity;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ContactsP extends XPresent<ContactsActivity> {

    public void sendContactInitRequest(Map<String, String> map) {
        if (NetUtil.isSurvival(getV()) && NetUtil.checkNetwork(getV())) {
            // Loading is shown before the parameters are copied, so the dialog is already visible
            // while the request is being built.
            getV().showLoading();

            Map<String, String> endMap = new HashMap<>();
            // For example, an entry whose value is null is sent with the value "", so the service
            // call never receives a null.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }

            NormalApi.getGankService().getContactsInitRequest(endMap)
                    .compose(NormalXApi.getApiTransformer())
                    .compose(NormalXApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<ContactsModel>() {

                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().hiddenDialog();
                                getV().showTs(error.getTransferMessage());
                            }
                        }

                        @Override
                        public void processResult(ContactsModel contactsModel) {
                            if (getV() != null && getV().isSurvival(getV())) {
                                // The dialog is closed both here and in onComplete, so it goes
                                // away even if only one of the two callbacks reaches a live view.
                                getV().hiddenDialog();
                                getV().processInitResult(contactsModel);
                            }
                        }

                        @Override
                        public void processBaseErrorResult(ContactsModel contactsModel) {
                            // Only null is checked here, so the dialog is hidden and the error
                            // handled even when isSurvival would report the activity finished.
                            if (getV() != null) {
                                getV().hiddenDialog();
                                getV().commonProcessBaseErrorResult(contactsModel);
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().hiddenDialog();
                            }
                        }
                    });
        }
    }
}
