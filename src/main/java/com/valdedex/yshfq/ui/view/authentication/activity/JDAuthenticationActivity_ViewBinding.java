package com.valdedex.yshfq.ui.view.authentication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;

public class JDAuthenticationActivity_ViewBinding<T extends JDAuthenticationActivity> implements Unbinder {
  protected T target;

  private View viewSubmitBtn;

  @UiThread
  public JDAuthenticationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.JDAccountEdt = Utils.findRequiredViewAsType(source, R.id.JDAccountEdt, "field 'JDAccountEdt'", EditText.class);
    target.JDPwdEdt = Utils.findRequiredViewAsType(source, R.id.JDPwdEdt, "field 'JDPwdEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onClick'");
    viewSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.JDAccountEdt = null;
    target.JDPwdEdt = null;

    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;

    this.target = null;
  }
}
