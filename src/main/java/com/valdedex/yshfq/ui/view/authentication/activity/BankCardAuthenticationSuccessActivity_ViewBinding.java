/*
 * Binds the success screen's five annotated views and sends tv_change clicks to target.onClick.
 * unbind clears the fields, removes the listener, and throws IllegalStateException if called a
 * second time.
 */
package com.valdedex.yshfq.ui.view.authentication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;

public class BankCardAuthenticationSuccessActivity_ViewBinding<T extends BankCardAuthenticationSuccessActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the tv_change view so unbind can remove its listener.
   */
  private View view2131689686;

  @UiThread
  public BankCardAuthenticationSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mIvBankcardBg = Utils.findRequiredViewAsType(source, R.id.iv_bankcard_bg, "field 'mIvBankcardBg'", ImageView.class);
    target.mTvBankname = Utils.findRequiredViewAsType(source, R.id.tv_bankname, "field 'mTvBankname'", TextView.class);
    target.mTvBankType = Utils.findRequiredViewAsType(source, R.id.tv_bankType, "field 'mTvBankType'", TextView.class);
    // One lookup serves both the mTvChange field and its click binding.
    View view = Utils.findRequiredView(source, R.id.tv_change, "field 'mTvChange' and method 'onClick'");
    target.mTvChange = Utils.castView(view, R.id.tv_change, "field 'mTvChange'", TextView.class);
    view2131689686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvBankAcct = Utils.findRequiredViewAsType(source, R.id.tv_bankAcct, "field 'mTvBankAcct'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBankcardBg = null;
    target.mTvBankname = null;
    target.mTvBankType = null;
    target.mTvChange = null;
    target.mTvBankAcct = null;

    // Removing the listener drops its reference to the activity.
    view2131689686.setOnClickListener(null);
    view2131689686 = null;

    this.target = null;
  }
}
