/*
 * Binds the four contact EditTexts of ContactsActivity and routes submitBtn taps through a
 * debounced listener to its onClick. Only the constructor that takes a root view exists, so the
 * caller passes the root to search. unbind nulls the fields, drops the submit listener and refuses
 * a second call.
 */
package com.valdedex.yshfq.ui.view.loan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;

public class ContactsActivity_ViewBinding<T extends ContactsActivity> implements Unbinder {
  protected T target;

  private View viewSubmitBtn;

  @UiThread
  public ContactsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.contactNameOneEdt = Utils.findRequiredViewAsType(source, R.id.contactNameOneEdt, "field 'contactNameOneEdt'", EditText.class);
    target.contactMobileOneEdt = Utils.findRequiredViewAsType(source, R.id.contactMobileOneEdt, "field 'contactMobileOneEdt'", EditText.class);
    target.contactNameTwoEdt = Utils.findRequiredViewAsType(source, R.id.contactNameTwoEdt, "field 'contactNameTwoEdt'", EditText.class);
    target.contactMobileTwoEdt = Utils.findRequiredViewAsType(source, R.id.contactMobileTwoEdt, "field 'contactMobileTwoEdt'", EditText.class);
    // submitBtn has no activity field, so its view is kept in viewSubmitBtn just so unbind can
    // reach it. The debounce means a quick double tap triggers onClick once.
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

    target.contactNameOneEdt = null;
    target.contactMobileOneEdt = null;
    target.contactNameTwoEdt = null;
    target.contactMobileTwoEdt = null;

    // The listener is removed before the reference is dropped; after this the binder holds no
    // views.
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;

    this.target = null;
  }
}
