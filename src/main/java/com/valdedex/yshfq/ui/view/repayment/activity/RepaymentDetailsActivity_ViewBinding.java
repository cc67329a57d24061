/*
 * Butter Knife binding that connects the repayment-details activity's fields to views in the
 * layout and sends two clicks to its onClick method. The constructor looks up each required view
 * by id, casts it to the field's type and stores it in the activity. The repayment-plan text and
 * the repay button also get a debounced click listener that calls target.onClick. unbind()
 * reverses this by nulling every field, detaching both listeners and dropping the target, so a
 * second call throws.
 */
package com.valdedex.yshfq.ui.view.repayment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;

public class RepaymentDetailsActivity_ViewBinding<T extends RepaymentDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can remove this view's click listener after the target's field has been
   * cleared.
   */
  private View repaymentPlanView;

  private View repayView;

  @UiThread
  public RepaymentDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvBorrowUse = Utils.findRequiredViewAsType(source, R.id.tv_borrow_use, "field 'mTvBorrowUse'", TextView.class);
    target.mTvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'mTvApplyTime'", TextView.class);
    target.mTvApplyNo = Utils.findRequiredViewAsType(source, R.id.tv_apply_no, "field 'mTvApplyNo'", TextView.class);
    target.mTvBorrowAmt = Utils.findRequiredViewAsType(source, R.id.tv_borrow_amt, "field 'mTvBorrowAmt'", TextView.class);
    target.mTvAgingPeriods = Utils.findRequiredViewAsType(source, R.id.tv_aging_periods, "field 'mTvAgingPeriods'", TextView.class);
    target.mTvCreditTime = Utils.findRequiredViewAsType(source, R.id.tv_credit_time, "field 'mTvCreditTime'", TextView.class);
    target.mTvCurrentPrincipal = Utils.findRequiredViewAsType(source, R.id.tv_current_principal, "field 'mTvCurrentPrincipal'", TextView.class);
    target.mTvCurrentInterest = Utils.findRequiredViewAsType(source, R.id.tv_current_interest, "field 'mTvCurrentInterest'", TextView.class);
    View view;
    // Looked up as a plain View and cast separately, because the same view is both stored in a
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_repayment_plan, "field 'mTvRepaymentPlan' and method 'onClick'");
    target.mTvRepaymentPlan = Utils.castView(view, R.id.tv_repayment_plan, "field 'mTvRepaymentPlan'", TextView.class);
    repaymentPlanView = view;
    // Butter Knife's debouncing listener ignores further clicks until the current one has been
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_repay, "field 'mBtnRepay' and method 'onClick'");
    target.mBtnRepay = Utils.castView(view, R.id.btn_repay, "field 'mBtnRepay'", Button.class);
    repayView = view;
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
    // A null target means unbind() already ran. Calling it twice fails loudly instead of touching
    // cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvBorrowUse = null;
    target.mTvApplyTime = null;
    target.mTvApplyNo = null;
    target.mTvBorrowAmt = null;
    target.mTvAgingPeriods = null;
    target.mTvCreditTime = null;
    target.mTvCurrentPrincipal = null;
    target.mTvCurrentInterest = null;
    target.mTvRepaymentPlan = null;
    target.mBtnRepay = null;

    // Listeners are detached before the view references are dropped, so the views no longer hold
    // the anonymous listener that captures the activity.
    repaymentPlanView.setOnClickListener(null);
    repaymentPlanView = null;
    repayView.setOnClickListener(null);
    repayView = null;

    this.target = null;
  }
}
