package com.valdedex.yshfq.ui.view.authentication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;

/**
 * Sends the clicks of backTv and retryTv of MailListAuthenticationResultActivity to Onclick.
 */
public class MailListAuthenticationResultActivity_ViewBinding<T extends MailListAuthenticationResultActivity> implements Unbinder {
  protected T target;

  private View viewBackTv;

  private View viewRetryTv;

  @UiThread
  public MailListAuthenticationResultActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MailListAuthenticationResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backTv, "method 'Onclick'");
    viewBackTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.retryTv, "method 'Onclick'");
    viewRetryTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewBackTv.setOnClickListener(null);
    viewBackTv = null;
    viewRetryTv.setOnClickListener(null);
    viewRetryTv = null;

    this.target = null;
  }
}
