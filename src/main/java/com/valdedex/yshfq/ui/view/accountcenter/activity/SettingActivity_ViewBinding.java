/*
 * Makes five required views forward their clicks to the activity's onClick and keeps each view so
 * unbind can detach it. No view is stored in the activity, so the activity can tell the entries
 * apart only through the View passed to onClick. unbind may run at most once; the second call
 * throws.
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
 * Routes the entries and the logout button of SettingActivity to its onClick.
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  private View viewLlPwdSet;

  private View viewLlAboutUs;

  private View viewLlService;

  private View viewLlSuggestion;

  private View viewBtnLoginOut;

  @UiThread
  public SettingActivity_ViewBinding(T target) {
    // Roots the search at the window's decor view, so it works only once the activity's layout has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming onClick when the id is missing, so one
    // absent entry stops binding of every entry after it.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_pwd_set, "method 'onClick'");
    viewLlPwdSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "method 'onClick'");
    viewLlAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "method 'onClick'");
    viewLlService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_suggestion, "method 'onClick'");
    viewLlSuggestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_out, "method 'onClick'");
    viewBtnLoginOut = view;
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

    // Removing each listener breaks the view-to-activity link held by the anonymous listener,
    // which captures target. Without this, a view that outlives the activity would keep the
    // activity reachable.
    viewLlPwdSet.setOnClickListener(null);
    viewLlPwdSet = null;
    viewLlAboutUs.setOnClickListener(null);
    viewLlAboutUs = null;
    viewLlService.setOnClickListener(null);
    viewLlService = null;
    viewLlSuggestion.setOnClickListener(null);
    viewLlSuggestion = null;
    viewBtnLoginOut.setOnClickListener(null);
    viewBtnLoginOut = null;

    this.target = null;
  }
}
