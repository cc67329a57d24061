/*
 * Looks up seven views in source and stores them on a PaymentPlanDetailActivity. unbind nulls
 * those fields and then the target. No click listeners are attached.
 */
package com.valdedex.yshfq.ui.view.loan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;

public class PaymentPlanDetailActivity_ViewBinding<T extends PaymentPlanDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if source lacks that id, naming the field in the message, so the layout
   * must contain all seven ids.
   */
  @UiThread
  public PaymentPlanDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvBorrowAmt = Utils.findRequiredViewAsType(source, R.id.tv_borrow_amt, "field 'mTvBorrowAmt'", TextView.class);
    target.mTvBidNo = Utils.findRequiredViewAsType(source, R.id.tv_bid_no, "field 'mTvBidNo'", TextView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    target.mTvRepay = Utils.findRequiredViewAsType(source, R.id.tv_repay, "field 'mTvRepay'", TextView.class);
    target.mTvAlreadyRepay = Utils.findRequiredViewAsType(source, R.id.tv_already_repay, "field 'mTvAlreadyRepay'", TextView.class);
    target.mTvUnRepay = Utils.findRequiredViewAsType(source, R.id.tv_un_repay, "field 'mTvUnRepay'", TextView.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared at the end, so a repeated unbind is rejected by this check.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvBorrowAmt = null;
    target.mTvBidNo = null;
    target.mTvDes = null;
    target.mTvRepay = null;
    target.mTvAlreadyRepay = null;
    target.mTvUnRepay = null;
    target.mRcv = null;

    this.target = null;
  }
}
