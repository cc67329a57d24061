/*
 * Binds the views of a WebViewAuthActivity and releases them again. The constructor looks up the
 * web view and the left layout in the source view, stores them in the target's fields, and sends
 * clicks on the left layout to target.onClick through a debouncing listener. unbind then clears
 * those fields and the listener, and calling it a second time throws.
 */
package com.valdedex.yshfq.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;
import com.zhy.autolayout.AutoLinearLayout;

public class WebViewAuthActivity_ViewBinding<T extends WebViewAuthActivity> implements Unbinder {
  protected T target;

  private View viewLeftLayout;

  @UiThread
  public WebViewAuthActivity_ViewBinding(T target) {
    // With no source given, the lookups search the activity's whole window decor view, so the
    // layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewAuthActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.left_layout, "field 'left_layout' and method 'onClick'");
    target.left_layout = Utils.castView(view, R.id.left_layout, "field 'left_layout'", AutoLinearLayout.class);
    // The view is kept here so that unbind can detach its click listener.
    viewLeftLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.left_layout = null;

    viewLeftLayout.setOnClickListener(null);
    viewLeftLayout = null;

    this.target = null;
  }
}
