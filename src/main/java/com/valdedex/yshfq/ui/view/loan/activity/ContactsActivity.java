/*
 * Collects two emergency contacts and sends them to the server through the ContactsP presenter. A
 * tap on submitBtn runs checkInfo; only when it passes does getSubmitRequestMap build the request,
 * which is handed to sendContactInitRequest. The four EditText fields are filled by
 * ContactsActivity_ViewBinding and are read at submit time, not cached. processInitResult is the
 * exit point: it shows any message, posts BusAuthentication and closes the screen.
 */
package com.valdedex.yshfq.ui.view.loan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.valdedex.yshfq.BaseApplication;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.busevent.BusAuthentication;
import com.valdedex.yshfq.model.ContactsModel;
import com.valdedex.yshfq.net.Constant;
import com.valdedex.yshfq.presenter.ContactsP;
import com.valdedex.yshfq.utils.LoginManager;
import com.valdedex.yshfq.utils.T;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 紧急联系人认证: the user enters two emergency contacts (name and mobile) and submits them
 * (opt CONTACTS_AUTH). A successful reply refreshes the home page through BusAuthentication and
 * closes the screen.
 */
public class ContactsActivity extends BaseActivity<ContactsP> {

    /**
     * These four fields are set by the view binder and become null after unbind, so they must not
     * be read outside the bound lifetime.
     */
    @BindView(R.id.contactNameOneEdt)
    EditText contactNameOneEdt;
    @BindView(R.id.contactMobileOneEdt)
    EditText contactMobileOneEdt;
    @BindView(R.id.contactNameTwoEdt)
    EditText contactNameTwoEdt;
    @BindView(R.id.contactMobileTwoEdt)
    EditText contactMobileTwoEdt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contacts;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleManager.setTitleTxt("紧急联系人");
    }

    @Override
    public ContactsP newP() {
        return new ContactsP();
    }

    @OnClick(R.id.submitBtn)
    public void onClick(View view) {
        if (checkInfo()) {
            mPresent.sendContactInitRequest(getSubmitRequestMap());
        }
    }

    /**
     * Both names must be filled and both numbers must be valid mobile numbers.
     */
    private boolean checkInfo() {
        // isBlank treats whitespace-only input as empty, so a name of two spaces is rejected.
        // Names are checked before numbers, so only one toast shows per tap.
        if (StringUtils.isBlank(contactNameOneEdt.getText().toString())
                || StringUtils.isBlank(contactNameTwoEdt.getText().toString())) {
            T.showShort(context, "请输入联系人姓名");
            return false;
        }
        // Numbers are trimmed before the check, so surrounding spaces do not fail it. The same
        // trimmed text is what getSubmitRequestMap sends.
        if (!LoginManager.isMobiPhoneNum(contactMobileOneEdt.getText().toString().trim())
                || !LoginManager.isMobiPhoneNum(contactMobileTwoEdt.getText().toString().trim())) {
            T.showShort(context, "请输入正确的联系人手机号");
            return false;
        }
        return true;
    }

    /**
     * Builds the form body from the current field text, with every value trimmed. It does not
     * validate anything, so callers run checkInfo first, as onClick does.
     */
    public Map<String, String> getSubmitRequestMap() {
        Map<String, String> map = new HashMap<>();
        map.put("opt", Constant.CONTACTS_AUTH);
        map.put("userId", BaseApplication.getInstance().getEncryptedUserId());
        map.put("contactNameOne", contactNameOneEdt.getText().toString().trim());
        map.put("contactMobileOne", contactMobileOneEdt.getText().toString().trim());
        map.put("contactNameTwo", contactNameTwoEdt.getText().toString().trim());
        map.put("contactMobileTwo", contactMobileTwoEdt.getText().toString().trim());
        return map;
    }

    public void processInitResult(ContactsModel model) {
        if (model != null && StringUtils.isNotEmpty(model.getMsg())) {
            T.showShort(context, model.getMsg());
        }
        // Posting the event and calling finish happen whatever model holds, null included; only
        // the toast depends on a non-empty msg.
        BusProvider.getBus().post(new BusAuthentication());
        finish();
    }
}
