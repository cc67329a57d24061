package com.valdedex.yshfq.ui.view.authentication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;

/**
 * Binds the questionnaire WebView of QuestionNairectivity.
 */
public class QuestionNairectivity_ViewBinding<T extends QuestionNairectivity> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionNairectivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionNairectivity_ViewBinding(T target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;

    this.target = null;
  }
}
