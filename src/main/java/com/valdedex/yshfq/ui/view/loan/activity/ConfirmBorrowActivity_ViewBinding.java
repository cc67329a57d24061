/*
 * Binds views found in a layout to fields of a ConfirmBorrowActivity and sends clicks on three of
 * those views to the activity's onClick method. The constructor looks up each view by id under the
 * source view and casts it to the field's type. It also keeps its own references to the three
 * clickable views, so that unbind can later detach their listeners. unbind clears the activity's
 * view fields, removes the listeners and drops the target, and a second call to unbind throws.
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
import com.zhy.autolayout.AutoRelativeLayout;

public class ConfirmBorrowActivity_ViewBinding<T extends ConfirmBorrowActivity> implements Unbinder {
  /**
   * Stays set until unbind runs, and unbind treats null as "already cleared".
   */
  protected T target;

  /**
   * This is held apart from the target's field because unbind nulls that field before it removes
   * the listener from this view.
   */
  private View mRlChooseCouponView;

  private View mBtnBorrowView;

  private View mTvProtocolView;

  @UiThread
  public ConfirmBorrowActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // This call fails with an exception if the id is not in the layout or the view is not a
    // TextView; the quoted text names the field in that error.
    target.mTvBorrower = Utils.findRequiredViewAsType(source, R.id.tv_borrower, "field 'mTvBorrower'", TextView.class);
    target.mTvBankcard = Utils.findRequiredViewAsType(source, R.id.tv_bankcard, "field 'mTvBankcard'", TextView.class);
    target.mTvBankNum = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'mTvBankNum'", TextView.class);
    target.mTvBorrowAmt = Utils.findRequiredViewAsType(source, R.id.tv_borrow_amt, "field 'mTvBorrowAmt'", TextView.class);
    target.mTvServiceFree = Utils.findRequiredViewAsType(source, R.id.tv_service_free, "field 'mTvServiceFree'", TextView.class);
    target.mTvInterest = Utils.findRequiredViewAsType(source, R.id.tv_interest, "field 'mTvInterest'", TextView.class);
    target.mTvIncomeAmt = Utils.findRequiredViewAsType(source, R.id.tv_incomeAmt, "field 'mTvIncomeAmt'", TextView.class);
    target.mTvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'mTvCouponName'", TextView.class);
    View viewrl_choose_coupon;
    // The lookup and the cast are done in separate steps so the untyped View can also receive the
    // click listener.
    viewrl_choose_coupon = Utils.findRequiredView(source, R.id.rl_choose_coupon, "field 'mRlChooseCoupon' and method 'onClick'");
    target.mRlChooseCoupon = Utils.castView(viewrl_choose_coupon, R.id.rl_choose_coupon, "field 'mRlChooseCoupon'", AutoRelativeLayout.class);
    mRlChooseCouponView = viewrl_choose_coupon;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a double tap does not
    // run onClick twice.
    viewrl_choose_coupon.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share this handler, so the target has to tell them apart by
        // the id of p0.
        target.onClick(p0);
      }
    });
    View viewbtn_borrow;
    viewbtn_borrow = Utils.findRequiredView(source, R.id.btn_borrow, "field 'mBtnBorrow' and method 'onClick'");
    target.mBtnBorrow = Utils.castView(viewbtn_borrow, R.id.btn_borrow, "field 'mBtnBorrow'", Button.class);
    mBtnBorrowView = viewbtn_borrow;
    viewbtn_borrow.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the views around it, the checkbox is bound without a click handler.
    target.mCbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'mCbProtocol'", CheckBox.class);
    View viewtv_protocol;
    viewtv_protocol = Utils.findRequiredView(source, R.id.tv_protocol, "field 'mTvProtocol' and method 'onClick'");
    target.mTvProtocol = Utils.castView(viewtv_protocol, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
    mTvProtocolView = viewtv_protocol;
    viewtv_protocol.setOnClickListener(new DebouncingOnClickListener() {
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields stops the target from holding the views after unbinding.
    target.mTvBorrower = null;
    target.mTvBankcard = null;
    target.mTvBankNum = null;
    target.mTvBorrowAmt = null;
    target.mTvServiceFree = null;
    target.mTvInterest = null;
    target.mTvIncomeAmt = null;
    target.mTvCouponName = null;
    target.mRlChooseCoupon = null;
    target.mBtnBorrow = null;
    target.mCbProtocol = null;
    target.mTvProtocol = null;

    // Each anonymous listener captures the target, so removing it releases the view's path back to
    // the activity.
    mRlChooseCouponView.setOnClickListener(null);
    mRlChooseCouponView = null;
    mBtnBorrowView.setOnClickListener(null);
    mBtnBorrowView = null;
    mTvProtocolView.setOnClickListener(null);
    mTvProtocolView = null;

    this.target = null;
  }
}
