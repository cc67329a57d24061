/*
 * Binds CurrentVersionActivity's single versionTv text view to the layout and clears it on unbind.
 * There are no click handlers, so only the field reference needs releasing.
 */
package com.valdedex.yshfq.ui.view.safe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;

public class CurrentVersionActivity_ViewBinding<T extends CurrentVersionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CurrentVersionActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurrentVersionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // This lookup is required: a layout without versionTv, or with a view of another type under
    // that id, makes construction throw.
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.versionTv, "field 'versionTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.versionTv = null;

    this.target = null;
  }
}
