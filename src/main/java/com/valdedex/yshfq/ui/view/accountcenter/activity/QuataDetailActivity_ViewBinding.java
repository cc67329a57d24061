/*
 * Butter Knife view binding for QuataDetailActivity: the constructor finds pie_chart in the source
 * view and assigns it to pieChartView, and unbind clears that field and the target.
 */
package com.valdedex.yshfq.ui.view.accountcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.widget.PieChartView;

public class QuataDetailActivity_ViewBinding<T extends QuataDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QuataDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if pie_chart is missing or is not a PieChartView.
    target.pieChartView = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'pieChartView'", PieChartView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pieChartView = null;

    this.target = null;
  }
}
