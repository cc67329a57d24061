/*
 * Binds DiscountCouponActivity's five view fields. The constructor looks up each required view by
 * id in source and assigns it to the matching field of the target. unbind nulls those fields and
 * then the target itself, so a second call throws IllegalStateException.
 */
package com.valdedex.yshfq.ui.view.accountcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.widget.autolayout.AutoRadioGroup;

public class DiscountCouponActivity_ViewBinding<T extends DiscountCouponActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DiscountCouponActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an error naming the field if the view is absent or of another type.
    target.mRadiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'mRadiogroup'", AutoRadioGroup.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mRbUnuse = Utils.findRequiredViewAsType(source, R.id.rbUnuse, "field 'mRbUnuse'", RadioButton.class);
    target.mRbAlreadyUse = Utils.findRequiredViewAsType(source, R.id.rbAlreadyUse, "field 'mRbAlreadyUse'", RadioButton.class);
    target.mRbDue = Utils.findRequiredViewAsType(source, R.id.rbDue, "field 'mRbDue'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local before checking it, so the checks and the clears all use the
    // same target.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRadiogroup = null;
    target.mViewpager = null;
    target.mRbUnuse = null;
    target.mRbAlreadyUse = null;
    target.mRbDue = null;

    // Clearing the target is what makes any later unbind call fail.
    this.target = null;
  }
}
