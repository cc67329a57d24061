/*
 * Takes the SMS code step. It reads the requestno, title and type extras, sends the typed code
 * with requestno through BankCardAuthentionMessageP, and processResult shows the server message
 * and finishes with RESULT_CANCELED. BankCardAuthenticationActivity treats that result under its
 * REQUEST_CODE as the end of the flow.
 */
package com.valdedex.yshfq.ui.view.authentication.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.model.BaseModel;
import com.valdedex.yshfq.net.NetParameter;
import com.valdedex.yshfq.presenter.BankCardAuthentionMessageP;
import com.valdedex.yshfq.utils.StringUtils;
import com.valdedex.yshfq.utils.T;

public class BankCardAuthentionMessageActivity extends BaseActivity{

    @BindView(R.id.edtPhone)
    TextView mEdtPhone;
    @BindView(R.id.edtVerifyCode)
    EditText mEdtVerifyCode;
    private BankCardAuthentionMessageP mP;
    private String mRequestno;
    private String mTitle;
    private String mType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_auth;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The extras are read first so mTitle is set before the title is applied below.
        mRequestno = getIntent().getStringExtra("requestno");
        mTitle = getIntent().getStringExtra("title");
        mType = getIntent().getStringExtra("type");
        super.initData(savedInstanceState);
        titleManager.setTitleTxt(mTitle);
        mP = (BankCardAuthentionMessageP) getP();
    }

    @Override
    public BankCardAuthentionMessageP newP() {
        return new BankCardAuthentionMessageP();
    }

    @OnClick({R.id.submitBtn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.submitBtn:
                String verifyCode = mEdtVerifyCode.getText().toString();
                // An empty code shows a toast and returns before any request is sent.
                if (StringUtils.isEmpty(verifyCode)) {
                    T.showToast(context,"请输入短信验证码");
                    return;
                }
                // "1" (sent by BankCardAuthenticationActivity) selects opt "228"; any other type,
                // including a missing one, uses "311". "1".equals also handles a null mType.
                if("1".equals(mType)){
                    mP.sendBankCardMessageRequest(NetParameter.getSmsMessageMap("228",verifyCode,mRequestno));
                }else {
                    mP.sendBankCardMessageRequest(NetParameter.getSmsMessageMap("311",verifyCode,mRequestno));
                }
                break;
        }
    }

    public void processResult(BaseModel model) {
        T.showToast(context,model.getMsg());
        // The result is always RESULT_CANCELED, whatever the message says; the calling screen then
        // posts BusAuthentication and finishes too.
        setResult(RESULT_CANCELED);
        finish();
    }
}
