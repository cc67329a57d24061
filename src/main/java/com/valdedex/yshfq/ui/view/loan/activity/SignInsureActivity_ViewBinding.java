/*
 * Binds SignInsureActivity's views. The constructor looks up each required view by id in the
 * source view, stores it in the matching field of target, and wires four of them to
 * target.onClick. unbind nulls every bound field, detaches the four listeners, and may be called
 * only once. The constructor must run on the UI thread after the layout holding all these ids has
 * been set.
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

public class SignInsureActivity_ViewBinding<T extends SignInsureActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The four clickable views are kept here so that unbind can remove their listeners after the
   * activity fields are cleared.
   */
  private View viewTvAddress;

  private View viewTvChooseRelation;

  private View viewBtnSign;

  private View viewTvProtocol;

  @UiThread
  public SignInsureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view has another type; the quoted text names the field in that message.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvIdno = Utils.findRequiredViewAsType(source, R.id.tv_idno, "field 'mTvIdno'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    // For clickable views the lookup and the cast are split, so the same View is both stored in
    // the field and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'mTvAddress' and method 'onClick'");
    target.mTvAddress = Utils.castView(view, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    viewTvAddress = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until the main thread has run
    // the re-enable it posts, so a quick double tap calls onClick once. The tapped view is passed
    // on so that onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_relation, "field 'mTvChooseRelation' and method 'onClick'");
    target.mTvChooseRelation = Utils.castView(view, R.id.tv_choose_relation, "field 'mTvChooseRelation'", TextView.class);
    viewTvChooseRelation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdtInsurantName = Utils.findRequiredViewAsType(source, R.id.edt_insurant_name, "field 'mEdtInsurantName'", TextView.class);
    target.mEdtInsurantBirthday = Utils.findRequiredViewAsType(source, R.id.edt_insurant_birthday, "field 'mEdtInsurantBirthday'", TextView.class);
    target.mEdtInsurantIdno = Utils.findRequiredViewAsType(source, R.id.edt_insurant_idno, "field 'mEdtInsurantIdno'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sign, "field 'mBtnSign' and method 'onClick'");
    target.mBtnSign = Utils.castView(view, R.id.btn_sign, "field 'mBtnSign'", Button.class);
    viewBtnSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
    target.tv_product_idno = Utils.findRequiredViewAsType(source, R.id.tv_product_idno, "field 'tv_product_idno'", TextView.class);
    target.tv_premium = Utils.findRequiredViewAsType(source, R.id.tv_premium, "field 'tv_premium'", TextView.class);
    target.tv_cValiDate = Utils.findRequiredViewAsType(source, R.id.tv_cValiDate, "field 'tv_cValiDate'", TextView.class);
    target.tv_policyTerm = Utils.findRequiredViewAsType(source, R.id.tv_policyTerm, "field 'tv_policyTerm'", TextView.class);
    target.tv_faceamount = Utils.findRequiredViewAsType(source, R.id.tv_faceamount, "field 'tv_faceamount'", TextView.class);
    target.mCbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'mCbProtocol'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'mTvProtocol' and method 'onClick'");
    target.mTvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
    viewTvProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * target is nulled before anything else, so even if a later line fails, a repeat call throws
   * instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvIdno = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mTvChooseRelation = null;
    target.mEdtInsurantName = null;
    target.mEdtInsurantBirthday = null;
    target.mEdtInsurantIdno = null;
    target.mBtnSign = null;
    target.tv_product_name = null;
    target.tv_product_idno = null;
    target.tv_premium = null;
    target.tv_cValiDate = null;
    target.tv_policyTerm = null;
    target.tv_faceamount = null;
    target.mCbProtocol = null;
    target.mTvProtocol = null;

    // Removing the listeners stops a late tap from calling onClick on an activity whose view
    // fields are already null.
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewTvChooseRelation.setOnClickListener(null);
    viewTvChooseRelation = null;
    viewBtnSign.setOnClickListener(null);
    viewBtnSign = null;
    viewTvProtocol.setOnClickListener(null);
    viewTvProtocol = null;
  }
}
