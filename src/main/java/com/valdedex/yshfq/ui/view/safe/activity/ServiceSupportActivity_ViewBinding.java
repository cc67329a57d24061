/*
 * Connects ServiceSupportActivity's layout. Three text views (versionTv, weixinTv, mobileTv)
 * become activity fields, and three rows (mobileLayout, versionLayout, feedbackLayout) send their
 * clicks to the one Onclick method. The rows are held in private fields only so unbind can remove
 * their listeners; unbind then nulls the text view fields and the target, and a second call
 * throws.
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

public class ServiceSupportActivity_ViewBinding<T extends ServiceSupportActivity> implements Unbinder {
  protected T target;

  private View viewMobileLayout;

  private View viewVersionLayout;

  private View viewFeedbackLayout;

  @UiThread
  public ServiceSupportActivity_ViewBinding(T target) {
    // Uses the window's decor view as the root, so it is valid only after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceSupportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.versionTv, "field 'versionTv'", TextView.class);
    target.weixinTv = Utils.findRequiredViewAsType(source, R.id.weixinTv, "field 'weixinTv'", TextView.class);
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobileTv, "field 'mobileTv'", TextView.class);
    // Each row gets its own debounced listener, but all three forward to Onclick with the row
    // view, so handling depends on that view's id.
    view = Utils.findRequiredView(source, R.id.mobileLayout, "method 'Onclick'");
    viewMobileLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.versionLayout, "method 'Onclick'");
    viewVersionLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedbackLayout, "method 'Onclick'");
    viewFeedbackLayout = view;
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

    target.versionTv = null;
    target.weixinTv = null;
    target.mobileTv = null;

    // Clearing the listeners removes each row's reference back to the activity through the
    // captured target.
    viewMobileLayout.setOnClickListener(null);
    viewMobileLayout = null;
    viewVersionLayout.setOnClickListener(null);
    viewVersionLayout = null;
    viewFeedbackLayout.setOnClickListener(null);
    viewFeedbackLayout = null;

    this.target = null;
  }
}
