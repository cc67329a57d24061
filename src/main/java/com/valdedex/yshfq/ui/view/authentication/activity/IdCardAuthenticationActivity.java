/*
 * The activity runs a two-step identity check. First the user scans both sides of an ID card, and
 * the front scan also yields a portrait crop; authentication() uploads these as a signed multipart
 * request. When that request returns code 0, the liveness capture starts; its best and action
 * frames are Base64-encoded and authenticationMeg() posts them in a second signed request. During
 * initData two worker threads fetch SDK licenses, one for ID card quality and one for liveness,
 * and report back to the UI thread through runOnUiThread or mHandler to show the content or a
 * retry button. Scan and liveness results reach onActivityResult by request code and are kept in
 * fields that the later uploads read. A successful liveness upload opens BasicInfoActivity, posts
 * a BusAuthentication event and finishes.
 */
package com.valdedex.yshfq.ui.view.authentication.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.net.EncryptUtil;
import cn.droidlover.xdroidmvp.net.NormalXApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.megvii.idcardlib.IDCardScanActivity;
import com.megvii.idcardlib.util.Util;
import com.megvii.idcardquality.IDCardQualityLicenseManager;
import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.megvii.livenesslib.LivenessActivity;
import com.megvii.livenesslib.util.ConUtil;
import com.megvii.livenesslib.util.SharedUtil;
import com.valdedex.yshfq.BaseApplication;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.busevent.BusAuthentication;
import com.valdedex.yshfq.model.BaseModel;
import com.valdedex.yshfq.model.PersonIdCardInfoEntity;
import com.valdedex.yshfq.net.ServiceConfig;
import com.valdedex.yshfq.presenter.IdCardAuthenticationP;
import com.valdedex.yshfq.utils.CodeHelp;
import com.valdedex.yshfq.utils.FileUtil;
import com.valdedex.yshfq.utils.T;
import com.valdedex.yshfq.widget.ShowImgDialog;
import com.shove.security.Encrypt;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 身份证认证：拍摄身份证正反面并提交，成功后进行活体检测，
 * 活体检测通过后进入基本信息页面。
 */
public class IdCardAuthenticationActivity extends BaseActivity {

    // layout_loading.xml背景颜色布局
    @BindView(R.id.loading_layout_contentRel)
    LinearLayout contentRel;
    // layout_loading.xml加载条布局
    @BindView(R.id.loading_layout_barLinear)
    LinearLayout barLinear;
    // layout_loading.xml加载条
    @BindView(R.id.loading_layout_WarrantyBar)
    ProgressBar WarrantyBar;
    // layout_loading.xml加载条的字体说明
    @BindView(R.id.loading_layout_WarrantyText)
    TextView WarrantyText;
    // layout_loading.xml再次获取联网权限按钮
    @BindView(R.id.loading_layout_againWarrantyBtn)
    Button againWarrantyBtn;
    /**
     * Retry button for the liveness license; handler message 2 shows it and a click runs
     * netWorkWarranty() again.
     */
    @BindView(R.id.living_loading_layout_againWarrantyBtn)
    Button livingAgainWarrantyBtn;
    ShowImgDialog mSystemFaceIdDialog;
    ShowImgDialog mSystemIdCardDialog;
    @BindView(R.id.idCardFrontImg)
    ImageView idCardFrontImg;
    @BindView(R.id.idCardBackImg)
    ImageView idCardBackImg;
    @BindView(R.id.submitBtn)
    Button submitBtn;
    @BindView(R.id.megLiveImg)
    ImageView megLiveImg;

    boolean isSystem;

    /**
     * Created in setupView(); onResume() reads the stored "language" value through it.
     */
    private SharedUtil mSharedUtil;

    private boolean hasGotToken = false;

    /**
     * Records which image was captured last: 0 after a front scan, 1 after a back scan, 2 after a
     * liveness best image is shown.
     */
    private int imgType;

    /**
     * Device UUID from ConUtil, set in setupView() and used by netWorkWarranty() to request the
     * liveness license.
     */
    private String uuid;

    IdCardAuthenticationP mIdCardAuthenticationP;

    /**
     * Request codes for the scan and liveness activities, matched in onActivityResult to route
     * each result.
     */
    private static final int INTO_IDCARDSCAN_PAGE = 100;

    private static final int PAGE_INTO_LIVENESS_MEG_LIVE = 101;
    private AlertDialog.Builder alertDialog;

    /**
     * Permission request codes; onRequestPermissionsResult uses them to decide whether a grant
     * opens the ID card scanner (10) or the liveness page (11).
     */
    public static final int EXTERNAL_STORAGE_REQ_CAMERA_CODE = 10;
    public static final int EXTERNAL_STORAGE_REQ_CAMERA_CODE_MEG_LIVE = 11;

    /**
     * Liveness frames keyed "image_best" and "image_action1" to "image_action3", taken from the
     * liveness result bundle.
     */
    Map<String, byte[]> images;

    /**
     * Image bytes from the scanner. authentication() writes each one to a file and uploads it;
     * portraitImg comes only from a front scan.
     */
    byte[] portraitImg;
    byte[] idcardImgDataBack;
    byte[] idcardImgDataFront;
    /**
     * Liveness token saved on a successful capture and sent with the liveness upload; it stays ""
     * until then.
     */
    String delta = "";

    /**
     * idcard
     */
    private static final int REQUEST_CODE_GENERAL = 105; // 手动输入参数的请求码
    private static final int REQUEST_CODE_GENERAL_BASIC = 106; // 通用文字识别（标准版）的请求码
    private static final int REQUEST_CODE_GENERAL_ENHANCED = 107; // 通用文字识别（含位置信息版）的请求码
    private static final int REQUEST_CODE_GENERAL_WEBIMAGE = 108; // 通用文字识别（含生僻字版）的请求码
    private static final int REQUEST_CODE_BANKCARD = 110; // 银行卡识别的请求码
    private static final int REQUEST_CODE_VEHICLE_LICENSE = 120; // 行驶证识别的请求码
    private static final int REQUEST_CODE_DRIVING_LICENSE = 121; // 驾驶证识别的请求码
    private static final int REQUEST_CODE_LICENSE_PLATE = 122; // 车牌识别的请求码

    private static final int REQUEST_CODE_PICK_IMAGE_FRONT = 201;
    private static final int REQUEST_CODE_PICK_IMAGE_BACK = 202;
    private static final int REQUEST_CODE_CAMERA = 102;


    /**
     * The Handler is built on the thread that creates the activity, so handleMessage runs where
     * views can be touched. Message 1 hides the loading bar after the liveness license is granted;
     * message 2 shows the failure text and the retry button. Each view is null-checked before use.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (barLinear != null)
                        barLinear.setVisibility(View.GONE);
                    break;
                case 2:
                    if (livingAgainWarrantyBtn != null)
                        livingAgainWarrantyBtn.setVisibility(View.VISIBLE);
                    if (WarrantyText != null)
                        WarrantyText.setText(R.string.meglive_auth_failed);
                    if (WarrantyBar != null)
                        WarrantyBar.setVisibility(View.GONE);
                    break;
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.layout_idcard_authentication;
    }


    /**
     * setupView() must come first, because it sets uuid and mSharedUtil, which the license thread
     * and onResume read. The presenter is fetched before netWorkWarranty(), and the opt 203
     * request then loads any card images already on file.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setupView();
        network();
        mIdCardAuthenticationP = (IdCardAuthenticationP) getP();
        netWorkWarranty();
        mIdCardAuthenticationP.getPersonBaseInfoInitData(getInitRequestMap());
    }

    /**
     * Fetches the liveness license on a background thread. The loading bar shows progress until
     * the thread posts message 1 (success) or 2 (failure) to mHandler.
     */
    private void netWorkWarranty() {
        livingAgainWarrantyBtn.setVisibility(View.GONE);
        barLinear.setVisibility(View.VISIBLE);
        livingAgainWarrantyBtn.setVisibility(View.GONE);
        WarrantyText.setText(R.string.meglive_auth_progress);
        WarrantyBar.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 联网授权
                //注册调用API所需要的license
                Manager manager = new Manager(IdCardAuthenticationActivity.this);
                LivenessLicenseManager licenseManager = new LivenessLicenseManager(IdCardAuthenticationActivity.this);
                manager.registerLicenseManager(licenseManager);
                manager.takeLicenseFromNetwork(uuid);

                // A positive value from checkCachedLicense() is taken to mean a usable license is
                // cached after the network fetch.
                if (licenseManager.checkCachedLicense() > 0) {
                    mHandler.sendEmptyMessage(1);
                } else {
                    // 提示网络授权失败，并且显示再次获取权限按钮
                    mHandler.sendEmptyMessage(2);
                }
            }
        }).start();
    }

    /**
     * 权限申请活体检测
     */
    private void requestMegLiveCameraPerm() {
        // Runtime permission is needed only from Android M; below that the camera grant comes with
        // installation, so the liveness page opens directly. A request that is shown continues in
        // onRequestPermissionsResult with code 11.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        EXTERNAL_STORAGE_REQ_CAMERA_CODE_MEG_LIVE);
            } else {
                enterMegLiveNextPage();
            }
        } else {
            enterMegLiveNextPage();
        }
    }

    /**
     * 进入活体检测页面
     */
    private void enterMegLiveNextPage() {
        // The outcome comes back to onActivityResult under request code 101.
        Intent intent = new Intent(this, LivenessActivity.class);
        startActivityForResult(intent, PAGE_INTO_LIVENESS_MEG_LIVE);
    }

    /**
     * 处理活体检测的返回值
     */
    private void processMegLiveResult(Intent data) {
        // The "result" extra is JSON whose "result" text is compared with the app string
        // verify_success, so success depends on both texts matching exactly. On success the method
        // stores delta, encodes the frames and calls authenticationMeg(). On a mismatch or
        // unparsable JSON it only re-enables the submit button.
        Bundle bundle = data.getExtras();

        String resultOBJ = bundle.getString("result"); // json(Object)

        try {
            JSONObject result = new JSONObject(resultOBJ);
            T.showShort(context, result.getString("result"));
            boolean isSuccess = result.getString("result").equals(getResources().getString(R.string.verify_success));
            if (isSuccess) {
                // delta变量必须否则无法二次验证
                delta = bundle.getString("delta");
                // 获取最优图和动作过程图
                images = (Map<String, byte[]>) bundle.getSerializable("images");
                // The best frame is both displayed and Base64-encoded. A frame key that is missing
                // leaves its string field at the value from an earlier attempt, or "", because
                // these fields are never cleared.
                if (images.containsKey("image_best")) {
                    byte[] bestImg = images.get("image_best");
                    if ((bestImg != null) && (bestImg.length > 0)) {
                        imgType = 2;
                        Bitmap bestBitMap = BitmapFactory.decodeByteArray(bestImg, 0, bestImg.length);
                        //未使用Base64
                        megLiveImg.setImageBitmap(bestBitMap);
                    }
                    image_vivid = FileUtil.byte2Base64StringFun(bestImg);
                }
                if (images.containsKey("image_action1")) {
                    image_action1 = FileUtil.byte2Base64StringFun(images.get("image_action1"));
                }
                if (images.containsKey("image_action2")) {
                    image_action2 = FileUtil.byte2Base64StringFun(images.get("image_action2"));
                }
                if (images.containsKey("image_action3")) {
                    image_action3 = FileUtil.byte2Base64StringFun(images.get("image_action3"));
                }
                authenticationMeg();
            } else {
                T.showShort(context, result.getString("result"));
                submitBtn.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            submitBtn.setEnabled(true);
        }

    }


    /**
     * 身份证认证初始化数据的请求参数
     *
     * @return
     */
    public Map<String, String> getInitRequestMap() {
        // Parameters for the opt 203 init query; userId is sent in its stored encrypted form and
        // deviceType "1" marks Android.
        Map<String, String> map = new HashMap<>();
        map.put("opt", "203");
        map.put("userId", BaseApplication.getInstance().getEncryptedUserId());
        map.put("deviceType", "1");
        // 添加接口要求的参数
        return map;
    }


    /**
     * 绑定MVP的P层
     *
     * @return
     */
    @Override
    public Object newP() {
        return new IdCardAuthenticationP();
    }


    /**
     * Shows card images already uploaded by prefixing each relative path with the service root
     * URL. A null entity, null data, or a null or empty URL leaves that ImageView unchanged.
     */
    public void processInitResult(PersonIdCardInfoEntity entity) {
        if (entity != null) {

            PersonIdCardInfoEntity.PersonInfo info = entity.getData();

            if (info != null) {

                if (StringUtils.isNotEmpty(info.getImageFrontUrl())) {
                    ILFactory.getLoader().loadNet(idCardFrontImg, ServiceConfig.getRootUrl() + info.getImageFrontUrl(), null);
                }
                if (StringUtils.isNotEmpty(info.getImageBackUrl())) {
                    ILFactory.getLoader().loadNet(idCardBackImg, ServiceConfig.getRootUrl() + info.getImageBackUrl(), null);
                }

            }
        }
    }


    /**
     * 实名认证返回结果
     *
     * @param baseModel
     */
    public void processGetMsgCodeResult(BaseModel baseModel) {
        // Posts BusAuthentication for bus subscribers, shows the server message, then closes this
        // screen.
        BusProvider.getBus().post(new BusAuthentication());
        T.showShort(context, baseModel.getMsg());
        finish();
    }


    /**
     * 功能:监测语言切换，并改变内容
     */
    @Override
    protected void onResume() {
        // A relaunch happens only when the system language differs from the saved one, which
        // prevents a restart on every resume.
        super.onResume();
        String language_save = mSharedUtil.getStringValueByKey("language");//读取之前存在本地的语言
        Locale locale = getResources().getConfiguration().locale;//读取系统当前语言
        String language = locale.getLanguage();
        if (!language.equals(language_save)) {
            showLanguage(language);
        }
    }

    /**
     * "zh" maps to simplified Chinese and any other code to English. The language is saved before
     * the restart, so for "zh" or "en" the next onResume finds a match and does not restart again.
     */
    protected void showLanguage(String language) {
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        if (language.equals("zh")) {
            config.locale = Locale.SIMPLIFIED_CHINESE;
        } else {
            config.locale = Locale.ENGLISH;
        }
        resources.updateConfiguration(config, dm);
        mSharedUtil.saveStringValue("language", language);
        freshView();
    }


    /**
     * 设置基本信息
     */
    private void setupView() {
        // The title is a fixed string and is not taken from resources.
        titleManager.setTitleTxt("身份证认证");
        mSharedUtil = new SharedUtil(this);
        uuid = ConUtil.getUUIDString(this);
    }


    /**
     * Starts a fresh copy of this activity and finishes the current one, so the layout is inflated
     * again with the updated locale resources.
     */
    private void freshView() {
        Intent intent = new Intent(this, IdCardAuthenticationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        this.finish();
    }

    /**
     * Hides the page content while the ID card quality license is fetched on a worker thread. The
     * result goes through UIAuthState, because the worker thread must not touch views.
     */
    private void network() {
        contentRel.setVisibility(View.GONE);
        barLinear.setVisibility(View.VISIBLE);
        againWarrantyBtn.setVisibility(View.GONE);
        WarrantyText.setText("正在联网授权中...");
        WarrantyBar.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {

                // 初始化IDLicense授权
                Manager manager = new Manager(IdCardAuthenticationActivity.this);
                IDCardQualityLicenseManager idCardLicenseManager = new IDCardQualityLicenseManager(IdCardAuthenticationActivity.this);
                manager.registerLicenseManager(idCardLicenseManager);
                // 实名认证鉴权uuid
                String uuid = "13213214321424";
                manager.takeLicenseFromNetwork(uuid);
                String contextStr = manager.getContext(uuid);
                Log.w("ceshi", "contextStr====" + contextStr);
                Log.w("ceshi", "idCardLicenseManager.checkCachedLicense()===" + idCardLicenseManager.checkCachedLicense());
                if (idCardLicenseManager.checkCachedLicense() > 0)
                    UIAuthState(true);
                else
                    UIAuthState(false);
            }
        }).start();
    }

    /**
     * Moves the license result onto the UI thread before authState() changes any views.
     */
    private void UIAuthState(final boolean isSuccess) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                authState(isSuccess);
            }
        });
    }

    /**
     * Success hides the loading layout and shows the content. Failure keeps the loading layout,
     * hides the content and shows the retry button, which calls network() again.
     */
    private void authState(boolean isSuccess) {
        if (isSuccess) {
            if (barLinear != null)
                barLinear.setVisibility(View.GONE);
            if (WarrantyBar != null)
                WarrantyBar.setVisibility(View.GONE);
            if (againWarrantyBtn != null)
                againWarrantyBtn.setVisibility(View.GONE);
            if (contentRel != null)
                contentRel.setVisibility(View.VISIBLE);
        } else {
            if (barLinear != null)
                barLinear.setVisibility(View.VISIBLE);
            if (WarrantyBar != null)
                WarrantyBar.setVisibility(View.GONE);
            if (againWarrantyBtn != null)
                againWarrantyBtn.setVisibility(View.VISIBLE);
            if (contentRel != null)
                contentRel.setVisibility(View.GONE);
            if (WarrantyText != null)
                WarrantyText.setText("联网授权失败！请检查网络或找服务商");
        }
    }

    /**
     * The front and back text views pass side 0 and 1 to the scanner. Clicks on megLiveImg match
     * no case, so they do nothing.
     */
    @OnClick({R.id.submitBtn, R.id.idCardFrontTv, R.id.idCardBackTv, R.id.megLiveImg, R.id.loading_layout_againWarrantyBtn, R.id.living_loading_layout_againWarrantyBtn})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.submitBtn:
                authentication();
                break;
            case R.id.idCardFrontTv:
                requestCameraPerm(0);
                break;
            case R.id.idCardBackTv:
                requestCameraPerm(1);
                break;
            case R.id.loading_layout_againWarrantyBtn:
                network();
                break;
            case R.id.living_loading_layout_againWarrantyBtn:
                netWorkWarranty();
                break;
        }
    }


    /**
     * Sizes the dialog root to 85% of the display width at wrap-content height; for example, a
     * 1080 px wide display gives 918 px. Touching outside the dialog does not dismiss it.
     */
    private void showPhotographNotice(final int code) {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        Display display = windowManager.getDefaultDisplay();
        View dialogView = View.inflate(context, R.layout.layout_photograph_dialog, null);
        AutoLinearLayout ll_root = dialogView.findViewById(R.id.ll_root);

        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(dialogView);

        dialog.setCanceledOnTouchOutside(false);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.85),
                ViewGroup.LayoutParams.WRAP_CONTENT);

        ll_root.setLayoutParams(layoutParams);
        dialog.show();

    }


    /**
     * android 6.0 以上需要动态申请权限
     */
    private void requestCameraPerm(int side) {
        // The side is stored because the permission callback does not carry it;
        // onRequestPermissionsResult reads mSide to open the scanner for the right face.
        mSide = side;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        EXTERNAL_STORAGE_REQ_CAMERA_CODE);
            } else {
                enterNextPage(side);
            }
        } else {
            enterNextPage(side);
        }

    }

    /**
     * 0表示正面拍照
     */
    int mSide = 0;

    /**
     * The scanner returns "side" in its result, and onActivityResult uses it to tell front from
     * back; "isvertical" is passed as true.
     */
    private void enterNextPage(int side) {
        Intent intent = new Intent(this, IDCardScanActivity.class);
        intent.putExtra("side", side);
        intent.putExtra("isvertical", true);
        startActivityForResult(intent, INTO_IDCARDSCAN_PAGE);
    }


    /**
     * Only one permission is requested each time, so grantResults[0] is the camera answer. Denial
     * shows a toast, and the user must tap again to retry.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // requestCode即所声明的权限获取码，在requestPermissions时传入
        if (requestCode == EXTERNAL_STORAGE_REQ_CAMERA_CODE) {
            // 判断用户是否同意获取相机权限
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Util.showToast(this, "获取相机权限失败");
            } else {
                enterNextPage(mSide);
            }
        } else if (requestCode == EXTERNAL_STORAGE_REQ_CAMERA_CODE_MEG_LIVE) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Util.showToast(this, "获取相机权限失败");
            } else {
                enterMegLiveNextPage();
            }
        }
    }

    String imageFront = "";
    String imageBack = "";
    /**
     * Base64 strings for the liveness frames, filled by processMegLiveResult() and sent by
     * authenticationMeg(); they start empty.
     */
    String image_vivid = "";
    String image_action1 = "";
    String image_action2 = "";
    String image_action3 = "";

    /**
     * Results other than RESULT_OK are ignored, so a cancelled scan keeps the images captured
     * earlier.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == INTO_IDCARDSCAN_PAGE) {
            // 处理拍照返回的数据
            if (resultCode == RESULT_OK) {

                Bundle bundle = data.getExtras();
                for (String s : bundle.keySet()) {
                }
                byte[] idcardImgData = data.getByteArrayExtra("idcardImg");
                Bitmap idcardBmp = BitmapFactory.decodeByteArray(idcardImgData, 0, idcardImgData.length);

                // 是否正面照片
                if (data.getIntExtra("side", 0) == 0) {
                    //正面
                    idCardFrontImg.setImageBitmap(idcardBmp);

                    // A front scan replaces the front bytes and the portrait crop together; a back
                    // scan touches only the back bytes.
                    imageFront = new String(idcardImgData);
                    imgType = 0;
                    idcardImgDataFront = idcardImgData;
                    // 身份证上的头像照片
                    portraitImg = data.getByteArrayExtra("portraitImg");
                } else {
                    imageBack = new String(idcardImgData);
                    idCardBackImg.setImageBitmap(idcardBmp);
                    imgType = 1;
                    idcardImgDataBack = idcardImgData;
                }
            }
        } else if (requestCode == PAGE_INTO_LIVENESS_MEG_LIVE) {
            // 处理活体检测返回的数据
            if (resultCode == RESULT_OK) {
                // 处理活体检测的返回值
                processMegLiveResult(data);
            }
        }
    }

    /**
     * The signature covers only the six entries present at this point; the four image strings are
     * added after signing. If signing throws, "sign" stays "".
     */
    public Map<String, String> getSubmitRequestMap() {

        Map<String, String> map = new HashMap<>();
        map.put("opt", "224");
        map.put("userId", BaseApplication.getInstance().getEncryptedUserId());
        // iphone2 android 1
        map.put("deviceType", "1");

        map.put("multi_oriented_detection", "0");

        map.put("delta", delta);

        map.put("check_delta", "1");
        String data = "";
        try {
            data = EncryptUtil.getOnlySignData("SIGN_KEY_PLACEHOLDER", map);
        } catch (Exception e) {
        }
        // 添加接口要求的参数
        map.put("sign", data);

        map.put("image_vivid", image_vivid);

        map.put("image_action1", image_action1);

        map.put("image_action2", image_action2);

        map.put("image_action3", image_action3);

        return map;
    }


    /**
     * 提交实名认证 portraitImg 是头像照片 idcardImgDataBack 身份证反面 idcardImgDataFront 身份证正面
     */
    public void authentication() {

        // The signature is computed over opt, the encrypted userId and the timestamp, while the
        // form carries the userId after 3DES decryption. The timestamp is shared by both, so it is
        // captured once.
        String data = "";
        Map<String, String> signMap = new HashMap<>();
        signMap.put("opt", "206");
        signMap.put("userId", BaseApplication.getInstance().getEncryptedUserId());
        String timestamp = Long.toString(System.currentTimeMillis());
        signMap.put("timestamp", timestamp);
        try {
            data = EncryptUtil.getOnlySignData("SIGN_KEY_PLACEHOLDER", signMap);
        } catch (Exception e) {

        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("opt", "206");
        requestParams.put("userId", Encrypt.decrypt3DES(BaseApplication.getInstance().getEncryptedUserId(), NormalXApi.DESKey));
        requestParams.put("timestamp", timestamp);
        requestParams.put("sign", data);

        // Each byte array is written to a JPG file and streamed as a multipart part named
        // imageFront, imageBack or imageHead.
        String imgFrontPath = CodeHelp.saveJPGFile(context, idcardImgDataFront);
        String imgBackPath = CodeHelp.saveJPGFile(context, idcardImgDataBack);
        String imageHeadPath = CodeHelp.saveJPGFile(context, portraitImg);

        // One catch wraps all three parts, so if opening one file throws, the parts after it are
        // left out of the request.
        try {
            requestParams.put("imageFront", new FileInputStream(new File(imgFrontPath)), "imageFront.jpg");

            requestParams.put("imageBack", new FileInputStream(new File(imgBackPath)), "imageBack.jpg");

            requestParams.put("imageHead", new FileInputStream(new File(imageHeadPath)), "imageHead.jpg");

        } catch (Exception e) {

        }
        // The button stays disabled while the request runs, and every callback path below
        // re-enables it.
        submitBtn.setEnabled(false);
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        String url = ServiceConfig.getServicesRootUrl() + "/";
        // The 30 * 1000 gives a 30-second timeout in milliseconds.
        asyncHttpClient.setTimeout(30 * 1000);
        asyncHttpClient.post(url, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String successStr = new String(responseBody);

                try {
                    JSONObject jsonObject = new JSONObject(successStr);

                    if (jsonObject.has("msg")) {
                        T.showShort(context, jsonObject.optString("msg"));
                    }
                    // optInt returns 0 when "code" is absent, so a reply without a code is treated
                    // like success here and starts liveness.
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        // 活体检测
                        submitBtn.setEnabled(true);
                        requestMegLiveCameraPerm();
                    } else {
                        submitBtn.setEnabled(true);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    submitBtn.setEnabled(true);

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                T.showShort(context, "请求失败");
                submitBtn.setEnabled(true);
            }
        });
    }

    /**
     * Unlike getSubmitRequestMap(), this signature covers every field, including the image
     * strings, delta and the timestamp. The form then repeats those fields with the userId
     * decrypted.
     */
    public void authenticationMeg() {
        String data = "";
        Map<String, String> map = new HashMap<String, String>();
        map.put("opt", "224");
        map.put("userId", BaseApplication.getInstance().getEncryptedUserId());
        String timestamp = String.valueOf(System.currentTimeMillis());
        map.put("timestamp", timestamp);

        map.put("delta", delta);
        map.put("multi_oriented_detection", "1");
        map.put("check_delta", "111");
        map.put("image_vivid", image_vivid);
        map.put("image_action1", image_action1);
        map.put("image_action2", image_action2);
        map.put("image_action3", image_action3);

        try {
            data = EncryptUtil.getOnlySignData("SIGN_KEY_PLACEHOLDER", map);
        } catch (Exception e) {

        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("opt", "224");
        requestParams.put("userId", Encrypt.decrypt3DES(BaseApplication.getInstance().getEncryptedUserId(), NormalXApi.DESKey));
        requestParams.put("sign", data);
        requestParams.put("timestamp", timestamp);
        requestParams.put("image_vivid", image_vivid);
        requestParams.put("image_action1", image_action1);
        requestParams.put("image_action2", image_action2);
        requestParams.put("image_action3", image_action3);
        requestParams.put("multi_oriented_detection", "1");
        requestParams.put("delta", delta);
        requestParams.put("check_delta", "111");

        Log.d("TAG", "image_action1 = " + image_action1);
        Log.d("TAG", "image_action2 = " + image_action2);
        Log.d("TAG", "image_action3 = " + image_action3);


        submitBtn.setEnabled(false);
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        String url = ServiceConfig.getServicesRootUrl() + "/";
        asyncHttpClient.setTimeout(30 * 1000);
        asyncHttpClient.post(url, requestParams, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String successStr = new String(responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(successStr);
                    // code = 0表示本次请求成功
                    if (jsonObject.has("msg")) {
                        T.showShort(context, jsonObject.optString("msg"));
                    }
                    // Success needs "code" to be present and equal to 0; a missing code re-enables
                    // the button rather than counting as success.
                    if (!jsonObject.has("code") || jsonObject.optInt("code") != 0) {
                        submitBtn.setEnabled(true);
                        return;
                    }

                    // On success the basic info page opens, subscribers get BusAuthentication, and
                    // this activity finishes.
                    Router.newIntent(context).to(BasicInfoActivity.class).launch();
                    BusProvider.getBus().post(new BusAuthentication());
                    finish();

                } catch (JSONException e1) {
                    e1.printStackTrace();
                    submitBtn.setEnabled(true);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                T.showShort(context, "请求失败");
                submitBtn.setEnabled(true);
            }
        });
    }
}
