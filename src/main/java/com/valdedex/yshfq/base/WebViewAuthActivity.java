/*
 * Hosts a WebView for a web authentication or signing page and turns the URLs it visits into app
 * events. initData reads the title, html, type and loanRecordId extras, configures the WebView,
 * then calls downloadHtml, which loads the page and installs a WebViewClient. That client watches
 * each page start for success and result URLs, posting BusSignInsure or BusPrepareSign on the bus,
 * finishing the activity or asking the presenter to submit. processSignInsureSubmitResult can
 * switch the shared mTitle, html and mType fields to a follow-up page and call downloadHtml again.
 * The back key and the left header button step back through WebView history before leaving.
 */
package com.valdedex.yshfq.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.busevent.BusPrepareSign;
import com.valdedex.yshfq.busevent.BusSignInsure;
import com.valdedex.yshfq.model.SignInsureSubmitModel;
import com.valdedex.yshfq.net.NetParameter;
import com.valdedex.yshfq.net.ServiceConfig;
import com.valdedex.yshfq.presenter.WebViewAuthP;
import com.valdedex.yshfq.ui.view.main.activity.HomeMainActivity;
import com.valdedex.yshfq.utils.AndroidBug5497Workaround;
import com.valdedex.yshfq.utils.StringUtils;
import com.valdedex.yshfq.utils.T;
import com.valdedex.yshfq.widget.DialogManager;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class WebViewAuthActivity extends BaseActivity<WebViewAuthP> {

    @BindView(R.id.webView)
    WebView mWebView;
    private LinearLayout mBackLayout;
    @BindView(R.id.left_layout)
    AutoLinearLayout left_layout;
    private String mTitle;
    private String html;
    /**
     * Passed unchanged in every BusSignInsure posted from onPageStarted; it is -1 when the intent
     * has no type extra and is set to 0 by processSignInsureSubmitResult.
     */
    private int mType;
    private String loanRecordId;
    WebViewAuthP mP;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mTitle = getIntent().getStringExtra("title");
        html = getIntent().getStringExtra("html");
        mType = getIntent().getIntExtra("type", -1);
        loanRecordId = getIntent().getStringExtra("loanRecordId");
        titleManager.setTitleTxt(mTitle);
        AndroidBug5497Workaround.assistActivity(this);
        // Must be set before downloadHtml, because the page-start callback installed there uses mP
        // to send the submit request.
        mP = getP();
        setupWebView();
        downloadHtml();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview_auth;
    }

    @Override
    public WebViewAuthP newP() {
        return new WebViewAuthP();
    }

    /**
     * Enables JavaScript, zoom, wide viewport and DOM storage, then picks a default zoom from the
     * screen density.
     */
    private void setupWebView() {
        mWebView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int density = dm.densityDpi;
        // Only exactly high or medium density gets FAR or MEDIUM; any other value, for example a
        // 320 dpi screen, falls through to CLOSE.
        if (density == DisplayMetrics.DENSITY_HIGH) {
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (density == DisplayMetrics.DENSITY_MEDIUM) {
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        String userAgent = webSettings.getUserAgentString();
        Log.i("TAG", "User Agent:" + userAgent);
    }

    /**
     * Loads whatever html currently holds and installs a new WebViewClient; the client reads
     * mTitle, mType and loanRecordId when each callback runs, so changes made by
     * processSignInsureSubmitResult take effect.
     */
    private void downloadHtml() {
        // For the 银行卡认证 title, html is page markup rendered with the service root URL as its base,
        // so relative links resolve against it; for any other title, html is treated as a URL. A
        // null html loads nothing, but the client below is still installed.
        if ("银行卡认证".equals(mTitle)) {
            if (html != null) mWebView.loadDataWithBaseURL(ServiceConfig.getRootUrl(), html, "text/html", "UTF-8", null);
        } else {
            if (html != null) {
                mWebView.loadUrl(html);
            }
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false leaves a null URL to the WebView's own handling.
                if (url == null) return false;
                try {
                    // These schemes cannot be shown in the WebView, so they are handed to
                    // whichever app handles ACTION_VIEW for them.
                    if (url.startsWith("weixin://") //微信
                            || url.startsWith("alipays://") //支付宝
                            || url.startsWith("mailto:") //邮件
                            || url.startsWith("tel:")//电话
                            || url.startsWith("dianping://")//大众点评
                            ) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        context.startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    // Starting the intent throws when no app handles the scheme; returning true
                    // still stops the WebView from trying to load it.
                    return true;
                }
                // Any other URL is reloaded here with a Referer header of the service root URL;
                // returning true cancels the WebView's own load so the page is not fetched twice.
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", ServiceConfig.getRootUrl());
                view.loadUrl(url, extraHeaders);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only the signSuccess.do page carrying signNo, while the title is 申请授信, shows the
                // toast and opens HomeMainActivity; this activity is not finished here.
                if (url.contains("http://loans.example/app/signSuccess.do?signNo") && "申请授信".equals(mTitle)) {
                    showTs("签约完成");
                    Router.newIntent(WebViewAuthActivity.this).to(HomeMainActivity.class).launch();
                }
                Log.e("onPageFinished", url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Branch order matters: a requestsucc.html URL without result.code=1 is handled by
                // title in the first two branches, and any URL with result.code=1 reaches the
                // third. For example, .../common/requestsucc.html?result.code=1 under 申请授信 skips
                // the second branch, posts BusPrepareSign(0) and sends the submit request.
                if (url.contains("common/requestsucc.html") && "签约投保".equals(mTitle) && !url.contains("result.code=1")) {
                    BusProvider.getBus().post(new BusSignInsure(mType));
                    context.finish();
                } else if (url.contains("common/requestsucc.html") && "申请授信".equals(mTitle) && !url.contains("result.code=1")) {
                    BusProvider.getBus().post(new BusPrepareSign(0));
                } else if (url.contains("result.code=1")) {
                    setResult(0, new Intent());
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
                    if ("签约投保".equals(mTitle)) {
                        BusProvider.getBus().post(new BusSignInsure(mType));
                        context.finish();
                    } else if ("申请授信".equals(mTitle)) {
                        BusProvider.getBus().post(new BusPrepareSign(0));
                        // Submits with the literal "1" and loanRecordId, which is null when the
                        // intent carried no loanRecordId extra.
                        mP.sendSignInsureSubMitRequest(NetParameter.getSignInsureSubmitMap("1", loanRecordId));
                    }

                }
                Log.e("onPageStarted", url);

            }
        });
    }

    /**
     * A non-empty URL in the model switches this screen to the 签约投保 flow with type 0 and loads
     * that URL, so a later result.code=1 page posts BusSignInsure(0) and finishes. Otherwise the
     * model's message is shown and BusSignInsure(0) is posted.
     */
    public void processSignInsureSubmitResult(SignInsureSubmitModel model) {
        if (!StringUtils.isEmpty(model.getUrl())) {
            mTitle = "签约投保";
            html = model.getUrl();
            mType = 0;
            downloadHtml();
        } else {
            T.showShort(context, model.getMsg());
            BusProvider.getBus().post(new BusSignInsure(0));
        }

    }

    /**
     * 快捷页跳转
     */
    private boolean loadingWeb(WebView webView, String url) {

        if (url.contains("common/requestsucc.html") && !url.contains("result.code=1")) {
            int start = url.indexOf("%");
            int end = url.lastIndexOf("&");
            String msg = "";
            try {
                msg = URLDecoder.decode(url.substring(start, end), "utf-8");

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            DialogManager.webInfoErrorDialog(context, msg);
        } else {
            webView.loadUrl(url);
        }
        return true;
    }

    /**
     * 页面后退
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first walks WebView history; only when there is none does the default
        // handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @OnClick(R.id.left_layout)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_layout:
                // The header back button mirrors the back key: step back in the page history, or
                // finish when there is nothing to go back to.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
        }
    }
}
