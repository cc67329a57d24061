/*
 * Connects ConfirmRepaymentActivity's annotated fields to views found in a source view, and routes
 * clicks from three of them to target.onClick. The constructor looks up each id, casting where the
 * field needs a specific type, and keeps the three clickable views in fields so unbind can remove
 * their listeners. unbind nulls every bound field and listener, then clears target, so a second
 * call throws IllegalStateException.
 */
package com.valdedex.yshfq.ui.view.repayment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.widget.ListViewForScrollView;
import com.zhy.autolayout.AutoRelativeLayout;

public class ConfirmRepaymentActivity_ViewBinding<T extends ConfirmRepaymentActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener on the coupon row.
   */
  private View view2131689757;

  /**
   * Kept only so unbind can detach the click listener on the repay button.
   */
  private View view2131689769;

  /**
   * Kept only so unbind can detach the click listener on the select-all checkbox.
   */
  private View view2131689768;

  @UiThread
  public ConfirmRepaymentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an error when the id is missing or the view has another type; the
    // description string names the field in that error.
    target.mTvRepayMoney = Utils.findRequiredViewAsType(source, R.id.tv_repay_money, "field 'mTvRepayMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_discount_coupon, "field 'mRlDiscountCoupon' and method 'onClick'");
    target.mRlDiscountCoupon = Utils.castView(view, R.id.rl_discount_coupon, "field 'mRlDiscountCoupon'", AutoRelativeLayout.class);
    view2131689757 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCbZfb = Utils.findRequiredViewAsType(source, R.id.cb_zfb, "field 'mCbZfb'", CheckBox.class);
    target.mRlZfb = Utils.findRequiredViewAsType(source, R.id.rl_zfb, "field 'mRlZfb'", AutoRelativeLayout.class);
    target.mCbWeixin = Utils.findRequiredViewAsType(source, R.id.cb_weixin, "field 'mCbWeixin'", CheckBox.class);
    target.mRbWeixin = Utils.findRequiredViewAsType(source, R.id.rb_weixin, "field 'mRbWeixin'", AutoRelativeLayout.class);
    target.mCbBankcard = Utils.findRequiredViewAsType(source, R.id.cb_bankcard, "field 'mCbBankcard'", CheckBox.class);
    target.mRlBankcard = Utils.findRequiredViewAsType(source, R.id.rl_bankcard, "field 'mRlBankcard'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_repayment, "field 'mBtnRepayment' and method 'onClick'");
    target.mBtnRepayment = Utils.castView(view, R.id.btn_repayment, "field 'mBtnRepayment'", TextView.class);
    view2131689769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_discount_count, "field 'mTvCouponName'", TextView.class);
    target.rc_repayment = Utils.findRequiredViewAsType(source, R.id.rc_repayment, "field 'rc_repayment'", ListViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.cb_repayment, "field 'cb_repayment' and method 'onClick'");
    target.cb_repayment = Utils.castView(view, R.id.cb_repayment, "field 'cb_repayment'", CheckBox.class);
    view2131689768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After a first unbind, target is null, so calling unbind again throws instead of touching the
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvRepayMoney = null;
    target.mRlDiscountCoupon = null;
    target.mCbZfb = null;
    target.mRlZfb = null;
    target.mCbWeixin = null;
    target.mRbWeixin = null;
    target.mCbBankcard = null;
    target.mRlBankcard = null;
    target.mBtnRepayment = null;
    target.mTvCouponName = null;
    target.rc_repayment = null;
    target.cb_repayment = null;

    // Removing the listeners drops their references to target along with the view references.
    view2131689757.setOnClickListener(null);
    view2131689757 = null;
    view2131689769.setOnClickListener(null);
    view2131689769 = null;
    view2131689768.setOnClickListener(null);
    view2131689768 = null;

    this.target = null;
  }
}
