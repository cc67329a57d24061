/*
 * Hosts the app's main screen: three fragments (apply, repayment, account centre) in a pager
 * switched from a bottom MagicIndicator tab bar. initData also runs deferred link routing, the
 * update check and push registration. Setup order matters: the fragment list must exist before the
 * pager adapter, and the adapter must be set before the indicator is bound to the pager. The
 * version-check result is stored in promotionType and apkPath. A chain of storage-permission and
 * unknown-sources steps then reaches the update dialog through onRequestPermissionsResult (code
 * 201) or onActivityResult (code 10086). Back must be pressed twice within two seconds to exit.
 */
package com.valdedex.yshfq.ui.view.main.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.magicwindow.MLink;

import com.valdedex.yshfq.BaseApplication;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.base.FragmentAdapter;
import com.valdedex.yshfq.busevent.BusRefershIndex;
import com.valdedex.yshfq.busevent.BusRefershMine;
import com.valdedex.yshfq.busevent.BusRefershRepayment;
import com.valdedex.yshfq.model.CheckVersionBean;
import com.valdedex.yshfq.net.ServiceConfig;
import com.valdedex.yshfq.presenter.CheckVersionP;
import com.valdedex.yshfq.ui.view.accountcenter.fragment.AccountCenterFragment;
import com.valdedex.yshfq.ui.view.loan.ApplyLoanListFragment;
import com.valdedex.yshfq.ui.view.repayment.RepaymentlistFragment;
import com.valdedex.yshfq.utils.AppUtils;
import com.valdedex.yshfq.utils.LoginManager;
import com.valdedex.yshfq.utils.StringUtils;
import com.valdedex.yshfq.widget.DialogManager;
import com.valdedex.yshfq.widget.NoScrollViewPager;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.mm.opensdk.utils.Log;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class HomeMainActivity extends BaseActivity {
    private static final int PICK_CONTACT = 1;
    public static final int TAB_APPLY = 0;//申请
    public static final int TAB_REPAYMENT = 1;//还款

    /**
     * targetTab is a page index 0..2 (see TAB_APPLY, TAB_REPAYMENT). onNewIntent reads it when an
     * existing instance receives this intent.
     */
    public static void startMainWithTab(Context context, int targetTab) {
        // A newly created instance starts on page 0, because initData never reads targetTab.
        Intent intent = new Intent(context, HomeMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("targetTab", targetTab);
        context.startActivity(intent);
    }

    @BindView(R.id.viewpager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    private List<Fragment> mFragments;
    /**
     * Used both as the navigator's tab count and as the offscreen limit. It has to match the three
     * fragments and the lengths of the title and icon arrays.
     */
    int pageCount = 3;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_main_new;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        /**调用接口，获取Activity的跳转目标地址，执行跳转*/
        MLink.getInstance(this).deferredRouter();

        setupFragment();
        initViewPager();
        initMagicIndicator();
        upgrade();
        //初始化推送
        initPush();
    }

    private void initPush() {
        // Push debug logging follows the service config's debug mode.
        if (ServiceConfig.isDebugMode()) {
            XGPushConfig.enableDebug(this, true);
        } else {
            XGPushConfig.enableDebug(this, false);
        }
        // 开启信鸽推送
        XGPushConfig.getToken(this);
        // Both callbacks only log the outcome; a failed registration is not retried here.
        XGPushManager.registerPush(getApplicationContext(), new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.d("TPush", "注册成功，设备token为：" + data);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.d("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
            }
        });
        XGPushConfig.getToken(this);
        // The stored account is attached to the push registration only when it is non-empty, so
        // logged-out users register by device alone.
        if (!StringUtils.isEmpty(SharedPref.getInstance(context).getString("account", ""))) {
            //如果已经登录，则为用户设置多账号
            XGPushManager.appendAccount(context, SharedPref.getInstance(context).getString("account", ""));
        }
    }

    @Override
    public boolean hasTooBar() {
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Falls back to page 0 when the extra is missing. This path sets the page directly,
            // without the login check or refresh event of the tab click listener.
            mViewPager.setCurrentItem(intent.getIntExtra("targetTab", 0));
        }
    }

    private void setupFragment() {
        mFragments = new ArrayList<>();
        mFragments.add(new ApplyLoanListFragment());
        mFragments.add(new RepaymentlistFragment());
        mFragments.add(new AccountCenterFragment());
    }

    public void initViewPager() {
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(adapter);
        // A limit of 3 is at least pageCount - 1, so all three fragments stay alive instead of
        // being rebuilt when the user switches tabs.
        mViewPager.setOffscreenPageLimit(pageCount);
        mViewPager.setNoScroll(true);
    }

    /**
     * Kept as fields because the title listeners read them later, by tab index, whenever selection
     * changes.
     */
    TypedArray selectedTypedArray;
    TypedArray unSelectedTypedArray;
    String titleArray[];

    private void initMagicIndicator() {
        selectedTypedArray = BaseApplication.getInstance().getResources().obtainTypedArray(R.array.home_main_selected);
        unSelectedTypedArray = BaseApplication.getInstance().getResources().obtainTypedArray(R.array.home_main_unselected);
        titleArray = BaseApplication.getInstance().getResources().getStringArray(R.array.home_main_title);
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the three titles share the bar's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return pageCount;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);

                // load custom layout
                View customLayout = LayoutInflater.from(context).inflate(R.layout.home_main_bottom_item, null);
                final TextView titleText = customLayout.findViewById(R.id.title_text);
                // titleArray must hold at least pageCount entries or this index throws.
                titleText.setText(titleArray[index]);
                final ImageView titleImg = customLayout.findViewById(R.id.title_img);
                commonPagerTitleView.setContentView(customLayout);

                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // Icons come from the selected or unselected typed array at the same
                        // index; a missing entry yields resource id 0.
                        titleImg.setImageResource(selectedTypedArray.getResourceId(index, 0));
                        titleText.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.orange_bg));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleImg.setImageResource(unSelectedTypedArray.getResourceId(index, 0));
                        titleText.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.text_color_light_gray));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 还款和我的页面需要登录后才能切换
                        if ((index == 2 || index == 1) && !LoginManager.isLogin(HomeMainActivity.this)) {
                            return;
                        }
                        mViewPager.setCurrentItem(index);

                        // After switching, each tab posts its own refresh event on the bus so the
                        // matching fragment can reload.
                        switch (index) {
                            case 0:
                                BusProvider.getBus().post(new BusRefershIndex());
                                break;
                            case 1:
                                BusProvider.getBus().post(new BusRefershRepayment());
                                break;
                            case 2:
                                BusProvider.getBus().post(new BusRefershMine());
                                break;
                        }
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator line; selection is shown only through icon and
                // text colour.
                return null;
            }

        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards pager page changes to the navigator, which triggers the onSelected and
        // onDeselected callbacks above.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    public CheckVersionP newP() {
        return new CheckVersionP();
    }


    private boolean promotionType = false;
    private String apkPath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the unknown-sources settings screen shows the update dialog whether or
        // not the permission was actually granted there.
        if (requestCode == 10086) {
            // 从未知来源权限设置页返回后继续升级
            DialogManager.updateDialog(context, promotionType, apkPath);
        }
    }

    private void upgrade() {
        //检查版本更新
        CheckVersionP mCheckVersionP = (CheckVersionP) getP();
        mCheckVersionP.checkVersion();
    }

    @Override
    public void processCheckVersionResult(CheckVersionBean checkVersionBean) {
        // promotionType and apkPath are kept in fields because the permission callbacks show the
        // dialog later, after this method has returned.
        String version = checkVersionBean.getData().getVersion();//newest version
        promotionType = checkVersionBean.getData().isPromotionType();
        apkPath = checkVersionBean.getData().getDownloadUrl();
        String localVersion = AppUtils.getVersionName(context);//older version

        // The two version names are compared part by part as numbers (AppUtils.compareVersion),
        // so 1.10 is newer than 1.9.5. A non-digit part throws NumberFormatException.
        if (AppUtils.compareVersion(version, localVersion) > 0) {
            // 升级
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 201 is answered in onRequestPermissionsResult, which shows the
                // dialog only if storage access was granted.
                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 201);
            } else {
                //适配8.0安装允许第三方应用安装权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // On Android 8.0 and above, installing the downloaded APK also needs the
                    // unknown-sources permission, so its absence leads to the settings prompt.
                    boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
                    if (!haveInstallPermission) {
                        DialogManager.showDialog(context, "版本更新安装应用需要打开未知来源权限，请前往设置查看并开启权限", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //此方法需要API>=26才能使用
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    // The settings screen is started for result with code 10086,
                                    // so onActivityResult resumes the update afterwards.
                                    startInstallPermissionSettingActivity();
                                }
                            }
                        });

                    } else {
                        DialogManager.updateDialog(context, promotionType, apkPath);
                    }
                } else {
                    DialogManager.updateDialog(context, promotionType, apkPath);
                }
            }
        }
    }

    /**
     * 跳转到权限设置界面
     */
    private void startInstallPermissionSettingActivity() {
        //注意这个是8.0新API
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        startActivityForResult(intent, 10086);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // After storage access is granted, the update dialog is shown directly, without the
        // unknown-sources check made in processCheckVersionResult.
        if (requestCode == 201) {
            //更新版本
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                DialogManager.updateDialog(context, promotionType, apkPath);
            }
        } else if (requestCode == 10010) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                DialogManager.updateDialog(context, promotionType, apkPath);
            } else {
                //注意这个是8.0新API
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                startActivityForResult(intent, 10086);
            }
        }

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Starting at 0 makes the first Back press always show the toast.
     */
    private long exitTime = 0;

    /**
     * 监听物理返回按钮
     */
    @Override
    public void onBackPressed() {
        // Example: a press at t = 5000 ms shows the toast and records 5000. A second press at 6500
        // ms (1500 ms later) exits, while a press at 7100 ms toasts again and restarts the window.
        if (System.currentTimeMillis() - exitTime > 2000) {
            getvDelegate().toastShort(getString(R.string.toast_press_again_backrun));
            exitTime = System.currentTimeMillis();
        } else {
            BaseApplication.getInstance().saveCurrenTime(false);
            BaseApplication.getInstance().exitApp();
            finish();
        }
    }
}
