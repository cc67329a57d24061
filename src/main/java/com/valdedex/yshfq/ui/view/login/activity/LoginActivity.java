/*
 * Runs a phone and password login screen that enables the login button only while both inputs pass
 * a format check, sends the cleaned credentials through LoginP, and acts on the reply in
 * processResult. On success it records the user, saves the phone as the remembered account, posts
 * LoginEvent and closes, opening the home screen first when getmList holds at most one entry.
 * Until destroy it also listens on the bus for BusRegister and BusWXLogin events, each of which
 * closes the screen. The remembered account is written back into the phone field on every resume.
 */
package com.valdedex.yshfq.ui.view.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import cn.droidlover.xdroidmvp.router.Router;
import cn.magicwindow.MLink;

import com.valdedex.yshfq.BaseApplication;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.busevent.BusRegister;
import com.valdedex.yshfq.busevent.BusWXLogin;
import com.valdedex.yshfq.busevent.LoginEvent;
import com.valdedex.yshfq.model.LoginBean;
import com.valdedex.yshfq.presenter.LoginP;
import com.valdedex.yshfq.ui.view.main.activity.HomeMainActivity;
import com.valdedex.yshfq.utils.LoginManager;
import com.valdedex.yshfq.utils.StringUtils;
import com.valdedex.yshfq.utils.T;
import com.valdedex.yshfq.utils.TitleManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.functions.Consumer;

/**
 * Description: 登入请求
 */

public class LoginActivity extends BaseActivity {
    /**
     * These four views are filled in by ButterKnife binding before initView attaches watchers to
     * them.
     */
    @BindView(R.id.login_btn)
    Button login_btn;
    @BindView(R.id.phone_edt)
    EditText phone_edt;
    @BindView(R.id.pwd_edt)
    EditText pwd_edt;
    @BindView(R.id.phone_delete_img)
    ImageView phone_delete_img;
    /**
     * mPhone is set just before the login request and read later in processResult to save the
     * account, so it must always match the number that was submitted.
     */
    private String mPhone, mPwd;
    LoginP loginP;

    /**
     * Read from the launching intent in initData; they default to false and null when the extras
     * are absent.
     */
    boolean isBindWX;
    String openId;

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not just on first show, so returning to the screen replaces
        // whatever is in the phone field with the saved account, or with an empty string if none
        // has been saved.
        String account = SharedPref.getInstance(context).getString("account", "");
        phone_edt.setText(account);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // initView must run before getP and the subscriptions because it attaches the text
        // watchers to the bound views.
        initView();
        loginP = getP();
        // bindUntilEvent(DESTROY) disposes both subscriptions when the activity is destroyed, so
        // events posted after that never touch the finished screen.
        BusProvider.getBus().toFlowable(BusRegister.class)
                .compose(this.<BusRegister>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<BusRegister>() {
            @Override
            public void accept(BusRegister event) throws Exception {
                BaseApplication.getInstance().getmList().size();
                // After registration it always opens the home screen with CLEAR_TOP, posts
                // LoginEvent and finishes, whatever the size of getmList.
                Router.newIntent(context).to(HomeMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).launch();
                BusProvider.getBus().post(new LoginEvent());
                context.finish();
            }
        });
        BusProvider.getBus().toFlowable(BusWXLogin.class)
                .compose(this.<BusWXLogin>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<BusWXLogin>() {
            @Override
            public void accept(BusWXLogin event) throws Exception {
                // Unlike the register path, the home screen is opened only when getmList has at
                // most one entry; the screen finishes either way.
                if (BaseApplication.getInstance().getmList().size() <= 1) {
                    Router.newIntent(context).to(HomeMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).launch();
                }
                finish();
            }
        });

        isBindWX = getIntent().getBooleanExtra("isBindWX", false);
        openId = getIntent().getStringExtra("openId");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_new;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public LoginP newP() {
        return new LoginP();
    }

    /**
     * Takes the phone with its spaces removed, so "138 0013 8000" is checked as "13800138000". It
     * counts the raw password length between 5 and 15 inclusive, so 4 characters keep the button
     * disabled and 15 enable it; spaces count toward that length.
     */
    private void loginRead() {
        boolean isPhone = LoginManager.isMobiPhoneNum(phone_edt.getText().toString().replace(" ", ""));
        boolean isPwd = false;
        if (pwd_edt.getText().length() >= 5 && pwd_edt.getText().length() <= 15) {
            isPwd = true;
        }
        login_btn.setEnabled(isPwd && isPhone);
    }

    @Override
    public void initView() {
        phone_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString().replace(" ", "");
                // INVISIBLE rather than GONE, so the field's layout does not shift as the icon
                // appears and disappears.
                phone_delete_img.setVisibility(TextUtils.isEmpty(phone) ? View.INVISIBLE : View.VISIBLE);
                // Both watchers call loginRead after every edit, so the button state always
                // follows the current contents of both fields.
                loginRead();
            }
        });
        pwd_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                loginRead();
            }
        });
        titleManager.setTitleTxt("登录");
        titleManager.setRightLayout(R.string.register_account, 0, new TitleManager.RightLayoutListener() {
            @Override
            public void rightOnListener() {
                Router.newIntent(context).to(RegisterActivity.class).launch();
            }
        });
    }

    /**
     * The annotation wires only these four ids to this handler; the switch also has branches for
     * other ids that callers may pass in.
     */
    @OnClick({R.id.login_btn, R.id.register_enter_layout, R.id.forget_pwd_text, R.id.phone_delete_img})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                // Only empty fields are rejected here, each with its own toast; the format rules
                // are applied by loginRead through the button's enabled state.
                if (StringUtils.isEmpty(phone_edt.getText().toString())) {
                    T.showShort(context, "请输入注册手机号");
                    break;
                }
                if (StringUtils.isEmpty(pwd_edt.getText().toString())) {
                    T.showShort(context, "请输入密码");
                    break;
                }

                // Spaces are stripped from the phone, and the password is trimmed only at its ends
                // before both are sent.
                mPhone = phone_edt.getText().toString().replace(" ", "");
                mPwd = pwd_edt.getText().toString().trim();
                loginP.login(context, mPhone, mPwd);
                break;
            case R.id.register_enter_layout:
                Router.newIntent(context).to(RegisterActivity.class).launch();
                break;
            case R.id.forget_pwd_text:
                Router.newIntent(context).to(ForgetPwdActivity.class).launch();
                break;
            case R.id.phone_delete_img:
                if (phone_edt != null) phone_edt.setText("");
                break;
            case R.id.wxLoginLayout:
                wxLogin();
                break;
            case R.id.tv_register:
                Router.newIntent(context).to(RegisterActivity.class).launch();
                break;
            default:
                break;
        }
    }

    public void wxLogin() {
        // Stops with a toast when the WeChat client is not installed, since the auth request needs
        // that app.
        if (!BaseApplication.getInstance().mWxApi.isWXAppInstalled()) {
            T.showShort(context, "您还未安装微信客户端");
            return;
        }
        // Builds a WeChat authorization request asking for user-info scope; the state string is
        // sent with the request and comes back in WeChat's response.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        BaseApplication.getInstance().mWxApi.sendReq(req);
    }

    /**
     * Always shows the server message; only code 0 is treated as success, and any other code
     * leaves the screen open with the inputs unchanged.
     */
    public void processResult(LoginBean loginBean) {
        getvDelegate().toastShort(loginBean.getMsg());
        if (loginBean.getCode() == 0) {
            BaseApplication.getInstance().saveCurrenTime(true);
            BaseApplication.getInstance().setUserId(loginBean.getData().userId);
            // Saves mPhone as the remembered account, which onResume loads back into the phone
            // field.
            SharedPref.getInstance(context).putString("account", mPhone);
            BusProvider.getBus().post(new LoginEvent());
            int size = BaseApplication.getInstance().getmList().size();
            if (size <= 1) {
                // The home screen is opened only when getmList has at most one entry.
                Router.newIntent(context).to(HomeMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).launch();
            }
            // The deferred MLink route is triggered before the screen finishes.
            MLink.getInstance(this).deferredRouter();
            context.finish();
        }
    }
}
