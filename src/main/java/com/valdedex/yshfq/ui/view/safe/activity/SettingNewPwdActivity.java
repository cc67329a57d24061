/*
 * Screen where the user enters a new password, either after forgetting it or as part of changing
 * it, and sends it through SettingPwdP. initData reads the mobile number and a flag from the
 * intent. In getSetNewPwdRequestMap the flag picks between two requests: OPT 107 for a forgotten
 * password, with the verification code encrypted, and OPT 106 for a change, with the code as given
 * plus the user id. The submit button is enabled only while the trimmed input is 6 to 15
 * characters long. processResultData closes the screen when the reply reports success.
 */
package com.valdedex.yshfq.ui.view.safe.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.net.NormalXApi;

import com.valdedex.yshfq.BaseApplication;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.model.BaseModel;
import com.valdedex.yshfq.presenter.SettingPwdP;
import com.shove.security.Encrypt;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置密码页面
 */
public class SettingNewPwdActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.into_main_btn)
    Button mIntoMainBtn;
    @BindView(R.id.new_pwd_edt)
    EditText mNewPwdEdt;
    @BindView(R.id.phone_txt)
    TextView mPhoneTxt;
    @BindView(R.id.show_pwd_box)
    CheckBox show_pwd_box;

    /**
     * Values for the flag extra; if the extra is missing, the flag defaults to FORGER_PWD.
     */
    public static final int FORGER_PWD=0x01;//忘记密码
    public static final int MODIFY_PWD=0x02;//修改密码
    String mobile;
    int flag;

    @Override
    public SettingPwdP newP() {
            return new SettingPwdP();
        }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_setting_new_password;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // initView runs before the intent is read, attaching the length watcher and the
        // show-password box listener.
        initView();
        titleManager.setTitleTxt(R.string.setting_pwd);
        mobile = getIntent().getStringExtra("mobile");
        if (!TextUtils.isEmpty(mobile)) {
            mPhoneTxt.setText(mobile);
        }
        flag=getIntent().getIntExtra("flag",FORGER_PWD);
    }
    @Override
    public void initView() {
        /**
         * 新密码
         */
        mNewPwdEdt.addTextChangedListener(new NewPwdListener());
        show_pwd_box.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Switches between visible and masked text, then puts the cursor back at the end of the
        // current input.
        mNewPwdEdt.setInputType(isChecked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mNewPwdEdt.setSelection(mNewPwdEdt.getText().toString().length());
    }

    private boolean isPwd(String pwd) {
        // Length is counted after trim, so "  abc123  " counts as 6 and passes, while 5 characters
        // padded with spaces fail.
        int length = pwd.trim().length();
        return length >= 6 && length <= 15;
    }

    private void modifyPwd() {
        SettingPwdP settingPwdP = (SettingPwdP) getP();
        settingPwdP.modifyPwd(getSetNewPwdRequestMap());
    }

    //修改密码请求数据
    public Map<String, String> getSetNewPwdRequestMap() {
        Map<String,String> map=new HashMap<>();
        // Every space is removed before sending, not just the outer ones, so "ab cdef" passes the
        // length check as 7 but is sent as "abcdef". The password is then encrypted with
        // encrypt3DES and NormalXApi.DESKey in both flows.
        String phoneNum=mobile.replace(" ","");
        String pwd=mNewPwdEdt.getText().toString().replace(" ","");
        // The verification code comes from the intent, not from this screen.
        String verificationCode = getIntent().getStringExtra("verificationCode");
        if(flag==FORGER_PWD){//忘记密码
            map.put("OPT","107");
            map.put("verificationCode", Encrypt.encrypt3DES(verificationCode, NormalXApi.DESKey));
        }else {//修改密码
            map.put("OPT","106");
            map.put("verificationCode", verificationCode);
            map.put("userId", BaseApplication.getInstance().getEncryptedUserId());
        }
        map.put("mobile",phoneNum);
        map.put("password",Encrypt.encrypt3DES(pwd, NormalXApi.DESKey));
        return map;
    }

    public void processResultData(BaseModel baseModel) {
        getvDelegate().toastShort(baseModel.getMsg());
        // The message is shown for every reply, but only code 1 closes the screen.
        if(baseModel.getCode()==1){
            finish();
        }
    }

    @OnClick({R.id.into_main_btn})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.into_main_btn:
                modifyPwd();
                break;
        }
    }


    /**
     * Re-checks the button state after each edit; only afterTextChanged does any work.
     */
    class NewPwdListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            mIntoMainBtn.setEnabled(isPwd(s.toString()));
        }
    }

}
