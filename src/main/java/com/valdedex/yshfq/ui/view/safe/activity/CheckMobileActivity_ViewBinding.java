/*
 * Binds the views of a CheckMobileActivity layout to the activity's fields and sends clicks from
 * three of them to the activity's Onclick method. The constructor looks up each view by id in the
 * given source view, casts it to the field's type and stores it on the target. The three clickable
 * views are also kept in this class's own fields so that unbind can detach their listeners. unbind
 * nulls every bound field, clears the three listeners and then drops the target. A second call to
 * unbind throws.
 */
package com.valdedex.yshfq.ui.view.safe.activity;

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
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class CheckMobileActivity_ViewBinding<T extends CheckMobileActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in; it becomes null after unbind, and that is what the
   * already-cleared check tests.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the delete icon's click listener; the next two fields do the
   * same for the verification-code button and the next button.
   */
  private View view2131689806;

  private View view2131689813;

  private View view2131689848;

  @UiThread
  public CheckMobileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field when the id is absent or the
    // view is of another type, so the layout must contain every id bound here.
    target.mPhoneNumEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'mPhoneNumEdt'", PhoneEditText.class);
    // The delete icon needs both a typed field and a click handler, so it is looked up once as a
    // plain View and then cast separately.
    view = Utils.findRequiredView(source, R.id.phone_delete_img, "field 'mDeletePhoneNumImg' and method 'Onclick'");
    target.mDeletePhoneNumImg = Utils.castView(view, R.id.phone_delete_img, "field 'mDeletePhoneNumImg'", ImageView.class);
    view2131689806 = view;
    // All three clickable views call the same Onclick on the target, so Onclick has to tell them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_verification_code_btn, "field 'mGetVerificationCodeBtn' and method 'Onclick'");
    target.mGetVerificationCodeBtn = Utils.castView(view, R.id.get_verification_code_btn, "field 'mGetVerificationCodeBtn'", TextView.class);
    view2131689813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.very_code_edt = Utils.findRequiredViewAsType(source, R.id.very_code_edt, "field 'very_code_edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'Onclick'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", Button.class);
    view2131689848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.mPhoneTxt = Utils.findRequiredViewAsType(source, R.id.phone_txt, "field 'mPhoneTxt'", TextView.class);
    target.accountMobileLayout = Utils.findRequiredViewAsType(source, R.id.accountMobileLayout, "field 'accountMobileLayout'", AutoLinearLayout.class);
    target.inputMobileLayout = Utils.findRequiredViewAsType(source, R.id.inputMobileLayout, "field 'inputMobileLayout'", AutoRelativeLayout.class);
    target.checkMobieTv = Utils.findRequiredViewAsType(source, R.id.checkMobieTv, "field 'checkMobieTv'", TextView.class);
    target.mobileTitleTv = Utils.findRequiredViewAsType(source, R.id.mobileTitleTv, "field 'mobileTitleTv'", TextView.class);
    target.codeTitleTv = Utils.findRequiredViewAsType(source, R.id.codeTitleTv, "field 'codeTitleTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // Reads the target once into a local so the null check and the clearing below work on the same
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhoneNumEdt = null;
    target.mDeletePhoneNumImg = null;
    target.mGetVerificationCodeBtn = null;
    target.very_code_edt = null;
    target.nextBtn = null;
    target.mPhoneTxt = null;
    target.accountMobileLayout = null;
    target.inputMobileLayout = null;
    target.checkMobieTv = null;
    target.mobileTitleTv = null;
    target.codeTitleTv = null;

    // The stored views are used here because the target's matching fields were already nulled
    // above.
    view2131689806.setOnClickListener(null);
    view2131689806 = null;
    view2131689813.setOnClickListener(null);
    view2131689813 = null;
    view2131689848.setOnClickListener(null);
    view2131689848 = null;

    // Clearing the target last marks the binding as released, so a later unbind call throws.
    this.target = null;
  }
}
