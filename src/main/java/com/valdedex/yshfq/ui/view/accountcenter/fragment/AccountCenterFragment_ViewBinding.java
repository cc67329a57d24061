/*
 * Fills the fragment's refresh layout, text, image and progress views from a root view it is
 * given, and makes twelve required views, the avatar among them, forward clicks to the fragment's
 * Onclick. Each clickable view is kept in a private field so unbind can detach its listener, and
 * unbind also nulls the nine view fields in the fragment. The only constructor takes both the
 * target and the source, so the caller supplies the inflated root. unbind may be called only once.
 */
package com.valdedex.yshfq.ui.view.accountcenter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.widget.CircleImageView;

/**
 * Binds the views of AccountCenterFragment and routes every entry (the avatar included) to its
 * Onclick.
 */
public class AccountCenterFragment_ViewBinding<T extends AccountCenterFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; a null here is how unbind detects a
   * repeat call.
   */
  protected T target;

  /**
   * Kept apart from target.iv_user because unbind nulls that field before the listener is removed,
   * and this field still reaches the view.
   */
  private View viewIvUser;

  private View viewIvSet;

  private View viewIvMesssge;

  private View viewRlValueVoucher;

  private View viewRlInviteFriends;

  private View viewLlDiscountCoupon;

  private View viewLlInterestCoupon;

  private View viewRlActive;

  private View viewRlHelp;

  private View viewRlBorrowMoneyCentre;

  private View viewRlAuthencetionRecord;

  private View viewRlAuthencetionCentre;

  /**
   * source must contain every id below. Lookups run in order, and the first missing or mistyped
   * view throws IllegalStateException, leaving earlier fields set and earlier listeners attached.
   */
  @UiThread
  public AccountCenterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tv_keyong = Utils.findRequiredViewAsType(source, R.id.tv_keyong, "field 'tv_keyong'", TextView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    // The avatar is both a field and a click source, so it is found once as a plain View and then
    // cast; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'iv_user' and method 'Onclick'");
    // castView checks the found view against CircleImageView and throws IllegalStateException
    // naming iv_user if the layout holds another type.
    target.iv_user = Utils.castView(view, R.id.iv_user, "field 'iv_user'", CircleImageView.class);
    viewIvUser = view;
    // Every listener here calls the same Onclick, so the fragment must branch on the clicked view.
    // Debouncing also drops a tap that lands before the previous click from any of these views has
    // been re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.iv_red_point = Utils.findRequiredViewAsType(source, R.id.iv_red_point, "field 'iv_red_point'", ImageView.class);
    target.tv_cash_ticket = Utils.findRequiredViewAsType(source, R.id.tv_cash_ticket, "field 'tv_cash_ticket'", TextView.class);
    target.tv_free_interest_ticket = Utils.findRequiredViewAsType(source, R.id.tv_free_interest_ticket, "field 'tv_free_interest_ticket'", TextView.class);
    target.pb_money = Utils.findRequiredViewAsType(source, R.id.pb_money, "field 'pb_money'", ProgressBar.class);
    // The settings and message views, and the entries below, are only click sources, so only the
    // private fields keep them.
    view = Utils.findRequiredView(source, R.id.iv_set, "method 'Onclick'");
    viewIvSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_messsge, "method 'Onclick'");
    viewIvMesssge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_value_voucher, "method 'Onclick'");
    viewRlValueVoucher = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite_friends, "method 'Onclick'");
    viewRlInviteFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_discount_coupon, "method 'Onclick'");
    viewLlDiscountCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_interest_coupon, "method 'Onclick'");
    viewLlInterestCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_active, "method 'Onclick'");
    viewRlActive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help, "method 'Onclick'");
    viewRlHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_borrow_money_centre, "method 'Onclick'");
    viewRlBorrowMoneyCentre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_authencetion_record, "method 'Onclick'");
    viewRlAuthencetionRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_authencetion_centre, "method 'Onclick'");
    viewRlAuthencetionCentre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields first lets its views be collected after the root goes away.
    // Fragment code that touches them after unbind gets null.
    target.swipeRefreshLayout = null;
    target.tv_keyong = null;
    target.tv_all = null;
    target.tv_phone = null;
    target.iv_user = null;
    target.iv_red_point = null;
    target.tv_cash_ticket = null;
    target.tv_free_interest_ticket = null;
    target.pb_money = null;

    // Each stored view loses its listener, which held the fragment through the captured target,
    // and then the reference is dropped.
    viewIvUser.setOnClickListener(null);
    viewIvUser = null;
    viewIvSet.setOnClickListener(null);
    viewIvSet = null;
    viewIvMesssge.setOnClickListener(null);
    viewIvMesssge = null;
    viewRlValueVoucher.setOnClickListener(null);
    viewRlValueVoucher = null;
    viewRlInviteFriends.setOnClickListener(null);
    viewRlInviteFriends = null;
    viewLlDiscountCoupon.setOnClickListener(null);
    viewLlDiscountCoupon = null;
    viewLlInterestCoupon.setOnClickListener(null);
    viewLlInterestCoupon = null;
    viewRlActive.setOnClickListener(null);
    viewRlActive = null;
    viewRlHelp.setOnClickListener(null);
    viewRlHelp = null;
    viewRlBorrowMoneyCentre.setOnClickListener(null);
    viewRlBorrowMoneyCentre = null;
    viewRlAuthencetionRecord.setOnClickListener(null);
    viewRlAuthencetionRecord = null;
    viewRlAuthencetionCentre.setOnClickListener(null);
    viewRlAuthencetionCentre = null;

    // Clearing target last makes a second unbind throw instead of clearing again.
    this.target = null;
  }
}
