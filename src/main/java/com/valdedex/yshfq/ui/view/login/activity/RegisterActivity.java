/*
 * Runs the sign-up screen: it checks the phone number, password and codes as they are typed,
 * fetches a picture code and an SMS code for the number, then sends the registration request
 * through the RegisterP presenter. Text watchers on the phone, password and SMS-code fields call
 * registerContent, which turns the register button on only when all three are valid. Onclick first
 * copies every input into the m-fields, and the request-map builders read those copies, so the
 * maps must be built after a click has refreshed them. Results come back through
 * processGetMsgCodeResult, processRegisterResult and progressProtocloResult, and a successful
 * sign-up posts a bus event before the screen closes.
 */
package com.valdedex.yshfq.ui.view.login.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.net.NormalXApi;
import cn.droidlover.xdroidmvp.router.Router;
import cn.magicwindow.MLink;
import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.exception.FMException;

import com.valdedex.yshfq.BaseApplication;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.base.WebViewActivity;
import com.valdedex.yshfq.busevent.BusBindWXRegister;
import com.valdedex.yshfq.busevent.BusRegister;
import com.valdedex.yshfq.model.BaseModel;
import com.valdedex.yshfq.model.LoginBean;
import com.valdedex.yshfq.model.ProtocolBean;
import com.valdedex.yshfq.net.ImgVerifyCode;
import com.valdedex.yshfq.net.NetParameter;
import com.valdedex.yshfq.net.ServiceConfig;
import com.valdedex.yshfq.presenter.RegisterP;
import com.valdedex.yshfq.utils.ButtonUtils;
import com.valdedex.yshfq.utils.ButtonVerifyCodeUtils;
import com.valdedex.yshfq.utils.LoginManager;
import com.valdedex.yshfq.utils.ProtocolUtils;
import com.valdedex.yshfq.utils.StringUtils;
import com.valdedex.yshfq.utils.T;
import com.valdedex.yshfq.widget.ButtonsCd;
import com.valdedex.yshfq.widget.PhoneEditText;
import com.shove.security.Encrypt;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Stays registered for the protocol and presenter callbacks, and keeps the last values typed so
 * the request maps can be built from them.
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.phone_edt)
    PhoneEditText phoneEditText;
    @BindView(R.id.phone_delete_img)
    ImageView mDeletePhoneNumImg;
    @BindView(R.id.very_code_edt)
    EditText codeInputEdt;

    @BindView(R.id.imgCodeEdt)
    EditText imgCodeEdt;

    @BindView(R.id.getVerificationCode)
    Button mGetVerificationCodeBtn;

    @BindView(R.id.registerPactTv)
    TextView registerPactTv;

    @BindView(R.id.pwdEdt)
    EditText pwdEdt;

    @BindView(R.id.invitationTv2_edt)
    PhoneEditText invitationTv2_edt;

    @BindView(R.id.registerBtn)
    Button registerBtn;

    @BindView(R.id.imgCode)
    ImageView imgCode;

    @BindView(R.id.invitationTv)
    ImageView invitationTv;

    @BindView(R.id.inputInvitationLayout)
    AutoRelativeLayout inputInvitationLayout;

    /**
     * These five fields are refreshed at the start of every Onclick call, so they hold what was
     * typed at the last click.
     */
    private String mMobile;
    private String mPwd;
    private String mImageCode;
    private String mVerifyCode;
    private String mInvitation;
    RegisterP mRegisterP;
    /**
     * Set from FMAgent.onEvent just before the register request is built, and sent as "blackBox".
     */
    private String mBlackbox;
    /**
     * Holds the raw phone text, spaces included, as of the last edit.
     */
    private String editString;


    /**
     * Both come from the launching intent; isBindWX chooses which bus event is posted when sign-up
     * succeeds, and it is false if the extra is absent.
     */
    boolean isBindWX;
    String openId;

    /**
     * Asks for a picture code tied to the given number; the bitmap comes back through mHander.
     */
    public void loadImgVerify(String mobile) {
        ImgVerifyCode.getImageVerifyUrl(ServiceConfig.getRootUrl() + "/global/captcah/app", mHander, mobile);
    }

    /**
     * Delivers the picture-code bitmap to imgCode on the main thread. The same handler also runs
     * the delayed delayRun callback, but posted runnables do not pass through handleMessage.
     */
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is assumed to be a Bitmap; any other object here would throw
            // ClassCastException.
            Bitmap btm = (Bitmap) msg.obj;
            imgCode.setImageBitmap(btm);
        }
    };


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleManager.setTitleTxt("注册");
        // The presenter is kept in a field so the register click can call it.
        mRegisterP = getP();

        requestPermission();


        try {
            // The release build mode selects the production environment, and any other mode
            // selects the sandbox; a failed init is only logged.
            FMAgent.init(context, ServiceConfig.SERVICE_MODE == ServiceConfig.Mode.release ? FMAgent.ENV_PRODUCTION : FMAgent.ENV_SANDBOX);

        } catch (FMException e) {
            e.printStackTrace();
        }

        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Spaces are removed before validation, so "138 0013 8000" is checked as
                // "13800138000".
                String phoneStr = s.toString().replace(" ", "");

                mDeletePhoneNumImg.setVisibility(TextUtils.isEmpty(phoneStr) ? View.INVISIBLE : View.VISIBLE);
                boolean phone = LoginManager.isMobiPhoneNum(phoneStr);
                // The SMS-code button follows phone validity on every edit.
                mGetVerificationCodeBtn.setEnabled(phone);


                registerContent();
                // Waits for typing to pause: each edit cancels the pending picture-code load and
                // schedules a new one 800 ms later. Typing eleven digits quickly therefore loads
                // only one image, 800 ms after the last key.
                if (delayRun != null) {
                    mHander.removeCallbacks(delayRun);
                }
                editString = s.toString();
                mHander.postDelayed(delayRun, 800);
            }
        });
        pwdEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                registerContent();
            }
        });
        codeInputEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                registerContent();
            }
        });

        // Read after the watchers are attached; nothing earlier in this method depends on these
        // values.
        isBindWX = getIntent().getBooleanExtra("isBindWX",false);
        openId = getIntent().getStringExtra("openId");

    }

    private  void requestPermission(){
        // Asks for location, phone-state and storage permissions in one batch with request code
        // 100, only on SDK levels above 23.
        if (Build.VERSION.SDK_INT > 23) {
            String[] mPermissionList = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            requestPermissions(mPermissionList, 100);

        }
    }

    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            // Reads the field again at run time rather than using the text captured when the load
            // was scheduled.
            String mobile = phoneEditText.getText().toString().replace(" ", "");
            loadImgVerify(mobile);

        }
    };


    /**
     * Requests protocol "1"; the answer arrives in progressProtocloResult.
     */
    private void loadRegisterPact(){
        ProtocolUtils protocolUtils=new ProtocolUtils(this);
        protocolUtils.getProtocolRequest(NetParameter.getProtocolMap("1"));
    }

    private ProtocolBean.ProtocolData mData ;
    @Override
    public void progressProtocloResult(ProtocolBean model) {
        Log.d("TAG", "############");
        // If the result is null, mData stays null and tapping the protocol link does nothing.
        if(model!=null){
            mData  =model.getData();
            registerPactTv.setText("《"+mData.title+"》");

        }
    }

    /**
     * Register is enabled only when the phone number is valid, the password is 6 to 20 characters
     * and the SMS code has at least 4 characters. For example, a 5-character password keeps it
     * disabled.
     */
    private void registerContent() {
        boolean phone = LoginManager.isMobiPhoneNum(phoneEditText.getText().toString().replace(" ", ""));
        boolean password = pwdEdt.getText().length() >= 6 && pwdEdt.getText().length() <= 20;
        boolean verificationCode = codeInputEdt.getText().length() >= 4;
        registerBtn.setEnabled(phone && password && verificationCode);
    }

    @Override
    public RegisterP newP() {
        // The protocol request is started here, when the presenter is created, before initData
        // runs.
        loadRegisterPact();
        return new RegisterP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_register;
    }

    @OnClick({R.id.registerBtn, R.id.tv_login, R.id.getVerificationCode, R.id.imgCode, R.id.phone_delete_img, R.id.rl_invitation,R.id.registerPactTv})
    public void Onclick(View v) {
        // Captures every input before the switch, so the request maps built below see these
        // values. The phone and invitation numbers lose all spaces, and the other fields are only
        // trimmed.
        mMobile = phoneEditText.getText().toString().replace(" ", "");
        mPwd = pwdEdt.getText().toString().trim();
         mImageCode = imgCodeEdt.getText().toString().trim();
        mVerifyCode = codeInputEdt.getText().toString().trim();
        mInvitation = invitationTv2_edt.getText().toString().replace(" ", "");

        switch (v.getId()) {
            case R.id.phone_delete_img:
                if (phoneEditText != null) {
                    phoneEditText.setText("");
                }
                break;
            case R.id.imgCode:
                // Each action branch ignores rapid repeat taps through
                // ButtonUtils.isFastDoubleClick.
                if (!ButtonUtils.isFastDoubleClick()) {
                    if (StringUtils.isEmpty(mMobile))
                        T.showShort(context, "请输入手机号码");
                    else {
                        if (!LoginManager.isMobiPhoneNum(mMobile)) {
                            T.showShort(context, "请输入正确的手机号码");
                        } else {
                            loadImgVerify(mMobile);
                        }
                    }
                }
                break;
            case R.id.getVerificationCode:
                if (!ButtonUtils.isFastDoubleClick()) {
                    if (StringUtils.isEmpty(mMobile))
                        T.showShort(context, "请输入手机号码");
                    else {
                        if (!LoginManager.isMobiPhoneNum(mMobile)) {
                            T.showShort(context, "请输入正确的手机号码");
                        } else {
                            // Uses 60 as the countdown length, with the SMS request map built from
                            // the current phone text.
                            ButtonVerifyCodeUtils mButtonVerifyCodeUtils = new ButtonVerifyCodeUtils(
                                    this,
                                    mGetVerificationCodeBtn,
                                    60,
                                    getMsgCodeRequestMap()
                            );
                            mButtonVerifyCodeUtils.start();
                        }
                    }
                }
                break;
            case R.id.registerBtn:
                if (!ButtonUtils.isFastDoubleClick()) {
                    if (StringUtils.isEmpty(mMobile))
                        T.showShort(context, "请输入手机号码");
                    else {
                        if (!LoginManager.isMobiPhoneNum(mMobile)) {
                            T.showShort(context, "请输入正确的手机号码");
                        } else {
                            // Checks run in a fixed order and stop at the first empty field,
                            // showing one toast. Only emptiness is checked here; the length rules
                            // live in registerContent.
                            if (StringUtils.isEmpty(mPwd)) T.showShort(context, "请输入密码");
                            else {
                                if (StringUtils.isEmpty(mImageCode)) T.showShort(context, "请输入图形验证码");
                                else {
                                    if (StringUtils.isEmpty(mVerifyCode)) T.showShort(context, "请输入短信验证码");
                                    else {
                                        // 获取同盾信息
                                        mBlackbox = FMAgent.onEvent(this);
                                        Log.d("TAG", mBlackbox+"###");
                                           // The request map is built only after mBlackbox has
                                           // been set on the line above.
                                           mRegisterP.register(getRegisterRequestMap());

                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.rl_invitation:
                // Toggles the invitation input: a visible layout is hidden and gets the
                // right-arrow icon, and a hidden one is shown and gets the down-arrow icon.
                boolean isShow = inputInvitationLayout.getVisibility() == View.VISIBLE ? true : false;
                inputInvitationLayout.setVisibility(isShow ? View.GONE : View.VISIBLE);
                invitationTv.setImageResource(isShow?R.mipmap.icon_invitation_right:R.mipmap.icon_invitation_down);
                break;
            case R.id.tv_login:
                finish();
                break;
            case  R.id.registerPactTv:
                // Opens the protocol page only after progressProtocloResult has stored its title
                // and content.
                if(mData!=null){
                    Router.newIntent(context).to(WebViewActivity.class)
                            .putString("title", mData.title)
                            .putBoolean("isProtocol", true)
                            .putString("html", mData.content).launch();
                }
                break;
            default:
                break;
        }
    }

    public void processGetMsgCodeResult(BaseModel baseModel) {
        getvDelegate().toastShort(baseModel.getMsg());
        // Code 1 counts as success here: a 60-second countdown in 1-second ticks starts on the
        // button. Any other code re-enables the button so the user can retry.
        if (baseModel.getCode() == 1) {
            ButtonsCd buttonsCd = new ButtonsCd(60000L, 1000L, mGetVerificationCodeBtn);
            buttonsCd.start();
        } else {
            mGetVerificationCodeBtn.setEnabled(true);
        }
    }

    public void processRegisterResult(LoginBean baseModel) {
        getvDelegate().toastShort(baseModel.getMsg());
        // In this result, success is code 0, which is not the value the SMS-code handler checks
        // for. On any other code the message is shown and the screen stays open.
        if (baseModel.getCode() == 0) {

            // Stores the number without spaces under "account", read again from the field instead
            // of using mMobile.
            SharedPref.getInstance(context).putString("account", phoneEditText.getText().toString().replace(" ", ""));

            BaseApplication.getInstance().setUserId(baseModel.getData().userId);

            // Sign-ups started from a WX binding flow post BusBindWXRegister, and all others post
            // BusRegister.
            if(isBindWX){
                BusProvider.getBus().post(new BusBindWXRegister());

            }else {
                //注册成功发送消息
                BusProvider.getBus().post(new BusRegister());
            }

            MLink.getInstance(RegisterActivity.this).deferredRouter();

            context.finish();
        }
    }

    public Map<String, String> getRegisterRequestMap() {
        Map<String, String> registerMap = new HashMap<>();
        registerMap.put("mobile", mMobile);
        // The password is sent 3DES-encrypted with NormalXApi.DESKey and never in plain text.
        registerMap.put("password", Encrypt.encrypt3DES(mPwd, NormalXApi.DESKey));
        registerMap.put("imgCode", mImageCode);
        registerMap.put("verificationCode", mVerifyCode);
        registerMap.put("isAgreement", "agree");
        registerMap.put("deviceType", "1");
        registerMap.put("blackBox", mBlackbox);
        // The inviter field is added only when an invitation number was typed.
        if (!StringUtils.isEmpty(mInvitation)) {
            registerMap.put("inviterMobile", mInvitation);
        }
        registerMap.put("opt", "103");
        return registerMap;
    }

    public Map<String, String> getMsgCodeRequestMap() {
        Map<String, String> getMsgCodeMap = new HashMap<>();
        // Reads the phone field directly, so it does not depend on Onclick having filled mMobile.
        getMsgCodeMap.put("mobile", phoneEditText.getText().toString().replace(" ", ""));
        getMsgCodeMap.put("scene", "register");
        getMsgCodeMap.put("opt", "101");
        return getMsgCodeMap;
    }
}
