/*
 * Holds HelpCenterActivity's view references for as long as the binding lives. The source
 * constructor fills mRadiogroup and mViewpager, and unbind sets them back to null.
 */
package com.valdedex.yshfq.ui.view.repayment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;

/**
 * Binds the tab group and the pager of HelpCenterActivity.
 */
public class HelpCenterActivity_ViewBinding<T extends HelpCenterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HelpCenterActivity_ViewBinding(T target) {
    // Without an explicit root, the window's decor view is searched, so setContentView must have
    // run first or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpCenterActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRadiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'mRadiogroup'", RadioGroup.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRadiogroup = null;
    target.mViewpager = null;

    this.target = null;
  }
}
