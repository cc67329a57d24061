/*
 * Binds ModifyPwdActivity's three password inputs and its submit button to the activity's fields,
 * and sends submit clicks to onClick. The submit view is also kept in this class so that unbind
 * can detach its listener. unbind nulls the fields, clears that listener and the target, and
 * throws if it is called again.
 */
package com.valdedex.yshfq.ui.view.safe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;

public class ModifyPwdActivity_ViewBinding<T extends ModifyPwdActivity> implements Unbinder {
  protected T target;

  private View view2131689865;

  @UiThread
  public ModifyPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the layout lacks the id or the view has
    // another type.
    target.mEdtOldPwd = Utils.findRequiredViewAsType(source, R.id.edt_old_pwd, "field 'mEdtOldPwd'", EditText.class);
    target.mEdtNewPwd = Utils.findRequiredViewAsType(source, R.id.edt_new_pwd, "field 'mEdtNewPwd'", EditText.class);
    target.mEdtRenewPwd = Utils.findRequiredViewAsType(source, R.id.edt_renew_pwd, "field 'mEdtRenewPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'mSubmitBtn' and method 'onClick'");
    target.mSubmitBtn = Utils.castView(view, R.id.submitBtn, "field 'mSubmitBtn'", Button.class);
    view2131689865 = view;
    // Clicks go through a DebouncingOnClickListener, which passes each click on to the activity's
    // onClick.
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

    target.mEdtOldPwd = null;
    target.mEdtNewPwd = null;
    target.mEdtRenewPwd = null;
    target.mSubmitBtn = null;

    // The stored view is used here because the target's mSubmitBtn field was already cleared
    // above.
    view2131689865.setOnClickListener(null);
    view2131689865 = null;

    this.target = null;
  }
}
