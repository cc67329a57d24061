/*
 * Binds BankCardAuthentionMessageActivity's phone and verify-code views from a source view and
 * sends submit-button clicks to the activity's onClick. The constructor fills the target's fields,
 * and unbind later clears them along with the click listener. unbind may run only once per
 * binding.
 */
package com.valdedex.yshfq.ui.view.authentication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;

public class BankCardAuthentionMessageActivity_ViewBinding<T extends BankCardAuthentionMessageActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener from the submit button after the target has been
   * released.
   */
  private View submitBtnView;

  @UiThread
  public BankCardAuthentionMessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'mEdtPhone'", TextView.class);
    target.mEdtVerifyCode = Utils.findRequiredViewAsType(source, R.id.edtVerifyCode, "field 'mEdtVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onClick'");
    submitBtnView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so one burst
    // of taps fires onClick once.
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
    // A second unbind call finds target already null and throws instead of clearing anything
    // twice.
    if (target == null)throw new IllegalStateException("Bindings already cleared.");

    target.mEdtPhone = null;
    target.mEdtVerifyCode = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    this.target = null;
  }
}
