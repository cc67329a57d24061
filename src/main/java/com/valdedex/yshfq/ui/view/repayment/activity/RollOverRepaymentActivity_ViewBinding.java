/*
 * Butter Knife binding for the roll-over repayment activity. The constructor finds each required
 * view by id, casts it and assigns it to the matching field in the activity, so a missing id or a
 * wrong view type fails during binding. The pay button is also kept in a private field and given a
 * debounced listener that forwards to target.onClick. unbind() nulls all eight fields, removes
 * that listener, releases the button and clears the target. A second unbind() then throws instead
 * of running silently.
 */
package com.valdedex.yshfq.ui.view.repayment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;

public class RollOverRepaymentActivity_ViewBinding<T extends RollOverRepaymentActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the pay button separately from the activity field so unbind() can still reach it to
   * remove the listener.
   */
  private View payView;

  @UiThread
  public RollOverRepaymentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvPeriods = Utils.findRequiredViewAsType(source, R.id.tv_periods, "field 'mTvPeriods'", TextView.class);
    target.mTvInterest = Utils.findRequiredViewAsType(source, R.id.tv_interest, "field 'mTvInterest'", TextView.class);
    target.mTvInterestPenalty = Utils.findRequiredViewAsType(source, R.id.tv_interest_penalty, "field 'mTvInterestPenalty'", TextView.class);
    target.mTvRepaymentTime = Utils.findRequiredViewAsType(source, R.id.tv_repayment_time, "field 'mTvRepaymentTime'", TextView.class);
    target.mTvPayInterest = Utils.findRequiredViewAsType(source, R.id.tv_pay_interest, "field 'mTvPayInterest'", TextView.class);
    View view;
    // The message names both the field and the method, so a missing btn_pay reports why the view
    // was needed.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onClick'");
    target.mBtnPay = Utils.castView(view, R.id.btn_pay, "field 'mBtnPay'", Button.class);
    payView = view;
    // The debouncing listener drops rapid repeat taps while one click is being handled, so a
    // double tap triggers one pay action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'mCbProtocol'", CheckBox.class);
    target.mTvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind(): the target is nulled at the end, so a later call finds
    // null here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPeriods = null;
    target.mTvInterest = null;
    target.mTvInterestPenalty = null;
    target.mTvRepaymentTime = null;
    target.mTvPayInterest = null;
    target.mBtnPay = null;
    target.mCbProtocol = null;
    target.mTvProtocol = null;

    // The listener captures the activity through target, so it is removed before the reference is
    // dropped.
    payView.setOnClickListener(null);
    payView = null;

    this.target = null;
  }
}
