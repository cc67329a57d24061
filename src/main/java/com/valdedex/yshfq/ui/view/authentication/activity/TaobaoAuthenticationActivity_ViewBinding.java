/*
 * Binds the account and password fields and the submit button of TaobaoAuthenticationActivity from
 * a root view, and sends debounced button clicks to the activity's Onclick method. unbind later
 * undoes each of these steps.
 */
package com.valdedex.yshfq.ui.view.authentication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;

public class TaobaoAuthenticationActivity_ViewBinding<T extends TaobaoAuthenticationActivity> implements Unbinder {
  protected T target;

  private View submitBtn;

  @UiThread
  public TaobaoAuthenticationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.TBAccountEdt = Utils.findRequiredViewAsType(source, R.id.TBAccountEdt, "field 'TBAccountEdt'", EditText.class);
    target.TBPwdEdt = Utils.findRequiredViewAsType(source, R.id.TBPwdEdt, "field 'TBPwdEdt'", EditText.class);
    View view;
    // The button is looked up without a cast because only the click handler uses it. It is kept in
    // submitBtn so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'Onclick'");
    submitBtn = view;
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
    // The first call nulls target, so a second unbind fails here. Each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.TBAccountEdt = null;
    target.TBPwdEdt = null;

    submitBtn.setOnClickListener(null);
    submitBtn = null;

    this.target = null;
  }
}
