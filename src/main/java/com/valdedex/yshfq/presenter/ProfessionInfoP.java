/*
 * Backs the profession information form with three requests: work-address dropdown data, the
 * form's initial dropdown data and the final submission. Each copies the caller's map with empty
 * values as "". Each runs only when the view is alive and the network check passes, and pipes a
 * NormalApi call through the library's transformer, the scheduler and the activity's lifecycle
 * binding. The address request neither shows nor hides a loading indicator. The other two show
 * loading and hide it again in their callbacks. Base errors from all three go to the view's shared
 * commonProcessBaseErrorResult.
 */
package com.valdedex.yshfq.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NormalXApi;

import com.valdedex.yshfq.model.AddressModel;
import com.valdedex.yshfq.model.BaseModel;
import com.valdedex.yshfq.model.ProfessionInfoModel;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.NormalApi;
import com.valdedex.yshfq.ui.view.authentication.activity.ProfessionInfoActivity;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * <p>
 * 描   述： 职业信息p
 */
public class ProfessionInfoP extends XPresent<ProfessionInfoActivity> {

    /**
     * 描   述：工作地址下拉请求
     */
    public void sendAddressInitRequest(Map<String, String> map) {
        // When the view is gone or the network check fails, the address request is skipped and
        // nothing is shown.
        if (NetUtil.isSurvival(getV()) && NetUtil.checkNetwork(getV())) {
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // null and "" values are sent as "", e.g. {provinceId=null} becomes
                // {provinceId=""}; any other string is kept unchanged.
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }
            NormalApi.getGankService().getAddressInfoRequest(endMap)
                    .compose(NormalXApi.getApiTransformer())
                    .compose(NormalXApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<AddressModel>() {
                        // Only a toast is shown here; no dialog is hidden, because this method
                        // never calls showLoading.
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().showTs(error.getTransferMessage());
                            }
                        }

                        @Override
                        public void processResult(AddressModel addressModel) {
                            if (getV() != null && getV().isSurvival(getV())) {
                                // The AddressModel goes to processAddressInitResult, a different
                                // view method from the one used for the form's initial data.
                                getV().processAddressInitResult(addressModel);
                            }
                        }

                        @Override
                        public void processBaseErrorResult(AddressModel addressModel) {
                            // This callback checks only that the view is non-null, while
                            // processResult and onFail also require isSurvival.
                            if (getV() != null) {
                                getV().commonProcessBaseErrorResult(addressModel);
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            if (getV() != null && getV().isSurvival(getV())) {
                            }
                        }
                    });
        }
    }

    /**
     * 描   述： 初始化下拉请求
     */
    public void sendProfessionInfoInitRequest(Map<String, String> map) {
        if (NetUtil.isSurvival(getV()) && NetUtil.checkNetwork(getV())) {
            // Loading is shown before the map is copied, and each callback below hides it again
            // once its check on the view passes.
            getV().showLoading();
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }
            // The initial dropdown data comes from getProfessionInfoRequest and is typed as
            // ProfessionInfoModel.
            NormalApi.getGankService().getProfessionInfoRequest(endMap)
                    .compose(NormalXApi.getApiTransformer())
                    .compose(NormalXApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<ProfessionInfoModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().hiddenDialog();
                                getV().showTs(error.getTransferMessage());
                            }
                        }

                        @Override
                        public void processResult(ProfessionInfoModel baseModel) {
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().hiddenDialog();
                                // The dialog is hidden before the view starts filling the form, so
                                // the indicator is not left over the loaded data.
                                getV().processInitResult(baseModel);
                            }
                        }

                        @Override
                        public void processBaseErrorResult(ProfessionInfoModel baseModel) {
                            // Unlike processResult, this branch checks only for null, so a
                            // non-null view hides the dialog and handles the error even if
                            // isSurvival would be false.
                            if (getV() != null) {
                                getV().hiddenDialog();
                                getV().commonProcessBaseErrorResult(baseModel);
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            if (getV() != null && getV().isSurvival(getV())) {
                                // onComplete also hides the dialog, so hiddenDialog can be reached
                                // from more than one callback for the same request.
                                getV().hiddenDialog();
                            }
                        }
                    });
        }
    }

    /**
     * 描   述： 职业信息提交
     */
    public void sendProfessionInfoSubmitRequest(Map<String, String> map) {
        if (NetUtil.isSurvival(getV()) && NetUtil.checkNetwork(getV())) {
            getV().showLoading();
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }
            // The submission uses getCodeRequest and a plain BaseModel reply, while the two loads
            // have their own endpoint methods and model types.
            NormalApi.getGankService().getCodeRequest(endMap)
                    .compose(NormalXApi.getApiTransformer())
                    .compose(NormalXApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().hiddenDialog();
                                getV().showTs(error.getTransferMessage());
                            }
                        }

                        @Override
                        public void processResult(BaseModel baseModel) {
                            if (getV() != null && getV().isSurvival(getV())) {
                                getV().hiddenDialog();
                                // A successful submit is passed to processSubmitResult after the
                                // dialog is hidden.
                                getV().processSubmitResult(baseModel);
                            }
                        }

                        @Override
                        public void processBaseErrorResult(BaseModel baseModel) {
                            if (getV() != null) {
                                getV().hiddenDialog();
                                // A rejected submission goes to the same shared handler as the two
                                // load requests.
                                getV().commonProcessBaseErrorResult(baseModel);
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
