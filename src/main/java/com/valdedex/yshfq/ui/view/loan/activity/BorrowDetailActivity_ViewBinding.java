/*
 * Binds the views of the borrow-detail screen to the fields of a BorrowDetailActivity, and sends
 * clicks from ten of those views to the activity's single onClick(View). The constructor finds
 * each view in the source hierarchy by id and stores it on the target. For each clickable view it
 * also keeps its own reference, so unbind can detach the listener later. unbind undoes all of this
 * by clearing the target's fields, removing every listener and then dropping the target. It may
 * run only once after construction, and a second call throws IllegalStateException.
 */
package com.valdedex.yshfq.ui.view.loan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.widget.autolayout.AutoRadioGroup;
import com.valdedex.yshfq.widget.autolayout.AutoScrollView;
import com.valdedex.yshfq.widget.seekBar.SignSeekBar;
import com.zhy.autolayout.AutoRelativeLayout;

public class BorrowDetailActivity_ViewBinding<T extends BorrowDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind runs. unbind uses null here to mean the bindings are
   * already cleared.
   */
  protected T target;

  /**
   * These ten View fields exist only so unbind can remove the click listeners. Two of them, for
   * rl_borrow_purpose and loanProtocol, have no matching field on the target.
   */
  private View mRlBorrowPaymentView;

  private View mTvBorrowCouponTxtView;

  private View mRlBorrowCouponView;

  private View mTvProtocolView;

  private View mBtnBorrowView;

  private View tvProtocol1View;

  private View tvProtocol2View;

  private View tvProtocol3View;

  private View mRlBorrowPurposeView;

  private View mLoanProtocolView;

  @UiThread
  public BorrowDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in source or the view has a different type.
    // The quoted string names the field in that error message.
    target.mTvBorrowAmt = Utils.findRequiredViewAsType(source, R.id.tv_borrow_amt, "field 'mTvBorrowAmt'", TextView.class);
    target.mSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekbar'", SignSeekBar.class);
    target.mRadiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'mRadiogroup'", AutoRadioGroup.class);
    target.mTvBorrowPurposeTxt = Utils.findRequiredViewAsType(source, R.id.tv_borrow_purpose_txt, "field 'mTvBorrowPurposeTxt'", TextView.class);
    target.mTvBorrowPaymentTxt = Utils.findRequiredViewAsType(source, R.id.tv_borrow_payment_txt, "field 'mTvBorrowPaymentTxt'", TextView.class);
    // A view that needs both a target field and a click listener is found once with
    // findRequiredView, then cast. This gives the listener and the field the same View instance.
    view = Utils.findRequiredView(source, R.id.rl_borrow_payment, "field 'mRlBorrowPayment' and method 'onClick'");
    target.mRlBorrowPayment = Utils.castView(view, R.id.rl_borrow_payment, "field 'mRlBorrowPayment'", AutoRelativeLayout.class);
    mRlBorrowPaymentView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another debounced click,
    // so a fast double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same target.onClick. The activity tells the views apart by
        // p0.getId().
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_borrow_coupon_txt, "field 'mTvBorrowCouponTxt' and method 'onClick'");
    target.mTvBorrowCouponTxt = Utils.castView(view, R.id.tv_borrow_coupon_txt, "field 'mTvBorrowCouponTxt'", TextView.class);
    mTvBorrowCouponTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_borrow_coupon, "field 'mRlBorrowCoupon' and method 'onClick'");
    target.mRlBorrowCoupon = Utils.castView(view, R.id.rl_borrow_coupon, "field 'mRlBorrowCoupon'", AutoRelativeLayout.class);
    mRlBorrowCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox gets a field but no listener, so reading its state is left to the activity.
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
    view = Utils.findRequiredView(source, R.id.btn_borrow, "field 'mBtnBorrow' and method 'onClick'");
    target.mBtnBorrow = Utils.castView(view, R.id.btn_borrow, "field 'mBtnBorrow'", Button.class);
    mBtnBorrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol1, "field 'tv_protocol1' and method 'onClick'");
    target.tv_protocol1 = Utils.castView(view, R.id.tv_protocol1, "field 'tv_protocol1'", TextView.class);
    tvProtocol1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol2, "field 'tv_protocol2' and method 'onClick'");
    target.tv_protocol2 = Utils.castView(view, R.id.tv_protocol2, "field 'tv_protocol2'", TextView.class);
    tvProtocol2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol3, "field 'tv_protocol3' and method 'onClick'");
    target.tv_protocol3 = Utils.castView(view, R.id.tv_protocol3, "field 'tv_protocol3'", TextView.class);
    tvProtocol3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four radio buttons are bound without listeners. Any reaction to a selection has to come
    // through mRadiogroup or the activity.
    target.rb_one = Utils.findRequiredViewAsType(source, R.id.rb_one, "field 'rb_one'", RadioButton.class);
    target.rb_two = Utils.findRequiredViewAsType(source, R.id.rb_two, "field 'rb_two'", RadioButton.class);
    target.rb_three = Utils.findRequiredViewAsType(source, R.id.rb_three, "field 'rb_three'", RadioButton.class);
    target.rb_four = Utils.findRequiredViewAsType(source, R.id.rb_four, "field 'rb_four'", RadioButton.class);
    target.mAutoScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mAutoScrollView'", AutoScrollView.class);
    target.cb_protocol1 = Utils.findRequiredViewAsType(source, R.id.cb_protocol1, "field 'cb_protocol1'", CheckBox.class);
    // This view is bound only for clicks and gets no target field, so its error text mentions just
    // the method.
    view = Utils.findRequiredView(source, R.id.rl_borrow_purpose, "method 'onClick'");
    mRlBorrowPurposeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loanProtocol, "method 'onClick'");
    mLoanProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must run at most once after the constructor. It leaves the activity with null view fields, so
   * the activity must not touch them afterwards.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields releases its references to the view hierarchy.
    target.mTvBorrowAmt = null;
    target.mSeekbar = null;
    target.mRadiogroup = null;
    target.mTvBorrowPurposeTxt = null;
    target.mTvBorrowPaymentTxt = null;
    target.mRlBorrowPayment = null;
    target.mTvBorrowCouponTxt = null;
    target.mRlBorrowCoupon = null;
    target.mCbProtocol = null;
    target.mTvProtocol = null;
    target.mBtnBorrow = null;
    target.tv_protocol1 = null;
    target.tv_protocol2 = null;
    target.tv_protocol3 = null;
    target.rb_one = null;
    target.rb_two = null;
    target.rb_three = null;
    target.rb_four = null;
    target.mAutoScrollView = null;
    target.cb_protocol1 = null;

    // Each listener is an anonymous class that holds the target. Removing it stops a view that
    // outlives this binding from keeping the activity reachable. All ten fields are non-null here,
    // because the constructor throws before finishing if any view is missing.
    mRlBorrowPaymentView.setOnClickListener(null);
    mRlBorrowPaymentView = null;
    mTvBorrowCouponTxtView.setOnClickListener(null);
    mTvBorrowCouponTxtView = null;
    mRlBorrowCouponView.setOnClickListener(null);
    mRlBorrowCouponView = null;
    mTvProtocolView.setOnClickListener(null);
    mTvProtocolView = null;
    mBtnBorrowView.setOnClickListener(null);
    mBtnBorrowView = null;
    tvProtocol1View.setOnClickListener(null);
    tvProtocol1View = null;
    tvProtocol2View.setOnClickListener(null);
    tvProtocol2View = null;
    tvProtocol3View.setOnClickListener(null);
    tvProtocol3View = null;
    mRlBorrowPurposeView.setOnClickListener(null);
    mRlBorrowPurposeView = null;
    mLoanProtocolView.setOnClickListener(null);
    mLoanProtocolView = null;

    // Cleared last, so a second unbind call fails at the guard above.
    this.target = null;
  }
}
