/*
 * Shows HTML text in a WebView that is created in code and wrapped in a minimal page with a
 * viewport meta tag. Content comes from the html intent extra or, for the message screen, from a
 * presenter request keyed by messageId whose answer arrives in getWebViewContentRequest. An
 * optional confirm button either re-submits a borrow request through the presenter, with
 * processResultData opening the success screen on reply, or opens that screen directly. onDestroy
 * tears down the WebView that setupWebView creates.
 */
package com.valdedex.yshfq.base;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.busevent.BusApplyBorrow;
import com.valdedex.yshfq.model.ConfirmBorrowModel;
import com.valdedex.yshfq.model.WebViewBean;
import com.valdedex.yshfq.net.Constant;
import com.valdedex.yshfq.net.NetParameter;
import com.valdedex.yshfq.presenter.WebViewContentP;
import com.valdedex.yshfq.ui.view.loan.activity.BorrowSuccessActivity;
import com.valdedex.yshfq.utils.StringUtils;
import com.valdedex.yshfq.utils.TitleManager;
import com.valdedex.yshfq.utils.WebViewUtil;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseActivity {
    public static final String TAG = "WebViewActivity";
    /**
     * HTML_HEAD and HTML_END wrap every loaded page, so formatContent's meta and style tags end up
     * inside the body.
     */
    private static final String HTML_HEAD = "<!DOCTYPE html>\n" + "<html>\n" + "<head>\n"
            + "<meta charset=\"UTF-8\">\n" + "<title></title>\n" + "</head>\n" + "<body>";
    private static final String HTML_END = "</body>\n" + "</html>";

    private WebView mWebView;

    @BindView(R.id.webViewParent)
    LinearLayout webViewParent;

    WebViewContentP mWebViewContentP;

    @BindView(R.id.btn_confirm)
    Button btn_confirm;

    @Override
    public int getLayoutId() {
        return R.layout.layout_webview;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The presenter is cached here and used for both the message request and the borrow
        // request.
        mWebViewContentP = getP();

        // Must run before any load below, since mWebView stays null until setupWebView creates it.
        setupWebView();

        String title = getIntent().getStringExtra("title");
        boolean isProtocol = getIntent().getBooleanExtra("isProtocol", false);
        String html = getIntent().getStringExtra("html");
        boolean isShowBtn = getIntent().getBooleanExtra("isShowBtn", false);

        // The button is hidden unless isShowBtn; when shown, the back arrow also posts
        // BusApplyBorrow before finishing.
        btn_confirm.setVisibility(isShowBtn ? View.VISIBLE : View.GONE);
        if (isShowBtn) {
            titleManager.setLeftLayout(R.string.empty, R.mipmap.back_img, new TitleManager.LeftLayoutListener() {
                @Override
                public void leftOnListener() {
                    BusProvider.getBus().post(new BusApplyBorrow());
                    finish();
                }
            });
        }

        isFromBorrowDetail = getIntent().getBooleanExtra("isFromBorrowDetail",false);

        // With an empty or missing title nothing is loaded into the WebView.
        if (!StringUtils.isEmpty(title)) {
            titleManager.setTitleTxt(title);
            if (title.equals("我的消息")) {
                // The answer comes back through getWebViewContentRequest, which loads its content.
                mWebViewContentP.getContentRequest(getContentRequestMap());
            } else if("银行卡认证".equals(title)){
                // The other cases all wrap the html extra the same way and load it with no base
                // URL as UTF-8 text/html.
                mWebView.loadDataWithBaseURL(null, HTML_HEAD + formatContent(html) + HTML_END, "text/html", "UTF-8", null);
            }else if (isProtocol) {
                mWebView.loadDataWithBaseURL(null, HTML_HEAD + formatContent(html) + HTML_END, "text/html", "UTF-8", null);
            } else {
                mWebView.loadDataWithBaseURL(null, HTML_HEAD + formatContent(html) + HTML_END, "text/html", "UTF-8", null);
            }
        }
    }

    public Map<String, String> getContentRequestMap() {
        Map<String, String> map = new HashMap<>();
        map.put("OPT", Constant.MESSAGE_DETAIL);
        // A missing messageId extra is stored as null in the map.
        map.put("messageId", getIntent().getStringExtra("messageId"));

        return map;
    }

    @Override
    public WebViewContentP newP() {
        return new WebViewContentP();
    }

    private void setupWebView() {
        // Built from the application context rather than the activity and added to webViewParent
        // in code.
        mWebView = new WebView(getApplicationContext());
        webViewParent.addView(mWebView);
        WebViewUtil.setWebView(context, mWebView);
    }

    public void getWebViewContentRequest(WebViewBean bean) {
        String content = bean.getContent();
        mWebView.loadDataWithBaseURL(null, HTML_HEAD + formatContent(content) + HTML_END, "text/html", "UTF-8", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy, and both run after super.onDestroy.
        mWebView.removeAllViews();
        mWebView.destroy();
    }

    private String formatContent(String content) {
        StringBuilder htmlTitleBuffer = new StringBuilder();
        // Below SDK 14 only the viewport tag is added; from 14 a style also caps images at the
        // page width. For content "<p>a</p>" on SDK 21 the result is the viewport tag, the img
        // style, then "<p>a</p>".
        if (Build.VERSION.SDK_INT < 14) {
            htmlTitleBuffer
                    .append("<meta name='viewport' content = 'user-scalable=yes," + "\u00A0" + "width=device-width, initial-scale=1' />");
        } else {
            htmlTitleBuffer
                    .append("<meta name='viewport' content = 'user-scalable=yes, width=device-width, initial-scale=1'/><style type=text/css>img{max-width: 100%;height:auto;}</style>");
        }
        htmlTitleBuffer.append(content);
        return htmlTitleBuffer.toString();
    }

    /**
     * Set from the intent in initData and read by onClick to choose between re-submitting and
     * going straight to the success screen.
     */
    boolean isFromBorrowDetail;

    @OnClick(R.id.btn_confirm)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                //重新发起借款申请
                if (isFromBorrowDetail) {
                    // Every borrow field is read from extras the caller put in the intent, then
                    // turned into request parameters by NetParameter.
                    String loanAmount = getIntent().getStringExtra("loanAmount");
                    String loanPeriod = getIntent().getStringExtra("loanPeriod");
                    String couponId = getIntent().getStringExtra("couponId");
                    boolean isAgreement = getIntent().getBooleanExtra("isAgreement",false);
                    String imei = getIntent().getStringExtra("imei");
                    boolean isPlan = getIntent().getBooleanExtra("isPlan",false);
                    String signToken = getIntent().getStringExtra("signToken");
                    Map<String, String> map = NetParameter.getBorrowInfoMap(loanAmount, loanPeriod, couponId,
                            isAgreement, imei, isPlan, signToken);
                    mWebViewContentP.getConfirmBorrowInitData(map);
                } else {
                    // Opens the success screen with type 1 and closes this page.
                    Router.newIntent(context).to(BorrowSuccessActivity.class).putInt("type", 1).launch();
                    finish();
                }
                break;
        }
    }

    /**
     * The result's contents are not read; any reply opens the success screen with type 1 and
     * closes this page.
     */
    public void processResultData(ConfirmBorrowModel result) {
        Router.newIntent(context).to(BorrowSuccessActivity.class).putInt("type", 1).launch();
        finish();
    }
}
