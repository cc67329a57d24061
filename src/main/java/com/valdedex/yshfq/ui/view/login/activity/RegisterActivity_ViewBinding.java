/*
 * Binds the sign-up screen's layout views to the activity's fields and sends clicks on seven of
 * them to the activity's Onclick method. The constructor finds each required view in the source
 * view, casts it to its field type and, for clickable ones, attaches a listener and keeps the view
 * so unbind can detach it. unbind clears every bound field and listener and may run only once.
 */
package com.valdedex.yshfq.ui.view.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.widget.PhoneEditText;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Keeps the target until unbind, which is the only place it is cleared.
 */
public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * These seven fields hold the clickable views only so that unbind can remove their listeners.
   */
  private View view2131689812;

  private View view2131689806;

  private View view2131689817;

  private View view2131689809;

  private View view2131690360;

  private View view2131690361;

  private View view2131690354;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the layout lacks
    // this view.
    view = Utils.findRequiredView(source, R.id.getVerificationCode, "field 'mGetVerificationCodeBtn' and method 'Onclick'");
    // The view is looked up once and reused, both as the field value and as the listener holder.
    target.mGetVerificationCodeBtn = Utils.castView(view, R.id.getVerificationCode, "field 'mGetVerificationCodeBtn'", Button.class);
    view2131689812 = view;
    // A debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, then forwards the view to Onclick, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // Views that are only read, with no click handling, are found and cast in one step and are not
    // kept for unbinding.
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phoneEditText'", PhoneEditText.class);
    view = Utils.findRequiredView(source, R.id.phone_delete_img, "field 'mDeletePhoneNumImg' and method 'Onclick'");
    target.mDeletePhoneNumImg = Utils.castView(view, R.id.phone_delete_img, "field 'mDeletePhoneNumImg'", ImageView.class);
    view2131689806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.pwdEdt = Utils.findRequiredViewAsType(source, R.id.pwdEdt, "field 'pwdEdt'", EditText.class);
    target.codeInputEdt = Utils.findRequiredViewAsType(source, R.id.very_code_edt, "field 'codeInputEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.registerBtn, "field 'registerBtn' and method 'Onclick'");
    target.registerBtn = Utils.castView(view, R.id.registerBtn, "field 'registerBtn'", Button.class);
    view2131689817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgCode, "field 'imgCode' and method 'Onclick'");
    target.imgCode = Utils.castView(view, R.id.imgCode, "field 'imgCode'", ImageView.class);
    view2131689809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.imgCodeEdt = Utils.findRequiredViewAsType(source, R.id.imgCodeEdt, "field 'imgCodeEdt'", EditText.class);
    target.invitationTv2_edt = Utils.findRequiredViewAsType(source, R.id.invitationTv2_edt, "field 'invitationTv2_edt'", PhoneEditText.class);
    target.invitationTv = Utils.findRequiredViewAsType(source, R.id.invitationTv, "field 'invitationTv'", ImageView.class);
    target.inputInvitationLayout = Utils.findRequiredViewAsType(source, R.id.inputInvitationLayout, "field 'inputInvitationLayout'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.registerPactTv, "field 'registerPactTv' and method 'Onclick'");
    target.registerPactTv = Utils.castView(view, R.id.registerPactTv, "field 'registerPactTv'", TextView.class);
    view2131690360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // The login link and the invitation row get a click listener but no field, so the activity
    // reaches them only through Onclick.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'Onclick'");
    view2131690361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invitation, "method 'Onclick'");
    view2131690354 = view;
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
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the activity's view fields so they no longer reference the layout after unbinding.
    target.mGetVerificationCodeBtn = null;
    target.phoneEditText = null;
    target.mDeletePhoneNumImg = null;
    target.pwdEdt = null;
    target.codeInputEdt = null;
    target.registerBtn = null;
    target.imgCode = null;
    target.imgCodeEdt = null;
    target.invitationTv2_edt = null;
    target.invitationTv = null;
    target.inputInvitationLayout = null;
    target.registerPactTv = null;

    // Removing each listener drops the listener's reference to the activity before the stored view
    // is cleared.
    view2131689812.setOnClickListener(null);
    view2131689812 = null;
    view2131689806.setOnClickListener(null);
    view2131689806 = null;
    view2131689817.setOnClickListener(null);
    view2131689817 = null;
    view2131689809.setOnClickListener(null);
    view2131689809 = null;
    view2131690360.setOnClickListener(null);
    view2131690360 = null;
    view2131690361.setOnClickListener(null);
    view2131690361 = null;
    view2131690354.setOnClickListener(null);
    view2131690354 = null;

    this.target = null;
  }
}
