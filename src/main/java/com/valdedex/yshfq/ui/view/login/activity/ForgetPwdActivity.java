/*
 * Resets a forgotten password by phone, using a mobile number, an image captcha, an SMS code and a
 * new password sent through ForgetPasswordP. Each phone edit re-validates the form and restarts an
 * 800 ms timer. When the timer runs, delayRun fetches a fresh captcha, which arrives as a Bitmap
 * message on mHander and is shown in mImgCode. Onclick copies every field into member strings
 * before acting. The reset request and processSetPwdResult both read those copies, so they reflect
 * the values at the last click.
 */
package com.valdedex.yshfq.ui.view.login.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.model.BaseModel;
import com.valdedex.yshfq.net.ImgVerifyCode;
import com.valdedex.yshfq.net.ServiceConfig;
import com.valdedex.yshfq.presenter.ForgetPasswordP;
import com.valdedex.yshfq.utils.ButtonUtils;
import com.valdedex.yshfq.utils.ButtonVerifyCodeUtils;
import com.valdedex.yshfq.utils.LoginManager;
import com.valdedex.yshfq.utils.StringUtils;
import com.valdedex.yshfq.utils.T;
import com.valdedex.yshfq.widget.PhoneEditText;

import java.util.HashMap;
import java.util.Map;

public class ForgetPwdActivity extends BaseActivity {
    /**
     * The raw phone text, spaces included, stored on every change.
     */
    private String editString;//手机号码
    private String mPwd;//密码
    private String mMobile;//手机号码
    private String mImageCode;//图形验证码
    private String mVerifyCode;//短信验证码
    private ForgetPasswordP mP;
    /**
     * Serves two roles: it receives the captcha Bitmap as msg.obj, and it queues the debounced
     * delayRun. Any message sent to it must carry a Bitmap, because obj is cast without a check.
     */
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bitmap bitmap = (Bitmap) msg.obj;
            mImgCode.setImageBitmap(bitmap);
        }
    };


    @BindView(R.id.phone_edt)
    PhoneEditText mPhoneEdt;
    @BindView(R.id.phone_delete_img)
    ImageView mPhoneDeleteImg;
    @BindView(R.id.very_code_edt)
    EditText mVeryCodeEdt;
    @BindView(R.id.getVerificationCode)
    Button mGetVerificationCode;
    @BindView(R.id.pwdEdt)
    EditText mPwdEdt;
    @BindView(R.id.show_pwd_box)
    CheckBox mShowPwdBox;
    @BindView(R.id.imgCodeEdt)
    EditText mImgCodeEdt;
    @BindView(R.id.imgCode)
    ImageView mImgCode;
    @BindView(R.id.registerBtn)
    Button mRegisterBtn;

    /**
     * Reads the phone when it runs rather than when it is posted, so after the delay it uses the
     * latest text with spaces stripped.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            String mobile = mPhoneEdt.getText().toString().replace(" ", "");
            loadImgVerify(mobile);
        }
    };

    public void loadImgVerify(String phoneNumber) {
        // Requests the captcha from the root URL plus the captcha path, keyed by the phone number.
        // The image comes back through mHander.
        ImgVerifyCode.getImageVerifyUrl(ServiceConfig.getRootUrl() + "/global/captcah/app", mHander, phoneNumber);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public ForgetPasswordP newP() {
        return new ForgetPasswordP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleManager.setTitleTxt(R.string.miss_pwd);
        mP = getP();

        mPhoneEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Spaces are stripped before validation, so for example "12 34" becomes "1234" and
                // spacing in the shown text does not affect the check.
                String mobile = s.toString().replace(" ", "");
                // INVISIBLE rather than GONE keeps the icon's space in the layout when it toggles.
                mPhoneDeleteImg.setVisibility(TextUtils.isEmpty(mobile) ? View.INVISIBLE : View.VISIBLE);

                // The SMS button depends on phone validity alone, independent of the other fields.
                mGetVerificationCode.setEnabled(LoginManager.isMobiPhoneNum(mobile));
                registerContent();

                // Removing the pending runnable before posting it again means the captcha loads
                // only after typing pauses. For example, three keystrokes 300 ms apart trigger one
                // fetch, 800 ms after the last one.
                if (delayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    mHander.removeCallbacks(delayRun);
                }
                editString = s.toString();
                //延迟800ms，如果不再输入字符，则执行该线程的run方法
                mHander.postDelayed(delayRun, 800);
            }
        });

        mPwdEdt.addTextChangedListener(new TextWatcher() {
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

        mVeryCodeEdt.addTextChangedListener(new TextWatcher() {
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

    }


    /**
     * Enables submit only when three checks pass: the stripped phone passes isMobiPhoneNum, the
     * password has 6 to 20 characters, and the SMS code has exactly 4. A 5-character password or a
     * 3-digit code keeps the button disabled. The image captcha is not part of this check and is
     * verified only on click.
     */
    private void registerContent() {
        boolean isPhone = LoginManager.isMobiPhoneNum(mPhoneEdt.getText().toString().replace(" ", ""));
        int pwdLength = mPwdEdt.getText().length();
        boolean isPwd = pwdLength >= 6 && pwdLength <= 20 ? true : false;
        boolean isVerificationCode = mVeryCodeEdt.getText().length() == 4 ? true : false;
        mRegisterBtn.setEnabled(isPhone == true && isPwd == true && isVerificationCode == true ? true : false);
    }


    @OnClick({R.id.phone_delete_img, R.id.getVerificationCode, R.id.registerBtn, R.id.imgCode})
    public void Onclick(View view) {
        // All four values are captured before the switch, so every branch and the later result
        // handler see the text as it was at this click. The password and codes are trimmed, while
        // only spaces are removed from the phone.
        mMobile = mPhoneEdt.getText().toString().replace(" ", "");
        mPwd = mPwdEdt.getText().toString().trim();
        mImageCode = mImgCodeEdt.getText().toString().trim();
        mVerifyCode = mVeryCodeEdt.getText().toString().trim();
        switch (view.getId()) {
            case R.id.phone_delete_img:
                if (mPhoneEdt != null) {
                    mPhoneEdt.setText("");
                }
                break;
            case R.id.imgCode:

                // isFastDoubleClick guards each network branch against rapid repeat taps.
                if (!ButtonUtils.isFastDoubleClick()) {
                    if (StringUtils.isEmpty(mMobile)) {
                        T.showShort(context, "请输入手机号码");
                    } else if (!LoginManager.isMobiPhoneNum(mMobile)) {
                        T.showShort(context, "请输入正确的手机号码");
                    } else {
                        loadImgVerify(mMobile);
                    }
                }
                break;
            case R.id.getVerificationCode:
                if (!ButtonUtils.isFastDoubleClick()) {
                    if (StringUtils.isEmpty(mMobile)) {
                        T.showShort(context, "请输入手机号码");
                    } else if (!LoginManager.isMobiPhoneNum(mMobile)) {
                        T.showShort(context, "请输入正确的手机号码");
                    } else {
                        // Each accepted tap creates a new ButtonVerifyCodeUtils, given this
                        // activity, the SMS button and a request map built from the current phone
                        // text.
                        ButtonVerifyCodeUtils verifyCodeUtils = new ButtonVerifyCodeUtils(this, mGetVerificationCode, 60, getMsgCodeRequestMap());
                        verifyCodeUtils.start();
                    }
                }
                break;
            case R.id.registerBtn:
                if (!ButtonUtils.isFastDoubleClick()) {
                    // Checks run in a fixed order: phone empty, phone format, password, image
                    // code, SMS code. Only the first failure shows a toast. The length rules are
                    // enforced only through the button's enabled state in registerContent.
                    if (StringUtils.isEmpty(mMobile)) {
                        T.showShort(context, "请输入手机号码");
                    } else if (!LoginManager.isMobiPhoneNum(mMobile)) {
                        T.showShort(context, "请输入正确的手机号码");
                    } else if (StringUtils.isEmpty(mPwd)) {
                        T.showShort(context, "请输入密码");
                    } else if (StringUtils.isEmpty(mImageCode)) {
                        T.showShort(context, "请输入图形验证码");
                    } else if (StringUtils.isEmpty(mVerifyCode)) {
                        T.showShort(context, "请输入短信验证码");
                    } else {
                        if (mP != null)
                            mP.getForgetPwdCallBack(getForgetInitMap());
                    }
                }
                break;
        }
    }

    @Override
    public void processSetPwdResult(BaseModel model) {
        T.showToast(context, model.getMsg());
        // Saves the phone captured at the last click under "account", the key BindWXLoginActivity
        // reads to prefill its account field.
        SharedPref.getInstance(context).putString("account", mMobile);
        finish();
    }

    /**
     * Reads the member copies that Onclick set, so it is only meaningful after that capture. The
     * opt value is fixed per request type: 107 here and 101 for the SMS request.
     */
    private Map<String, String> getForgetInitMap() {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "107");
        map.put("pwd", mPwd);
        map.put("mobile", mMobile);
        map.put("verificationCode", mVerifyCode);
        map.put("imgCode", mImageCode);
        return map;
    }

    public Map<String, String> getMsgCodeRequestMap() {
        Map<String, String> map = new HashMap<>();
        // The phone is read again from the field and stripped here, rather than taken from
        // mMobile.
        map.put("mobile", mPhoneEdt.getText().toString().replace(" ", ""));
        map.put("scene", "forgetPwd");// 验证码场景
        map.put("opt", "101");
        return map;
    }
}
