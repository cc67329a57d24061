/*
 * Two ways to log in, both using the service's login call and handing the LoginBean back to
 * LoginActivity. login sends the mobile number with the password encrypted by 3DES under
 * NormalXApi.DESKey, and shows a loading indicator that each callback then hides.
 * authorizedWXlogin sends an authorization code as the account. For the code login, a reply with
 * code 1 stores the user id in BaseApplication and posts a LoginEvent before the view is checked.
 * Both methods return before any request when the view or network check fails.
 */
package com.valdedex.yshfq.presenter;

import android.app.Activity;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NormalXApi;

import com.valdedex.yshfq.BaseApplication;
import com.valdedex.yshfq.busevent.LoginEvent;
import com.valdedex.yshfq.model.LoginBean;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.NormalApi;
import com.valdedex.yshfq.ui.view.login.activity.LoginActivity;
import com.shove.security.Encrypt;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 登录
 */
public class LoginP extends XPresent<LoginActivity> {

    public void login(Activity context, String username, String password) {
        if (!NetUtil.isSurvival(getV())) {
            return;
        }
        if (!NetUtil.checkNetwork(getV())) {
            return;
        }

        // opt 100 and deviceType 1 are fixed values. A null username is sent as an empty string,
        // because of the copy below.
        Map<String, String> map = new HashMap<>();
        map.put("opt", "100");
        map.put("mobile", username);
        map.put("password", Encrypt.encrypt3DES(password, NormalXApi.DESKey));
        map.put("deviceType", "1");


        // Loading is shown only after both checks pass, which is why each callback below calls
        // hiddenDialog to close it.
        getV().showLoading();

        // StringUtils.isEmpty matches null and "", so only null values change. For example
        // {mobile=null} is sent as {mobile=""}.
        Map<String, String> endMap = new HashMap<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String value = entry.getValue();
            if (StringUtils.isEmpty(value)) {
                value = "";
            }
            endMap.put(entry.getKey(), value);
        }

        NormalApi.getGankService().login(endMap)
                .compose(NormalXApi.<LoginBean>getApiTransformer())
                .compose(NormalXApi.<LoginBean>getScheduler())
                .compose(getV().<LoginBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<LoginBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() == null || !getV().isSurvival(getV())) {
                            return;
                        }
                        getV().hiddenDialog();
                        getV().showTs(error.getTransferMessage());

                    }


                    @Override
                    public void processResult(LoginBean mBaseModel) {
                        if (getV() == null || !getV().isSurvival(getV())) {
                            return;
                        }
                        getV().hiddenDialog();
                        getV().processResult(mBaseModel);
                    }

                    @Override
                    public void processBaseErrorResult(LoginBean mBaseModel) {
                        // For base errors this method checks only that the view is non-null, not
                        // that it is still living, before hiding the dialog.
                        if (getV() == null) {
                            return;
                        }
                        getV().hiddenDialog();
                        getV().commonProcessBaseErrorResult(mBaseModel);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // On completion the dialog is hidden again, under the same view check the
                        // other callbacks use.
                        if (getV() == null || !getV().isSurvival(getV())) {
                            return;
                        }
                        getV().hiddenDialog();
                    }
                });
    }

    public void authorizedWXlogin(Activity context, String code) {
        if (!NetUtil.isSurvival(getV())) {
            return;
        }
        if (!NetUtil.checkNetwork(getV())) {
            return;
        }

        // This request uses different keys from login: the code goes under account, and 601 goes
        // under the upper-case key OPT. No loading indicator is shown before it, yet onFail and
        // onComplete still call hiddenDialog.
        Map<String, String> map = new HashMap<>();
        map.put("account", code);
        map.put("OPT", "601");


        Map<String, String> endMap = new HashMap<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String value = entry.getValue();
            if (StringUtils.isEmpty(value)) {
                value = "";
            }
            endMap.put(entry.getKey(), value);
        }

        NormalApi.getGankService().login(endMap)
                .compose(NormalXApi.<LoginBean>getApiTransformer())
                .compose(NormalXApi.<LoginBean>getScheduler())
                .compose(getV().<LoginBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<LoginBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() == null || !getV().isSurvival(getV())) {
                            return;
                        }
                        getV().hiddenDialog();
                        getV().showTs(error.getTransferMessage());

                    }


                    @Override
                    public void processResult(LoginBean loginBean) {
                        // The user id is stored and LoginEvent posted before the view check. A
                        // code login that returns 1 is therefore recorded even if the activity is
                        // gone when the reply arrives. For any other code, the reply only reaches
                        // the view.
                        if(loginBean.getCode() == 1){
                            BaseApplication.getInstance().setUserId(loginBean.getData().userId);
                            BusProvider.getBus().post(new LoginEvent());

                        }
                        if (getV() == null || !getV().isSurvival(getV())) {
                            return;
                        }
                        getV().processResult(loginBean);
                    }

                    @Override
                    public void processBaseErrorResult(LoginBean mBaseModel) {
                        // Base errors need only a non-null view here. Unlike login, this path does
                        // not hide the dialog.
                        if (getV() == null) {
                            return;
                        }
                        getV().commonProcessBaseErrorResult(mBaseModel);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (getV() == null || !getV().isSurvival(getV())) {
                            return;
                        }
                        getV().hiddenDialog();
                    }
                });

    }
}
