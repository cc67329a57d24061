/*
 * Sends a verification-code request built from the given parameter map. When the server reports
 * success, it turns the given TextView into a one-second countdown. While counting, the button is
 * disabled and shows the remaining seconds; at zero it is re-enabled with its label restored and
 * the timer stops. Loading is shown before the request and hidden by the callbacks. The countdown
 * runs on a java.util.Timer thread and posts every UI change through runOnUiThread.
 */
package com.valdedex.yshfq.utils;

import android.content.Context;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NormalXApi;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.model.BaseModel;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.NormalApi;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ButtonVerifyCodeUtils {
    private BaseActivity mActivity;
    private TextView mButton;
    /**
     * Seconds left. The first run counts down from the constructor value, and the count is reset
     * to 120 when a countdown ends, so later runs start from 120.
     */
    private int mTime;
    private Map<String, String> mMap;
    private Timer timer;

    public ButtonVerifyCodeUtils(BaseActivity mActivity, TextView mButton, int mTime, Map<String, String> mMap) {
        this.mActivity = mActivity;
        this.mButton = mButton;
        this.mTime = mTime;
        this.mMap = mMap;
    }

    public void start() {
        // Either check failing returns quietly, before any loading is shown.
        if (!NetUtil.isSurvival(mActivity)) {
            return;
        }

        if (!NetUtil.checkNetwork(mActivity)) {
            return;
        }

        // Values that StringUtils.isEmpty reports as empty are sent as empty strings; keys are
        // kept as given.
        Map<String, String> endMap = new HashMap<>();
        for (Map.Entry<String, String> entry : mMap.entrySet()) {
            endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
        }

        mActivity.showLoading();

        NormalApi.getGankService().getCodeRequest(endMap)
                .compose(NormalXApi.<BaseModel>getApiTransformer())
                .compose(NormalXApi.<BaseModel>getScheduler())
                .compose(mActivity.<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (null != mActivity) {
                            if (!mActivity.isSurvival(mActivity)) {
                                return;
                            }

                            mActivity.hiddenDialog();
                            mActivity.showTs(error.getTransferMessage());
                        }
                    }

                    @Override
                    public void processResult(BaseModel baseModel) {
                        mActivity.hiddenDialog();
                        if (baseModel.isSuccess()) {
                            // Only a success response starts the countdown; any other reply shows
                            // its message and leaves the button usable.
                            countdown(mActivity);
                        } else {
                            mActivity.showTs(baseModel.getMsg());
                        }
                    }

                    @Override
                    public void processBaseErrorResult(BaseModel baseModel) {
                        if (null != mActivity) {
                            mActivity.commonProcessBaseErrorResult(baseModel);
                            mActivity.hiddenDialog();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (null != mActivity) {
                            if (!mActivity.isSurvival(mActivity)) {
                                return;
                            }
                            mActivity.hiddenDialog();
                        }
                    }
                });
    }

    private void countdown(final Context context) {
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {

                // The decrement happens on the timer thread before the UI update is posted; with
                // mTime 60, the first tick, one second after scheduling, shows 59 followed by the
                // seconds suffix.
                mTime--;
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mButton.setEnabled(false);
                        mButton.setText(mTime + mActivity.getResources().getString(R.string.s));
                        mButton.setTextSize(12);
                        // The label is set to the count first, so at zero the 0 text is replaced
                        // at once by the original label and the text size goes back to 13.
                        if (mTime == 0) {
                            if (null != mButton) {
                                mButton.setEnabled(true);
                                mButton.setText(mActivity.getResources().getString(R.string.get_verification_code_btn));
                                mButton.setTextSize(13);
                            }
                            timer.cancel();
                            mTime = 120;
                        }
                    }
                });
                // The timer thread also cancels at zero, since the posted runnable may run later;
                // Timer.cancel may be called more than once.
                if (mTime == 0) {
                    timer.cancel();
                }
            }
        };
        timer.schedule(task, 1000, 1000);
    }
}
