package com.valdedex.yshfq.ui.view.authentication.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.utils.WebViewUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * Web page of the Taobao authorisation: shows extra "title" and loads extra "url" (from
 * TaobaoAuthenticationActivity). Back steps back through the page history before closing.
 */
public class TaoBaoWebViewActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_taobao_webview;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if (StringUtils.isNotEmpty(title)) {
            titleManager.setTitleTxt(title);
        }
        WebViewUtil.setWebView(context, mWebView);
        String url = getIntent().getStringExtra("url");
        if (StringUtils.isNotEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
