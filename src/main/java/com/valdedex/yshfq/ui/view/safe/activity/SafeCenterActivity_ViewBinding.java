/*
 * Binds SafeCenterActivity. The mobieTv text view becomes an activity field, while
 * modifyPasswordLayout and modifyMobileLayout are only click sources that both call Onclick with
 * the tapped view. unbind clears the field, detaches both listeners and drops the target, throwing
 * if it was already cleared.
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

public class SafeCenterActivity_ViewBinding<T extends SafeCenterActivity> implements Unbinder {
  protected T target;

  private View viewModifyPasswordLayout;

  private View viewModifyMobileLayout;

  @UiThread
  public SafeCenterActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is found under source; if the layout lacks this id, or the view is not a TextView,
    // construction throws with this description in the message.
    target.mobieTv = Utils.findRequiredViewAsType(source, R.id.mobieTv, "field 'mobieTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.modifyPasswordLayout, "method 'Onclick'");
    viewModifyPasswordLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // This uses the same handler as the password row, so Onclick gets the layout view itself and
    // can branch on its id.
    view = Utils.findRequiredView(source, R.id.modifyMobileLayout, "method 'Onclick'");
    viewModifyMobileLayout = view;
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

    target.mobieTv = null;

    viewModifyPasswordLayout.setOnClickListener(null);
    viewModifyPasswordLayout = null;
    viewModifyMobileLayout.setOnClickListener(null);
    viewModifyMobileLayout = null;

    this.target = null;
  }
}
