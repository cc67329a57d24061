/*
 * Finds the activity's required pager view as the project's NoScrollViewPager, stores it in the
 * activity and clears it on unbind.
 */
package com.valdedex.yshfq.ui.view.accountcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.widget.NoScrollViewPager;

/**
 * Binds the pager of HelpCenterListActivity.
 */
public class HelpCenterListActivity_ViewBinding<T extends HelpCenterListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HelpCenterListActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpCenterListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws IllegalStateException naming the field if the id is absent or the view is
    // not of that type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so the owner must call it exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;

    this.target = null;
  }
}
