/*
 * Ties RepaymentSuccessActivity's status and description text views and its btn_see button to the
 * layout found under a root view. unbind releases them again in the same order.
 */
package com.valdedex.yshfq.ui.view.repayment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;

/**
 * Binds the result texts of RepaymentSuccessActivity and routes btn_see to its onClick.
 */
public class RepaymentSuccessActivity_ViewBinding<T extends RepaymentSuccessActivity> implements Unbinder {
  protected T target;

  private View viewBtnSee;

  @UiThread
  public RepaymentSuccessActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepaymentSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    // btn_see is only a click source, so it is kept in viewBtnSee rather than in an activity
    // field; unbind needs that reference to remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_see, "method 'onClick'");
    viewBtnSee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvStatus = null;
    target.mTvDes = null;

    // Removing the listener drops the anonymous class that captures target, so the button no
    // longer holds a path back to the activity.
    viewBtnSee.setOnClickListener(null);
    viewBtnSee = null;

    this.target = null;
  }
}
