/*
 * Application object that keeps a static handle to itself, the list of open activities and the
 * signed-in user, and starts the third-party SDKs and both network clients at launch. The user id
 * is kept 3DES-encrypted, cached in memory and mirrored to shared preferences. Login state is
 * whether that id is non-empty. An idle heartbeat, started from BaseActivity.onResume, writes the
 * current time to the EXITAPP preference every 500 ms. removeActivity also stamps EXITAPP when the
 * last activity closes. BaseActivity compares that stamp on resume to decide whether to log the
 * user out.
 */
package com.valdedex.yshfq;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NetProvider;
import cn.droidlover.xdroidmvp.net.NormalXApi;
import cn.droidlover.xdroidmvp.net.RequestHandler;
import cn.droidlover.xdroidmvp.net.SubmitXApi;
import cn.fraudmetrix.octopus.aspirit.main.OctopusManager;
import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.exception.FMException;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.net.Constant;
import com.valdedex.yshfq.ui.view.main.activity.HomeMainActivity;
import com.valdedex.yshfq.utils.StringUtils;
import com.shove.security.Encrypt;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class BaseApplication extends MultiDexApplication {

    /**
     * Activities in creation order; BaseActivity adds itself in onCreate and removes itself in
     * onDestroy, and exitApp finishes them all.
     */
    private List<Activity> mList = new LinkedList<>();

    /**
     * Set in onCreate, so getInstance and getContext return null if called before the application
     * has been created.
     */
    private static BaseApplication mInstance;
    public static final boolean NECESSARY_LOGINED=false;
    public IWXAPI mWxApi;
    private static Context context;
    private String userId;
    private Activity activity;
    private long exitTime;

    public String getBestImage() {
        return bestImage;
    }

    public void setBestImage(String bestImage) {
        this.bestImage = bestImage;
    }

    private String bestImage;




    {
        //微信 appid appsecret
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //新浪微博 appkey appsecret
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET","http://sns.whalecloud.com");
        //QQ qq appid appkey

        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files right after the base context is attached, before onCreate
        // runs code that may need classes from them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        mInstance = this;
        Config.DEBUG = true;
        UMShareAPI.get(this);
        OctopusManager.getInstance().init(this, getResources().getString(R.string.partnerCode), getResources().getString(R.string.partnerKey));
        try {
            // An FMException is only printed, so startup continues without this agent.
            FMAgent.init(context, FMAgent.ENV_PRODUCTION);
        } catch (FMException e) {
            e.printStackTrace();
        }
        // NormalXApi and SubmitXApi get the same settings: no interceptors, HTTPS hook or cookie
        // jar, logging and request limiting on, and errors left unhandled by returning false.
        NormalXApi.registerProvider(new NetProvider() {
            @Override
            public Interceptor[] configInterceptors() {
                return new Interceptor[0];
            }

            @Override
            public void configHttps(OkHttpClient.Builder builder) {

            }

            @Override
            public CookieJar configCookie() {
                return null;
            }

            @Override
            public long configConnectTimeoutMills() {
                // Timeouts are in milliseconds: 10 * 1000 = 10000, so ten seconds to connect and
                // ten to read.
                return 10 * 1000;
            }

            @Override
            public long configReadTimeoutMills() {
                return 10 * 1000;
            }

            @Override
            public boolean handleError(NetError error) {
                return false;
            }

            @Override
            public RequestHandler configHandler() {
                return null;
            }

            @Override
            public boolean configLogEnable() {
                return true;
            }

            @Override
            public boolean limitRequest() {
                return true;
            }
        });

        SubmitXApi.registerProvider(new NetProvider() {
            @Override
            public Interceptor[] configInterceptors() {
                return new Interceptor[0];
            }

            @Override
            public void configHttps(OkHttpClient.Builder builder) {

            }

            @Override
            public CookieJar configCookie() {
                return null;
            }

            @Override
            public long configConnectTimeoutMills() {
                return 10 * 1000;
            }

            @Override
            public long configReadTimeoutMills() {
                return 10 * 1000;
            }

            @Override
            public boolean handleError(NetError error) {
                return false;
            }

            @Override
            public RequestHandler configHandler() {
                return null;
            }

            @Override
            public boolean configLogEnable() {
                return true;
            }

            @Override
            public boolean limitRequest() {
                return true;
            }
        });
        // The preferences and editor are created last; the heartbeat handler in saveCurrenTime
        // writes through edit, so it must not run before onCreate finishes.
        savetime = context.getSharedPreferences(SharedPref.FILE_NAME, Context.MODE_PRIVATE);
        edit = savetime.edit();
    }


    private SharedPreferences savetime;
    private Handler handler;
    private TimerTask task;
    private Timer timer;
    private SharedPreferences.Editor edit;

    /**
     * With true, starts a timer that stamps EXITAPP with the current time every 500 ms; with
     * false, cancels the task and timer from the latest true call, so a false call must follow a
     * true one, as task and timer are assigned only there.
     */
    public void saveCurrenTime(boolean isOpen) {
        if (isOpen) {
            // The handler is made once and kept; created with no looper argument, it delivers to
            // the thread that first called this method, and the preference write happens there.
            if (handler == null) {
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 1) {
                            edit.putLong(Constant.EXITAPP, System.currentTimeMillis()).apply();
                        }
                    }
                };
            }

            // A new task and timer are made on every true call; the timer thread only sends
            // message 1, and the write itself happens in handleMessage.
            task = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            };
            // Sets the task's private state field to 0 through reflection; if the field is missing
            // or inaccessible, the exception is printed and scheduling goes ahead anyway.
            try {
                // 通过反射重置 TimerTask 的内部状态
                Field state = TimerTask.class.getDeclaredField("state");
                state.setAccessible(true);
                state.set(task, 0);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            timer = new Timer();
            // No initial delay, then every 500 ms, so while the timer runs the stored stamp trails
            // real time by about half a second at most.
            timer.schedule(task, 0, 500);

        } else {

            task.cancel();
            timer.cancel();
        }
    }

    private void registToWX() {
        //实例化微信
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_API_APP_ID", false);
        //将应用注册到微信
        mWxApi.registerApp("YOUR_WX_API_APP_ID");
    }

    public static Context getContext() {
        return context;
    }

    public static synchronized BaseApplication getInstance() {
        return mInstance;
    }

    public void addActivity(Activity activity) {
        if (mList != null) {
            mList.add(activity);
        }
    }

    /**
     * When the last tracked activity is removed, the close time goes under EXITAPP, which
     * BaseActivity.onResume later reads to measure how long the app was away.
     */
    public void removeActivity(Activity activity) {
        if (mList != null) {
            mList.remove(activity);
        }
        if (mList.size() == 0) {
            SharedPref.getInstance(context.getApplicationContext()).putLong(Constant.EXITAPP, System.currentTimeMillis());
        }
    }

    public List<Activity> getmList() {
        return mList;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Clears the login by passing an empty id to setUserId, which overwrites both the cached and
     * the stored id.
     */
    public void exit() {
        getInstance().setUserId("");
    }

    /**
     * 退出app
     */
    public void exitApp() {
        // Finishes every tracked activity that is not already finishing, then ends the process.
        try {
            for (Activity activity : mList) {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // In finally, so the process exits even if finishing an activity throws.
            System.exit(0);
        }

    }


    /**
     * 退出登陆
     */
    public void logout(Context context, boolean isBackFinish) {

        exit();
        // Clears the login, then opens the home screen on its first tab, index 0.
        HomeMainActivity.startMainWithTab(context, 0);
    }

    /**
     * Returns the cached id when set, otherwise the stored one. After a process restart the field
     * is null, so the preference supplies the id. With neither set it returns an empty string. The
     * stored value is not copied back into the field.
     */
    public String getEncryptedUserId() {
        if (!TextUtils.isEmpty(userId)) {
            return userId;
        }
        if (!TextUtils.isEmpty(SharedPref.getInstance(getApplicationContext()).getString(Constant.USERID, ""))) {
            return SharedPref.getInstance(getApplicationContext()).getString(Constant.USERID, "");
        }
        return "";
    }

    /**
     * 设置用户ID（加密后保存）
     */
    public void setUserId(String userId) {
        // An empty id is stored as an empty string; any other id is 3DES-encrypted with
        // NormalXApi.DESKey, and the same value goes into the field and the USERID preference.
        this.userId = StringUtils.isEmpty(userId) ? "" : Encrypt.encrypt3DES(userId, NormalXApi.DESKey);
        SharedPref.getInstance(getApplicationContext()).putString(Constant.USERID, this.userId);
    }

    /**
     * 保存用户名
     */
    public void setUserName(String userName) {
        SharedPref.getInstance(getApplicationContext()).putString(Constant.USERNAME, userName);
    }

    /**
     * 获取用户名
     */
    public String getUserName() {
        return SharedPref.getInstance(getApplicationContext()).getString(Constant.USERNAME, "");
    }

    /**
     * 用户是否登陆
     */
    public boolean isUserLogin() {
        return !StringUtils.isEmpty(getEncryptedUserId());
    }

}
