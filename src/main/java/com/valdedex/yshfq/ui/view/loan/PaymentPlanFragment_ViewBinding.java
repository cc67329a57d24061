/*
 * Binds and releases the fragment's three view fields. The constructor looks up each view by id
 * under the given root view and fails if a required one is absent. unbind then clears those fields
 * and the target, so it can run only once per binding.
 */
package com.valdedex.yshfq.ui.view.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;

public class PaymentPlanFragment_ViewBinding<T extends PaymentPlanFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PaymentPlanFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_apr_str = Utils.findRequiredViewAsType(source, R.id.tv_apr_str, "field 'tv_apr_str'", TextView.class);
    target.contentList = Utils.findRequiredViewAsType(source, R.id.contentList, "field 'contentList'", RecyclerView.class);
    target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_apr_str = null;
    target.contentList = null;
    target.empty_view = null;

    this.target = null;
  }
}
