/*
 * Connects BindWXLoginActivity's account and password widgets and its login button to their
 * fields. Taps on the login button, the register entry and the forget-password text go to a single
 * Onclick through debounced listeners. Each of the three click views is kept in a private field so
 * unbind can remove its listener; only the login button is also stored in an activity field.
 */
package com.valdedex.yshfq.ui.view.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.widget.AccountEditText;
import com.valdedex.yshfq.widget.PwdEditText;

public class BindWXLoginActivity_ViewBinding<T extends BindWXLoginActivity> implements Unbinder {
  protected T target;

  private View viewLoginBtn;

  private View viewRegisterEnterLayout;

  private View viewForgetPwdText;

  @UiThread
  public BindWXLoginActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindWXLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The custom account and password widgets sit under the ids account_layout and pwd_layout;
    // findRequiredViewAsType throws if the view there is of another type.
    target.mAccountEdt = Utils.findRequiredViewAsType(source, R.id.account_layout, "field 'mAccountEdt'", AccountEditText.class);
    target.mPwdEdt = Utils.findRequiredViewAsType(source, R.id.pwd_layout, "field 'mPwdEdt'", PwdEditText.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'Onclick'");
    target.mLoginBtn = Utils.castView(view, R.id.login_btn, "field 'mLoginBtn'", Button.class);
    viewLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // The register entry and forget-password text are click-only. Onclick gets the tapped view as
    // its only clue to which one was pressed.
    view = Utils.findRequiredView(source, R.id.register_enter_layout, "method 'Onclick'");
    viewRegisterEnterLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pwd_text, "method 'Onclick'");
    viewForgetPwdText = view;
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

    target.mAccountEdt = null;
    target.mPwdEdt = null;
    target.mLoginBtn = null;

    // Listeners come off through the kept views, since target.mLoginBtn is already null at this
    // point.
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
    viewRegisterEnterLayout.setOnClickListener(null);
    viewRegisterEnterLayout = null;
    viewForgetPwdText.setOnClickListener(null);
    viewForgetPwdText = null;

    this.target = null;
  }
}
