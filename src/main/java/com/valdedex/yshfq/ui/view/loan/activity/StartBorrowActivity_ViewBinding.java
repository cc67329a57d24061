/*
 * Binds the views of the borrow-confirmation screen into a StartBorrowActivity instance and sends
 * clicks on three of them to its single onClick method. unbind undoes all of it. The constructor
 * runs on the UI thread, with the inflated root as source. Each required view is looked up and
 * cast, and a missing or wrongly typed id fails at bind time. unbind nulls every view field,
 * detaches the listeners and drops the target, and it may be called only once.
 */
package com.valdedex.yshfq.ui.view.loan.activity;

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

public class StartBorrowActivity_ViewBinding<T extends StartBorrowActivity> implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the binding as cleared, which unbind checks in order
   * to reject a second call.
   */
  protected T target;

  /**
   * This field and the two below keep the clickable views themselves, so unbind can still detach
   * their listeners after the target's fields have been nulled.
   */
  private View mTvRepaymentPlanView;

  private View mTvProtocolView;

  private View mBtnApplyNowView;

  @UiThread
  public StartBorrowActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvBorrowerName = Utils.findRequiredViewAsType(source, R.id.tv_borrower_name, "field 'mTvBorrowerName'", TextView.class);
    target.mTvBorrowAmt = Utils.findRequiredViewAsType(source, R.id.tv_borrow_amt, "field 'mTvBorrowAmt'", TextView.class);
    target.mTvAgingPeriods = Utils.findRequiredViewAsType(source, R.id.tv_aging_periods, "field 'mTvAgingPeriods'", TextView.class);
    target.mTvCreditFee = Utils.findRequiredViewAsType(source, R.id.tv_credit_fee, "field 'mTvCreditFee'", TextView.class);
    target.mTvIncomeAmt = Utils.findRequiredViewAsType(source, R.id.tv_incomeAmt, "field 'mTvIncomeAmt'", TextView.class);
    target.mTvFirstPeriodCapital = Utils.findRequiredViewAsType(source, R.id.tv_first_period_capital, "field 'mTvFirstPeriodCapital'", TextView.class);
    target.mTvFirstPeriodInterest = Utils.findRequiredViewAsType(source, R.id.tv_first_period_interest, "field 'mTvFirstPeriodInterest'", TextView.class);
    // Uses findRequiredView and then castView, not findRequiredViewAsType, because the same view
    // also needs a listener. The description names both the field and the method, so a missing id
    // reports both uses.
    View view = Utils.findRequiredView(source, R.id.tv_repayment_plan, "field 'mTvRepaymentPlan' and method 'onClick'");
    target.mTvRepaymentPlan = Utils.castView(view, R.id.tv_repayment_plan, "field 'mTvRepaymentPlan'", TextView.class);
    mTvRepaymentPlanView = view;
    // The debouncing listener filters rapid repeat clicks before calling target.onClick. All three
    // clickable views share that method, so it has to tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox is bound only as a field, and no listener is attached to it here.
    target.mCbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'mCbProtocol'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'mTvProtocol' and method 'onClick'");
    target.mTvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
    mTvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apply_now, "field 'mBtnApplyNow' and method 'onClick'");
    target.mBtnApplyNow = Utils.castView(view, R.id.btn_apply_now, "field 'mBtnApplyNow'", Button.class);
    mBtnApplyNowView = view;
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
    // Fails fast on a second call, before anything below would dereference listener fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvBorrowerName = null;
    target.mTvBorrowAmt = null;
    target.mTvAgingPeriods = null;
    target.mTvCreditFee = null;
    target.mTvIncomeAmt = null;
    target.mTvFirstPeriodCapital = null;
    target.mTvFirstPeriodInterest = null;
    target.mTvRepaymentPlan = null;
    target.mCbProtocol = null;
    target.mTvProtocol = null;
    target.mBtnApplyNow = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners that capture target.
    mTvRepaymentPlanView.setOnClickListener(null);
    mTvRepaymentPlanView = null;
    mTvProtocolView.setOnClickListener(null);
    mTvProtocolView = null;
    mBtnApplyNowView.setOnClickListener(null);
    mBtnApplyNowView = null;

    this.target = null;
  }
}
