/*
 * Binds the seven input fields and the save button of WorkInfoActivity from a root view, and
 * routes debounced save clicks to its onClick. unbind reverses every assignment and detaches the
 * listener.
 */
package com.valdedex.yshfq.ui.view.authentication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;

public class WorkInfoActivity_ViewBinding<T extends WorkInfoActivity> implements Unbinder {
  protected T target;

  private View btnSave;

  @UiThread
  public WorkInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.industryEdt = Utils.findRequiredViewAsType(source, R.id.industryEdt, "field 'industryEdt'", EditText.class);
    target.jobEdt = Utils.findRequiredViewAsType(source, R.id.jobEdt, "field 'jobEdt'", EditText.class);
    target.incomeTv = Utils.findRequiredViewAsType(source, R.id.incomeTv, "field 'incomeTv'", EditText.class);
    target.companyEdt = Utils.findRequiredViewAsType(source, R.id.companyEdt, "field 'companyEdt'", EditText.class);
    target.companyAddrEdt = Utils.findRequiredViewAsType(source, R.id.companyAddrEdt, "field 'companyAddrEdt'", EditText.class);
    target.companyDetaileAddrEdt = Utils.findRequiredViewAsType(source, R.id.companyDetaileAddrEdt, "field 'companyDetaileAddrEdt'", EditText.class);
    target.companyPhoneEdt = Utils.findRequiredViewAsType(source, R.id.companyPhoneEdt, "field 'companyPhoneEdt'", EditText.class);
    View view;
    // The save button is both a field and a click source. It is found once without a type, cast
    // for target.btnSave, and also kept here so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    btnSave = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled.
    // This keeps a quick double tap from running onClick, and so the submit, twice.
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

    target.industryEdt = null;
    target.jobEdt = null;
    target.incomeTv = null;
    target.companyEdt = null;
    target.companyAddrEdt = null;
    target.companyDetaileAddrEdt = null;
    target.companyPhoneEdt = null;
    target.btnSave = null;

    // Clearing the listener drops the anonymous class's reference to target. The field is nulled
    // only afterwards because this line still reads it.
    btnSave.setOnClickListener(null);
    btnSave = null;

    this.target = null;
  }
}
