/*
 * Fills MyMessageDetailActivity's title and time TextViews and its webViewParent layout, and nulls
 * all three on unbind. Nothing here is clickable.
 */
package com.valdedex.yshfq.ui.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;

public class MyMessageDetailActivity_ViewBinding<T extends MyMessageDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyMessageDetailActivity_ViewBinding(T target) {
    // Uses the window's decor view as the root, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    // webViewParent is bound as a LinearLayout; a view of another type under that id makes the
    // lookup throw IllegalStateException.
    target.webViewParent = Utils.findRequiredViewAsType(source, R.id.webViewParent, "field 'webViewParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.timeTv = null;
    target.webViewParent = null;

    this.target = null;
  }
}
