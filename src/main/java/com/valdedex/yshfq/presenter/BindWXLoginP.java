/*
 * Sends a login request built from the caller's parameters and, when the reply's code is 1,
 * records the returned user id on the application instance and posts a LoginEvent on the event bus
 * before passing the reply to BindWXLoginActivity. Network failures are shown as a message, and
 * the activity's dialog is hidden on failure and on completion; this method does not open one
 * itself.
 */
package com.valdedex.yshfq.presenter;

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
import com.valdedex.yshfq.ui.view.login.activity.BindWXLoginActivity;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class BindWXLoginP extends XPresent<BindWXLoginActivity> {
    public void login(Map<String, String> params) {
        if (!NetUtil.isSurvival(getV())
                || !NetUtil.checkNetwork(getV())) {
            return;
        }

        Map<String, String> endMap = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
        }

        NormalApi.getGankService()
                .login(endMap)
                .compose(NormalXApi.<LoginBean>getApiTransformer())
                .compose(NormalXApi.<LoginBean>getScheduler())
                .compose(getV().<LoginBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<LoginBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null && getV().isSurvival(getV())) {
                            getV().hiddenDialog();
                            getV().showTs(error.getTransferMessage());
                        }
                    }

                    @Override
                    public void processResult(LoginBean loginBean) {
                        // The login side effects run before the view check, so the user id is
                        // stored and other subscribers get the LoginEvent even if the activity has
                        // already been closed. Any code other than 1 skips them and only reaches
                        // the view.
                        if (loginBean.getCode() == 1) {
                            BaseApplication.getInstance().setUserId((loginBean.getData().userId));
                            //通知其他界面已登录，刷新页面
                            BusProvider.getBus().post(new LoginEvent());
                        }
                        if (getV() != null && getV().isSurvival(getV())) {
                            // The activity receives the full LoginBean for every code, including
                            // 1, and decides what to show.
                            getV().processResult(loginBean);
                        }
                    }

                    @Override
                    public void processBaseErrorResult(LoginBean loginBean) {
                        if (getV() != null) {
                            getV().commonProcessBaseErrorResult(loginBean);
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
