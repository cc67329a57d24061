/*
 * Fills ProductDetailsActivity's product image and text views, mFlContainer and iv_details, and
 * ties mBtnBuy to onClick through a debounced listener. The buy button is both a field and a click
 * source, so it is found once, cast for the field and also kept in viewBtnBuy for unbind. unbind
 * nulls all nine fields, clears the buy listener and throws if run again.
 */
package com.valdedex.yshfq.ui.view.loan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;

/**
 * Binds the views of ProductDetailsActivity and routes the buy button to its onClick.
 */
public class ProductDetailsActivity_ViewBinding<T extends ProductDetailsActivity> implements Unbinder {
  protected T target;

  private View viewBtnBuy;

  @UiThread
  public ProductDetailsActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvProductImg = Utils.findRequiredViewAsType(source, R.id.iv_product_img, "field 'mIvProductImg'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvAmt = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'mTvAmt'", TextView.class);
    target.mTvAppearance = Utils.findRequiredViewAsType(source, R.id.tv_appearance, "field 'mTvAppearance'", TextView.class);
    target.mTvRepertory = Utils.findRequiredViewAsType(source, R.id.tv_repertory, "field 'mTvRepertory'", TextView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    // castView throws IllegalStateException naming field 'mBtnBuy' if the view under btn_buy is
    // not a Button.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'mBtnBuy' and method 'onClick'");
    target.mBtnBuy = Utils.castView(view, R.id.btn_buy, "field 'mBtnBuy'", Button.class);
    viewBtnBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two lookups run after the listener is set, so a missing fl_container or iv_details
    // throws with btn_buy already wired.
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    target.iv_details = Utils.findRequiredViewAsType(source, R.id.iv_details, "field 'iv_details'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvProductImg = null;
    target.mTvName = null;
    target.mTvAmt = null;
    target.mTvAppearance = null;
    target.mTvRepertory = null;
    target.mTvDes = null;
    target.mBtnBuy = null;
    target.mFlContainer = null;
    target.iv_details = null;

    // The listener is cleared through the kept view because target.mBtnBuy was set to null just
    // above.
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;

    this.target = null;
  }
}
