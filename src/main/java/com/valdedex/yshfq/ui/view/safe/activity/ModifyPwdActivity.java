/*
 * Lets a signed-in user change their password. The submit button checks the three input fields in
 * order and, when all checks pass, asks the ModifyPasswordP presenter to send a request built by
 * NetParameter. The presenter is created through newP and fetched in initData. Its reply arrives
 * in processSetPwdResult, which shows the message and closes the screen.
 */
package com.valdedex.yshfq.ui.view.safe.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.model.BaseModel;
import com.valdedex.yshfq.net.NetParameter;
import com.valdedex.yshfq.presenter.ModifyPasswordP;
import com.valdedex.yshfq.utils.StringUtils;
import com.valdedex.yshfq.utils.T;

public class ModifyPwdActivity extends BaseActivity {
    @BindView(R.id.edt_old_pwd)
    EditText mEdtOldPwd;
    @BindView(R.id.edt_new_pwd)
    EditText mEdtNewPwd;
    @BindView(R.id.edt_renew_pwd)
    EditText mEdtRenewPwd;
    @BindView(R.id.submitBtn)
    Button mSubmitBtn;
    private ModifyPasswordP mP;

    @Override
    public int getLayoutId() {
        return R.layout.layout_modify_pwd;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleManager.setTitleTxt(R.string.modify_pwd);
        // onClick sends no request while mP is null.
        mP = (ModifyPasswordP) getP();
    }

    @Override
    public ModifyPasswordP newP() {
        return new ModifyPasswordP();
    }

    @OnClick(R.id.submitBtn)
    void onClick(View view) {
        String oldPwd;
        String newPwd;
        String reNewPwd;
        switch (view.getId()) {
            case R.id.submitBtn:
                oldPwd = mEdtOldPwd.getText().toString();
                newPwd = mEdtNewPwd.getText().toString();
                reNewPwd = mEdtRenewPwd.getText().toString();
                // The checks run in order and only the first failure is shown: empty old password,
                // empty new password, empty repeat, then a mismatch. For example, old "a", new "b"
                // and repeat "c" shows only 密码不一致.
                if (StringUtils.isEmpty(oldPwd)) {
                    T.showToast(context, "请输入原始密码");
                } else {
                    if (StringUtils.isEmpty(newPwd)) {
                        T.showToast(context, "请输入新密码");
                    } else {
                        if (StringUtils.isEmpty(reNewPwd)) {
                            T.showToast(context, "请再次输入新密码");
                        } else {
                            if (!reNewPwd.equals(newPwd)) {
                                T.showToast(context, "密码不一致");
                            } else {
                                if (mP != null) {
                                    // All three values go into the request, including the repeat,
                                    // which has already been matched against the new password.
                                    mP.getModifyPwdCallBack(NetParameter.getModifyInitMap(oldPwd, newPwd, reNewPwd));
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    //修改密码
    @Override
    public void processSetPwdResult(BaseModel baseModel) {
        // The screen closes after any reply, and the server's message is shown whatever result it
        // reports.
        T.showToast(context, baseModel.getMsg());
        finish();
    }
}
