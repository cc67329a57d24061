package com.valdedex.yshfq.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Common WebView setup for the app's content pages.
 */
public class WebViewUtil {

    /**
     * Enables JavaScript and DOM storage, UTF-8 text, pages fitted to the view width, and keeps
     * link navigation inside this WebView instead of handing it to a browser.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void setWebView(Context context, WebView webView) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // false: this WebView loads the link itself.
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
    }
}
