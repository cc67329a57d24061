/*
 * Connects the activity's annotated fields to views in the inflated layout and sends clicks on
 * bankName, tv_protocol, submitBtn and iv_bank to target.Onclick. The constructor looks up each id
 * with findRequired* calls, which throw if a view is missing or has the wrong type. It keeps the
 * clickable views in private fields so unbind can remove their listeners. unbind works only once;
 * a second call throws IllegalStateException, because target is then null.
 */
package com.valdedex.yshfq.ui.view.authentication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class BankCardAuthenticationActivity_ViewBinding<T extends BankCardAuthenticationActivity> implements Unbinder {
  protected T target;

  /**
   * The four view fields below exist only so unbind can reach the click-bound views again.
   */
  private View view2131690381;

  private View view2131689741;

  private View view2131689865;

  private View view2131689765;

  @UiThread
  public BankCardAuthenticationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.checkProtol = Utils.findRequiredViewAsType(source, R.id.checkProtol, "field 'checkProtol'", CheckBox.class);
    target.bankCompanyTv = Utils.findRequiredViewAsType(source, R.id.bankCompanyTv, "field 'bankCompanyTv'", TextView.class);
    target.bankAddrTv = Utils.findRequiredViewAsType(source, R.id.bankAddrTv, "field 'bankAddrTv'", TextView.class);
    target.mobileEdt = Utils.findRequiredViewAsType(source, R.id.mobileEdt, "field 'mobileEdt'", EditText.class);
    target.bankAccountEdt = Utils.findRequiredViewAsType(source, R.id.bankAccountEdt, "field 'bankAccountEdt'", EditText.class);
    target.rl_bankname = Utils.findRequiredViewAsType(source, R.id.rl_bankname, "field 'rl_bankname'", AutoRelativeLayout.class);
    // One lookup serves both the bankName field and its click binding; castView then checks that
    // the view is a TextView.
    View view = Utils.findRequiredView(source, R.id.bankName, "field 'bankName' and method 'Onclick'");
    target.bankName = Utils.castView(view, R.id.bankName, "field 'bankName'", TextView.class);
    view2131690381 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, then forwards to Onclick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.edt_bankAddr = Utils.findRequiredViewAsType(source, R.id.edt_bankAddr, "field 'edt_bankAddr'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tv_protocol' and method 'Onclick'");
    target.tv_protocol = Utils.castView(view, R.id.tv_protocol, "field 'tv_protocol'", TextView.class);
    view2131689741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.recy_bank_list = Utils.findRequiredViewAsType(source, R.id.recy_bank_list, "field 'recy_bank_list'", RecyclerView.class);
    // submitBtn has no field in the activity, so it gets only a click binding.
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'Onclick'");
    view2131689865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // iv_bank is likewise bound only for clicks; it leads to requestCameraPerm.
    view = Utils.findRequiredView(source, R.id.iv_bank, "method 'Onclick'");
    view2131689765 = view;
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
    // Guards against a second unbind, since target is cleared at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.checkProtol = null;
    target.bankCompanyTv = null;
    target.bankAddrTv = null;
    target.mobileEdt = null;
    target.bankAccountEdt = null;
    target.rl_bankname = null;
    target.bankName = null;
    target.edt_bankAddr = null;
    target.tv_protocol = null;
    target.recy_bank_list = null;

    // Listeners are removed so the views no longer hold anonymous listeners that point back to the
    // activity.
    view2131690381.setOnClickListener(null);
    view2131690381 = null;
    view2131689741.setOnClickListener(null);
    view2131689741 = null;
    view2131689865.setOnClickListener(null);
    view2131689865 = null;
    view2131689765.setOnClickListener(null);
    view2131689765 = null;

    this.target = null;
  }
}
