/*
 * Connects the views of a new-password screen to fields of the target activity, and forwards taps
 * on the into-main button to the target's Onclick. The constructor looks up each view by id in
 * source, and a missing or wrongly typed view throws. Unbind nulls those fields, detaches the
 * click listener and drops the target. It therefore works once, and a second call throws
 * IllegalStateException.
 */
package com.valdedex.yshfq.ui.view.safe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;

public class SettingNewPwdActivity_ViewBinding<T extends SettingNewPwdActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener from this button.
   */
  private View intoMainBtnView;

  @UiThread
  public SettingNewPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mNewPwdEdt = Utils.findRequiredViewAsType(source, R.id.new_pwd_edt, "field 'mNewPwdEdt'", EditText.class);
    target.mPhoneTxt = Utils.findRequiredViewAsType(source, R.id.phone_txt, "field 'mPhoneTxt'", TextView.class);
    View view;
    // One lookup feeds both the button field and its listener; the description string appears in
    // the error if the id is absent.
    view = Utils.findRequiredView(source, R.id.into_main_btn, "field 'mIntoMainBtn' and method 'Onclick'");
    target.mIntoMainBtn = Utils.castView(view, R.id.into_main_btn, "field 'mIntoMainBtn'", Button.class);
    intoMainBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.show_pwd_box = Utils.findRequiredViewAsType(source, R.id.show_pwd_box, "field 'show_pwd_box'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNewPwdEdt = null;
    target.mPhoneTxt = null;
    target.mIntoMainBtn = null;
    target.show_pwd_box = null;

    intoMainBtnView.setOnClickListener(null);
    intoMainBtnView = null;

    this.target = null;
  }
}
