/*
 * Wires PersonSettingsActivity's layout. mobileTv is only a field, logoutTv only a click source,
 * and mobileLabelTv and pwdLabelTv are both. Every click goes to the single Onclick method, which
 * receives the tapped view as the only thing telling the rows apart. Each click view is kept in
 * its own private field so unbind can detach its listener, and unbind may run only once.
 */
package com.valdedex.yshfq.ui.view.safe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.widget.LabelTextRow;

public class PersonSettingsActivity_ViewBinding<T extends PersonSettingsActivity> implements Unbinder {
  protected T target;

  private View viewMobileLabelTv;

  private View viewPwdLabelTv;

  private View viewLogoutTv;

  @UiThread
  public PersonSettingsActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonSettingsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is looked up once as a plain View and then cast to LabelTextRow for the field. The
    // same instance gets the listener, so the field and the click source are always the same view.
    view = Utils.findRequiredView(source, R.id.mobileLabelTv, "field 'mobileLabelTv' and method 'Onclick'");
    target.mobileLabelTv = Utils.castView(view, R.id.mobileLabelTv, "field 'mobileLabelTv'", LabelTextRow.class);
    viewMobileLabelTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pwdLabelTv, "field 'pwdLabelTv' and method 'Onclick'");
    target.pwdLabelTv = Utils.castView(view, R.id.pwdLabelTv, "field 'pwdLabelTv'", LabelTextRow.class);
    viewPwdLabelTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobileTv, "field 'mobileTv'", TextView.class);
    // logoutTv has no activity field; viewLogoutTv is the binding's only reference to it.
    view = Utils.findRequiredView(source, R.id.logoutTv, "method 'Onclick'");
    viewLogoutTv = view;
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

    // Field references are cleared first, then the listeners, and target last, so a repeated
    // unbind fails at the null check above.
    target.mobileLabelTv = null;
    target.pwdLabelTv = null;
    target.mobileTv = null;

    viewMobileLabelTv.setOnClickListener(null);
    viewMobileLabelTv = null;
    viewPwdLabelTv.setOnClickListener(null);
    viewPwdLabelTv = null;
    viewLogoutTv.setOnClickListener(null);
    viewLogoutTv = null;

    this.target = null;
  }
}
