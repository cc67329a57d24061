/*
 * Runs a screen titled 通讯录认证 that fetches agreement text, lets the user open it, and submits
 * whether the agreement box is ticked. On start, ProtocolUtils is asked for the agreement, and
 * progressProtocloResult stores the reply in mData, which feeds both the label text and the
 * WebViewActivity opened from it. Tapping next builds a request map and hands it to the
 * MailListAuthenticationP presenter. When processGetMsgCodeResult is called with the reply, the
 * screen posts BusAuthentication, shows the message and closes.
 */
package com.valdedex.yshfq.ui.view.authentication.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.valdedex.yshfq.BaseApplication;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.base.WebViewActivity;
import com.valdedex.yshfq.busevent.BusAuthentication;
import com.valdedex.yshfq.model.BaseModel;
import com.valdedex.yshfq.model.ProtocolBean;
import com.valdedex.yshfq.net.NetParameter;
import com.valdedex.yshfq.presenter.MailListAuthenticationP;
import com.valdedex.yshfq.utils.ProtocolUtils;
import com.valdedex.yshfq.utils.T;

import java.util.HashMap;
import java.util.Map;

/**
 * 通讯录认证
 */

public class MailListAuthenticationActivity extends BaseActivity {

    @BindView(R.id.nextStepTv)
    TextView nextStepTv;
    @BindView(R.id.cb_protocol)
    CheckBox checkProtocol;
    @BindView(R.id.tv_protocol)
    TextView tv_protocol;
    /**
     * Agreement title and content; stays null until a non-null model arrives, so tapping the label
     * before then does nothing.
     */
    private ProtocolBean.ProtocolData mData;
    MailListAuthenticationP mMailListAuthenticationP;

    @Override
    public int getLayoutId() {
        return R.layout.layout_mail_list_authentication;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleManager.setTitleTxt("通讯录认证");
        ProtocolUtils protocolUtils = new ProtocolUtils(this);
        protocolUtils.getProtocolRequest(NetParameter.getProtocolMap("6"));
        // The cast is needed because this class extends BaseActivity without a presenter type;
        // newP() returns a MailListAuthenticationP, which is what the cast expects.
        mMailListAuthenticationP = (MailListAuthenticationP) getP();
    }

    /**
     * A null model leaves mData and the label unchanged; a title Foo is shown as 《Foo》.
     */
    @Override
    public void progressProtocloResult(ProtocolBean model) {
        if (model != null) {
            mData = model.getData();
            tv_protocol.setText("《"+mData.title+"》");
        }
    }

    @OnClick({R.id.nextStepTv,R.id.tv_protocol})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_protocol:
                if (mData == null) {
                    return;
                }
                // Passes the agreement title and HTML content to WebViewActivity with isProtocol
                // set to true.
                Router.newIntent(context).to(WebViewActivity.class)
                        .putString("title", mData.title)
                        .putBoolean("isProtocol",true)
                        .putString("html", mData.content)
                        .launch();
                break;
            case R.id.nextStepTv:
                // The tap is not blocked when the box is unticked; the choice travels as a field
                // in the map instead.
                mMailListAuthenticationP.submitPersonBaseInfo(getSubmitRequestMap());
                break;
        }
    }

    /**
     * Builds the submit parameters: opt 209, the encrypted user id from BaseApplication, and
     * isAgreement as agree when the box is ticked or notAgree otherwise.
     */
    public Map<String, String> getSubmitRequestMap() {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "209");
        map.put("userId", BaseApplication.getInstance().getEncryptedUserId());
        map.put("isAgreement", checkProtocol.isChecked() ? "agree" : "notAgree");
        return map;
    }

    @Override
    public Object newP() {
        return new MailListAuthenticationP();
    }

    /**
     * Posts BusAuthentication so any subscriber learns this step finished, passes the server
     * message to T.showShort, then closes this screen.
     */
    public void processGetMsgCodeResult(BaseModel baseModel) {
        BusProvider.getBus().post(new BusAuthentication());
        T.showShort(context, baseModel.getMsg());
        finish();
    }
}
