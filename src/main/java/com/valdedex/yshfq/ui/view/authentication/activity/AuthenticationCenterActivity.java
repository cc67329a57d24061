/*
 * Shows the status of eight authentication rows and sends each tap to its flow. On start it asks
 * the AuthCenterP presenter for the status; processInitResult stores the reply in mData and paints
 * each status label through setTextAuth. Taps are first gated on identity, personal and work
 * checks, then either open a local screen or ask the presenter for a URL, which
 * processAuthUrlResult opens in WebViewAuthActivity. A RESULT_CANCELED return from that web view
 * posts BusAuthentication, and the subscription made in initData answers it with a fresh status
 * request.
 */
package com.valdedex.yshfq.ui.view.authentication.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.base.WebViewAuthActivity;
import com.valdedex.yshfq.busevent.BusAuthentication;
import com.valdedex.yshfq.model.AuthCenterModel;
import com.valdedex.yshfq.model.AuthModel;
import com.valdedex.yshfq.net.NetParameter;
import com.valdedex.yshfq.presenter.AuthCenterP;
import com.valdedex.yshfq.utils.StringUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.zhy.autolayout.AutoLinearLayout;

import io.reactivex.functions.Consumer;

public class AuthenticationCenterActivity extends BaseActivity {

    /**
     * Presenter cached from getP in initData and checked for null before each request.
     */
    private AuthCenterP mP;
    @BindView(R.id.tv_phone_auth_status)
    TextView mTvPhoneAuthStatus;
    @BindView(R.id.ll_phone_auth)
    AutoLinearLayout mLlPhoneAuth;
    @BindView(R.id.tv_yhk_auth_status)
    TextView mTvYhkAuthStatus;
    @BindView(R.id.ll_bank_auth)
    AutoLinearLayout mLlBankAuth;
    @BindView(R.id.tv_zmxy_auth_status)
    TextView mTvZmxyAuthStatus;
    @BindView(R.id.ll_zmxy_auth)
    AutoLinearLayout mLlZmxyAuth;
    @BindView(R.id.tv_gjj_auth_status)
    TextView mTvGjjAuthStatus;
    @BindView(R.id.ll_gjj_auth)
    AutoLinearLayout mLlGjjAuth;
    @BindView(R.id.tv_sb_auth_status)
    TextView mTvSbAuthStatus;
    @BindView(R.id.ll_sb_auth)
    AutoLinearLayout mLlSbAuth;
    @BindView(R.id.tv_xyk_auth_status)
    TextView mTvXykAuthStatus;
    @BindView(R.id.ll_xyk_auth)
    AutoLinearLayout mLlXykAuth;
    @BindView(R.id.tv_jd_auth_status)
    TextView tv_jd_auth_status;
    @BindView(R.id.ll_jd_auth)
    AutoLinearLayout ll_jd_auth;
    @BindView(R.id.tv_tb_auth_status)
    TextView tv_tb_auth_status;
    @BindView(R.id.ll_tb_auth)
    AutoLinearLayout ll_tb_auth;

    /**
     * Tags launches of WebViewAuthActivity so onActivityResult can recognise their return.
     */
    private static final int REQUEST_CODE = 99;
    /**
     * Latest status reply. While it is null, onClick skips the three prerequisite checks and goes
     * straight to the tapped row.
     */
    private AuthCenterModel.AuthCenterData mData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_authentication_center;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleManager.setTitleTxt(R.string.authentication_center);
        // The cast relies on getP handing back the AuthCenterP created by newP.
        mP = (AuthCenterP) getP();
        mP.sendAuthCenterInitRequest(NetParameter.getAuthCenterInitMap());

        // Each BusAuthentication event triggers a status reload. bindUntilEvent(DESTROY) ends the
        // subscription when this activity is destroyed.
        BusProvider.getBus().toFlowable(BusAuthentication.class)
                .compose(this.<BusAuthentication>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<BusAuthentication>() {
            @Override
            public void accept(BusAuthentication event) throws Exception {
                if (mP != null) {
                    Log.d("TAG", "认证。。。");
                    // A request is sent only while the presenter still returns a view to report
                    // back to.
                    if (mP.getV() != null){
                        mP.sendAuthCenterInitRequest(NetParameter.getAuthCenterInitMap());
                    }
                }
            }
        });
    }

    @Override
    public AuthCenterP newP() {
        return new AuthCenterP();
    }

    /**
     * All eight rows share this handler. Until idNumberVerb, personVerb and workVerb are each 1,
     * any tap opens the first unmet step in that order instead of the tapped row. For example,
     * idNumberVerb 1 and personVerb 0 open BasicInfoActivity whichever row was tapped.
     */
    @OnClick({R.id.ll_phone_auth, R.id.ll_bank_auth, R.id.ll_zmxy_auth, R.id.ll_gjj_auth,
            R.id.ll_sb_auth, R.id.ll_xyk_auth, R.id.ll_jd_auth, R.id.ll_tb_auth})
    void onClick(View view) {

        if (mData != null && mData.idNumberVerb != 1){
            Router.newIntent(context).to(IdCardAuthenticationActivity.class).launch();
        }else if (mData != null && mData.personVerb != 1){
            Router.newIntent(context).to(BasicInfoActivity.class).launch();
        }else if (mData != null && mData.workVerb != 1){
            Router.newIntent(context).to(ProfessionInfoActivity.class).launch();
        }else {
            switch (view.getId()) {
                case R.id.ll_phone_auth:
                    //手机认证
                    if (mP != null) {
                        // The trailing number is a type code that the result comes back with, and
                        // processAuthUrlResult uses it to pick the page title. Codes 1 to 5 are
                        // the URL-based rows.
                        mP.sendGetAuthUrlRequest(NetParameter.getAuthUrlMap("214", false), 1);
                    }

                    break;
                case R.id.ll_bank_auth:
                    //银行卡认证
                    if (mData != null && mData.bankVerb == 1) {
                        Router.newIntent(context).to(BankCardAuthenticationSuccessActivity.class).launch();
                    } else {
                        Router.newIntent(context).to(BankCardAuthenticationActivity.class).launch();
                    }
                    break;
                case R.id.ll_zmxy_auth:
                    if (mP != null) {
                        // Only this row passes true as the second argument to getAuthUrlMap.
                        mP.sendGetAuthUrlRequest(NetParameter.getAuthUrlMap("219", true), 2);

                    }
                    break;
                case R.id.ll_gjj_auth:
                    if (mP != null) {
                        mP.sendGetAuthUrlRequest(NetParameter.getAuthUrlMap("230", false), 3);
                    }
                    break;
                case R.id.ll_sb_auth:
                    if (mP != null) {
                        mP.sendGetAuthUrlRequest(NetParameter.getAuthUrlMap("229", false), 4);
                    }
                    break;
                case R.id.ll_xyk_auth:
                    //信用卡
                    Router.newIntent(context).putString("title", "信用卡认证").to(CreditCardCertificationActivity.class).launch();
                    break;
                case R.id.ll_jd_auth:
                    if (mP != null) {
                        mP.sendGetAuthUrlRequest(NetParameter.getAuthUrlMap("210", false), 5);

                    }
                    break;
                case R.id.ll_tb_auth:
                    // This row also makes no URL request. It opens ThirdPartyActivity directly
                    // with a channel code and type 6, so processAuthUrlResult is not involved.
                    Router.newIntent(context).putString("title", "淘宝认证").putString("channelCode", "005003").putInt("type", 6).to(ThirdPartyActivity.class).launch();
                    break;
            }
        }

    }

    public void processInitResult(AuthCenterModel model) {

        // mData is replaced before the null check, so a reply without data resets mData to null.
        // The labels then keep their old text, and the prerequisite checks in onClick are skipped.
        mData = model.data;
        if (mData != null) {
            setTextAuth(mTvPhoneAuthStatus, mData.mobileVerb);
            setTextAuth(mTvYhkAuthStatus, mData.bankVerb);
            setTextAuth(mTvZmxyAuthStatus, mData.zmxyVerb);
            setTextAuth(mTvGjjAuthStatus, mData.gjjVerb);
            setTextAuth(mTvSbAuthStatus, mData.shebaoVerb);
            setTextAuth(mTvXykAuthStatus, mData.creditCardVerb);
            setTextAuth(tv_jd_auth_status, mData.jdVerb);
            setTextAuth(tv_tb_auth_status, mData.tbVerb);
        }

    }

    /**
     * Maps a status code to label text and a right-hand icon. -1 shows a failure text and 0 a
     * pending text, both with the un-auth icon; 1 shows a verified text with no icon. Any other
     * code leaves the view as it was.
     */
    public void setTextAuth(TextView tv, int code) {
        Drawable dwLeft = getResources().getDrawable(R.mipmap.icon_un_auth);
        // setCompoundDrawables draws nothing without bounds, so the icon is sized to its minimum
        // width and height first.
        dwLeft.setBounds(0, 0, dwLeft.getMinimumWidth(), dwLeft.getMinimumHeight());
        switch (code) {
            case -1:
                tv.setText("认证失败");
                tv.setCompoundDrawables(null, null, dwLeft, null);
                break;
            case 0:
                tv.setText("待认证");
                tv.setCompoundDrawables(null, null, dwLeft, null);
                break;
            case 1:
                // Only this case sets a text colour; the other cases leave whatever colour the
                // view already has.
                tv.setTextColor(ContextCompat.getColor(context, R.color.orange_bg));
                tv.setText("已认证");
                tv.setCompoundDrawables(null, null, null, null);
                break;
        }
    }

    /**
     * type is the code sent with sendGetAuthUrlRequest: 1 phone, 2 zmxy, 3 gjj, 4 sb and 5 jd row.
     * Any other value leaves the title empty.
     */
    public void processAuthUrlResult(AuthModel model, int type) {

        String title = "";
        switch (type) {
            case 1:
                title = "手机认证";
                break;
            case 2:
                title = "芝麻信用认证";
                break;
            case 3:
                title = "公积金认证";
                break;
            case 4:
                title = "社保认证";
                break;
            case 5:
                title = "京东认证";
                break;
        }
        AuthModel.AuthData data = model.data;
        // Nothing opens unless the reply has data with a non-empty url.
        if (data!=null && !StringUtils.isEmpty(data.url)){
            // REQUEST_CODE links this launch to onActivityResult, which reloads the statuses when
            // the user comes back.
            Router.newIntent(context).putString("title", title).putString("html", data.url).to(WebViewAuthActivity.class).requestCode(REQUEST_CODE).launch();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //回来刷新
        if (resultCode == RESULT_CANCELED && requestCode == REQUEST_CODE){
            BusProvider.getBus().post(new BusAuthentication());
        }
    }
}
