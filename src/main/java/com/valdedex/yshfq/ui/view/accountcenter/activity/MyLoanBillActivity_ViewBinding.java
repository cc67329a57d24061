/*
 * Stores the activity's required tab layout and pager in its fields and nulls both on unbind. A
 * missing id or a wrong view type makes the constructor throw IllegalStateException, and a second
 * unbind throws as well.
 */
package com.valdedex.yshfq.ui.view.accountcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;

/**
 * Binds the tabs and the pager of MyLoanBillActivity.
 */
public class MyLoanBillActivity_ViewBinding<T extends MyLoanBillActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyLoanBillActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLoanBillActivity_ViewBinding(T target, View source) {
    // target is set first so that unbind later has something to clear. If a later lookup throws,
    // the fields already filled stay filled.
    this.target = target;

    target.tab_title = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tab_title'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tab_title = null;
    target.mViewPager = null;

    this.target = null;
  }
}
