/*
 * Shows a web questionnaire in a WebView and closes itself when the page signals it is done.
 * initData turns on JavaScript, zoom and wide-viewport settings, registers JsInteraction under the
 * name appObj, and loads the questionnaire page with the encrypted user id as the idSign query
 * parameter. When page script calls appObj.onJsResponse, a CLEAR_VIEW message is queued on
 * MyHandler. The handler then stops and clears the WebView and finishes the activity.
 */
package com.valdedex.yshfq.ui.view.authentication.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.valdedex.yshfq.BaseApplication;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.net.ServiceConfig;
import com.valdedex.yshfq.utils.L;
import com.valdedex.yshfq.utils.TitleManager;

public class QuestionNairectivity extends BaseActivity{
    @BindView(R.id.webView)
    WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_risk_rating;
    }

    @Override
    public void initData(final Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleManager.setTitleTxt("问卷认证");
        // The title bar's right action opens the customer-service screen.
        titleManager.setRightLayout(R.string.contact_customer_service, 0, new TitleManager.RightLayoutListener() {
            @Override
            public void rightOnListener() {
                Router.newIntent(context).to(ContactCustomerServiceActivity.class).launch();
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true); // 设置显示缩放控件
        webSettings.setJavaScriptEnabled(true); // need to support javascript
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new WebViewClientSub());
        webView.setWebChromeClient(new WebChromeClient());
        // Page script reaches JsInteraction through the global appObj; only its methods marked
        // @JavascriptInterface can be called from JavaScript.
        webView.addJavascriptInterface(new JsInteraction(), "appObj");
        webView.loadUrl(ServiceConfig.getRootUrl() + "/app/risk/questionnaire.html?idSign=" + BaseApplication.getInstance().getEncryptedUserId());
        L.v(ServiceConfig.getRootUrl() + "/app/risk/questionnaire.html?idSign=" + BaseApplication.getInstance().getEncryptedUserId());
    }
    /**
     * Each override only delegates to WebViewClient, so pages, followed links included, load
     * inside this WebView instead of an external browser.
     */
    class WebViewClientSub extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
    public class JsInteraction {
        @JavascriptInterface
        public void onJsResponse() {
            // JavaScript bridge calls arrive off the main thread, so the WebView work is posted to
            // the handler with a 100 ms delay instead of being done here.
            handler.sendEmptyMessageDelayed(MyHandler.CLEAR_VIEW, 100);
        }

    }
    /**
     * Created by a field initializer with the no-argument Handler constructor, so it runs on the
     * looper of the thread that constructs the activity, the main thread.
     */
    class MyHandler extends Handler {
        public static final int CLEAR_VIEW = 0;


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CLEAR_VIEW:
                    // Stops any pending load, blanks the page and drops saved form data before the
                    // activity finishes.
                    webView.stopLoading();
                    webView.clearView();
                    webView.clearFormData();
                    context.finish();
                    break;

                default:
                    break;
            }
        }
    }
    private MyHandler handler = new MyHandler();
}
