/*
 * Binds the LabelTextViewHolder's label-row field to the view with the labelTextView id, and fails
 * if that view is missing or has the wrong type. unbind clears the field again.
 */
package com.valdedex.yshfq.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.widget.LabelTextRow;

public class ContactInfoAdapter$LabelTextViewHolder_ViewBinding<T extends ContactInfoAdapter.LabelTextViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ContactInfoAdapter$LabelTextViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.labelTextView = Utils.findRequiredViewAsType(source, R.id.labelTextView, "field 'labelTextView'", LabelTextRow.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind nulls target, so a second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.labelTextView = null;

    this.target = null;
  }
}
