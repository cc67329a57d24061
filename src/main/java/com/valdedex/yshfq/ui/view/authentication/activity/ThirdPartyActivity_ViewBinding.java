/*
 * Binds the content_container layout of ThirdPartyActivity from a root view and clears it on
 * unbind. Nothing here wires clicks, so only the field and target need releasing.
 */
package com.valdedex.yshfq.ui.view.authentication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;
import com.zhy.autolayout.AutoFrameLayout;

public class ThirdPartyActivity_ViewBinding<T extends ThirdPartyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ThirdPartyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.content_container = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'content_container'", AutoFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first call nulls target, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.content_container = null;

    this.target = null;
  }
}
