/*
 * Looks up three required views in an activity's window and stores them in the activity's fields,
 * then nulls them again on unbind. The constructor must run after the layout is set and before
 * those fields are read, and unbind may run only once.
 */
package com.valdedex.yshfq.ui.view.accountcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;

/**
 * Binds the pager, the box around it and the tab group of BasicAuthenticationActivity.
 */
public class BasicAuthenticationActivity_ViewBinding<T extends BasicAuthenticationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BasicAuthenticationActivity_ViewBinding(T target) {
    // The window's decor view is the root that is searched, so the activity's content view must
    // already be set or each required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasicAuthenticationActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mViewPagerBox = Utils.findRequiredViewAsType(source, R.id.view_pager_box, "field 'mViewPagerBox'", RelativeLayout.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mViewPagerBox = null;
    target.mRadioGroup = null;

    this.target = null;
  }
}
