/*
 * Finds the three info rows of the record screen and gives each a debouncing click listener that
 * passes the clicked view on to the activity's onClick. The rows are kept so that unbind can
 * detach those listeners. Because the clicked view is passed on, onClick can tell the rows apart
 * by its id.
 */
package com.valdedex.yshfq.ui.view.accountcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;

/**
 * Routes the three entries of AuthencetionRecordActivity to its onClick.
 */
public class AuthencetionRecordActivity_ViewBinding<T extends AuthencetionRecordActivity> implements Unbinder {
  protected T target;

  /**
   * This field and the two below it are kept only so that unbind can remove the listener set on
   * each row.
   */
  private View viewRlMineInfo;

  private View viewRlWorkInfo;

  private View viewRlIdentityInfo;

  @UiThread
  public AuthencetionRecordActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthencetionRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The message text names the bound method and goes into the exception thrown when the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.rl_mine_info, "method 'onClick'");
    viewRlMineInfo = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after one it handled, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_work_info, "method 'onClick'");
    viewRlWorkInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_identity_info, "method 'onClick'");
    viewRlIdentityInfo = view;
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

    // Each listener is removed before its reference is dropped, so the rows stop calling into the
    // activity after unbind.
    viewRlMineInfo.setOnClickListener(null);
    viewRlMineInfo = null;
    viewRlWorkInfo.setOnClickListener(null);
    viewRlWorkInfo = null;
    viewRlIdentityInfo.setOnClickListener(null);
    viewRlIdentityInfo = null;

    this.target = null;
  }
}
