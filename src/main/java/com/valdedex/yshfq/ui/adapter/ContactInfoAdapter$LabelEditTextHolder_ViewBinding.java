/*
 * Binds the LabelEditTextHolder's edit-row field to the view with the labelEditText id, and fails
 * if that view is missing or has the wrong type. unbind clears the field again.
 */
package com.valdedex.yshfq.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.widget.LabelClearEditRow;

public class ContactInfoAdapter$LabelEditTextHolder_ViewBinding<T extends ContactInfoAdapter.LabelEditTextHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ContactInfoAdapter$LabelEditTextHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.labelEditText = Utils.findRequiredViewAsType(source, R.id.labelEditText, "field 'labelEditText'", LabelClearEditRow.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind nulls target, so a second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.labelEditText = null;

    this.target = null;
  }
}
