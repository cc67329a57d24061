/*
 * Binds GuideActivity's pager and the iv_next image, and sends debounced taps on iv_next to
 * onClick. unbind nulls both fields, removes the listener through the kept viewIvNext and rejects
 * a second call.
 */
package com.valdedex.yshfq.ui.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  private View viewIvNext;

  @UiThread
  public GuideActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The pager is found under the id vp and must be a ViewPager, or the lookup throws
    // IllegalStateException.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    // iv_next is found once and serves both the field and the click listener, so the two always
    // refer to the same view.
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'iv_next' and method 'onClick'");
    target.iv_next = Utils.castView(view, R.id.iv_next, "field 'iv_next'", ImageView.class);
    viewIvNext = view;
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

    target.viewPager = null;
    target.iv_next = null;

    // The kept view is used here because target.iv_next was nulled just above.
    viewIvNext.setOnClickListener(null);
    viewIvNext = null;

    this.target = null;
  }
}
