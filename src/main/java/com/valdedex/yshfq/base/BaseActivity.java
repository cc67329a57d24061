/*
 * Base activity for the app's screens, locked to portrait. It registers itself with
 * BaseApplication for its lifetime and listens for system-dialog-close broadcasts through
 * ObservationTimeRegister. On each resume it reads when the app was last left: the home-press time
 * if the PRESSHOME flag is set, otherwise EXITAPP. After more than 15 minutes away it logs the
 * user out; otherwise it restarts the idle heartbeat. It also offers a reusable loading dialog, a
 * styled option picker, NetError-to-text mapping, shared server-error handling and empty result
 * hooks for subclasses.
 */
package com.valdedex.yshfq.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;

import com.bigkoo.pickerview.OptionsPickerView;
import com.valdedex.yshfq.BaseApplication;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.model.AboutUsModel;
import com.valdedex.yshfq.model.BaseModel;
import com.valdedex.yshfq.model.CheckVersionBean;
import com.valdedex.yshfq.model.OnLineServiceModel;
import com.valdedex.yshfq.model.ProtocolBean;
import com.valdedex.yshfq.net.Constant;
import com.valdedex.yshfq.presenter.BaseModelP;
import com.valdedex.yshfq.receiver.ObservationTimeRegister;
import com.valdedex.yshfq.ui.view.login.activity.LoginActivity;
import com.valdedex.yshfq.utils.SystemStatusUtil;
import com.valdedex.yshfq.utils.T;
import com.valdedex.yshfq.utils.TitleManager;
import com.valdedex.yshfq.utils.UiManager;
import com.valdedex.yshfq.widget.ShoveDialog;

public class BaseActivity<P extends IPresent> extends XActivity {

    protected P mPresent;
    private Dialog mLoadingDialog;
    private ObservationTimeRegister observationTimeRegister;
    protected TitleManager titleManager;
    /**
     * Read in onCreate before super.onCreate, so a subclass must change it in a field initializer
     * or constructor to skip the translucent status bar.
     */
    protected boolean isSetStatusBar=true;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Subclasses that return false from hasTooBar get no TitleManager, and titleManager stays
        // null.
        if (hasTooBar()) {
            titleManager = new TitleManager(this);
            titleManager.setLeftLayout(R.string.empty, R.mipmap.back_img);
        }
        // With the default newP below, the presenter is a BaseModelP.
        mPresent = getP();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if(isSetStatusBar) SystemStatusUtil.setTranslucentStatus(this, R.color.orange_bg);
        super.onCreate(savedInstanceState);
        BaseApplication.getInstance().addActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //注册观察者
        observationTimeRegister = new ObservationTimeRegister();
        // Registered here and unregistered in onDestroy, so each activity instance holds its own
        // receiver for its lifetime.
        registerReceiver(observationTimeRegister, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

    }


    @Override
    protected void onResume() {
        super.onResume();

        SharedPreferences savetime = context.getSharedPreferences(SharedPref.FILE_NAME, Context.MODE_PRIVATE);
        boolean presshome = savetime.getBoolean(Constant.PRESSHOME, false);

        // A missing PRESSHOMETIME while the flag is set reads as 1, far past the limit, so the
        // user is logged out; a missing EXITAPP reads as 0 and skips the check.
        long leaveTime = 0L;
        if (presshome) {
            // The flag is cleared at once, so the home-press time counts for one resume only.
            savetime.edit().putBoolean(Constant.PRESSHOME, false).apply();
            leaveTime = savetime.getLong(Constant.PRESSHOMETIME, 1L);

        } else {
            leaveTime = savetime.getLong(Constant.EXITAPP, 0L);
        }
        if (leaveTime != 0L) {
            // The limit is 5 * 3 minutes: 15 * 60 * 1000 = 900000 ms. Leaving 16 minutes ago gives
            // 960000 ms, over the limit, so the user is logged out. Leaving 10 minutes ago gives
            // 600000 ms, so the heartbeat restarts instead.
            if ((System.currentTimeMillis() - leaveTime) > (5 * 3) * 60 * 1000) {
                BaseApplication.getInstance().exit();
            } else {
                BaseApplication.getInstance().saveCurrenTime(true);
            }
            // Cleared after each check so the same stamp is not judged twice; a running heartbeat
            // writes a new stamp afterwards.
            savetime.edit().putLong(Constant.EXITAPP, 0l).apply();
        }

    }

    /**
     * Default true; override to return false to skip the title bar setup in initData.
     */
    public boolean hasTooBar() {
        return true;
    }

    public void initView() {
    }



    /**
     * Built once and reused; shown only while the activity is neither finishing nor destroyed and
     * the dialog is not already visible.
     */
    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = ShoveDialog.getLoadingDialog(context, "正在处理...");
        }
        if (isSurvival(context)) {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }
    }

    public void hiddenDialog() {
        if ((mLoadingDialog != null)&&(isSurvival(context))) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
                // The reference is dropped only after a visible dialog is dismissed, so the next
                // showLoading builds a new one.
                mLoadingDialog = null;
            }

        }
    }

    public void showTs(String msg) {
        getvDelegate().toastShort(msg);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar home/up button closes this activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLoadingDialog != null) {
            if ((isSurvival(context)) && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }
        // Removing the last activity stamps the exit time in BaseApplication.
        BaseApplication.getInstance().removeActivity(this);
        unregisterReceiver(observationTimeRegister);
    }

    public OptionsPickerView setPicker(String title, OptionsPickerView.OnOptionsSelectListener select) {
        // Builds a picker with the given title and listener, the first options preselected, and a
        // 0x66000000 outer mask, which is black at alpha 0x66.
        return new OptionsPickerView.Builder(context,select)
                .setTitleText(title)
                .setContentTextSize(16)
                .setDividerColor(Color.parseColor("#bbbbbb"))
                .setSelectOptions(0, 0)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.parseColor("#F7F7F7"))
                .setTitleColor(Color.parseColor("#333333"))
                .setCancelColor(Color.parseColor("#666666"))
                .setSubmitColor(Color.parseColor("#FF6D21"))
                .setTextColorCenter(Color.parseColor("#000000"))
                .isCenterLabel(false)
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .setTitleSize(17)
                .build();
    }

    @Override
    public Object newP() {
        return new BaseModelP();
    }


    /**
     * Empty result hooks; subclasses override the ones they use.
     */
    public void commonProcessResult(BaseModel baseModel) {
        //通用
    }

    /**
     * Code -500 and any code other than Constant.TIME_OUT show the server message as a short
     * toast; TIME_OUT opens the login screen instead.
     */
    public void commonProcessBaseErrorResult(BaseModel baseModel) {
        //通用  -105/-500

        if (baseModel.getCode() == -500) {
            T.showShort(context, baseModel.getMsg());
        } else if (baseModel.getCode() == Constant.TIME_OUT) {
            UiManager.switcher(context, LoginActivity.class);
        } else {
            T.showShort(context, baseModel.getMsg());
        }

    }

    public void processCheckVersionResult(CheckVersionBean mCheckVersionBean) {
    }

    public String showError(NetError error) {
        //网络请求失败
        String errorStr = "";
        // A null error or an unlisted type yields an empty string.
        if (error != null) {
            switch (error.getType()) {
                case NetError.NoConnectError://网络无连接
                    errorStr = "网络无连接";
                    break;
                case NetError.AuthError://身份验证异常
                    errorStr = "身份验证异常";
                    break;
                case NetError.BusinessError://业务异常
                    errorStr = "业务异常";
                    break;
                case NetError.ParseError://数据解析异常
                    errorStr = "数据解析异常";
                    break;
                case NetError.OtherError://其他异常
                    errorStr = "其他异常";
                    break;
                case NetError.NoDataError://数据为空
                    errorStr = "数据为空";
                    break;
                default:
                    break;
            }
        }
        return errorStr;
    }

    public void processSetPwdResult(BaseModel baseModel) {
        //通用
    }

    public void progressProtocloResult(ProtocolBean model){

    }
    public void progressProtocloMoreResult(ProtocolBean model,String code){

    }

    /**
     * 判断Activity是否Destroy
     * @param a
     * @return
     */
    public boolean isSurvival(Activity a) {
        if (a == null) {
            return false;
        }
        // isDestroyed exists only from API 17, so older devices are checked for finishing alone.
        if (Build.VERSION.SDK_INT >= 17) {
            if (a.isDestroyed()) {
                return false;
            } else {
                return !a.isFinishing();
            }
        } else {
            return !a.isFinishing();
        }

    }

    public void processOnlineService(OnLineServiceModel model){
        //在线客服回调
    }

    public void processAboutUsData(AboutUsModel model){
        //我的 - 关于我们
    }

}
