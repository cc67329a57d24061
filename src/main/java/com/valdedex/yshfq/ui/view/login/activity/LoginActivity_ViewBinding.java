/*
 * Binds LoginActivity's phone and password EditTexts, the login button and the phone-clear image.
 * Four click sources (login_btn, phone_delete_img, register_enter_layout and forget_pwd_text) go
 * to one Onclick through debounced listeners. Two of them are also activity fields and two are
 * click-only, and all four are kept here so unbind can detach their listeners after nulling the
 * fields.
 */
package com.valdedex.yshfq.ui.view.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View viewLoginBtn;

  private View viewPhoneDeleteImg;

  private View viewRegisterEnterLayout;

  private View viewForgetPwdText;

  @UiThread
  public LoginActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The login button is found once and used for both the field and the listener. If login_btn is
    // missing, findRequiredView fails with a message naming the field and the method.
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'login_btn' and method 'Onclick'");
    target.login_btn = Utils.castView(view, R.id.login_btn, "field 'login_btn'", Button.class);
    viewLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // The EditTexts are bound after the login listener is set, so a missing phone_edt or pwd_edt
    // throws with the button already wired.
    target.phone_edt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phone_edt'", EditText.class);
    target.pwd_edt = Utils.findRequiredViewAsType(source, R.id.pwd_edt, "field 'pwd_edt'", EditText.class);
    // Like the login button, phone_delete_img is both a field and a click source, and Onclick
    // receives the tapped view to tell them apart.
    view = Utils.findRequiredView(source, R.id.phone_delete_img, "field 'phone_delete_img' and method 'Onclick'");
    target.phone_delete_img = Utils.castView(view, R.id.phone_delete_img, "field 'phone_delete_img'", ImageView.class);
    viewPhoneDeleteImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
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

    target.login_btn = null;
    target.phone_edt = null;
    target.pwd_edt = null;
    target.phone_delete_img = null;

    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
    // Each kept view gets a null listener and its reference is dropped, so after unbind the binder
    // holds no views.
    viewPhoneDeleteImg.setOnClickListener(null);
    viewPhoneDeleteImg = null;
    viewRegisterEnterLayout.setOnClickListener(null);
    viewRegisterEnterLayout = null;
    viewForgetPwdText.setOnClickListener(null);
    viewForgetPwdText = null;

    this.target = null;
  }
}
