/*
 * Links an existing platform account to a third-party login identified by openId. The form sends
 * the account, the 3DES-encrypted password and the openId through BindWXLoginP, and processResult
 * handles the reply. Event-bus traffic ties this screen to the rest of the app. A
 * BusBindWXRegister event sends the user to HomeMainActivity with the stack cleared above it, and
 * a successful bind posts BusWXLogin. openId and isBindWX come from the launching Intent and are
 * read at the end of initData.
 */
package com.valdedex.yshfq.ui.view.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import cn.droidlover.xdroidmvp.net.NormalXApi;
import cn.droidlover.xdroidmvp.router.Router;
import cn.magicwindow.MLink;

import com.valdedex.yshfq.BaseApplication;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.busevent.BusBindWXRegister;
import com.valdedex.yshfq.busevent.BusWXLogin;
import com.valdedex.yshfq.model.LoginBean;
import com.valdedex.yshfq.presenter.BindWXLoginP;
import com.valdedex.yshfq.ui.view.main.activity.HomeMainActivity;
import com.valdedex.yshfq.ui.view.safe.activity.CheckMobileActivity;
import com.valdedex.yshfq.utils.T;
import com.valdedex.yshfq.widget.AccountEditText;
import com.valdedex.yshfq.widget.PwdEditText;
import com.shove.security.Encrypt;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class BindWXLoginActivity extends BaseActivity {

    @BindView(R.id.account_layout)
    AccountEditText mAccountEdt;

    @BindView(R.id.pwd_layout)
    PwdEditText mPwdEdt;

    @BindView(R.id.login_btn)
    Button mLoginBtn;
    BindWXLoginP loginP;

    /**
     * Read from the Intent extra of the same name, and false when that extra is absent.
     */
    boolean isBindWX;//是否绑定微信登录
    String openId;

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleManager.setTitleTxt("绑定平台账号");
        initView();
        // Prefills the account with the last value saved under "account", which processResult and
        // ForgetPwdActivity write. It is an empty string when nothing has been saved yet.
        String account = SharedPref.getInstance(context).getString("account", "");
        mAccountEdt.setText(account);
        loginP = getP();
        // bindUntilEvent(DESTROY) disposes of this subscription when the activity is destroyed, so
        // the callback never runs against a destroyed screen.
        BusProvider.getBus().toFlowable(BusBindWXRegister.class)
                .compose(this.<BusBindWXRegister>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<BusBindWXRegister>() {
            @Override
            public void accept(BusBindWXRegister event) throws Exception {
                // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing
                // HomeMainActivity, and finish also closes this screen.
                Router.newIntent(BindWXLoginActivity.this.context).to(HomeMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .launch();
                context.finish();
            }
        });

        isBindWX=getIntent().getBooleanExtra("isBindWX",false);
        // openId is null if the launcher did not supply it. It is sent as-is in the bind request.
        openId=getIntent().getStringExtra("openId");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_wx;
    }

    @Override
    public BindWXLoginP newP() {
        return new BindWXLoginP();
    }

    private void loginRead() {
        // Enables login only for a password of 5 to 15 characters inclusive. For example, 4
        // characters keeps the button disabled, 5 through 15 enable it, and 16 disables it again.
        // The account text is not checked here.
        mLoginBtn.setEnabled(mPwdEdt.getText().length() >= 5 && mPwdEdt.getText().length() <= 15);
    }

    @Override
    public void initView() {
        mPwdEdt.setCheckBoxVisibily();
        mAccountEdt.setTextColor(getResources().getColor(R.color.white));
        mAccountEdt.setHintTextColor(getResources().getColor(R.color.white));
        mAccountEdt.setLineColor(getResources().getColor(R.color.login_divider));
        mPwdEdt.setTextColor(getResources().getColor(R.color.white));
        mPwdEdt.setHintTextColor(getResources().getColor(R.color.white));
        mPwdEdt.setLineColor(getResources().getColor(R.color.login_divider));

        // Both fields call loginRead on every change, so the button state follows the password
        // length whichever field is edited.
        mAccountEdt.addEdtTextChangeListener(new AccountEditText.EdtListener() {
            @Override
            public void onTxtChangeListener(String content) {
                loginRead();
            }
        });

        mPwdEdt.addEdtTextChangeListener(new PwdEditText.EdtListener() {
            @Override
            public void onTxtChangeListener(String content) {
                loginRead();
            }
        });
    }

    public Map<String, String> getBindPlatFormRequest() {
        Map<String, String> map = new HashMap<>();
        map.put("OPT", "100");
        map.put("account", mAccountEdt.getText());
        // Only the password is encrypted, with 3DES under NormalXApi.DESKey. The account and
        // openId are sent in plain form.
        map.put("password", Encrypt.encrypt3DES(mPwdEdt.getText(), NormalXApi.DESKey));
        map.put("openId", openId);
        return map;
    }

    @OnClick({R.id.login_btn, R.id.register_enter_layout, R.id.forget_pwd_text})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                // Builds the request at click time, so it carries the field values as they are at
                // that moment.
                loginP.login(getBindPlatFormRequest());
                break;
            case R.id.register_enter_layout:
                //注册
                Router.newIntent(context).to(RegisterActivity.class).putBoolean("isBindWX",true).putString("openId",getIntent().getStringExtra("openId")).launch();
                break;
            case R.id.forget_pwd_text:
                Router.newIntent(context).to(CheckMobileActivity.class).putInt("flag", 1).launch();
                break;
        }
    }

    public void wxLogin() {
        // Returns early with a toast when isWXAppInstalled is false, so no auth request is sent.
        if (!BaseApplication.getInstance().mWxApi.isWXAppInstalled()) {
            T.showShort(context, "您还未安装微信客户端");
            return;
        }

        final SendAuth.Req req = new SendAuth.Req();
        // Sets the scope and a state string on the request before it is sent through the shared
        // mWxApi held by BaseApplication.
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";

        BaseApplication.getInstance().mWxApi.sendReq(req);

    }

    public void processResult(LoginBean model) {
        getvDelegate().toastShort(model.getMsg());
        // Code 1 is the only success case. Only then is the account saved for prefill, BusWXLogin
        // posted, the deferred MLink route resolved and the screen closed. For any other code, the
        // server message toast is the only effect.
        if (model.getCode() == 1) {
            SharedPref.getInstance(context).put("account", mAccountEdt.getText());
            BusProvider.getBus().post(new BusWXLogin());
            MLink.getInstance(this).deferredRouter();
            context.finish();
        }
    }
}
