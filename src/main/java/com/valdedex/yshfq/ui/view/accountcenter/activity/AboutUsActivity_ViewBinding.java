/*
 * Looks up the five about-us views in the given source view and stores them in the activity's
 * fields, then clears them all on unbind. Every lookup is required: a missing id, or a view of
 * another type, throws with the field named in the message.
 */
package com.valdedex.yshfq.ui.view.accountcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
  protected T target;

  /**
   * There is no one-argument constructor here, so the caller must pass the root view to search.
   */
  @UiThread
  public AboutUsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.tv_about_us = Utils.findRequiredViewAsType(source, R.id.tv_about_us, "field 'tv_about_us'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_work_time = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'tv_work_time'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check makes a second unbind throw instead of
    // silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_logo = null;
    target.tv_version = null;
    target.tv_about_us = null;
    target.tv_phone = null;
    target.tv_work_time = null;

    this.target = null;
  }
}
