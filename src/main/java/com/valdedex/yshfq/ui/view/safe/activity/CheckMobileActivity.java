/*
 * One verification-code screen serves four flows, chosen by the "flag" intent extra: forgotten
 * password, change password, and the two steps of changing the bound mobile number. The flag
 * decides which phone source is shown (an editable input, or the fixed account number from the
 * "mobile" extra), the title and labels, and the scene string sent to the CheckMobileP presenter.
 * Text watchers enable the code button once the phone number passes LoginManager.isMobiPhoneNum,
 * and the next button only when a code has also been typed. Clicks call the presenter, which
 * reports back through the process* callbacks. Step one relaunches this activity in step two,
 * carrying the old number and the first code.
 */
package com.valdedex.yshfq.ui.view.safe.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.router.Router;

import com.valdedex.yshfq.BaseApplication;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.model.BaseModel;
import com.valdedex.yshfq.model.ConfirmCodeBean;
import com.valdedex.yshfq.presenter.CheckMobileP;
import com.valdedex.yshfq.utils.LoginManager;
import com.valdedex.yshfq.widget.ButtonsCd;
import com.valdedex.yshfq.widget.PhoneEditText;
import com.valdedex.yshfq.widget.ShowMessageOKDialog;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/*
Describe：验证或更新手机号码页面
**/
public class CheckMobileActivity extends BaseActivity<CheckMobileP> {
    /**
     * These values travel in the "flag" extra. FORGER_PWD is also the default when the extra is
     * absent.
     */
    public final static int   FORGER_PWD  = 1;//忘记密码
    public final static int   MODIFY_PWD  = 2;//修改密码
    public final static int   MODIFY_PHONE  = 3;//修改手机号码
    public final static int   MODIFY_PHONE_STEP_TWO  = 4; //修改手机号码第二步
    @BindView(R.id.phone_edt)
    PhoneEditText  mPhoneNumEdt;
    @BindView(R.id.phone_txt)
    TextView       mPhoneTxt;
    @BindView(R.id.phone_delete_img)
    ImageView      mDeletePhoneNumImg;
    @BindView(R.id.checkMobieTv)
    TextView       checkMobieTv;
    @BindView(R.id.very_code_edt)
    EditText very_code_edt;
    @BindView(R.id.next_btn)
    Button         nextBtn;
    @BindView(R.id.get_verification_code_btn)
    TextView       mGetVerificationCodeBtn;
    @BindView(R.id.mobileTitleTv)
    TextView       mobileTitleTv;
    @BindView(R.id.codeTitleTv)
    TextView       codeTitleTv;
    @BindView(R.id.inputMobileLayout)
    AutoRelativeLayout inputMobileLayout;
    @BindView(R.id.accountMobileLayout)
    AutoLinearLayout   accountMobileLayout;
    /**
     * Fetched again from getP() on every click rather than kept from setup.
     */
    CheckMobileP   checkMobileP;
    /**
     * Set once in initData. Every watcher and click handler reads it to pick the phone source and
     * the scene.
     */
    int      flag;
    /**
     * Created on first need and then reused, so repeated success callbacks share one dialog.
     */
    ShowMessageOKDialog mShowMessageOKDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_forget_password;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Watchers must be registered before mPhoneTxt.setText below, so that setting the account
        // number already enables the code button.
        initView();

        flag = getIntent().getIntExtra("flag", FORGER_PWD);
        // Both layouts are hidden first, then exactly one is shown: the input for forgotten
        // password and step two, and the fixed account number for every other flag.
        accountMobileLayout.setVisibility(View.GONE);
        inputMobileLayout.setVisibility(View.GONE);
        if (flag == FORGER_PWD || flag ==MODIFY_PHONE_STEP_TWO ) {
            inputMobileLayout.setVisibility(View.VISIBLE);
        } else {
            accountMobileLayout.setVisibility(View.VISIBLE);
            mPhoneTxt.setText(getIntent().getStringExtra("mobile"));
        }
        //判断是来自哪个页面。1、忘记密码2、修改密码3、修改绑定手机号码
        if (flag == FORGER_PWD) {
            titleManager.setTitleTxt("找回密码");
            checkMobieTv.setVisibility(View.GONE);
            mobileTitleTv.setText("手机号");
            mPhoneNumEdt.setHint("请输入注册手机号");
            codeTitleTv.setText("短信验证");
        } else if (flag == MODIFY_PWD) {
            titleManager.setTitleTxt("修改密码");

        } else if (flag == MODIFY_PHONE) {
            titleManager.setTitleTxt("修改绑定手机号");
            checkMobieTv.setText("验证已绑定手机");
            checkMobieTv.setVisibility(View.VISIBLE);
        } else if (flag == MODIFY_PHONE_STEP_TWO) {
            titleManager.setTitleTxt("修改绑定手机号");
            checkMobieTv.setText("绑定新手机");
            checkMobieTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public CheckMobileP newP() {
        return new CheckMobileP();
    }

    @Override
    public void initView() {
        //手机号码输入框空间监听
        mPhoneNumEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phoneContent = s.toString().replace(" ", "");
                mDeletePhoneNumImg.setVisibility(TextUtils.isEmpty(phoneContent) ? View.INVISIBLE : View.VISIBLE);
                mGetVerificationCodeBtn.setEnabled(isPhone() ? true : false);
                // The nested ternaries reduce to isPhone() and a non-empty code. For example, a
                // valid number with an empty code box leaves next disabled.
                nextBtn.setEnabled(isPhone() ? !StringUtils.isEmpty(very_code_edt.getText().toString()) ? true : false : false);
            }
        });
        mPhoneTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phoneContent = s.toString().replace(" ", "");
                // Account-number mode: spaces are stripped, then the same validity rule as the
                // input field applies.
                mGetVerificationCodeBtn.setEnabled(LoginManager.isMobiPhoneNum(phoneContent) ? true : false);
                nextBtn.setEnabled(LoginManager.isMobiPhoneNum(phoneContent) ? !StringUtils.isEmpty(very_code_edt.getText().toString()) ? true : false : false);
            }
        });
        //验证码输入框监听
        very_code_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Picks the same phone source as the layout choice: the fixed number for
                // MODIFY_PHONE and MODIFY_PWD, and the editable input otherwise.
                if (flag == MODIFY_PHONE || flag == MODIFY_PWD) {
                    nextBtn.setEnabled(LoginManager.isMobiPhoneNum(mPhoneTxt.getText().toString()) ?
                            !StringUtils.isEmpty(very_code_edt.getText().toString()) ? true : false : false);
                } else {
                    nextBtn.setEnabled(isPhone() ? !StringUtils.isEmpty(very_code_edt.getText().toString()) ? true : false : false);
                }
            }
        });
    }

    private boolean isPhone() {
        // Spaces are removed before validation, so "123 4567" is checked as "1234567".
        String phoneContent = mPhoneNumEdt.getText().toString().replace(" ", "");
        return LoginManager.isMobiPhoneNum(phoneContent) ? true : false;
    }

    //控件的点击事件
    @OnClick({R.id.phone_delete_img, R.id.get_verification_code_btn, R.id.next_btn})
    public void Onclick(View view) {
        // Same source rule as the layouts: the typed number in the forgotten-password flow and
        // step two, the account number otherwise, with spaces removed in both cases.
        String phoneNum=(flag==FORGER_PWD||flag ==MODIFY_PHONE_STEP_TWO )?
                mPhoneNumEdt.getText().toString().replace(" ", ""):mPhoneTxt.getText().toString().replace(" ", "");
        checkMobileP = getP();
        switch (view.getId()) {
            case R.id.phone_delete_img:
                // Returns early if the field is not bound.
                if (mPhoneNumEdt == null) {
                    return;
                }
                mPhoneNumEdt.setText("");
                break;
            case R.id.get_verification_code_btn:
                // Each flow sends its own scene string. A flag outside the four constants sends no
                // request, while the click is still consumed.
                switch (flag) {
                    case FORGER_PWD:
                        checkMobileP.getVerficationCode(phoneNum,"forgetPwd");
                        break;
                    case MODIFY_PWD:
                        checkMobileP.getVerficationCode(phoneNum,"updatePwd");
                        break;
                    case MODIFY_PHONE:
                        checkMobileP.getVerficationCode(phoneNum,"updateMobileOneStep");
                        break;
                    case MODIFY_PHONE_STEP_TWO:
                        checkMobileP.getVerficationCode(phoneNum,"updateMobileTwoStep");
                        break;

                }
                break;
            case R.id.next_btn:
                switch (flag) {
                    case FORGER_PWD:
                    checkMobileP.cofirmVerificationCode(phoneNum, very_code_edt.getText().toString(),"forgetPwd");
                    break;
                    case MODIFY_PWD:
                        checkMobileP.cofirmVerificationCode(phoneNum, very_code_edt.getText().toString(),"updatePwd");
                        break;
                    case MODIFY_PHONE:
                        checkMobileP.cofirmVerificationCode(phoneNum, very_code_edt.getText().toString(),"updateMobileOneStep");
                        break;
                    case MODIFY_PHONE_STEP_TWO:
                        // Step two skips the separate code confirmation and submits the whole
                        // mobile-change request at once.
                        checkMobileP.updateMobile(getUpdateMobileRequest());
                        break;
                }
                break;
        }
    }
    //封装修改手机号码需要传递的数据
    public Map<String, String> getUpdateMobileRequest(){
        // Merges the step-one values, read back from the extras put by the MODIFY_PHONE branch of
        // processConfirmCodeResult, with the new number and the step-two code. It also adds the
        // encrypted user id from the application and a fixed OPT value.
        Map<String,String>map=new HashMap<>();
        map.put("oldMobile",getIntent().getStringExtra("oldMobile"));
        map.put("verificationCodeOneStep",getIntent().getStringExtra("verificationCodeOneStep"));
        map.put("newMobile",mPhoneNumEdt.getText().toString().replace(" ", ""));
        map.put("verificationCodeTwoStep",very_code_edt.getText().toString());
        map.put("userId",BaseApplication.getInstance().getEncryptedUserId());
        map.put("OPT","108");
        return map;
    }
    //验证码获取成功回调
    public void processCodeResult(BaseModel baseModel) {
        getvDelegate().toastShort(baseModel.getMsg());
        // A code of 1 starts a countdown on the button lasting 60 * 1000 ms with 1000 ms ticks.
        // Any other code re-enables the button so the user can ask again.
        if (baseModel.getCode() == 1) {
            new ButtonsCd(60 * 1000, 1000, mGetVerificationCodeBtn).start();
        } else {
            mGetVerificationCodeBtn.setEnabled(true);
        }
    }

    //验证码获取失败回调
    public void processOwnBaseErrorResult(BaseModel baseModel) {
        // Re-enables the button before the shared error handling, so a failed request does not
        // leave it stuck disabled.
        mGetVerificationCodeBtn.setEnabled(true);
        commonProcessBaseErrorResult(baseModel);
    }

    //验证码验证成功回调
    public void processConfirmCodeResult(ConfirmCodeBean confirmCodeBean) {
        getvDelegate().toastShort(confirmCodeBean.getMsg());
        // Only code 1 moves the flow on. Otherwise only the toast is shown and the screen stays.
        if (confirmCodeBean.getCode() == 1) {
            if (flag == FORGER_PWD) {
                Router.newIntent(context).to(SettingNewPwdActivity.class).
                        putString("mobile", mPhoneNumEdt.getText().toString()).
                        putString("scene", confirmCodeBean.getScene()).
                        putString("verificationCode", very_code_edt.getText().toString()).
                        putInt("flag", flag).launch();
                finish();//关闭当前页面
            } else if (flag == MODIFY_PWD) {
                Router.newIntent(context).to(SettingNewPwdActivity.class).
                        putString("mobile", mPhoneTxt.getText().toString()).
                        putString("scene", confirmCodeBean.getScene()).
                        putString("verificationCode", very_code_edt.getText().toString()).
                        putInt("flag", flag).launch();
                finish();//关闭当前页面
            } else if (flag == MODIFY_PHONE) {
                // Relaunches this same activity with the MODIFY_PHONE_STEP_TWO flag. It passes the
                // old number and the first code as the extras that getUpdateMobileRequest later
                // reads, then finishes so step one is gone from the back stack.
                Router.newIntent(context).to(CheckMobileActivity.class).
                        putString("oldMobile", mPhoneTxt.getText().toString()).
                        putString("verificationCodeOneStep", very_code_edt.getText().toString()).
                        putString("scene", "updateMobileTwoStep").putInt("flag", MODIFY_PHONE_STEP_TWO).launch();
                finish();//关闭当前页面
            }else if(flag ==MODIFY_PHONE_STEP_TWO){
               // Stores the new number in shared preferences under "userMobile". Unlike the other
               // branches, this one shows a dialog and does not finish the activity.
               SharedPref.getInstance(context).put("userMobile",mPhoneNumEdt.getText().toString());
                if (mShowMessageOKDialog == null){
                    mShowMessageOKDialog = new ShowMessageOKDialog(context,confirmCodeBean.getMsg());
                }
                // Shown only when not already visible, so a repeated callback does not stack
                // dialogs.
                if (!mShowMessageOKDialog.isShowing()){
                    mShowMessageOKDialog.show();
                }
            }
        }
    }
}
