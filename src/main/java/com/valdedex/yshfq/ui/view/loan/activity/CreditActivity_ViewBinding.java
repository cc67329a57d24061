/*
 * Connects CreditActivity's layout to its fields and click handler. The constructor finds each
 * required view in source, stores it on the target, and forwards taps on the protocol link, apply
 * button and repayment-plan row to target.onClick through debouncing listeners. unbind undoes this
 * by nulling the fields, detaching the listeners and clearing the target.
 */
package com.valdedex.yshfq.ui.view.loan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;

public class CreditActivity_ViewBinding<T extends CreditActivity> implements Unbinder {
  protected T target;

  /**
   * The three click-source views are kept only so unbind can detach their listeners.
   */
  private View loanProtocolView;

  private View btnApplyView;

  private View llRepaymentPlanView;

  /**
   * Each findRequired call throws if source lacks that id, and the message names the field or
   * method that needed it. The layout must therefore contain every id used here.
   */
  @UiThread
  public CreditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_borrow_count = Utils.findRequiredViewAsType(source, R.id.tv_borrow_count, "field 'tv_borrow_count'", TextView.class);
    target.tv_loanPeriod = Utils.findRequiredViewAsType(source, R.id.tv_loanPeriod, "field 'tv_loanPeriod'", TextView.class);
    target.tv_arrival_count = Utils.findRequiredViewAsType(source, R.id.tv_arrival_count, "field 'tv_arrival_count'", TextView.class);
    target.tv_interest = Utils.findRequiredViewAsType(source, R.id.tv_interest, "field 'tv_interest'", TextView.class);
    // loanProtocol is both a field and a click source, so one lookup serves both: the view is cast
    // for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.loanProtocol, "field 'loanProtocol' and method 'onClick'");
    target.loanProtocol = Utils.castView(view, R.id.loanProtocol, "field 'loanProtocol'", TextView.class);
    loanProtocolView = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_first_account = Utils.findRequiredViewAsType(source, R.id.tv_first_account, "field 'tv_first_account'", TextView.class);
    target.tv_payment_method = Utils.findRequiredViewAsType(source, R.id.tv_payment_method, "field 'tv_payment_method'", TextView.class);
    target.checkProtol = Utils.findRequiredViewAsType(source, R.id.checkProtol, "field 'checkProtol'", CheckBox.class);
    // btn_apply and ll_repayment_plan are only click sources and have no matching field on the
    // target.
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onClick'");
    btnApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_repayment_plan, "method 'onClick'");
    llRepaymentPlanView = view;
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
    // The target is cleared at the end of the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_name = null;
    target.tv_borrow_count = null;
    target.tv_loanPeriod = null;
    target.tv_arrival_count = null;
    target.tv_interest = null;
    target.loanProtocol = null;
    target.tv_first_account = null;
    target.tv_payment_method = null;
    target.checkProtol = null;

    // Removing the listeners stops the views from holding references back to the target through
    // onClick.
    loanProtocolView.setOnClickListener(null);
    loanProtocolView = null;
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;
    llRepaymentPlanView.setOnClickListener(null);
    llRepaymentPlanView = null;

    this.target = null;
  }
}
