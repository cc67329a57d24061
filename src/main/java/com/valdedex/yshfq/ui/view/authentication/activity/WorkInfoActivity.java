/*
 * Lets the user load, edit and submit seven work-information text fields. initData sends the
 * presenter a map with opt 221, and processInitResult copies any returned values into the fields.
 * Save runs checkInfo, which stops at the first empty field with a toast. Only when every field is
 * filled does it send the opt 220 map holding all field texts. processGetMsgCodeResult posts
 * BusAuthentication, shows the reply message and closes the screen.
 */
package com.valdedex.yshfq.ui.view.authentication.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.valdedex.yshfq.BaseApplication;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.busevent.BusAuthentication;
import com.valdedex.yshfq.model.BaseModel;
import com.valdedex.yshfq.model.WorkInfoEntity;
import com.valdedex.yshfq.presenter.WorkInfoAuthenticationP;
import com.valdedex.yshfq.utils.T;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class WorkInfoActivity extends BaseActivity {


    /**
     * The presenter comes from getP() and is cast once in initData. The same instance serves both
     * the load request and the save request.
     */
    WorkInfoAuthenticationP mWorkInfoAuthenticationP;
    @BindView(R.id.industryEdt)
    EditText industryEdt;
    @BindView(R.id.jobEdt)
    EditText jobEdt;
    /**
     * EditText for monthly income. checkInfo only requires it to be non-empty, so the text is sent
     * exactly as typed.
     */
    @BindView(R.id.incomeTv)
    EditText incomeTv;
    @BindView(R.id.companyEdt)
    EditText companyEdt;
    @BindView(R.id.companyAddrEdt)
    EditText companyAddrEdt;
    @BindView(R.id.companyDetaileAddrEdt)
    EditText companyDetaileAddrEdt;
    @BindView(R.id.companyPhoneEdt)
    EditText companyPhoneEdt;
    @BindView(R.id.btnSave)
    Button btnSave;

    boolean isModify;
    @Override
    public int getLayoutId() {
        return R.layout.activity_work_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        titleManager.setTitleTxt(R.string.work_info);
        isModify = getIntent().getBooleanExtra("isModify", false);

        mWorkInfoAuthenticationP = (WorkInfoAuthenticationP) getP();
        mWorkInfoAuthenticationP.getWorkInfoInitData(getInitRequestMap());
    }

    @OnClick(R.id.btnSave)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSave:
                if (checkInfo()) {
                    mWorkInfoAuthenticationP.submitPersonBaseInfo(getSubmitRequestMap());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fields are checked in screen order and only the first empty one gets a toast. For example,
     * with industry filled but job and income empty, only the job prompt appears and false is
     * returned. StringUtils.isEmpty counts whitespace as content, so a field holding only spaces
     * passes.
     */
    public boolean checkInfo() {
        boolean isPass = false;
        if (StringUtils.isEmpty(industryEdt.getText().toString())) {
            T.showShort(context, "请输入从事行业");
        }else if (StringUtils.isEmpty(jobEdt.getText().toString())) {
            T.showShort(context, "请输入职位");
        } else if (StringUtils.isEmpty(incomeTv.getText().toString())) {
            T.showShort(context, "请输入月收入(元)");
        } else if (StringUtils.isEmpty(companyEdt.getText().toString())) {
            T.showShort(context, "请输入公司名称");
        } else if (StringUtils.isEmpty(companyAddrEdt.getText().toString())) {
            T.showShort(context, "请输入单位所在地");
        } else if (StringUtils.isEmpty(companyDetaileAddrEdt.getText().toString())) {
            T.showShort(context, "请输入详细地址");
        } else if (StringUtils.isEmpty(companyPhoneEdt.getText().toString())) {
            T.showShort(context, "请输入公司电话");
        } else {
            isPass = true;
        }
        return isPass;
    }

    @Override
    public Object newP() {
        return new WorkInfoAuthenticationP();
    }

    /**
     * BusAuthentication is posted before finish so that subscribers hear of the change. data must
     * be non-null because getMsg is called on it.
     */
    public void processGetMsgCodeResult(BaseModel data) {
        BusProvider.getBus().post(new BusAuthentication());
        T.showShort(context, data.getMsg());
        finish();
    }

    /**
     * Differs from the submit map only in opt; both read userId from getEncryptedUserId.
     */
    public Map<String, String> getInitRequestMap() {
        Map<String, String> params = new HashMap<>();
        params.put("opt", "221");
        params.put("userId", BaseApplication.getInstance().getEncryptedUserId());
        return params;
    }

    /**
     * The fields are read at call time, and onClick calls this only after checkInfo has passed.
     * Values go out untrimmed, under the same keys for every submit.
     */
    public Map<String, String> getSubmitRequestMap() {
        Map<String, String> params = new HashMap<>();
        params.put("opt", "220");
        params.put("userId", BaseApplication.getInstance().getEncryptedUserId());
        params.put("industry", industryEdt.getText().toString());
        params.put("job", jobEdt.getText().toString());
        params.put("income", incomeTv.getText().toString());
        params.put("company", companyEdt.getText().toString());
        params.put("companyAddr", companyAddrEdt.getText().toString());
        params.put("companyDetaileAddr", companyDetaileAddrEdt.getText().toString());
        params.put("companyPhone", companyPhoneEdt.getText().toString());
        return params;
    }

    /**
     * A null response, or null inner data, leaves the fields untouched, so they keep whatever was
     * already there. Otherwise every field is overwritten, and a null getter result clears that
     * field through setText.
     */
    public void processInitResult(WorkInfoEntity data) {
        if (data != null) {
            WorkInfoEntity.WorkInfo mWorkInfo = data.getData();
            if (mWorkInfo != null) {
                industryEdt.setText(mWorkInfo.getIndustry());
                jobEdt.setText(mWorkInfo.getJob());
                incomeTv.setText(mWorkInfo.getIncome());
                companyEdt.setText(mWorkInfo.getCompany());
                companyAddrEdt.setText(mWorkInfo.getCompanyAddr());
                companyDetaileAddrEdt.setText(mWorkInfo.getCompanyDetaileAddr());
                companyPhoneEdt.setText(mWorkInfo.getCompanyPhone());
            }
        }
    }
}
