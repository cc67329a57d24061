/*
 * Entry screen that, when it is the task root, sets up the MagicWindow SDK, registers deep-link
 * callbacks and routes any incoming link data. After one second it opens either the guide or
 * HomeMainActivity and closes itself. initMW runs before the router or checkYYB call, so the
 * callbacks are registered before they are used. A "first_enter" flag in SharedPref picks the
 * destination; it stays true until the guide has been launched once.
 */
package com.valdedex.yshfq.ui.view.main.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.router.Router;
import cn.magicwindow.MLinkAPIFactory;
import cn.magicwindow.MWConfiguration;
import cn.magicwindow.MagicWindowSDK;
import cn.magicwindow.mlink.MLinkCallback;
import cn.magicwindow.mlink.MLinkIntentBuilder;

import com.valdedex.yshfq.BaseApplication;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;

import java.util.Map;

public class SplashActivity extends BaseActivity {

    /**
     * Both registrations use the given context. The default callback covers links with no
     * registered key and passes HomeMainActivity to MLinkIntentBuilder. The "businessId" callback
     * has an empty body, so links for that key do nothing here.
     */
    private static void register(Context context) {
        MLinkAPIFactory.createAPI(context).registerDefault(new MLinkCallback() {
            @Override
            public void execute(Map<String, String> map, Uri uri, Context context) {
                MLinkIntentBuilder.buildIntent(context, HomeMainActivity.class);
            }
        });
        MLinkAPIFactory.createAPI(context).register("businessId", new MLinkCallback() {
            @Override
            public void execute(Map<String, String> map, Uri uri, Context context) {
            }
        });
    }

    @Override
    public boolean hasTooBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 不是任务栈的根时直接关闭
        if (!isTaskRoot()) {
            // In this branch none of the SDK setup, link routing or delayed navigation runs.
            finish();
        } else {
            setContentView(R.layout.activity_splash);
            initMW();

            if (getIntent().getData() != null) {
                MLinkAPIFactory.createAPI(this).router(this, getIntent().getData());

            } else {
                MLinkAPIFactory.createAPI(this).checkYYB();
            }
            // Runs whether or not link data was routed, so the splash always schedules its own
            // navigation and close.
            gotoHomeActivity();
            BaseApplication.getInstance().saveCurrenTime(true);
        }
    }

    private void initMW() {
        MWConfiguration config = new MWConfiguration(this);
        config.setLogEnable(true)
                .setSharePlatform(0);
        MagicWindowSDK.initSDK(config);

        register(BaseApplication.getInstance());


    }

    private void gotoHomeActivity() {
        // 延迟1秒后到下一个页面
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                //是否是第一次启动
                boolean flagFirst = SharedPref.getInstance(getApplicationContext()).getBoolean("first_enter", true);
                if (flagFirst) {
                    //跳到引导页
                    gotoGuideActivity();
                    // Written only after the guide is launched, so the guide shows once: the first
                    // run reads the default true, and later runs read false.
                    SharedPref.getInstance(getApplicationContext()).putBoolean("first_enter", false);
                } else {
                    Router.newIntent(context).to(HomeMainActivity.class).addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                    ).launch();
                }
                finish();
            }
        }, 1000);
    }

    private void gotoGuideActivity() {
        Router.newIntent(context).to(GuideActivity.class).launch();
    }
}
