/*
 * Displays either one message or a contract document, choosing what to do by the "title" intent
 * extra. initData requests content through MessageDetailP for the message case (only when its
 * status is 0) and for the contract cases. The response arrives in processResultData, which posts
 * BusMessageRead for messages or loads the returned HTML for contracts. That HTML is wrapped in a
 * full page with a viewport rule and shown in a WebView that setupWebView creates in code and
 * onDestroy removes and destroys.
 */
package com.valdedex.yshfq.ui.view.main.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.valdedex.yshfq.BaseApplication;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.busevent.BusMessageRead;
import com.valdedex.yshfq.model.MessageBean;
import com.valdedex.yshfq.model.MyMessageListBean;
import com.valdedex.yshfq.presenter.MessageDetailP;
import com.valdedex.yshfq.utils.StringUtils;
import com.valdedex.yshfq.utils.WebViewUtil;

import java.util.HashMap;
import java.util.Map;

public class MyMessageDetailActivity extends BaseActivity {
    public static final String TAG = "RegistrationAgreementActivity";

    MessageDetailP mMessageDetailP;
    private WebView mWebView;

    /**
     * HTML_HEAD and HTML_END wrap the server's HTML fragment into a complete UTF-8 document.
     */
    private static final String HTML_HEAD = "<!DOCTYPE html>\n" +
            "<html>\n" +
            "<head>\n" +
            "<meta charset=\"UTF-8\">\n" +
            "<title></title>\n" +
            "</head>\n" +
            "<body>";
    private static final String HTML_END = "</body>\n" +
            "</html>";

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.webViewParent)
    LinearLayout webViewParent;

    private MyMessageListBean.MessageData mModel;

    @Override
    public int getLayoutId() {
        return R.layout.layout_message_info;
    }

    /**
     * The same title decides which request initData sends and how processResultData treats the
     * reply, so the branches in the two methods must stay in step.
     */
    String title = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mMessageDetailP = (MessageDetailP) this.getP();
        setupWebView();
        title = getIntent().getStringExtra("title");
        if (!StringUtils.isEmpty(title)) {
            titleManager.setTitleTxt(title);
            if (title.equals("我的消息")) {
                // The message branch requires a serialized "message" extra; its title and content
                // fill the two header views.
                mModel = (MyMessageListBean.MessageData) getIntent().getSerializableExtra("message");
                titleTv.setText(mModel.title);
                timeTv.setText(mModel.content);
                // A request is sent only when status is 0, and only that reply leads to the
                // BusMessageRead post.
                if (mModel.status == 0) {
                    mMessageDetailP.getContentRequest(getContentRequestMap());
                }
            } else if (title.equals("合同")) {
                titleTv.setVisibility(View.GONE);
                timeTv.setVisibility(View.GONE);
                mMessageDetailP.getContentRequest(getContractRequestMap());
            } else if (title.equals("借款协议") || title.equals("分期服务合同")) {
                titleTv.setVisibility(View.GONE);
                timeTv.setVisibility(View.GONE);
                mMessageDetailP.getContentRequest(getLoanProtocolRequestMap());
            } else if (title.equals("贷款攻略")) {
                titleTv.setVisibility(View.GONE);
                timeTv.setVisibility(View.GONE);
            }
        }
    }

    public Map<String, String> getContentRequestMap() {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "105");
        // Reads mModel, so this map is valid only after the message branch has set it.
        map.put("noticeID", mModel.id);
        return map;
    }


    public Map<String, String> getContractRequestMap() {
        Map<String, String> map = new HashMap<>();
        map.put("OPT", "305");
        map.put("userId", BaseApplication.getInstance().getEncryptedUserId());
        // type and loanRecordId come straight from the intent; a missing extra is put as null.
        map.put("type", getIntent().getStringExtra("type"));//合同类型
        map.put("loanRecordId", getIntent().getStringExtra("loanRecordId"));//借款id
        return map;
    }

    /**
     * 借款协议合同
     */
    public Map<String, String> getLoanProtocolRequestMap() {
        Map<String, String> map = new HashMap<>();
        map.put("OPT", "306");
        map.put("userId", BaseApplication.getInstance().getEncryptedUserId());
        map.put("pactId", getIntent().getStringExtra("pactId"));//合同id
        return map;
    }


    @Override
    public MessageDetailP newP() {
        return new MessageDetailP();
    }


    private void setupWebView() {
        // Creating the WebView in code and adding it to webViewParent lets onDestroy release it
        // without it being part of the inflated layout.
        this.mWebView = new WebView(getApplicationContext());
        webViewParent.addView(mWebView);
        WebViewUtil.setWebView(context, mWebView);
    }

    public void processResultData(MessageBean messageBean) {
        if (title.equals("我的消息")) {
            BusProvider.getBus().post(new BusMessageRead());
        } else if (title.equals("合同") || title.equals("借款协议") || title.equals("分期服务合同")) {
            String html = messageBean.getHtml();
            // Example: a reply "<p>terms</p>" becomes HTML_HEAD, then the viewport meta and image
            // style, then "<p>terms</p>", then HTML_END, loaded with no base URL.
            mWebView.loadDataWithBaseURL(null, HTML_HEAD + formatContent(html) + HTML_END, "text/html", "UTF-8", null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放webview
        mWebView.removeAllViews();
        mWebView.destroy();
    }

    private String formatContent(String content) {
        StringBuilder fitContent = new StringBuilder();
        // Below API 14 only the viewport meta is prepended. From 14 on, a style also caps images
        // at 100% width with automatic height, so wide images fit the screen.
        if (Build.VERSION.SDK_INT < 14) {
            fitContent.append("<meta name='viewport' content = 'user-scalable=yes,\u00a0width=device-width, initial-scale=1' />");
        } else {
            fitContent.append("<meta name='viewport' content = 'user-scalable=yes, width=device-width, initial-scale=1'/><style type=text/css>img{max-width: 100%;height:auto;}</style>");
        }
        fitContent.append(content);
        return fitContent.toString();
    }
}
