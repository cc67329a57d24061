/*
 * Connects ApplyLoanListFragment to its layout. The constructor looks up each required view under
 * the given root, stores it in the fragment's fields and hooks two click sources to the fragment's
 * Onclick; unbind later undoes all of it. Both clickable views are kept here because only the
 * apply button has a field in the fragment, yet unbind must reach both to drop their listeners.
 * There is no constructor that takes only the target, so the caller must pass the fragment's root
 * view.
 */
package com.valdedex.yshfq.ui.view.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.widget.PercentView;
import com.valdedex.yshfq.widget.loopindicator.AutoLoopViewPager;
import com.valdedex.yshfq.widget.loopindicator.CirclePageIndicator;
import com.zhy.autolayout.AutoFrameLayout;

/**
 * Binds the views of ApplyLoanListFragment and routes the apply button and the phone-shop entry to
 * its Onclick.
 */
public class ApplyLoanListFragment_ViewBinding<T extends ApplyLoanListFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener; it is null after unbind.
   */
  private View viewBtnApply;

  private View viewIvPhoneStore;

  @UiThread
  public ApplyLoanListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming 'btn_apply' if the layout lacks this
    // id, so a renamed id fails at bind time rather than later through a null field.
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btn_apply' and method 'Onclick'");
    target.btn_apply = Utils.castView(view, R.id.btn_apply, "field 'btn_apply'", Button.class);
    viewBtnApply = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending on the main thread, so a fast double tap reaches Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.mAutoLoop = Utils.findRequiredViewAsType(source, R.id.autoLoop, "field 'mAutoLoop'", AutoLoopViewPager.class);
    target.mIndy = Utils.findRequiredViewAsType(source, R.id.indy, "field 'mIndy'", CirclePageIndicator.class);
    target.mSlideLy = Utils.findRequiredViewAsType(source, R.id.slideLy, "field 'mSlideLy'", AutoFrameLayout.class);
    target.percent_view = Utils.findRequiredViewAsType(source, R.id.percent_view, "field 'percent_view'", PercentView.class);
    target.tv_phone_name = Utils.findRequiredViewAsType(source, R.id.tv_phone_name, "field 'tv_phone_name'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The phone-store image has no fragment field and only gets a listener. Onclick receives the
    // tapped view as its argument, and that view is the only thing that tells this tap from one on
    // btn_apply.
    view = Utils.findRequiredView(source, R.id.iv_phone_store, "method 'Onclick'");
    viewIvPhoneStore = view;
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
    // A second unbind fails here instead of reaching the views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_apply = null;
    target.mAutoLoop = null;
    target.mIndy = null;
    target.mSlideLy = null;
    target.percent_view = null;
    target.tv_phone_name = null;
    target.swipeRefreshLayout = null;

    // Listeners come off the kept views because those views can outlive the fragment's fields and
    // would otherwise still call into the fragment.
    viewBtnApply.setOnClickListener(null);
    viewBtnApply = null;
    viewIvPhoneStore.setOnClickListener(null);
    viewIvPhoneStore = null;

    this.target = null;
  }
}
