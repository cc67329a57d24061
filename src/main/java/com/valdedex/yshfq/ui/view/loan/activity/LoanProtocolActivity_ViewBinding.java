/*
 * Binds LoanProtocolActivity's four title TextViews and gives each of four row layouts a debounced
 * listener that calls the same onClick. The rows are not activity fields, so their views are held
 * in four private fields, one per row, and unbind uses them to remove every listener before
 * dropping the target. onClick receives the tapped row as its argument, which is the only thing
 * that tells the four taps apart.
 */
package com.valdedex.yshfq.ui.view.loan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;

/**
 * Binds the four protocol titles of LoanProtocolActivity and routes their rows to its onClick.
 */
public class LoanProtocolActivity_ViewBinding<T extends LoanProtocolActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these four row references exists only for unbind and is null afterwards.
   */
  private View viewLlItemOne;

  private View viewLlItemTwo;

  private View viewLlItemThree;

  private View viewLlItemFour;

  @UiThread
  public LoanProtocolActivity_ViewBinding(T target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanProtocolActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tv_title1'", TextView.class);
    target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tv_title2'", TextView.class);
    target.tv_title3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tv_title3'", TextView.class);
    target.tv_title4 = Utils.findRequiredViewAsType(source, R.id.tv_title4, "field 'tv_title4'", TextView.class);
    // If a row id is absent, findRequiredView throws IllegalStateException, and any rows wired
    // before it keep their listeners.
    view = Utils.findRequiredView(source, R.id.ll_item_one, "method 'onClick'");
    viewLlItemOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item_two, "method 'onClick'");
    viewLlItemTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item_three, "method 'onClick'");
    viewLlItemThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item_four, "method 'onClick'");
    viewLlItemFour = view;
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

    target.tv_title1 = null;
    target.tv_title2 = null;
    target.tv_title3 = null;
    target.tv_title4 = null;

    // Every row listener is cleared, not just the fields, because the row views would otherwise
    // still hold listeners that reach the activity.
    viewLlItemOne.setOnClickListener(null);
    viewLlItemOne = null;
    viewLlItemTwo.setOnClickListener(null);
    viewLlItemTwo = null;
    viewLlItemThree.setOnClickListener(null);
    viewLlItemThree = null;
    viewLlItemFour.setOnClickListener(null);
    viewLlItemFour = null;

    this.target = null;
  }
}
