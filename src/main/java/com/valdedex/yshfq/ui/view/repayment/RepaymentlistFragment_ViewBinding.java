/*
 * Binds RepaymentlistFragment's annotated fields to views found by id under the given root view.
 * It also routes clicks on the plan text, both repay buttons and the borrow button to the
 * fragment's onClick. The constructor does every lookup at once, and each required lookup throws
 * if its view is missing or has the wrong type. unbind reverses the work: it clears the fields and
 * the four listeners, and it can run only once per binding.
 */
package com.valdedex.yshfq.ui.view.repayment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class RepaymentlistFragment_ViewBinding<T extends RepaymentlistFragment> implements Unbinder {
  /**
   * The fragment that receives the bindings. It is set to null by unbind, and a second unbind
   * detects that null.
   */
  protected T target;

  /**
   * The four clickable views are kept here so that unbind can detach their listeners.
   */
  private View view2131689919;

  private View view2131690569;

  private View view2131690570;

  private View view2131689742;

  @UiThread
  public RepaymentlistFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvBorrowUse = Utils.findRequiredViewAsType(source, R.id.tv_borrow_use, "field 'mTvBorrowUse'", TextView.class);
    target.mTvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'mTvApplyTime'", TextView.class);
    target.mTvApplyNo = Utils.findRequiredViewAsType(source, R.id.tv_apply_no, "field 'mTvApplyNo'", TextView.class);
    target.mTvBorrowAmt = Utils.findRequiredViewAsType(source, R.id.tv_borrow_amt, "field 'mTvBorrowAmt'", TextView.class);
    target.mTvAgingPeriods = Utils.findRequiredViewAsType(source, R.id.tv_aging_periods, "field 'mTvAgingPeriods'", TextView.class);
    target.mTvCreditTime = Utils.findRequiredViewAsType(source, R.id.tv_credit_time, "field 'mTvCreditTime'", TextView.class);
    target.mTvCurrentPrincipal = Utils.findRequiredViewAsType(source, R.id.tv_current_principal, "field 'mTvCurrentPrincipal'", TextView.class);
    target.mTvCurrentInterest = Utils.findRequiredViewAsType(source, R.id.tv_current_interest, "field 'mTvCurrentInterest'", TextView.class);
    // This view is both a field and a click source, so it is looked up once as a plain View. It is
    // then cast for the field and reused for the listener.
    View view = Utils.findRequiredView(source, R.id.tv_repayment_plan, "field 'mTvRepaymentPlan' and method 'onClick'");
    target.mTvRepaymentPlan = Utils.castView(view, R.id.tv_repayment_plan, "field 'mTvRepaymentPlan'", TextView.class);
    view2131689919 = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so rapid taps do not
    // run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_total, "field 'mBtnTotal' and method 'onClick'");
    target.mBtnTotal = Utils.castView(view, R.id.btn_total, "field 'mBtnTotal'", Button.class);
    view2131690569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_aging, "field 'mBtnAging' and method 'onClick'");
    target.mBtnAging = Utils.castView(view, R.id.btn_aging, "field 'mBtnAging'", Button.class);
    view2131690570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    target.rl_repayment_layout = Utils.findRequiredViewAsType(source, R.id.rl_repayment_layout, "field 'rl_repayment_layout'", AutoRelativeLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", LinearLayout.class);
    target.dialog_tv = Utils.findRequiredViewAsType(source, R.id.dialog_tv, "field 'dialog_tv'", TextView.class);
    // btn_borrow has no field in the fragment, so it is looked up only to attach its listener.
    view = Utils.findRequiredView(source, R.id.btn_borrow, "method 'onClick'");
    view2131689742 = view;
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
    // A second unbind fails here instead of touching views that were already cleared.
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
    target.mBtnTotal = null;
    target.mBtnAging = null;
    target.empty_view = null;
    target.rl_repayment_layout = null;
    target.mLoadingView = null;
    target.dialog_tv = null;

    // Removing the listeners means the views no longer reach the fragment through these click
    // callbacks.
    view2131689919.setOnClickListener(null);
    view2131689919 = null;
    view2131690569.setOnClickListener(null);
    view2131690569 = null;
    view2131690570.setOnClickListener(null);
    view2131690570 = null;
    view2131689742.setOnClickListener(null);
    view2131689742 = null;

    this.target = null;
  }
}
