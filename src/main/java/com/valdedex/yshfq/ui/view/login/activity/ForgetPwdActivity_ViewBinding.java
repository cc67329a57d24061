/*
 * Binds the views of a password-reset layout into the fields of the given activity and sends
 * clicks on four of them (the phone clear icon, the image code, the get-verification-code button
 * and the submit button) to the activity's Onclick. The constructor runs once against the inflated
 * root view and fills nine fields. It keeps the four clickable views so that unbind can detach
 * their listeners later. unbind then clears the activity's fields and the listeners, and clears
 * the target last, so a second call fails instead of running twice.
 */
package com.valdedex.yshfq.ui.view.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.widget.PhoneEditText;

public class ForgetPwdActivity_ViewBinding<T extends ForgetPwdActivity> implements Unbinder {

  /**
   * Set in the constructor and nulled at the end of unbind; a null value is how unbind detects
   * that the bindings were already cleared.
   */
  protected T target;

  /**
   * Held only so unbind can remove the click listeners it set; the activity's fields are nulled
   * separately.
   */
  private View phoneDeleteImgView;
  private View imgCodeView;
  private View getVerificationCodeView;
  private View registerBtnView;

  /**
   * Each findRequired lookup throws if the id is missing from source, and the quoted text names
   * the field in that error, so a layout without any of these ids fails here rather than later
   * with a null field.
   */
  @UiThread public ForgetPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mPhoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'mPhoneEdt'",
        PhoneEditText.class);
    // A clickable view is looked up once as a plain View, cast for the field, kept for unbind, and
    // then given the listener; the same local variable is reused for each of the four.
    View view =
        Utils.findRequiredView(source, R.id.phone_delete_img, "field 'mPhoneDeleteImg' and method 'Onclick'");
    target.mPhoneDeleteImg =
        Utils.castView(view, R.id.phone_delete_img, "field 'mPhoneDeleteImg'", ImageView.class);
    phoneDeleteImgView = view;
    // Every listener forwards to the single target.Onclick, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.mImgCodeEdt = Utils.findRequiredViewAsType(source, R.id.imgCodeEdt, "field 'mImgCodeEdt'",
        EditText.class);
    view = Utils.findRequiredView(source, R.id.imgCode, "field 'mImgCode' and method 'Onclick'");
    target.mImgCode = Utils.castView(view, R.id.imgCode, "field 'mImgCode'", ImageView.class);
    imgCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.mVeryCodeEdt = Utils.findRequiredViewAsType(source, R.id.very_code_edt, "field 'mVeryCodeEdt'",
        EditText.class);
    view = Utils.findRequiredView(source, R.id.getVerificationCode,
        "field 'mGetVerificationCode' and method 'Onclick'");
    target.mGetVerificationCode =
        Utils.castView(view, R.id.getVerificationCode, "field 'mGetVerificationCode'", Button.class);
    getVerificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.mPwdEdt = Utils.findRequiredViewAsType(source, R.id.pwdEdt, "field 'mPwdEdt'", EditText.class);
    target.mShowPwdBox =
        Utils.findRequiredViewAsType(source, R.id.show_pwd_box, "field 'mShowPwdBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.registerBtn, "field 'mRegisterBtn' and method 'Onclick'");
    target.mRegisterBtn = Utils.castView(view, R.id.registerBtn, "field 'mRegisterBtn'", Button.class);
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  /**
   * Clears the fields first, then detaches the listeners, then drops the target. Each anonymous
   * listener captures target, so detaching them stops the views from keeping the activity
   * reachable.
   */
  @CallSuper @Override public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise hit the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhoneEdt = null;
    target.mPhoneDeleteImg = null;
    target.mImgCodeEdt = null;
    target.mImgCode = null;
    target.mVeryCodeEdt = null;
    target.mGetVerificationCode = null;
    target.mPwdEdt = null;
    target.mShowPwdBox = null;
    target.mRegisterBtn = null;

    phoneDeleteImgView.setOnClickListener(null);
    phoneDeleteImgView = null;
    imgCodeView.setOnClickListener(null);
    imgCodeView = null;
    getVerificationCodeView.setOnClickListener(null);
    getVerificationCodeView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;

    this.target = null;
  }
}
