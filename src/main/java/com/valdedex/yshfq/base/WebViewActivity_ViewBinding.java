/*
 * Connects WebViewActivity's annotated fields and click handler to views under a given root: the
 * constructor looks up the parent layout and confirm button, assigns them to the target, and
 * routes button clicks to target.onClick through a debouncing listener. unbind reverses this by
 * nulling the fields, removing the listener and dropping the target, so a second unbind throws
 * IllegalStateException.
 */
package com.valdedex.yshfq.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
  protected T target;

  private View btnConfirmView;

  @UiThread
  public WebViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.webViewParent = Utils.findRequiredViewAsType(source, R.id.webViewParent, "field 'webViewParent'", LinearLayout.class);
    View view;
    // Throws if the id is absent, naming both the field and the click method in the message.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onClick'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    btnConfirmView = view;
    // The debouncing listener ignores taps that come in right after a previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webViewParent = null;
    target.btn_confirm = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    this.target = null;
  }
}
